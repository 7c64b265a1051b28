package com.quariren.crm.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.GlobalMethods;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.FileOutputStream;
import java.io.IOException;

import fenraDor.callDetailTableDao;

/** The way to a call's tiles: signed in, the call's row in the call list tapped, a tile tapped. */
public final class CallTiles {
    private CallTiles() {
    }

    /** The device decodes an image file's uri; Robolectric's ImageDecoder cannot (legacy graphics). */
    @Implements(ImageView.class)
    public static class UriImage extends ShadowView {
        @RealObject
        private ImageView view;

        @Implementation
        protected void setImageURI(Uri uri) {
            view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    public static LoginActivity openCall(AppHost host, String callId) {
        LoginActivity shell = host.signIn();
        host.until(() -> QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).count() > 0, 20000);
        shell.callDetailListner(callId, "CallList");   // what the call list row's tap calls
        host.until(() -> shown(shell) instanceof CallDetailFragment && shell.getWindow().getDecorView().findViewWithTag("6197") != null, 10000);
        return shell;
    }

    public static void tap(AppHost host, String screenId) {
        host.top().getWindow().getDecorView().findViewWithTag(screenId).performClick();
        host.run(500);
    }

    public static Fragment shown(LoginActivity shell) {
        return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Draws a stroke on the signature pad, as a finger does. */
    public static void sign(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, actions[i], 10 + i * 50, 10 + i * 40, 0));
    }

    /** The device's part: a camera app, and the image types MimeTypeMap knows. */
    public static void camera(LoginActivity shell) {
        ComponentName app = new ComponentName("cam.era", "cam.era.Shoot");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(shell.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(shell.getPackageManager()).addIntentFilterForActivity(app, filter);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
    }

    /** Attaches a photo with the attach button: the first document type of the form's group, "Take photo", shot. */
    public static void attachPhoto(AppHost host, LoginActivity shell, int button) throws IOException {
        camera(shell);
        host.click(button);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.image_listview);
        types.getAdapter().getView(0, null, types).findViewById(R.id.rl_row).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // Take photo
        shoot(shell);
        RecyclerView photos = shell.findViewById(R.id.image_list);
        host.until(() -> photos.getAdapter().getItemCount() == 1, 10000);
    }

    /** The camera app the app just started takes a photo into the file it was given. */
    public static void shoot(LoginActivity shell) throws IOException {
        ShadowActivity.IntentForResult shot = shadowOf(shell).getNextStartedActivityForResult();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction()))
            throw new AssertionError("no camera started: " + shot.intent);
        try (FileOutputStream out = new FileOutputStream(GlobalMethods.absolutePath)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(shell).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** Picks a row of the list dialog on top (CustomPopupListDialog). */
    public static void pick(AppHost host, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.item_list1);
        list.getAdapter().getView(position, null, list).findViewById(R.id.rl_row).performClick();
        host.run(200);
    }
}
