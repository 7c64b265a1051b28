/*
 * Lets the user attach documents to a training entry and submit them. The attach button opens a
 * CustomImageDialog, which reports the chosen document name and id through imageNameListner and
 * asks this activity for storage or camera permission when it needs one. Pick results arrive in
 * onActivityResult and are turned into DocValue items by a DocumentAsyncTask; each item is added
 * to both imageList and the horizontal adapter. Submitting deletes the stored document rows for
 * the "trainingID" extra, passes imageList to GlobalMethods.submitImagesOnServer and closes the
 * screen two seconds later.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTableDao;

import java.util.ArrayList;
import java.util.List;

public class TrainingActivity extends BaseActivity implements View.OnClickListener, ImageNameListner, AppConts, ServerResponseListener, PermissionListener, RemoveImageListner {

    /**
     * Event type passed to every DocumentAsyncTask started here.
     */
    private static final String EVENT_TYPE = "TRAINING";
    private TextView title, tv_trainingName;
    private ImageView ivMenu;
    private RecyclerView recycleViewMain;
    private RelativeLayout img_attach_main;
    /**
     * Set by imageNameListner before a pick result arrives and passed to the next
     * DocumentAsyncTask; they are null if no name was chosen first.
     */
    private String imageName, imageId;
    private LinearLayout linearLayoutImageListProfile;
    private LinearLayout linearLayoutImageListMain, upload_proof_main;
    private CustomImageDialog customImageDialog;
    /**
     * Documents ready for submission. Each value is also given to the adapter in the same order,
     * so positions in both lists match.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private ImageListAdapter adapter;
    private SharedPreference prefrence;
    /**
     * Document group passed to the image dialog.
     */
    private String DOC_GROUP = "12";
    private LinearLayout ll_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_training);
        // The list must exist before any result or click arrives. initView must run before setIcon
        // and setAdapter, because those use ivMenu and recycleViewMain, which it assigns.
        imageList = new ArrayList<>();
        prefrence = new SharedPreference(this);
        initView();
        setIcon();
        setAdapter();
    }

    private void setIcon() {
        // Uses the first icon row, or an empty entity when the table has none. Picasso shows
        // user_icon while the getIc108 image loads, or keeps it in place when that value is
        // missing.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTableList.isEmpty())
            appIconTable = appIconTableList.get(0);
        else
            appIconTable = new AppIconTable();
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    private void initView() {
        upload_proof_main = findViewById(R.id.upload_proof_main);
        recycleViewMain = findViewById(R.id.image_list_main);
        img_attach_main = findViewById(R.id.img_attach_main);
        ll_main = findViewById(R.id.ll_main);
        img_attach_main.setOnClickListener(this);
        TextView submit = findViewById(R.id.tv_submit);
        submit.setOnClickListener(this);
        tv_trainingName = findViewById(R.id.tv_trainingName);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.training));
        // The training name comes from the launching intent's extras.
        tv_trainingName.setText(getIntent().getExtras().getString("trainingName"));

        TextView textView = findViewById(R.id.tv_tn);
        textView.setTextColor(ColorUtil.getInstance().getC4());
        textView = findViewById(R.id.tv_mapd);
        textView.setTextColor(ColorUtil.getInstance().getC3());
        submit.setTextColor(ColorUtil.getInstance().getC1());
        tv_trainingName.setTextColor(ColorUtil.getInstance().getC5());
    }

    private void openImageDialog() {
        // A new dialog is built on each click. The field keeps the latest one, so permission
        // results resume the dialog the user is looking at.
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), DOC_GROUP, this, this);
        customImageDialog.show();
    }

    @Override
    public void imageNameListner(String imageName, String imageId) {
        this.imageName = imageName;
        this.imageId = imageId;
    }

    private void setAdapter() {
        adapter = new ImageListAdapter(this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleViewMain.setLayoutManager(mLayoutManager);
        recycleViewMain.setItemAnimator(new DefaultItemAnimator());
        recycleViewMain.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A null result intent only shows the generic error snackbar, whatever the request code.
        if (data != null) {
            // Request code 1111 runs the task with its first flag true; code 2222 below runs it
            // with false.
            if (requestCode == 1111 && resultCode == RESULT_OK) {
                new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getApplicationContext()
                        , "") {
                    @Override
                    protected void onPreExecute() {
                        // The spinner runs while the document is processed and is stopped in
                        // onPostExecute on both outcomes.
                        startSppiner(false);
                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue value) {
                        stopSppiner();
                        // A null value means the task produced no document, and the snackbar then
                        // shows the UPLOAD_FILE_SIZE_IN_MB limit from AppConts.
                        if (value != null) {
                            imageList.add(value);
                            adapter.addObject(value);
                        } else {
                            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                        }
                    }
                }.execute(data);
            } else if (requestCode == 2222 && resultCode == RESULT_OK) {
                try {
                    if (data.getData() != null) {
                        // Keeps only the read-grant bit of the result flags.
                        // takePersistableUriPermission then keeps read access to the picked URI
                        // after a restart.
                        final int takeFlags = data.getFlags()
                                & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                    }
                } catch (Exception e) {
                    // A failure to keep the permission is logged and reported as non-fatal, and
                    // processing continues with the task below.
                    Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(this).getDbOfCurrentCompany());
                    GlobalMethods.logNonFatalError(e);
                }
                new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getApplicationContext(), "") {
                    @Override
                    protected void onPreExecute() {
                        startSppiner(false);
                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue value) {
                        stopSppiner();
                        if (value != null) {
                            imageList.add(value);
                            adapter.addObject(value);
                        } else {
                            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                        }
                    }
                }.execute(data);
            }
        } else {
            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
        // The superclass is called after the handling above in every case.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_attach_main:
                openImageDialog();
                break;
            case R.id.iv_menu:
                finish();
                break;

            case R.id.tv_submit:
                // Submission needs at least one processed document; otherwise only a snackbar is
                // shown.
                if (imageList.size() > 0) {
                    submitImageOnServer();
                } else {
                    Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.image_error), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    /**
     * When offline, nothing is deleted or sent. When online, the rows whose ResponseId equals the
     * "trainingID" extra are deleted before the new list is submitted. The screen then closes 2000
     * ms later without waiting for any upload result.
     */
    private void submitImageOnServer() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            DocumentTableDao documentTableDao = QuarirenApplication.getDaoSession().getDocumentTableDao();
            documentTableDao.deleteInTx(documentTableDao.queryBuilder().where(DocumentTableDao.Properties.ResponseId.eq(getIntent().getStringExtra("trainingID"))).list());
            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());
            GlobalMethods.submitImagesOnServer(TrainingActivity.this, getIntent().getStringExtra("trainingID"), imageList);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestType) {
        stopSppiner();
        if (requestType == 1) {
            if (baseModel.getWSState().equalsIgnoreCase("1")) {
                Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            } else {
                Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
            }
        }
    }

    @Override
    public void onPermissionRequest(int permission) {
        // The dialog's codes 55 and 56 ask for storage and camera access, and the same code is
        // used as the request code.
        switch (permission) {
            case 55:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission);
                break;

            case 56:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permission);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission is checked. A denial does nothing, and a grant repeats the
        // dialog action that needed it.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // continue the action the image dialog was waiting on
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;

                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
    }

    @Override
    public void onSuccess(BaseModel baseModel, String msg) {

    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onNetworkError(String msg, String tag) {
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {
    }

    @Override
    public void removeImageFromList(int position, int status) {
        // Removes by index from imageList only. The position must be a valid imageList index,
        // which matches the adapter order because both lists receive values in the same order.
        imageList.remove(position);
    }

}
