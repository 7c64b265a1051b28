/*
 * Shows a list of document types read from the local master-data table and, once one is picked,
 * lets the user attach a file for it by camera capture or by picking a document, as the app-wide
 * attachment type allows. The rows are entries of master type "DOCTYPE" under the given group that
 * are not flagged deleted, sorted by description. A tap comes back from PopupListAdapter through
 * onItemSelect, which opens the chooser alert. The camera and file paths start activities for
 * result on the hosting Activity, using cameraRequestCode and fileRequestCode, so that Activity's
 * onActivityResult receives the picture or file. When a permission is missing, the
 * PermissionListener gets a request code (56 for camera, 55 for storage) and the start is skipped,
 * so the user has to choose again after granting.
 */
package com.quariren.crm.customDialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopupListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageIndexListner;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;

import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements ListSelectListener so the adapter built in setAdapter can report the tapped row back
 * to onItemSelect on this dialog.
 */
public class CustomImageDialog extends Dialog implements View.OnClickListener, ListSelectListener {

    private Context context;
    private String groupType, title;
    private ImageNameListner listner;
    private boolean isCreateList;
    private ListView listView;
    private PopupListAdapter popupListAdapter;
    private ArrayList<PopUpValues> arrayList;
    private TextView tv_title;
    private PermissionListener permissionListener;
    private int cameraRequestCode, fileRequestCode;
    private String name, code;
    /**
     * Never reassigned in this class, so the adapter always receives -1 as the selected position.
     */
    private int selectPosition = -1;
    private ImageIndexListner indexListner;
    private int index;
    private boolean isDialogDismiss;
    /**
     * Uses the default request codes 1111 for camera and 2222 for file picking, which the hosting
     * Activity must match in onActivityResult; the context must be an Activity, because later
     * steps cast it.
     */
    public CustomImageDialog(Context context, String title, String groupType, ImageNameListner listner, PermissionListener permissionListener) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.context = context;
        this.groupType = groupType;
        this.title = title;
        this.listner = listner;
        this.isCreateList = true;
        arrayList = new ArrayList<>();
        this.permissionListener = permissionListener;
        cameraRequestCode = 1111;
        fileRequestCode = 2222;

    }

    /**
     * Same setup, but with caller-chosen request codes, so an Activity hosting several of these
     * dialogs can tell their results apart.
     */
    public CustomImageDialog(Context context, String title, String groupType, ImageNameListner listner, PermissionListener permissionListener, int cameraRequestCode, int fileRequestCode) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.context = context;
        this.groupType = groupType;
        this.title = title;
        this.listner = listner;
        this.isCreateList = true;
        arrayList = new ArrayList<>();
        this.permissionListener = permissionListener;
        this.cameraRequestCode = cameraRequestCode;
        this.fileRequestCode = fileRequestCode;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isCreateList) {
            setContentView(R.layout.doc_type_dialog);
            // A transparent window background lets the layout's own background show instead of the
            // theme's dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            initViews();
        } else {
            showChooserAlert(name, code);
        }
    }

    private void initViews() {
        findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_close).setOnClickListener(this);
        listView = findViewById(R.id.image_listview);
        tv_title = findViewById(R.id.add_friend_title);
        tv_title.setText(title);
        tv_title.setTextColor(ColorUtil.getInstance().getC1());
        listView.setDivider(new ColorDrawable(ColorUtil.getInstance().getC14()));
        createList();
    }

    private void createList() {
        // Selects rows whose MasterType is "DOCTYPE", whose ParentLookupCode equals groupType and
        // whose DeleteFlag is "F"; an empty result still reaches setAdapter, so the list simply
        // shows no rows.
        List<masterDataTable> masterOfModificationList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DOCTYPE"),
                masterDataTableDao.Properties.ParentLookupCode.eq(groupType), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterOfModificationList.size() > 0) {
            Collections.sort(masterOfModificationList, new Comparator<masterDataTable>() {
                public int compare(masterDataTable s1, masterDataTable s2) {
                    // Ascending order by description
                    try {
                        // A null description on either side makes compareTo throw
                        // NullPointerException, which is caught and treated as equal so the sort
                        // carries on.
                        return s1.getDescription().compareTo(s2.getDescription());
                    } catch (Exception e) {
                        return 0;
                    }
                }
            });
            // Each row becomes one PopUpValues with the lookup code as value and the description
            // as the visible name, kept in the order just sorted.
            for (masterDataTable modificationDetail : masterOfModificationList) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(modificationDetail.getLookupCode());
                popUpValues.setName(modificationDetail.getDescription());
                arrayList.add(popUpValues);
            }
        }
        setAdapter();
    }

    private void setAdapter() {
        // The list title "docGroupList" is the key onItemSelect switches on, so the two must stay
        // identical.
        popupListAdapter = new PopupListAdapter(context, "docGroupList", selectPosition, arrayList, this, this, false);
        listView.setAdapter(popupListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }



    @Override
    public void onItemSelect(int pos, String listTitle, String name, String lookupCode) {
        // Only "docGroupList" is handled; a tap that arrives with any other title is ignored.
        switch (listTitle) {
            case "docGroupList":
                // Hides the im_dialog view before the chooser opens, while this dialog itself
                // stays showing.
                findViewById(R.id.im_dialog).setVisibility(View.GONE);
                // Without external storage, an alert reports the error and its positive button
                // dismisses this dialog, so no capture or pick is attempted.
                if (GlobalMethods.isExternalMemoryAvailable()) {
                    showChooserAlert(name, lookupCode);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
                    builder.setMessage(context.getString(R.string.sd_card_error));
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    }).show();
                }
                break;
        }
    }


    /**
     * Returns false only when camera permission is denied, after asking the listener for request
     * code 56; every other path returns true, including a failed file creation or no camera app,
     * and the chooser uses that result to decide whether to dismiss.
     */
    public boolean onClickCamera() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            if (permissionListener != null) {
                permissionListener.onPermissionRequest(56);
            }
            return false;
        }

        /***Create an intent with action as ACTION_IMAGE_CAPTURE*/
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // setFlags replaces any flags already on the intent and lets the camera app read and
            // write the output URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoURI = null;
            try {
                photoFile = GlobalMethods.createImageFile(context);
                // The authority must match a FileProvider declared in the app manifest, otherwise
                // getUriForFile throws IllegalArgumentException.
                photoURI = FileProvider.getUriForFile(context, "com.servitium.kcems.provider", photoFile);
            } catch (IOException ex) {
                ex.printStackTrace();
                Utility.getInstance().showCustomToast(context, context.getString(R.string.error_mssg_image));
                // Returns true after the toast so the chooser still closes even though no capture
                // was started.
                return true;
            }
            // EXTRA_OUTPUT makes the camera write the full image into photoFile, so the result
            // intent does not carry the picture itself.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // getting all the activities that handle the image capture intent
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // granting read and write permission on the content.
            for (ResolveInfo resolveInfo : resInfoList) {
                // Each package that can handle the capture gets an explicit read and write grant
                // on the URI, in addition to the flags set on the intent.
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            /**Start activity with a request code*/
            ((Activity) context).startActivityForResult(intent, cameraRequestCode);
        }


        // Also reached when no activity resolves the capture intent; nothing starts then, but true
        // is still returned.
        return true;
    }

    /**
     * Both write and read storage permissions must be granted; write is checked first, and either
     * one missing asks the listener for request code 55 and returns false without opening a
     * picker.
     */
    public boolean onClickGallary() {
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission == PackageManager.PERMISSION_DENIED) {
            if (permissionListener != null) {
                permissionListener.onPermissionRequest(55);
            }
            return false;
        } else if (readPermission == PackageManager.PERMISSION_DENIED) {
            if (permissionListener != null) {
                permissionListener.onPermissionRequest(55);
            }
            return false;
        } else {
            /*****Create an intent for picking a file of any type*/
            Intent intent = new Intent();
            // A wildcard type here lets the picker offer any file; on API 19 and above
            // EXTRA_MIME_TYPES then narrows it to AppConts.MIMETYPES.
            intent.setType("*/*");
            /***check if android device is for Build.VERSION_CODES.KITKAT i.e. Build.VERSION.SDK_INT >= 19 , if true then intent action is ACTION_OPEN_DOCUMENT else ACTION_GET_CONTENT*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // ACTION_OPEN_DOCUMENT goes through the system document picker, and the
                // persistable flag lets the receiver keep access to the chosen URI beyond the
                // current session.
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConts.MIMETYPES);
            } else {
                // Below API 19 ACTION_GET_CONTENT is used, without the MIME list, so the wildcard
                // type stands.
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            // CATEGORY_OPENABLE limits results to URIs that can be opened as a stream with
            // ContentResolver.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no app can handle the chooser, ActivityNotFoundException is caught and a toast
            // shown, and the method still returns true.
            try {
                /*****Start activity with a request code*/
                ((Activity) context).startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_file)),
                        fileRequestCode);
            } catch (ActivityNotFoundException ex) {
                Utility.getInstance().showCustomToast(context, context.getString(R.string.file_manager_error));
            }
            return true;
        }
    }

    /**
     * Builds the chooser from the configured attachment type: "BOTH" offers camera, file and
     * cancel, "CAMERA" and "GALLERY" offer one option plus cancel, and any other value shows
     * nothing; the type must not be null, since equals is called on it.
     */
    private void showChooserAlert(final String name, final String lookupCode) {

        if (AppConfig.getInstance().getAttachmentType().equals("BOTH")) {
            final String[] items = new String[]{context.getString(R.string.take_photo), context.getString(R.string.file), context.getString(R.string.cancel)};
            AlertDialog.Builder imageChooseBuilder = new AlertDialog.Builder(((Activity) context));
            imageChooseBuilder.setTitle(context.getString(R.string.choose_opition)).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Index order follows items: 0 is camera, 1 is file, 2 is cancel; the camera
                    // branch calls dismiss only when onClickCamera returns true.
                    if (which == 2) {
                        dialog.dismiss();
                    } else if (which == 0) {
                        if (onClickCamera())
                            dialog.dismiss();
                    } else if (which == 1) {
                        onClickGallary();
                    }
                    // Runs after every choice, cancel included, so the listener receives the
                    // selected name and lookup code even when nothing was captured or picked.
                    listner.imageNameListner(name, lookupCode);
                }
            });
            AlertDialog imageChooseAlert = imageChooseBuilder.create();
            imageChooseAlert.show();
        } else if (AppConfig.getInstance().getAttachmentType().equals("CAMERA")) {
            final String[] items = new String[]{context.getString(R.string.take_photo), context.getString(R.string.cancel)};
            AlertDialog.Builder imageChooseBuilder = new AlertDialog.Builder(((Activity) context));
            imageChooseBuilder.setTitle(context.getString(R.string.choose_opition)).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel is index 1 here, unlike the "BOTH" branch where it is index 2.
                    if (which == 1) {
                        dialog.dismiss();
                    } else if (which == 0) {
                        if (onClickCamera())
                            dialog.dismiss();
                    }
                    listner.imageNameListner(name, lookupCode);
                }
            });
            AlertDialog imageChooseAlert = imageChooseBuilder.create();
            imageChooseAlert.show();
        } else if (AppConfig.getInstance().getAttachmentType().equals("GALLERY")) {
            final String[] items = new String[]{context.getString(R.string.file), context.getString(R.string.cancel)};
            AlertDialog.Builder imageChooseBuilder = new AlertDialog.Builder(((Activity) context));
            imageChooseBuilder.setTitle(context.getString(R.string.choose_opition)).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        dialog.dismiss();
                    } else if (which == 0) {
                        onClickGallary();
                    }
                    listner.imageNameListner(name, lookupCode);
                }
            });
            AlertDialog imageChooseAlert = imageChooseBuilder.create();
            imageChooseAlert.show();
        }
    }

}
