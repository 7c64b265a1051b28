/*
 * Shows a partial-closure screen for one service call, whose id comes from the "callId" intent
 * extra, and queues the closure request for the server. onCreate builds the views, the horizontal
 * list of attached documents and the submit data, then decides whether the checklist and submit
 * buttons appear. Attaching a document goes through CustomImageDialog: its name/id callback and
 * its permission requests arrive here before the picker result, and onActivityResult hands that
 * result to DocumentAsyncTask. Submitting first validates the checklist answers, then asks for a
 * happy code, checks it against the call's completion codes and schedules the request through
 * MiddleLayerDispatcher. The attached-document list in submitData is kept in the same order as the
 * adapter's list.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomHappyCodeDialog;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.interfaces.HappyCodeListner;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.DocumentTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own listener for the image dialog, permission requests, clicks, image removal and
 * the happy-code dialog, so those components call back into the methods below.
 */
public class SoftClosureActivity extends BaseActivity implements ImageNameListner, PermissionListener,
        View.OnClickListener, RemoveImageListner, HappyCodeListner {

    /**
     * Set in createObjects from the intent extra; every DAO query, the checklist lookups and the
     * server request are keyed by it, and it stays null if the extra is missing.
     */
    private String callId;
    private View parentView;
    private TextView title;
    private ImageView ivMenu;

    private TextView tvCheckList;
    private EditText tv_remark;
    private TextView tv_submit;


    private RecyclerView image_list;
    private ImageView img_attach;
    private ImageListAdapter adapter;
    /**
     * Collects the documents attached on this screen; entries are appended in onActivityResult and
     * removed by index in removeImageFromList.
     */
    private SubmitCallData submitData;

    /**
     * Null until openImageDialog runs; onRequestPermissionsResult resumes the camera or gallery
     * action on this instance after a grant.
     */
    private CustomImageDialog customImageDialog;
    /**
     * Filled by imageNameListner while the dialog is open and read when the picker result comes
     * back, so the chosen document type travels with the file.
     */
    private String imageName;
    private String imageId;
    /**
     * Tag passed to every DocumentAsyncTask started here to mark the documents as belonging to a
     * call.
     */
    private static final String EVENT_TYPE = "CALL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_closure);
        // Order matters: initViews finds image_list and tv_submit, which setAdapter and
        // createObjects use, and createObjects sets callId, which isCheckListButtonVisible queries
        // with.
        initViews();
        setAdapter();
        createObjects();
        isCheckListButtonVisible();
    }

    private void createObjects() {
        submitData = new SubmitCallData();
        // Starts with an empty list so the upload callbacks and removeImageFromList can add and
        // remove entries without null checks.
        submitData.setImageList(new ArrayList<SubmitCallData.DocValue>());
        if (getIntent() != null && getIntent().getExtras() != null) {
            callId = getIntent().getExtras().getString("callId");
        }
        // Both rows for the call are looked up here and passed to GlobalMethods.isShowSubmitBtn,
        // which alone decides whether submitting is offered.
        callDetailTable callDetailObj = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable callobj = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        if (GlobalMethods.isShowSubmitBtn(callobj,callDetailObj)) {
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setVisibility(View.GONE);
        }
    }

    private void initViews() {

        parentView = findViewById(R.id.activity_soft_closure);
        tv_remark = (EditText) findViewById(R.id.tv_remark);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tvCheckList = findViewById(R.id.tv_check_list);

        //attachment card
        img_attach = (ImageView) findViewById(R.id.img_attach);
        image_list = findViewById(R.id.image_list);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivMenu = toolbar.findViewById(R.id.iv_menu);

        title.setText("PARTIAL CLOSURE");
        // One onClick serves all clickable views by switching on the view id; the checklist button
        // gets its listener at the end of isCheckListButtonVisible.
        ivMenu.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_attach.setOnClickListener(this);
        setIcon();
    }

    private void isCheckListButtonVisible() {
        // Menus at location "2" are scanned for screen id "6200", whose menu name becomes the
        // checklist button label.
        List<menuListTable> menuList = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("2")).list();
        productDetailTable callProductDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        List<Integer> sectionIdsList;
        List<CheckListFormTable> checkListFormTables;
        // The && chain short-circuits, so the product row's fields are read only when the
        // checklist filter contains "PROD".
        if(AppConfig.getInstance().getCheckListFilter().contains("PROD") && !TextUtils.isEmpty(callProductDetailTable.getProduct()) && AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(callProductDetailTable.getModel())) {
            sectionIdsList = GlobalMethods.getSectionIdsList(callId);
            checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionIdsList)).list();
        }else{
            sectionIdsList = GlobalMethods.getSectionIdsList(callId);
            checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionIdsList)).list();
        }

        // The loop stops at the first "6200" entry; when there is none, the checklist button keeps
        // the visibility set in the layout.
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {


                if (menuList.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    // The button is shown only when the call's sections have at least one
                    // checklist form and the config flag matches "TRUE" ignoring case, so "true"
                    // also shows it.
                    if (checkListFormTables != null && (checkListFormTables == null || checkListFormTables.size() != 0)) {
                        if (AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")) {
                            tvCheckList.setText(menuList.get(i).getMenuName());
                            tvCheckList.setVisibility(View.VISIBLE);
                        } else {
                            tvCheckList.setVisibility(View.GONE);
                        }
                    } else {
                        tvCheckList.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
        // The listener is attached whether or not the button ended up visible.
        tvCheckList.setOnClickListener(this);

    }

    private void setIcon() {
        // Reads at most one icon row; when the table is empty a new AppIconTable is used, and
        // Picasso shows user_icon as the placeholder while loading.
        List<AppIconTable> icons = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIcons = icons.isEmpty() ? new AppIconTable() : icons.get(0);
        Picasso.with(this).load(appIcons.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    private void setAdapter() {
        // Lays the attached documents out in a single horizontal row; the adapter receives the
        // activity so it can report removals back.
        adapter = new ImageListAdapter(this, this);
        RecyclerView.LayoutManager imgListMnger = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        image_list.setLayoutManager(imgListMnger);
        image_list.setItemAnimator(new DefaultItemAnimator());
        image_list.setAdapter(adapter);
    }


    private void openImageDialog() {
        // The activity is passed as the listener arguments, which is how imageNameListner and
        // onPermissionRequest get called.
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), "1", this, this);
        customImageDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1111 starts DocumentAsyncTask with true; request 2222 first keeps read access to
        // the returned URI and then starts it with false. Cancelled results and other codes only
        // reach super.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // The task processes the returned Intent in the background; onPreExecute shows the
            // spinner and onPostExecute hides it before using the result.
            new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, SoftClosureActivity.this, callId) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    SoftClosureActivity activity = SoftClosureActivity.this;
                    if (activity != null) {
                        stopSppiner();
                    }
                    if (docValue != null) {
                        // Adding to submitData and the adapter together keeps their indexes equal,
                        // so a removal position from the list points at the same entry in both.
                        submitData.getImageList().add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        // A null result is reported as an upload failure, and the message includes
                        // the size limit AppConts.UPLOAD_FILE_SIZE_IN_MB.
                        Utility.getInstance().showSnackBar(SoftClosureActivity.this, parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {

            try {
                if (data.getData() != null) {
                    // Masking the flags keeps only the read grant, which
                    // takePersistableUriPermission then makes persistent for the returned URI.
                    int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception ex) {
                // A failure here is logged and reported as non-fatal, and the upload task below
                // still runs with the same data.
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(ex), new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(ex);
            }
            // Same handling as the 1111 branch, with false as the first argument.
            new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, SoftClosureActivity.this, callId) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    SoftClosureActivity activity = SoftClosureActivity.this;
                    if (activity != null) {
                        stopSppiner();
                    }
                    if (docValue != null) {
                        submitData.getImageList().add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(SoftClosureActivity.this, parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }

        // super is called for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void imageNameListner(String docName, String docId) {

        // Stored for the next picker result; a later callback overwrites the earlier choice.
        imageName = docName;
        imageId = docId;
    }

    @Override
    public void onPermissionRequest(int type) {
        // The permission type doubles as the request code: 55 asks for storage read and write, 56
        // for the camera, and any other value is ignored.
        switch (type) {
            case 55:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first permission in the result is checked; a grant resumes the matching dialog
        // action, and a denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.tv_check_list:
                redirectToDinamicformActivity();
                break;
            case R.id.img_attach:
                openImageDialog();
                break;
            case R.id.tv_submit:
                // A null message means every check passed, and the happy-code dialog opens; its
                // answer arrives in happyCodeListner.
                String msg = isAllValidationPass();
                if (msg == null)
                    new CustomHappyCodeDialog(this, getString(R.string.happy_code), getString(R.string.submit), this, 2).show();
                else
                    Utility.getInstance().showSnackBar(this, parentView, msg, ColorUtil.getInstance().getC11());
                break;
        }
    }

    private void redirectToDinamicformActivity() {
        callDetailTable callDetailObj = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        customerDetailTable customer = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable callProductDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // The checklist form is opened only when the call's product has a brand; otherwise the
        // snackbar names the brand label taken from AppConfig.
        if (!TextUtils.isEmpty(callProductDetailTable.getBrand())) {
            Intent intent = new Intent(this, DynamicFormActivity.class);
            intent.putExtra("customerName", customer.getCustomerName());
            // The registration date is formatted for display, and the call id is sent under key
            // "1".
            intent.putExtra("Call Registration date", DateFormating.getAppointmenttime(callDetailObj.getRegistrationDateTime().toString()));
            intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
            if (getIntent() != null && getIntent().getExtras() != null) {
                // Coordinates are passed on from this activity's own intent; getDouble gives 0.0
                // when an extra is absent.
                intent.putExtra("latitude", getIntent().getExtras().getDouble("latitude"));
                intent.putExtra("longitude", getIntent().getExtras().getDouble("longitude"));
            }
            intent.putExtra("1", callId);
            intent.putExtra("brand", callProductDetailTable.getBrand());
            startActivity(intent);
        } else {
            Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Returns null when the call may be submitted, otherwise the message to show; when the call's
     * sections have no checklist forms it returns null at once.
     */
    private String isAllValidationPass() {

        callDetailTable callDetailObj = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        boolean isAllquesionsAnswered = false;

        List<Integer> sectionIdsList = GlobalMethods.getSectionIdsList(callId);
        List<CheckListFormTable> checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionIdsList)).list();

        if (checkListFormTables.size() > 0) {
            List<CheckListAnswer> checkListAnswers = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
            // Only counts are compared: with 5 forms, 4 stored answers fail with the configured
            // checklist message, while 5 or more go on to the detailed check.
            if ((checkListAnswers != null && checkListAnswers.size() >= checkListFormTables.size())) {
                isAllquesionsAnswered = true;
            } else {
                isAllquesionsAnswered = false;//Default
            }

            if (!isAllquesionsAnswered) {
                return (checkListAnswers == null || checkListAnswers.isEmpty()) ? AppConfig.getInstance().getCheckListMsg() : AppConfig.getInstance().getCheckListMsg();
            }

            //For AllQuestions Answered TRUE/FALSE but for those mendetory check list the Answer should be TRUE
            if (isAllquesionsAnswered) {
                // A non-null result is the first failing checklist rule and is shown to the user
                // instead of submitting.
                String errorMsg = GlobalMethods.isAllValidationOfCheckListPassed(checkListFormTables, this, callId, true);
                if (errorMsg != null) {
                    return errorMsg;
                }
            }
        }
        return null;
    }

    private void submitOnServer(String happy_code) {

        CompanyPreference companyPreference = new CompanyPreference(this);
        //Request ID
        String requestId = companyPreference.getCompanyCode() + "_" + companyPreference.getUserId() + "_" + System.currentTimeMillis();
        // The user id is parsed as an int, so a non-numeric stored id throws NumberFormatException
        // before anything is queued.
        JSONObject softCloserRqst = JsonRequests.getSoftCloserRqstJson(this, callId, companyPreference.getAuthToken(), Integer.parseInt(companyPreference.getUserId()), requestId, tv_remark.getText().toString().trim(), happy_code);
        callDetailTable callDetailObj = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable callListobj = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();

        if (softCloserRqst != null) {
            // The queue key holds the request id twice, so each submission gets its own key.
            String primaryKey = "tb_softCloser_primarykey_" + requestId + "_value_" + requestId;
            // A return value of 0 from scheduleJob counts as queued; any other value leaves the
            // screen open with no message.
            if (MiddleLayerDispatcher.getInstance(this).scheduleJob(softCloserRqst.toString(), primaryKey, Utility.getInstance().getBaseUrl() + "/submitData", "softCloser", new SharedPreference(this).getDbOfCurrentCompany()) == 0) {
                // Records a WORK_END location for the call, stamped with the call's work end time.
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId, DateFormating.getDateFromString(callDetailObj.getWorkEndDateTime()));
                // Marks the local call list row as delivered once the request is queued.
                callListobj.setIsDelivered(true);
                QuarirenApplication.getDaoSession().getCallListTableDao().update(callListobj);
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());

                // The 2000 ms delay lets the success snackbar be seen before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SoftClosureActivity.this.finish();
                    }
                }, 2000);

                AnalyticsUtility.getInstance().logCallSoftCloseEvent(callId, new SharedPreference(getApplicationContext()).getCurrentCompany());

            }

        }

    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {

    }

    @Override
    public void removeImageFromList(int position, int id) {
        // Removes by index, which depends on submitData and the adapter sharing one order.
        submitData.getImageList().remove(position);
    }

    /**
     * Builds a DocumentTable row from the document at the given index, links it to the transaction
     * id and stores it as neither queued nor delivered; any exception is only printed.
     */
    private static void updateDocumentTable(int position, ArrayList<SubmitCallData.DocValue> imageList, String transactionId) {
        try {


            DocumentTable docTable = new DocumentTable();
            SubmitCallData.DocValue doc = imageList.get(position);
            docTable.setDocTypeId(doc.getDocId());
            docTable.setFileSize(doc.getFileSize());
            docTable.setBiLateralPacketId(transactionId);
            docTable.setDocLocalPath(doc.getFilepath());
            docTable.setDocName(doc.getDocname());
            docTable.setFileType(doc.getFileType());
            docTable.setEventType(doc.getEventType());
            docTable.setIsQueued(false);
            docTable.setIsDelivered(false);
            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(docTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void happyCodeListner(String code, boolean isSkip) {

        // Three cases: a non-empty code that was not skipped must match one of the three
        // completion codes; a skip submits with the code as given; an empty code without a skip
        // shows an error.
        if (!TextUtils.isEmpty(code) && !isSkip) {
            callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            callDetailTable callDetailObj = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            // On a match the happy code is saved on the call detail row before the request is
            // built, so the local row and the request carry the same code.
            if ((code.equals(callDetailObj.getCompletionCd())) || (code.equals(callDetailObj.getCompletionCd2())) || (code.equals(callDetailObj.getCompletionCd3()))) {
                callDetailObj.setHappyCode(code);
                callDetailDao.update(callDetailObj);

                submitOnServer(code);
            } else {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.happy_code_worng_error), ColorUtil.getInstance().getC11());
            }
        } else if (isSkip) {
            submitOnServer(code);
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.happy_code_error), ColorUtil.getInstance().getC11());
        }
    }

}
