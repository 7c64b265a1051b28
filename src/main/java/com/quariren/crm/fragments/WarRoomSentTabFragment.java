/*
 * Lets the user write a remark, attach photos or files to it, save it locally and queue it for
 * sending, and lists the remarks already sent with their attachments. onCreateView restores the
 * ids from the arguments, and onActivityCreated builds the views, the adapter and the list of sent
 * items. Attach opens a chooser for the camera or a file; onActivityResult runs DocumentAsyncTask
 * and adds each result to both imageList and the adapter. Send validates the remark, then
 * submitWarRoomQuery writes DocumentTable and WarRoomQueryTable rows and schedules the request
 * with MiddleLayerDispatcher. Close deletes the local rows and pops the back stack two seconds
 * later.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.SendWarromResponse;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.WarRoomQueryTable;
import fenraDor.WarRoomQueryTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click, attachment-name and attachment-removal listener, and reads constants such
 * as MIMETYPES and UPLOAD_FILE_SIZE_IN_MB from AppConts.
 */
public class WarRoomSentTabFragment extends Fragment implements  View.OnClickListener, ImageNameListner,AppConts,RemoveImageListner {

    private EditText etRemark;
    private TextView tvSend, tv_closeWarroom;
    /**
     * Name and type id handed to DocumentAsyncTask for the next picked file; openImageDialog sets
     * them and imageNameListner can replace them.
     */
    private String imageName, imageId;
    private String callId;
    private String warRoomId;
    private RecyclerView image_list;
    private ImageView img_attach, imUpload;
    private ImageListAdapter adapter;
    /**
     * Attachments picked but not yet submitted; kept in step with the adapter by onActivityResult
     * and removeImageFromList, and cleared after a successful schedule.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private MimeTypeMap myMime;
    private static final String EVENT_TYPE_WAR_ROOM = "WARROOM";
    private LinearLayout ll_parent;
    private View parentView;
    private LinearLayout ll_sentItems;
    private CompanyPreference preference;
    /**
     * Local primary key of the WarRoomTable row; every query-table lookup filters on it, and when
     * it is null inflateReplyViews draws nothing.
     */
    private Long warroomTableId;
    /**
     * Rows drawn by the last call to inflateReplyViews.
     */
    List<WarRoomQueryTable> warRoomQueryTables;
    private String responseId;
    /**
     * Static, so all instances share it; holds comma-terminated DocumentTable ids such as "7,8,",
     * built by updateDocumentTable and reset before and after each submission.
     */
    public static String documentIDList = "";
    private static final String DOC_GROUP = "5";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, under REQUEST_EXTERNAL_STORAGE, by
     * verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView tvType, tvRemark;

    public WarRoomSentTabFragment() {

    }


    /**
     * Sets the fields directly and also copies them into the arguments, so onCreateView can
     * restore them after the system recreates the fragment. The Long is stored as Serializable,
     * which keeps a null key null.
     */
    public static WarRoomSentTabFragment newInstance(String callId, String warRoomId, String responseId, Long warroomTableId) {
        WarRoomSentTabFragment fragment = new WarRoomSentTabFragment();
        fragment.callId = callId;
        fragment.warRoomId = warRoomId;
        fragment.responseId = responseId;
        fragment.warroomTableId = warroomTableId;
        Bundle args = new Bundle();
        args.putString("callId", callId);
        args.putString("warRoomId", warRoomId);
        args.putString("responseId", responseId);
        args.putSerializable("warroomTableId", warroomTableId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_war_room_sent_tab, container, false);
        // When arguments exist they overwrite the fields that newInstance set, so both ways of
        // creating the fragment end in the same state.
        if (getArguments() != null) {
            callId = getArguments().getString("callId");
            warRoomId = getArguments().getString("warRoomId");
            responseId = getArguments().getString("responseId");
            warroomTableId = (Long) getArguments().getSerializable("warroomTableId");
        }
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initview must run before setIcon and setAdapter, which use img_attach
        // and image_list, and before inflateReplyViews, which fills ll_sentItems. imageList must
        // also exist before any picker result arrives.
        imageList = new ArrayList<>();
        myMime = MimeTypeMap.getSingleton();
        initview();
        setIcon();
        setAdapter();
        // Needed later by submitWarRoomQuery for the user id and auth token.
        preference = new CompanyPreference(getActivity());
        inflateReplyViews();
    }

