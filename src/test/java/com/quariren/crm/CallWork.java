package com.quariren.crm;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fenraDor.attandenceLeaveTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

/**
 * The way to a call's work screens: signed in, the day started (attendance) and the work on the
 * call started an hour ago (the jobs of the attendance and call-detail screens, set as they leave
 * them), the call's detail screen from the list, its "Work" tile (6195) and the chooser's entry.
 */
public final class CallWork {
    private CallWork() {
    }

    public static Activity open(AppHost host, String callId, String choice) {
        LoginActivity shell = host.signIn();
        callDetailTableDao details = QuarirenApplication.getDaoSession().getCallDetailTableDao();
        host.until(() -> details.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).count() > 0, 30000);
        attandenceLeaveTable day = new attandenceLeaveTable();
        day.setUserId("101");
        day.setDayStatus("START");
        day.setDate(DateFormating.getTodayDateWithOutTime());
        QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().insert(day);
        callDetailTable call = details.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        call.setWorkStartDateTime(new SimpleDateFormat("dd-MMM hh:mm a", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 3600000)));
        details.update(call);
        shell.callDetailListner(callId, "CallList");
        host.run(1000);
        tagged(shell.getWindow().getDecorView(), "6195").performClick();
        host.run(300);
        Ui.pick(choice);
        host.run(1500);
        return host.top();
    }

    /** The view of the screen's page (fragment) of the given type. */
    public static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the view, and in the list that opens the row that shows the text. */
    public static void choose(AppHost host, View view, String text) {
        view.performClick();
        host.run(100);
        Ui.pick(text);
    }

    /** Taps the view once the last message has gone; returns the message the screen shows (snackbar), or "". */
    public static String tap(View view) {
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
        return shown(view.getRootView());
    }

    /** The message that shows within a second and a half on the app's clock and three seconds of the test's (work done in the background included), or "". */
    private static String shown(View root) {
        String text = "";
        long end = System.currentTimeMillis() + 3000;
        for (int i = 0; (i < 15 || System.currentTimeMillis() < end) && text.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            text = Ui.snack(root);
            if (text.isEmpty())
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
        }
        return text;
    }

    /** Types the code into the open happy-code dialog and confirms it; returns the message shown. */
    public static String happyCode(Activity activity, String code) {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown.isShowing() && shown.findViewById(R.id.ed_message) != null)
                dialog = shown;
        ((TextView) dialog.findViewById(R.id.ed_message)).setText(code);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        dialog.findViewById(R.id.tv_ok).performClick();
        return shown(activity.getWindow().getDecorView());
    }

    /** Answers the open checklist form of an installation call (temperature, wall mounting) and submits it. */
    public static String answerChecklist(AppHost host, String temperature, String mounting) {
        Activity form = host.top();
        androidx.recyclerview.widget.RecyclerView questions = form.findViewById(R.id.rv_list);
        questions.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1000, 8000);
        ((TextView) questions.getChildAt(0).findViewById(R.id.et_textField_num)).setText(temperature);
        choose(host, questions.getChildAt(1).findViewById(R.id.ll_spnr), mounting);
        return tap(form.findViewById(R.id.btn_submit));
    }

    /** From the call's page: its checklist opened, answered as a fitted installation's, and back. */
    public static void answerCallChecklist(AppHost host, Activity work) {
        page(work, com.quariren.crm.fragments.CallerWorkDetailFragment.class).findViewById(R.id.checklist).performClick();
        host.run(1000);
        answerChecklist(host, "18", "Firm");
        host.until(() -> host.top() == work, 10000);
    }

    /** From the call's page: the fault and parts screen opened, with a compressor fault row chosen (not yet saved). */
    public static Activity compressorFault(AppHost host, Activity work) {
        page(work, com.quariren.crm.fragments.CallerWorkDetailFragment.class).findViewById(R.id.im_falut_part).performClick();
        host.run(1500);
        Activity parts = host.top();
        choose(host, parts.findViewById(R.id.ll_symptom_code), "(101)-Not cooling");
        choose(host, parts.findViewById(R.id.ll_defect_code), "(201)-Compressor failure");
        choose(host, parts.findViewById(R.id.ll_repair_code), "(301)-Compressor replaced");
        choose(host, parts.findViewById(R.id.ll_service_level), "Inspection");
        return parts;
    }

    private static View tagged(View view, String tag) {
        if (view.isShown() && tag.equals(String.valueOf(view.getTag())))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), tag);
                if (found != null)
                    return found;
            }
        return null;
    }
}