    private void initview() {
        etRemark = parentView.findViewById(R.id.et_remark);
        tvSend = parentView.findViewById(R.id.tv_send);
        tvType = parentView.findViewById(R.id.tv_type);
        tv_closeWarroom = parentView.findViewById(R.id.tv_closeWarroom);
        tvRemark = parentView.findViewById(R.id.tv_remark);
        image_list = parentView.findViewById(R.id.image_list);  //replies
        img_attach = parentView.findViewById(R.id.img_attach);
        // The three clickable views all go to this fragment's onClick.
        img_attach.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tv_closeWarroom.setOnClickListener(this);
        ll_sentItems = parentView.findViewById(R.id.ll_sentItems);
        ll_parent = parentView.findViewById(R.id.ll_parent);

        etRemark.setTextColor(ColorUtil.getInstance().getC7());
        tvSend.setTextColor(ColorUtil.getInstance().getC1());
        tv_closeWarroom.setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.r)).setTextColor(ColorUtil.getInstance().getC4());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_attach:
                // The permission request does not wait for an answer, so the chooser opens at once
                // whether or not access is granted.
                WarRoomSentTabFragment.verifyStoragePermissions(getActivity());
                openImageDialog();
                break;

            case R.id.tv_send:
                if (isAllvalidationPassed()) {
                    // true sends the remark with status "ON".
                    submitWarRoomQuery(true);
                }
                break;

            case R.id.tv_closeWarroom:
                // Deletes the local rows first, then submits with status "CL". This path skips
                // isAllvalidationPassed, so the remark may be empty.
                closeWarRoom();
                submitWarRoomQuery(false);
                break;
        }
    }

    private boolean isAllvalidationPassed() {
        // A remark made only of spaces trims to length 0 and fails; the error snackbar is shown
        // and nothing is sent.
        if (etRemark.getText().toString().trim().length() > 0) {
            return true;
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.remark_error), ColorUtil.getInstance().getC11());
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the camera request from showChooserAlert and 2222 the file picker. The two
        // branches differ only in the first DocumentAsyncTask argument, true for the camera and
        // false for a file.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE_WAR_ROOM, getContext(), this.callId) {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    // The task finishes in the background, and by then the fragment may be
                    // detached, so the activity is checked before stopping the spinner.
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    // A null result shows the upload error with the size limit
                    // UPLOAD_FILE_SIZE_IN_MB. A non-null one goes into both imageList and the
                    // adapter so they stay the same length.
                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE_WAR_ROOM, getContext(), this.callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }
        // The superclass is called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The first WarRoomTable row for this call supplies the server warRoomId. If that id is empty
     * and this warroomTableId already has a query row, a snackbar is shown and the method returns
     * before anything is saved or sent. For example, an empty id with one earlier query blocks a
     * second one.
     */
    private void submitWarRoomQuery(boolean queryOnOff) {
        List<WarRoomTable> warRoomTables = QuarirenApplication.getDaoSession().getWarRoomTableDao().queryBuilder()
                .where(WarRoomTableDao.Properties.CallId.eq(this.callId)).list();
        if (warRoomTables.size() > 0) {
            warRoomId = warRoomTables.get(0).getWarRoomId();
            if (TextUtils.isEmpty(warRoomTables.get(0).getWarRoomId())) {
                List<WarRoomQueryTable> warRoomQueryTables = QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder()
                        .where(WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warroomTableId)).list();
                if (warRoomQueryTables.size() != 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.war_room_response_mssg), ColorUtil.getInstance().getC11());
                    return;
                }
            }
        }
        // Clears ids left over from an earlier submission so they are not attached to this remark.
        documentIDList = "";
        // Attachment rows are inserted before the query row so their new ids can be stored in it.
        if (imageList.size() > 0) {
            updateDocumentTable();
        }
        // queryOnOff picks the status, "ON" for a send and "CL" for a close. A null request object
        // shows an error on ll_parent and saves nothing.
        JSONObject jsonObject = JsonRequests.getJsonForSendWarrom(preference.getUserId(), preference.getAuthToken(), "sendWarroomQuery", this.callId, warRoomId, etRemark.getText().toString(), queryOnOff ? "ON" : "CL");
        if (jsonObject != null) {
            ((LoginActivity) getActivity()).startSppiner(false);
            // The row is saved before scheduling because its primary key is part of tableId.
            long primaryKey = saveValuesInDB(etRemark.getText().toString(), documentIDList);
            // tableId holds the table, the key column and the new row's key; a key of 42 ends the
            // string with "_value_42".
            String tableId = "tb_WarRoomQueryTable_primarykey_" + WarRoomQueryTableDao.Properties.Id.columnName
                    + "_value_" + primaryKey;
            int code = MiddleLayerDispatcher.getInstance(getContext()).scheduleJob(jsonObject.toString(), tableId,
                    Utility.getInstance().getBaseUrl() + "/submitData", SendWarromResponse.class.getName(), "WarRoomQueryTable",
                    new SharedPreference(getContext()).getDbOfCurrentCompany());
            // The form is reset only when scheduleJob returns 0. Any other code leaves the remark
            // and the attachments on screen, while the rows inserted above stay in the database.
            if (code == 0) {
                imageList.clear();
                adapter.notifyData();
                etRemark.setText("");
                // Redraws the sent list, which now includes the row just saved with IsSent true.
                inflateReplyViews();
                documentIDList = "";
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Turns each pending attachment into a DocumentTable row linked to responseId, with IsQueued
     * and IsDelivered false. Each generated id is appended with a trailing comma: two inserts that
     * get ids 7 and 8 make "7,8,". saveValuesInDB removes the final comma.
     */
    private void updateDocumentTable() {
        Boolean flase = false;

        for (int i = 0; i < imageList.size(); i++) {
            DocumentTable documentTable = new DocumentTable();
            SubmitCallData.DocValue docValue = imageList.get(i);
            documentTable.setDocTypeId(docValue.getDocId());
            documentTable.setFileSize(docValue.getFileSize());
            documentTable.setResponseId(responseId);
            documentTable.setDocLocalPath(docValue.getFilepath());
            documentTable.setDocName(docValue.getDocname());
            documentTable.setFileType(docValue.getFileType());
            documentTable.setEventType(docValue.getEventType());
            documentTable.setIsQueued(flase);
            documentTable.setIsDelivered(flase);
            Long documentTableid = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
            documentIDList +=documentTableid +",";

        }

    }

    private void openImageDialog() {
        // Fixed name and type id for files picked from this screen; imageNameListner may overwrite
        // them before the result arrives.
        imageName = "Query";
        imageId = "17";

        showChooserAlert(getActivity());
    }


    /**
     * Offers three items: 0 starts the camera, 1 opens the file picker, and 2 closes the dialog.
     * Both pickers start from the host activity with request codes 1111 and 2222.
     */
    private void showChooserAlert(Context context) {

        final CharSequence[] items = {getString(R.string.take_photo),
                getString(R.string.file),
                getString(R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
        builder.setTitle(R.string.choose_option)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 2) {
                            dialog.dismiss();
                        } else if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera branch runs only if some activity can handle the capture
                            // intent; in any case the dialog is dismissed afterwards.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                Uri photoUri = null;
                                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                try {
                                    // The authority must match a FileProvider declared by the app,
                                    // or getUriForFile throws IllegalArgumentException. If
                                    // createImageFile throws IOException, a toast is shown and the
                                    // dialog closes without starting the camera.
                                    photoUri = FileProvider.getUriForFile(
                                            context,
                                            "com.servitium.kcems.provider",
                                            GlobalMethods.createImageFile(context));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Utility.getInstance().showCustomToast(context, context.getString(R.string.error_mssg_image));
                                    dialog.dismiss();
                                    return;
                                }

                                // The camera app writes the photo straight into the file behind
                                // this content URI instead of returning it in the result.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                // Every activity that can resolve the intent gets read and write
                                // access to the URI, so whichever camera app the user picks can
                                // write the file.
                                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                for (ResolveInfo resolveInfo : resInfoList) {
                                    String packageName = resolveInfo.activityInfo.packageName;
                                    context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                ((Activity) context).startActivityForResult(intent, 1111);
                            }
                            dialog.dismiss();
                        } else if (which == 1) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            // Any type is allowed at first; from API 19, EXTRA_MIME_TYPES narrows
                            // the choice to MIMETYPES.
                            intent.setType("*/*");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, MIMETYPES);
                            }
                            // CATEGORY_OPENABLE limits results to content that can be opened as a
                            // stream.
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            try {
                                ((Activity) context).startActivityForResult(
                                        Intent.createChooser(intent, getString(R.string.select_file)),
                                        2222);
                            } catch (ActivityNotFoundException ex) {
                                // With no file manager installed, a toast is shown instead of a
                                // crash.
                                Utility.getInstance().showCustomToast(context, context
                                        .getString(R.string.file_manager_error));
                            }
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void imageNameListner(String imageName, String imageId) {
        this.imageName = imageName;
        this.imageId = imageId;
    }


    /**
     * Shows pending attachments in a horizontal list. The adapter gets this fragment as its
     * listener, so removals reach removeImageFromList.
     */
    private void setAdapter() {
        /**
         * Initializing the adapter.
         */
        adapter = new ImageListAdapter(getActivity(), this);
        /**
         * linearLayoutManager
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        /**
         * setting recycler view propertise.
         */
        image_list.setLayoutManager(linearLayoutManager);
        image_list.setItemAnimator(new DefaultItemAnimator());
        image_list.setAdapter(adapter);
    }

    /**
     * Inserts one sent query row with the remark, the owning warroomTableId and the current time,
     * and returns the primary key from the DAO insert.
     */
    private long saveValuesInDB(String remarks, String docIdList) {
        WarRoomQueryTable warRoomQueryTable = new WarRoomQueryTable();
        warRoomQueryTable.setIsSent(true);
        warRoomQueryTable.setRemark(remarks);
        warRoomQueryTable.setWarRoomTableId(warroomTableId);
        try {
            warRoomQueryTable.setSendDate(new Date());
        } catch (Exception e) {
            warRoomQueryTable.setSendDate(new Date());
        }
        // Drops the trailing comma, so "7,8," is stored as "7,8". An empty list leaves
        // DocTableIdList unset, which inflateReplyViews treats as no attachments.
        if (!TextUtils.isEmpty(docIdList)) {
            docIdList = docIdList.substring(0, docIdList.length() - 1);
            warRoomQueryTable.setDocTableIdList(docIdList);
        }
        return QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().insert(warRoomQueryTable);
    }


    /**
     * Deletes the WarRoomTable row by its local key, then all of its query rows in one
     * transaction.
     */
    private void closeWarRoom() {
        QuarirenApplication.getDaoSession().getWarRoomTableDao().deleteByKey(warroomTableId);
        List<WarRoomQueryTable> warRoomTables = QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder().where(WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warroomTableId)).list();
        QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().deleteInTx(warRoomTables);
        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.warroom_close_msg), ColorUtil.getInstance().getC10());
        // The two-second delay leaves the close message visible before the back stack is popped.
        // The activity is checked again because the fragment may be detached by then, and any
        // exception from the pop is caught.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity() != null)
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }


    /**
     * Rebuilds the sent list from the database each time. removeAllViews comes first so repeated
     * calls do not duplicate rows. Only rows with IsSent true that belong to warroomTableId are
     * shown.
     */
    private void inflateReplyViews() {
        if (warroomTableId != null) {
            ll_sentItems.removeAllViews();
            warRoomQueryTables = QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder()
                    .where(WarRoomQueryTableDao.Properties.IsSent.eq(true),
                            WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warroomTableId)).list();
            for (int i = 0; i < warRoomQueryTables.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.war_room_item, null);
                TextView tv_date = view.findViewById(R.id.tv_date);
                TextView tv_textQueary = view.findViewById(R.id.tv_remark);
                LinearLayout linearlayout_uploads = view.findViewById(R.id.linearlayout_uploads);
                String docIdList = warRoomQueryTables.get(i).getDocTableIdList();
                if (docIdList != null && docIdList.trim().length() != 0) {
                    // Each id in "7,8" is looked up on its own. An id with no DocumentTable row is
                    // skipped and adds no tile.
                    String staticImageList[] = docIdList.split(",");
                    for (int index = 0; index < staticImageList.length; index++) {
                        View viewImages = LayoutInflater.from(getActivity()).inflate(R.layout.list_img_item, null);
                        ImageView camera_img = viewImages.findViewById(R.id.camera_img);
                        TextView cameraText = viewImages.findViewById(R.id.image_name);
                        List<DocumentTable> documentTableList = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(staticImageList[index])).list();
                        cameraText.setText(R.string.query);
                        if (documentTableList.size() != 0) {
                            DocumentTable docTable = documentTableList.get(0);
                            String mimeType = "";
                            File file = new File(docTable.getDocLocalPath());
                            // The MIME type is read only when the local file still exists. A
                            // missing file leaves it empty and falls back to the file-type icon.
                            if (file.exists()) {
                                mimeType = GlobalMethods.getMimeTypeFromUri(getActivity(), Uri.fromFile(file));
                            }
                            // Image files show a thumbnail loaded from the file. Anything else
                            // gets an icon chosen from FileType, which is an extension with a
                            // leading dot such as ".pdf".
                            if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image/")) {
                                camera_img.setImageURI(Uri.fromFile(new File(docTable.getDocLocalPath())));
                            } else {
                                setIcon(camera_img, documentTableList.get(0).getFileType());
                            }
                            linearlayout_uploads.addView(viewImages);
                            // The path and file type are stored as tags so showChooserAlert(View)
                            // can open the file later.
                            viewImages.setTag(R.string.local_path, documentTableList.get(0).getDocLocalPath());
                            viewImages.setTag(R.string.mime_type, documentTableList.get(0).getFileType());
                            viewImages.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    WarRoomSentTabFragment.this.showChooserAlert(view);
                                }
                            });
                        }
                    }
                }
                // A row without a send date hides the date view instead of showing an empty one.
                if (warRoomQueryTables.get(i).getSendDate() != null) {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(" " + DateFormating.getWarRoomSendDate(warRoomQueryTables.get(i).getSendDate()));
                } else {
                    tv_date.setVisibility(View.GONE);
                }
                tv_textQueary.setText(warRoomQueryTables.get(i).getRemark());
                ll_sentItems.addView(view);
            }
        }
    }


    /**
     * When the permission check fails, requestPermission(55) is called and
     * onRequestPermissionsResult calls this method again once it is granted. Otherwise the picker
     * starts from the fragment with code 2222, so the result comes back to onActivityResult.
     */
    private void onFileStorageClicked() {

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

            requestPermission(55);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, MIMETYPES);
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(
                        Intent.createChooser(intent, getString(R.string.select_file)),
                        2222);
            } catch (ActivityNotFoundException ex) {
                Utility.getInstance().showCustomToast(getActivity(), getActivity()
                        .getString(R.string.file_manager_error));
            }
        }
    }

    /**
     * A denied camera permission asks under code 56. Once granted, the capture starts with code
     * 1111 and ends in the camera branch of onActivityResult.
     */
    private void onClickCamera() {
        // Request camera permissions
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

            requestPermission(56);

        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 1111);
        }
    }


    private void setIcon() {

        // Only the first icon row is read. With an empty table, a blank AppIconTable is used so
        // the getters can still be called, and user_icon shows as the placeholder while Picasso
        // loads.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(img_attach);
    }

    /**
     * Maps an extension with its leading dot to an index, then the index to an icon. For example,
     * ".xlsx" gives 3, which shares the spreadsheet icon with ".xls". mimeType must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    private void setIcon(ImageView img_attach, String mimeType) {
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }


        int typeIndex = -1;
        /**
         * .doc     :0
         * .docx    :1
         * .xls     :2
         * .xlsx    :3
         * .ppt     :4
         * .pptx    :5
         * .pdf     :6
         * .txt     :7
         */
        switch (mimeType) {
            case ".docx":
                typeIndex = 1;
                break;
            case ".doc":
                typeIndex = 0;
                break;
            case ".pdf":
                typeIndex = 6;
                break;
            case ".xls":
                typeIndex = 2;
                break;
            case ".xlsx":
                typeIndex = 3;
                break;
            case ".ppt":
                typeIndex = 4;
                break;
            case ".pptx":
                typeIndex = 5;
                break;
            case ".txt":
                typeIndex = 7;
                break;

        }
        // Paired formats share one icon, and any unmatched extension keeps the index -1 and falls
        // to the default icon.
        switch (typeIndex) {
            case 0:
            case 1:
                //doc file
                Picasso.with(getActivity()).load(appIconTable.getIc47()).placeholder(R.drawable.user_icon).into(img_attach);
                break;
            case 6:
                //pdf file
                Picasso.with(getActivity()).load(appIconTable.getIc90()).placeholder(R.drawable.user_icon).into(img_attach);
                break;
            case 4:
            case 5:
                //ppt
                Picasso.with(getActivity()).load(appIconTable.getIc18()).placeholder(R.drawable.user_icon).into(img_attach);
                break;
            case 2:
            case 3:
                //excel
                Picasso.with(getActivity()).load(appIconTable.getIc49()).placeholder(R.drawable.user_icon).into(img_attach);
                break;
            case 7:
                //txt file
                Picasso.with(getActivity()).load(appIconTable.getIc99()).placeholder(R.drawable.user_icon).into(img_attach);
                break;
            default:
                //for other extension
                Picasso.with(getActivity()).load(appIconTable.getIc89()).placeholder(R.drawable.user_icon).into(img_attach);

                break;
        }
    }

    /**
     * Offers View and Cancel; the last item always cancels. View reads the tags set in
     * inflateReplyViews and opens the file through a FileProvider content URI with read permission
     * granted.
     */
    private void showChooserAlert(View view) {
        final CharSequence[] items = {getContext().getString(R.string.view),
                getContext().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.chooser_opition))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == items.length - 1) {
                            dialog.dismiss();
                        } else if (which == 0) {
                            try {
                                String docPath = (String) view.getTag(R.string.local_path);
                                String mimeType = (String) view.getTag(R.string.mime_type);
                                if (docPath != null && docPath.trim().length() != 0) {
                                    File file = new File(docPath);
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri fileUri = FileProvider.getUriForFile(getContext(), "com.servitium.kcems.provider", file);
                                    // The leading dot is removed before the lookup, so ".pdf"
                                    // becomes "pdf". The file type is assumed to be non-empty
                                    // here.
                                    intent.setDataAndType(fileUri, myMime.getMimeTypeFromExtension(mimeType.substring(1)));
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    getActivity().startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    }
                });
        builder.create().show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Checks if the app has permission to write to device storage.
     * If the app does not has permission then the user will be prompted to grant permissions.
     *
     * @param activity activity.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked; if it is missing, both storage permissions are
        // requested. The call returns at once and the answer arrives later.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void removeImageFromList(int i, int action) {
        // Keeps imageList in step with the adapter after an attachment is removed. i must be a
        // valid position, or remove throws IndexOutOfBoundsException.
        imageList.remove(i);
    }

    /**
     * Calls the fragment's requestPermissions so the answer reaches this fragment's
     * onRequestPermissionsResult. Code 56 asks for the camera and 55 for storage writes; any other
     * value does nothing.
     */
    private void requestPermission(int val) {
        if (val == 56) {
            WarRoomSentTabFragment.this.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    56);
        } else if (val == 55) {
            WarRoomSentTabFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    55);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Acts only when the first requested permission is granted, and reruns the action that
        // asked for it. A denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    onFileStorageClicked();
                    break;
            }

        }
    }


    /**
     * This overload ignores its arguments and changes nothing.
     */
    @Override
    public void removeImageFromList(int i, SubmitCallData.DocValue docValue) {

    }
}
