/*
 * Collects a customer's feedback on one service call and queues it for the server, and shows the
 * call's customer, product, fault, part and charge details from local greenDAO tables or, in
 * call-history mode, from a snapshot. onCreate loads the three question groups, onCreateView
 * builds the form on top of them, and onActivityCreated fills the detail panel once the view
 * exists. A submit validates the rating and signature, builds a FeedbackRequestModel, schedules it
 * through MiddleLayerDispatcher and records the signature and attached documents as DocumentTable
 * rows tied to the same packet id. imageList is shared state: attachment results, the signature
 * and removals all edit it, and the submit and server-success paths read it.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.FeedbackRequestModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RedirectToCallListListner;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CallHistoryData;
import com.quariren.crm.utilities.CallHistoryDataSingleton;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import fenraDor.serviceChargeMasterDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;

import java.io.File;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

/**
 * Acts as its own listener for server replies, question checkboxes, the image dialog's name
 * callback, permission requests and image removal, so each of those paths ends up in the methods
 * below and shares this instance's fields.
 */
public class FeedbackFragment extends Fragment implements AppConts, ServerResponseListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ImageNameListner, PermissionListener, RemoveImageListner {

    /**
     * Document type id given to the signature file in getSignatureObject, so the signature travels
     * with the other documents but under its own type.
     */
    private static final String DOC_ID = "54";
    private View parentView;
    private float ratingPoint;
    private RecyclerView recycleView;
    private EditText remartTextField;
    /**
     * The three feedback question groups are filled by getFeedbackQuestions in onCreate and must
     * be non-null before inflateQuestions, inflateCommonQuestion or submitFeedback iterate over
     * them.
     */
    private List<masterDataTable> overAllRatingList;
    private String callId, imageId;
    private ImageListAdapter adapter;
    private ImageView imageAttachBtn;
    private ImageView imGood;
    private ImageView imBad;
    private RatingBar ratingBar;
    private SignaturePad signaturePad;
    private LinearLayout llimageAttached;
    private CustomImageDialog customImageDialog;
    /**
     * Collects every document meant for the feedback: attachment results from onActivityResult,
     * the signature from getSignatureObject, and removals by position from removeImageFromList. It
     * is created in onCreateView, so it is replaced whenever the view is rebuilt.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private List<masterDataTable> category1QuestionList;
    private List<masterDataTable> specialQuestionRatingList;
    private RelativeLayout callDetailFeedBack;
    private boolean isSmile = true;
    private boolean isSubmitClicked;
    private String imageName;
    /**
     * Document group passed to CustomImageDialog; it decides which document group the dialog works
     * with for this screen.
     */
    private String DOC_GROUP = "1";
    private AppIconTable appIconTable;
    private LinearLayout questionsParentLayout;
    private RedirectToCallListListner mListener;
    private static final String EVENT_TYPE = "CALL";
    /**
     * True when the screen was opened with fromScreen "callHistory"; the detail loaders then read
     * from callHistoryData instead of querying the database, and the feedback form is hidden.
     */
    private boolean showCallHistoryDetail = false;
    /**
     * Snapshot list from CallHistoryDataSingleton; callHistoryData is the entry picked from it for
     * callId and is read by setCallDetails and the part loaders in history mode.
     */
    List<CallHistoryData> data = null;
    CallHistoryData callHistoryData = null;
    /**
     * Server response id from a successful request-1 reply, used to attach the collected documents
     * to that response.
     */
    private String responseId;

    /**
     * The call id is held only in a field, not in the arguments bundle; the caller sets fromScreen
     * through getArguments separately when it wants history mode.
     */
    public static FeedbackFragment newInstane(String callId) {
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.callId = callId;
        return fragment;
    }

    /**
     * Runs after onCreateView, so parentView and imageAttachBtn already exist; the spinner started
     * here is stopped at the end of setCallDetails or on its early return for an empty call id.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).startSppiner();
        setCallDetails();
        setIcon();
    }

    /**
     * The listener is kept only if the host activity implements RedirectToCallListListner;
     * otherwise it stays null and the post-submit redirect falls back to popping the back stack.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RedirectToCallListListner) {
            mListener = (RedirectToCallListListner) context;
        }
    }

    /**
     * Loading the questions here, before onCreateView, is what lets inflateQuestions and
     * inflateCommonQuestion iterate the lists without a null check.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFeedbackQuestions();
    }

    /**
     * The host activity must be a LoginActivity, as both title branches cast to it. The order
     * below matters: the question container must be found before inflateQuestions, and imageList
     * must exist before the adapter and any attachment result use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.feedback_fragment, container, false);
        // Shared static flag cleared each time the form is built; submitFeedback sets it to true
        // only after the feedback job has been queued.
        ParserString.IS_FEEDBACK_GIVEN = false;
        callDetailFeedBack = (RelativeLayout) parentView.findViewById(R.id.call_detail_feedbck);
        imageAttachBtn = (ImageView) parentView.findViewById(R.id.img_attach_btn);
        recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        ratingBar = (RatingBar) parentView.findViewById(R.id.rating);
        // Starts from the bar's current value; validation rejects a value of 0 or less, so the
        // user must move the bar before submitting.
        ratingPoint = ratingBar.getRating();
        // History mode needs both a fromScreen argument and a case-insensitive match on
        // "callHistory"; anything else, including missing arguments, opens the editable feedback
        // form.
        if (getArguments() != null && getArguments().getString("fromScreen") != null &&
                getArguments().getString("fromScreen").equalsIgnoreCase("callHistory")) {
            ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.call_history_details),
                    true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            showCallHistoryDetail = true;
            data = CallHistoryDataSingleton.getObjInstance().getArrayInstance();
            callHistoryData = GlobalMethods.getCallHistoryDataOf(data, callId);
            hideExtraLayouts();
        } else {
            ((LoginActivity) getActivity()).setTitleAndIcon(
                    getString(R.string.titel_feedback), true, View.GONE, View.GONE,
                    View.GONE, View.GONE, View.GONE, View.GONE,
                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        }

        // Changing the rating rebuilds the question rows and clears the remark and signature, so
        // answers given under the previous rating never carry over.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 3, for example 2.5, shows all three groups; 3 or more shows only
                // the special questions. submitFeedback uses the same threshold to decide whether
                // it reads the checkboxes.
                if (rating < 3) {
                    questionsParentLayout.removeAllViews();
                    inflateQuestions();
                    questionsParentLayout.setVisibility(View.VISIBLE);
                    remartTextField.setText("");
                    signaturePad.clear();
                } else {
                    inflateCommonQuestion();
                    isSmile = true;
                    remartTextField.setText("");
                    signaturePad.clear();
                }
                // Stored after the rebuild so submitFeedback and isAllValidationPass see the
                // latest value, including fractional ratings.
                ratingPoint = rating;
            }
        });
        imageAttachBtn.setOnClickListener(this);
        signaturePad = (SignaturePad) parentView.findViewById(R.id.tv_signature);
        questionsParentLayout = (LinearLayout) parentView.findViewById(R.id.feedback_options_con);
        // The full set is built first, then inflateCommonQuestion further down clears the
        // container and leaves only the special questions, so the form opens in the
        // rating-3-and-above layout.
        inflateQuestions();
        // In history mode hideExtraLayouts has already hidden this container, and it is left
        // hidden.
        if (!showCallHistoryDetail) {
            questionsParentLayout.setVisibility(View.VISIBLE);
        }
        parentView.findViewById(R.id.submit_btn).setOnClickListener(this);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        remartTextField = (EditText) parentView.findViewById(R.id.tv_remark);
        // The remark box accepts only the inputs the filter below lets through.
        remartTextField.setFilters(new InputFilter[]{filter});

        //Dynamic Color Theming
        ((TextView) parentView.findViewById(R.id.submit_btn)).setTextColor(ColorUtil.getInstance().getC1());
        ((EditText) parentView.findViewById(R.id.tv_remark)).setTextColor(ColorUtil.getInstance().getC7());
        parentView.findViewById(R.id.rl).setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.r)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        setUTF8Validation(remartTextField);
        // Created before setAdapter and before any attachment result can arrive, since
        // onActivityResult appends to it.
        imageList = new ArrayList<>();
        inflateCommonQuestion();
        setAdapter();
        return parentView;
    }

    /**
     * Hides the rating, questions, remark, signature, attachment and submit areas so history mode
     * shows only the read-only call details.
     */
    private void hideExtraLayouts() {
        parentView.findViewById(R.id.feedbackll1).setVisibility(View.GONE);
        parentView.findViewById(R.id.feedback_options_con).setVisibility(View.GONE);
        parentView.findViewById(R.id.r).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_Remark).setVisibility(View.GONE);
        parentView.findViewById(R.id.feedbackll2).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_signature).setVisibility(View.GONE);
        parentView.findViewById(R.id.feedbackll3).setVisibility(View.GONE);
        parentView.findViewById(R.id.submit_btn).setVisibility(View.GONE);
    }

    /**
     * Uses the first AppIconTable row; with no rows an empty AppIconTable is used, so Picasso
     * shows the user_icon placeholder for the attach and clear buttons.
     */
    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().
                limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        Picasso.with(getActivity())
                .load(appIconTable.getIc123())
                .placeholder(R.drawable.user_icon)
                .into(imageAttachBtn);

        Picasso.with(getActivity())
                .load(appIconTable.getIc112())
                .placeholder(R.drawable.user_icon)
                .into((ImageView) parentView.findViewById(R.id.clear));
    }

    /**
     * The adapter gets this fragment as its callback target, which is how removeImageFromList is
     * reached; the list scrolls horizontally.
     */
    private void setAdapter() {
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Adds a separator and then one row per question for the special, category 1 and overall
     * groups, in that order; it only appends, so callers clear the container first when they
     * rebuild.
     */
    private void inflateQuestions() {
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable question : specialQuestionRatingList) {
            setQuestionLayout(question);
        }
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable question : category1QuestionList) {
            setQuestionLayout(question);
        }
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable question : overAllRatingList) {
            setQuestionLayout(question);
        }
    }

    /**
     * Each row's checkbox tags take the form "<checkbox id>_<lookup code>", and onCheckedChanged
     * and submitFeedback find boxes by those strings.
     */
    private void setQuestionLayout(masterDataTable question) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.feedback_option_row, null);
        // The row id is the lookup code parsed as an int, so a non-numeric lookup code throws
        // NumberFormatException here.
        layout.setId(Integer.parseInt(question.getLookupCode()));
        TextView textView = (TextView) layout.findViewById(R.id.tv_qry);
        textView.setText(question.getDescription());
        CheckBox checkBox1 = (CheckBox) layout.findViewById(R.id.check_good);
        CheckBox checkBox2 = (CheckBox) layout.findViewById(R.id.check_not_good);
        // R.id.check_good is an int, so the tag is its decimal value, an underscore and the code;
        // with code "7" the two tags differ only in their leading id. If two groups share a lookup
        // code, findViewWithTag returns the first matching box.
        checkBox1.setTag(R.id.check_good + "_" + question.getLookupCode());
        checkBox2.setTag(R.id.check_not_good + "_" + question.getLookupCode());
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        layout.setLayoutParams(getParams());
        questionsParentLayout.addView(layout);
    }

    /**
     * A new params object is built for every row, because one LayoutParams instance should not be
     * shared between several views.
     */
    private LinearLayout.LayoutParams getParams() {
        int marignValue = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marignValue, 0, marignValue, marignValue);
        return params;
    }

    /**
     * One-pixel-tall divider whose height comes from dimen_1, with the same side and bottom
     * margins as the question rows and colour C14 from the dynamic theme.
     */
    private ImageView getSeparatorView() {
        ImageView view = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dimen_1));
        int marignValue = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        params.setMargins(marignValue, 0, marignValue, marignValue);
        view.setLayoutParams(params);
        view.setBackgroundColor(ColorUtil.getInstance().getC14());
        return view;
    }

    /**
     * All three queries use master type CSTFDBCK and DeleteFlag "F" and differ only in
     * ParentLookupCode: "1" fills the category list, "2" the overall list and "3" the special
     * list.
     */
    private void getFeedbackQuestions() {
        masterDataTableDao masterDao = QuarirenApplication.getDaoSession().
                getMasterDataTableDao();
        category1QuestionList = masterDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("CSTFDBCK"),
                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                masterDataTableDao.Properties.ParentLookupCode.eq("1")).list();
        overAllRatingList = masterDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("CSTFDBCK"),
                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                masterDataTableDao.Properties.ParentLookupCode.eq("2")).list();
        specialQuestionRatingList = masterDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("CSTFDBCK"),
                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                masterDataTableDao.Properties.ParentLookupCode.eq("3")).list();
    }

    private void toggleSmile() {
        if (isSmile) {
            Picasso.with(getActivity())
                    .load(appIconTable.getIc52())
                    .placeholder(R.drawable.user_icon)
                    .into(imGood);

            Picasso.with(getActivity())
                    .load(appIconTable.getIc30())
                    .placeholder(R.drawable.user_icon)
                    .into(imBad);
            questionsParentLayout.removeAllViews();
            inflateQuestions();
            questionsParentLayout.setVisibility(View.VISIBLE);
            isSmile = false;
            remartTextField.setText("");
            signaturePad.clear();
        } else {
            Picasso.with(getActivity())
                    .load(appIconTable.getIc51())
                    .placeholder(R.drawable.user_icon)
                    .into(imGood);

            Picasso.with(getActivity())
                    .load(appIconTable.getIc31())
                    .placeholder(R.drawable.user_icon)
                    .into(imBad);
            inflateCommonQuestion();
            isSmile = true;
            remartTextField.setText("");
            signaturePad.clear();
        }
    }

    /**
     * Clears the container and shows only the special questions; this is the layout used for
     * ratings of 3 and above and the one the form opens with.
     */
    private void inflateCommonQuestion() {
        questionsParentLayout.removeAllViews();
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable question : specialQuestionRatingList) {
            setQuestionLayout(question);
        }
    }

    /**
     * Handles the submit button, the attach icon and the clear icon; the clear icon only wipes the
     * signature and leaves the remark and the rating as they are.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (!isSubmitClicked) {
                    // isSubmitClicked becomes true only when validation passes, and only a
                    // feedback that could not be queued resets it, so one fragment instance submits
                    // at most once. A failed validation leaves it false, so the user can correct
                    // the form and tap again.
                    isSubmitClicked = isAllValidationPass(); // prevent multiple click
                    if (isSubmitClicked)
                        submitFeedback();
                }
                break;
            case R.id.img_attach_btn:
                openImageDialog();
                break;
            case R.id.clear:
                signaturePad.clear();
                break;
            default:
                break;
        }
    }

    /**
     * Checks in a fixed order: a rating of 0 or less fails first with rating_error, and only then
     * is an empty signature pad reported with signature_error, so at most one snackbar is shown.
     */
    private boolean isAllValidationPass() {
        if (ratingPoint <= 0) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.rating_error), ColorUtil.getInstance().getC11());
            return false;
        }
        if (!signaturePad.isEmpty()) {
            return true;
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        }
    }

    /**
     * A new dialog is made each time and kept in customImageDialog, which
     * onRequestPermissionsResult later uses to continue to the camera or gallery once permission
     * is granted.
     */
    private void openImageDialog() {
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type), DOC_GROUP, this, this);
        customImageDialog.show();
    }

    /**
     * Both request codes run a DocumentAsyncTask with the imageName and imageId that
     * imageNameListner stored when the dialog picked a document type; only the task's boolean
     * first argument differs between the two branches.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {

            // Runs with a true first argument; the spinner starts before the background work and
            // stops in onPostExecute.
            new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getContext(), callId) {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue temp) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    // A null result is reported as an upload error citing UPLOAD_FILE_SIZE_IN_MB;
                    // a non-null one goes into both imageList and the adapter, so the two stay in
                    // the same order.
                    if (temp != null) {
                        imageList.add(temp);
                        adapter.addObject(temp);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {

            // Before the task runs, this branch asks to keep read access to the returned URI; a
            // failure is logged and reported as non-fatal, and the document task still runs.
            try {
                if (getActivity() != null && data.getData() != null) {
                    int takeFlags = data.getFlags();
                    // The mask keeps only the read-grant bit of the result's flags; if the intent
                    // did not carry that bit, takeFlags becomes 0.
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e),new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            // Same flow as the branch above but with a false first argument; results and errors
            // are handled in the same way.
            new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getContext(), callId) {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue temp) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    if (temp != null) {
                        imageList.add(temp);
                        adapter.addObject(temp);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(),
                                parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }
    }

    /**
     * The spinner is stopped before the switch, so it stops for every request code, including ones
     * the switch ignores.
     */
    @Override
    public void onSuccess(BaseModel result, int requestCode) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        switch (requestCode) {
            // WSState "1" means success: a green snackbar appears, the fragment pops itself after
            // 2000 ms, the signature is added, and the documents are uploaded with the returned
            // response id. Any other state shows the server's message in the error colour.
            case 1:
                if (result.getWSState().equals("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, result.getMessageDescription(), ColorUtil.getInstance().getC10());
                    // The pop checks getActivity first because the fragment may already be
                    // detached when the 2 second delay ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null)
                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    }, 2000);
                    getSignatureObject();
                    // getSignatureObject has just appended an entry, so the list holds at least
                    // that entry when this check runs.
                    if (imageList.size() > 0) {
                        responseId = result.getResponseId();
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, result.getMessageDescription(), ColorUtil.getInstance().getC11());
                }

                break;
            // Request 2 only reports the server's message, green for WSState "1" and in the error
            // colour otherwise.
            case 2:
                if (result.getWSState().equals("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, result.getMessageDescription(), ColorUtil.getInstance().getC10());
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, result.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Writes the pad's bitmap to a file through GlobalMethods.getSignatureFile and appends a
     * "signature" document with type DOC_ID and extension ".png" to imageList. Every call adds a
     * new entry.
     */
    private void getSignatureObject() {
        Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
        File sigFile = GlobalMethods.getSignatureFile(getContext(), signatureBitmap);
        SubmitCallData.DocValue obj = GlobalMethods.getDocObj(getActivity(), "signature", DOC_ID, EVENT_TYPE, sigFile, ".png", sigFile.getPath(), null, null, null);
        imageList.add(obj);
    }

    @Override
    public void onSuccess(BaseModel result, String packetId) {
    }

    @Override
    public void onSuccess(BaseModel result) {
    }

    /**
     * The snackbar is shown before the activity check; the spinner is stopped only while the
     * fragment is still attached.
     */
    @Override
    public void onError(String error) {
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, R.color.color_11);
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Here both the spinner stop and the message sit inside the attached check, so nothing is
     * shown after the fragment is detached.
     */
    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, message,
                    R.color.color_11);
        }
    }

    /**
     * Keeps each question's two boxes opposite: checking one unchecks its partner, and unchecking
     * one checks its partner. The partner's own callback then sets this box to the state it
     * already has, so CompoundButton fires no further change.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String id = ((String) compoundButton.getTag());
        int n = compoundButton.getId() == R.id.check_good ? R.id.check_not_good : R.id.check_good;
        // The code is everything after the first underscore; the leading id is an int with no
        // underscore, so a lookup code that itself contains "_" is still kept whole.
        String questionNumber = id.substring(id.indexOf("_") + 1);
        String keyId = n + "_" + questionNumber;
        CheckBox checkBox1 = (CheckBox) questionsParentLayout.findViewWithTag(keyId);
        // The partner is found within the question container using the same tag format that
        // setQuestionLayout wrote.
        checkBox1.setChecked(!isChecked);
    }

    // Rejects any input that contains non-ASCII characters
    private final InputFilter filter = new InputFilter() {
        // Returning null keeps the typed text, while "" drops the whole inserted chunk. Pasting
        // "café" therefore adds nothing, because the encoder throws for the é, and the regex check
        // rejects any character above 0x7F as well.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                CharsetEncoder charsetEncoder = StandardCharsets.US_ASCII.newEncoder();
                charsetEncoder.encode(CharBuffer.wrap(source));
                return Pattern.compile("[^\\x00-\\x7F]").matcher(source).find() ? "" : null;
            } catch (CharacterCodingException e) {
                return "";
            }
        }
    };

    private void setUTF8Validation(EditText editText) {
    }

    /**
     * Expects a prior successful isAllValidationPass, which sets isSubmitClicked. The request
     * carries the call id, the remark and the rating as an integer, plus checkbox answers only
     * when the rating is below 3.
     */
    private void submitFeedback() {
        Log.e("feedback send", "to server");
        ((LoginActivity) getActivity()).startSppiner();
        FeedbackRequestModel model = new FeedbackRequestModel();
        model.setCallId(callId);
        model.setRemarks(remartTextField.getText().toString());
        // The cast drops the fraction, so a rating of 4.5 is sent as smiley id 4 and 2.5 as 2.
        model.setSmileyID((int) ratingPoint);
        ArrayList<FeedbackRequestModel.RatingListModel> list = new ArrayList<>();
        // Below 3 the full question set is on screen, so the "not good" boxes are read. Each
        // answer is 1 when that box is checked and 0 when it is unchecked or missing; at 3 or more
        // the rating list is sent empty.
        if (ratingPoint < 3) {
            CheckBox checkBox1 = null;
            if (overAllRatingList.size() > 0) {
                // Only the first question of the overall and special groups is read, and each
                // becomes a single int on the model rather than a list entry.
                checkBox1 = (CheckBox) parentView.findViewWithTag(R.id.check_not_good + "_" + overAllRatingList.get(0).getLookupCode());
                model.setOverAllRating((checkBox1 != null && checkBox1.isChecked()) ? 1 : 0);
            }

            if (specialQuestionRatingList.size() > 0) {
                checkBox1 = (CheckBox) parentView.findViewWithTag(R.id.check_not_good + "_" + specialQuestionRatingList.get(0).getLookupCode());
                model.setSpecialQuestionRating((checkBox1 != null && checkBox1.isChecked()) ? 1 : 0);
            }

            // Every category 1 question becomes one RatingListModel with its lookup code as an int
            // id and status "1" or "0" as a string.
            if (category1QuestionList.size() > 0) {
                for (masterDataTable question : category1QuestionList) {
                    FeedbackRequestModel.RatingListModel ratingListModel = new FeedbackRequestModel.RatingListModel();
                    ratingListModel.setQuestionID(Integer.parseInt(question.getLookupCode()));
                    checkBox1 = (CheckBox) parentView.findViewWithTag(R.id.check_not_good + "_" + question.getLookupCode());
                    String status = (checkBox1 != null && checkBox1.isChecked()) ? "1" : "0";
                    ratingListModel.setStatus(status);
                    list.add(ratingListModel);
                }
            }
        }
        model.setRatingList(list);
        CompanyPreference companyPreference = new CompanyPreference(getContext());
        // The packet id joins company code, user id and the current milliseconds, for example
        // "C1_42_1700000000000", and is reused as the DocumentTable link for every document of
        // this submit.
        String packetId = companyPreference.getCompanyCode() + "_" + companyPreference.getUserId() + "_" + System.currentTimeMillis();
        JSONObject jsonObject = JsonRequests.getFeedbackRqstJson(companyPreference.getAuthToken(),
                companyPreference.getUserId(), model, "submitFeedback", packetId);
        if (jsonObject != null) {
            // The key joins a fixed prefix and the packet id twice, so with the example id it
            // reads "tb_feedBack_primarykey_C1_42_1700000000000_value_C1_42_1700000000000".
            String primaryKey = "tb_feedBack_primarykey" + "_" + packetId + "_" + "value" + "_" + packetId;
            // Only a return value of 0 from scheduleJob takes the confirmation path. Any other
            // value leaves the form in place, shows an error and allows another submit.
            if (MiddleLayerDispatcher.getInstance(getContext()).scheduleJob(jsonObject.toString(), primaryKey, Utility.getInstance().getBaseUrl() + "/submitData", "feedBack", new SharedPreference(getContext()).getDbOfCurrentCompany()) == 0) {
                // The signature is appended before the loop so it is stored as a document row
                // together with the attachments.
                getSignatureObject();
                for (int index = 0; index < imageList.size(); index++) {
                    updateDocumentTable(index, imageList, packetId);
                }
                // Lets other screens see that feedback for this call was queued, since
                // onCreateView clears the flag when the form opens.
                ParserString.IS_FEEDBACK_GIVEN = true;
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());
                // After 2000 ms the fragment either redirects to the call list or pops itself. Any
                // exception in that step is printed and the screen stays where it is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                                    where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                            // Redirects only when the config value is exactly "TRUE", the call
                            // detail row exists with status 2 and a listener is attached. For
                            // example, with status 3 the fragment pops back instead.
                            if (AppConfig.getInstance().getCallListAfterFeedback().equals("TRUE") && callDetail != null &&
                                    callDetail.getCallStatus() == 2 && mListener != null) {
                                mListener.redirectToCallListPage(true);
                            } else {
                                if (getActivity() != null)
                                    getActivity().getSupportFragmentManager().popBackStackImmediate();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 2000);
            } else {
                isSubmitClicked = false;
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            isSubmitClicked = false;
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
        // The job is queued (or could not be built): nothing is waited for.
        ((LoginActivity) getActivity()).stopSppiner();
    }

    /**
     * Builds one DocumentTable row from the entry at index, linked to packetId and marked neither
     * queued nor delivered. Exceptions are caught here, so a failing entry is skipped and the
     * caller's loop continues with the rest.
     */
    private static void updateDocumentTable(int index, ArrayList<SubmitCallData.DocValue> list, String packetId) {
        try {
            DocumentTable table = new DocumentTable();
            SubmitCallData.DocValue tempObject = list.get(index);
            table.setDocTypeId(tempObject.getDocId());
            table.setFileSize(tempObject.getFileSize());
            table.setBiLateralPacketId(packetId);
            table.setDocLocalPath(tempObject.getFilepath());
            table.setDocName(tempObject.getDocname());
            table.setFileType(tempObject.getFileType());
            table.setEventType(tempObject.getEventType());
            table.setIsQueued(false);
            table.setIsDelivered(false);
            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(table);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by CustomImageDialog before it starts its picker; onActivityResult passes these two
     * values to DocumentAsyncTask, so they must be set before a result arrives.
     */
    @Override
    public void imageNameListner(String imageName, String imageId) {
        this.imageName = imageName;
        this.imageId = imageId;
    }

    /**
     * Maps the dialog's request codes to permissions: 55 asks for WRITE_EXTERNAL_STORAGE and 56
     * for CAMERA, passing the same code back. Any other code is ignored.
     */
    @Override
    public void onPermissionRequest(int requestCode) {


        switch (requestCode) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        56);
                break;
        }

    }

    /**
     * Dispatches by the name of the first permission, not by request code, and only when at least
     * one result exists and the first one was granted. A denial does nothing, so the dialog stays
     * open without continuing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
                default:

            }
        }

    }


    /**
     * Fills the detail panel label by label. Each field whose data is empty hides both its label
     * and its value; where a master-data lookup finds no row, the value view usually stays visible
     * with its layout text. The part and charge sections are then added by the helper methods, and
     * the spinner started in onActivityCreated is stopped.
     */
    private void setCallDetails() {

        TextView details = (TextView) parentView.findViewById(R.id.deatils);
        TextView cutomerType = (TextView) parentView.findViewById(R.id.cutomer_type);
        TextView tvCustomerType = (TextView) parentView.findViewById(R.id.tv_customer_type);

        TextView callerType = (TextView) parentView.findViewById(R.id.caller_type);
        TextView tvCallerType = (TextView) parentView.findViewById(R.id.tv_caller_type);

        TextView contactName = (TextView) parentView.findViewById(R.id.contact_name);
        TextView tvContactName = (TextView) parentView.findViewById(R.id.tv_contact_name);

        TextView Address = (TextView) parentView.findViewById(R.id.address);
        TextView tvAddress = (TextView) parentView.findViewById(R.id.tv_address);

        TextView landmark = (TextView) parentView.findViewById(R.id.landmark);
        TextView tvLandmark = (TextView) parentView.findViewById(R.id.tv_landmark);

        TextView state = (TextView) parentView.findViewById(R.id.state);
        TextView tvState = (TextView) parentView.findViewById(R.id.tv_state);

        TextView city = (TextView) parentView.findViewById(R.id.city);
        TextView tvCity = (TextView) parentView.findViewById(R.id.tv_city);

        TextView area = (TextView) parentView.findViewById(R.id.area);
        TextView tvArea = (TextView) parentView.findViewById(R.id.tv_area);

        TextView pincode = (TextView) parentView.findViewById(R.id.pincode);
        TextView tvPincode = (TextView) parentView.findViewById(R.id.tv_pincode);

        TextView email = (TextView) parentView.findViewById(R.id.email);
        TextView tvEmail = (TextView) parentView.findViewById(R.id.tv_email);

        TextView remark = (TextView) parentView.findViewById(R.id.remark);
        TextView tvRemark = (TextView) parentView.findViewById(R.id.tv_cust_remark);

        TextView prodDetail = (TextView) parentView.findViewById(R.id.prod_detail);
        TextView prodCat = (TextView) parentView.findViewById(R.id.prod_cat);
        TextView tvProdCat = (TextView) parentView.findViewById(R.id.tv_product_cat);

        TextView subCat = (TextView) parentView.findViewById(R.id.sub_cat);
        TextView tvSubCat = (TextView) parentView.findViewById(R.id.tv_sub_cat);

        TextView model = (TextView) parentView.findViewById(R.id.model);
        TextView tvModel = (TextView) parentView.findViewById(R.id.tv_model);

        TextView sku = (TextView) parentView.findViewById(R.id.sku);
        TextView tvSKu = (TextView) parentView.findViewById(R.id.tv_sku);

        TextView serialNo = (TextView) parentView.findViewById(R.id.serail_no);
        TextView tvSerialNo = (TextView) parentView.findViewById(R.id.tv_serial_number);


        TextView dealer = (TextView) parentView.findViewById(R.id.dealer);
        TextView tvDealer = (TextView) parentView.findViewById(R.id.tv_dealer);

        TextView invoice = (TextView) parentView.findViewById(R.id.purchase_invoice);
        TextView tvInvoice = (TextView) parentView.findViewById(R.id.tv_purchase_invoice);

        TextView purchaseDate = (TextView) parentView.findViewById(R.id.date_of_purchase);
        TextView tvPurchaseDate = (TextView) parentView.findViewById(R.id.tv_date_of_purchase);

        TextView productVerified = (TextView) parentView.findViewById(R.id.product_verified);
        TextView tvProductVerified = (TextView) parentView.findViewById(R.id.tv_product_verified);

        TextView warrantyStatus = (TextView) parentView.findViewById(R.id.warranty_status);
        TextView tvWarrantyStatus = (TextView) parentView.findViewById(R.id.tv_warranty_status);

        prodCat.setText(AppConfig.getInstance().getBrand());
        subCat.setText(AppConfig.getInstance().getProductCategory());
        model.setText(AppConfig.getInstance().getProduct());
        sku.setText(AppConfig.getInstance().getModel());


        TextView callDetail = (TextView) parentView.findViewById(R.id.call_detail);
        TextView workStartDateTm = (TextView) parentView.findViewById(R.id.start_date_tm);
        TextView tvwWorkStartDateTm = (TextView) parentView.findViewById(R.id.tv_start_date_tm);
        TextView workEndDateTm = (TextView) parentView.findViewById(R.id.end_date_tm);
        TextView tvwWorkEndDateTm = (TextView) parentView.findViewById(R.id.tv_end_date_tm);
        TextView callType = (TextView) parentView.findViewById(R.id.type_of_call);
        TextView tvCallType = (TextView) parentView.findViewById(R.id.tv_type_of_call);

        TextView isChargeable = (TextView) parentView.findViewById(R.id.chargable);
        TextView tvIsChargeable = (TextView) parentView.findViewById(R.id.tv_chargable);
        TextView approverName = (TextView) parentView.findViewById(R.id.approver_info);
        TextView tvApproverName = (TextView) parentView.findViewById(R.id.tv_approver_info);
        TextView reasonName = (TextView) parentView.findViewById(R.id.reason_info);
        TextView tvReason = (TextView) parentView.findViewById(R.id.tv_reason_info);

        TextView instAreaText = (TextView) parentView.findViewById(R.id.instal_area);
        TextView tvInstAreaText = (TextView) parentView.findViewById(R.id.tv_install_area);
        TextView instLocText = (TextView) parentView.findViewById(R.id.instal_loc);
        TextView tvInstLocText = (TextView) parentView.findViewById(R.id.tv_instal_location);

        TextView techRemark = (TextView) parentView.findViewById(R.id.technician_remark);
        TextView tvTechRemark = (TextView) parentView.findViewById(R.id.tv_technician);

        TextView productType = (TextView) parentView.findViewById(R.id.product_type);
        TextView tvProductType = (TextView) parentView.findViewById(R.id.tv_product_type);

        TextView fautPart = (TextView) parentView.findViewById(R.id.faut_part);
        LinearLayout llFaultParts = (LinearLayout) parentView.findViewById(R.id.ll_fault_part);

        TextView freshDefective = (TextView) parentView.findViewById(R.id.fresh_defective);
        LinearLayout llFreshDefective = (LinearLayout) parentView.findViewById(R.id.ll_fresh_defective);

        TextView pendingPart = (TextView) parentView.findViewById(R.id.pending_part);
        LinearLayout llPendingPart = (LinearLayout) parentView.findViewById(R.id.ll_pending_part);


        TextView payable = (TextView) parentView.findViewById(R.id.payable);

        TextView serviceCharges = (TextView) parentView.findViewById(R.id.service_charge);
        TextView tvServiceCharges = (TextView) parentView.findViewById(R.id.tv_service_charge);

        TextView disCharge = (TextView) parentView.findViewById(R.id.svr_discount);
        TextView tvDisCharge = (TextView) parentView.findViewById(R.id.tv_svr_discount);

        TextView charge = (TextView) parentView.findViewById(R.id.service_charge_total);
        TextView tvCharge = (TextView) parentView.findViewById(R.id.tv_service_charge_total);

        TextView reason = (TextView) parentView.findViewById(R.id.svr_reason);
        TextView tvReason2 = (TextView) parentView.findViewById(R.id.tv_svr_reason);

        TextView approver = (TextView) parentView.findViewById(R.id.svr_approver);
        TextView tvApprover = (TextView) parentView.findViewById(R.id.tv_svr_approver);

        TextView remarkSvr = (TextView) parentView.findViewById(R.id.svr_remark);
        TextView tvRemarkSvr = (TextView) parentView.findViewById(R.id.tv_svr_remark);


        LinearLayout llPartCharge = (LinearLayout) parentView.findViewById(R.id.ll_part_charge);


        TextView tpCharge = (TextView) parentView.findViewById(R.id.tp_charge);
        TextView tvTpCharge = (TextView) parentView.findViewById(R.id.tv_tp_charge);

        TextView tpDiscount = (TextView) parentView.findViewById(R.id.tp_discount);
        TextView tpChrgAftrDis = (TextView) parentView.findViewById(R.id.tp_chrg_aftr_dis);
        TextView tvTpChrgAftrDis = (TextView) parentView.findViewById(R.id.tv_tp_chrg_aftr_dis);
        TextView tvTpDiscount = (TextView) parentView.findViewById(R.id.tv_tp_discount);

        TextView tpReason = (TextView) parentView.findViewById(R.id.tp_reason);
        TextView tvTpRsn = (TextView) parentView.findViewById(R.id.tv_tp_rsn);

        TextView tpApprover = (TextView) parentView.findViewById(R.id.tp_approver);
        TextView tvTpApprover = (TextView) parentView.findViewById(R.id.tv_tp_approver);

        TextView tpRemark = (TextView) parentView.findViewById(R.id.tp_remark);
        TextView tvTpRemark = (TextView) parentView.findViewById(R.id.tv_tp_remark);


        TextView ocCharge = (TextView) parentView.findViewById(R.id.other_charge);
        LinearLayout llOcCharge = (LinearLayout) parentView.findViewById(R.id.ll_other_charge);

        TextView totalCharge = (TextView) parentView.findViewById(R.id.total_charge);
        TextView tvTotalCharge = (TextView) parentView.findViewById(R.id.tv_total_charge);

        TextView callStatus = (TextView) parentView.findViewById(R.id.call_status);
        TextView tvCallStatus = (TextView) parentView.findViewById(R.id.tv_call_sts);

        TextView pendingReason = (TextView) parentView.findViewById(R.id.call_pending_rsn);
        TextView tvPendingReason = (TextView) parentView.findViewById(R.id.tv_pending_rsn);

        TextView callRemark = (TextView) parentView.findViewById(R.id.call_remark);
        TextView tvCallRemark = (TextView) parentView.findViewById(R.id.tv_call_remark);

        TextView tvStickerNo = (TextView) parentView.findViewById(R.id.tv_sticker_number);
        TextView stickerNo = (TextView) parentView.findViewById(R.id.sticker_number);


        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDao = daoSession.getMasterDataTableDao();


        // With no call id there is nothing to show, so the spinner stops, the fragment pops
        // itself, and none of the lookups below run.
        if (TextUtils.isEmpty(callId)) {
            ((BaseActivity) getActivity()).stopSppiner();
            getActivity().getSupportFragmentManager().popBackStackImmediate();
            return;
        }

        productDetailTable productDetail = null;
        callListTable call = null;
        customerDetailTable customerDetail = null;
        callDetailTable callDetail2 = null;

        // History mode takes the first entry of each snapshot list; otherwise each table is
        // queried with unique() by callId, which returns null when there is no row and throws when
        // there is more than one.
        if (showCallHistoryDetail) {
            productDetail = callHistoryData.getProductDetailTables().get(0);
            call = callHistoryData.getCallListTable().get(0);
            customerDetail = callHistoryData.getCustomerDetailTables().get(0);
            callDetail2 = callHistoryData.getCallDetailTables().get(0);

        } else {
            productDetail = daoSession.getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.
                    CallId.eq(callId)).unique();
            call = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.
                    CallId.eq(callId)).unique();
            customerDetail = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.
                    CallId.eq(callId)).unique();
            callDetail2 = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.
                    CallId.eq(callId)).unique();
        }


        // The customer type is matched against the CTYPE master rows by Value, not by LookupCode
        // as most other lookups here do.
        if (customerDetail.getCustomerType() != null) {

            masterDataTable masterDataTable2 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                            masterDataTableDao.Properties.Value.eq(customerDetail.getCustomerType())).unique();
            if (masterDataTable2 != null) {
                tvCustomerType.setText(masterDataTable2.getDescription());
            } else {
                tvCustomerType.setVisibility(View.GONE);
                cutomerType.setVisibility(View.GONE);
            }
        } else {
            tvCustomerType.setVisibility(View.GONE);
            cutomerType.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(customerDetail.getCallerType())) {
            tvCallerType.setText(customerDetail.getCallerType());
        } else {
            tvCallerType.setVisibility(View.GONE);
            callerType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(customerDetail.getContactPerson())) {
            tvContactName.setText(customerDetail.getContactPerson());
        } else {
            tvContactName.setVisibility(View.GONE);
            contactName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(customerDetail.getAddress())) {
            tvAddress.setText(customerDetail.getAddress());
        } else {
            tvAddress.setVisibility(View.GONE);
            Address.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(customerDetail.getState())) {
            tvState.setText(customerDetail.getState());
        } else {
            tvState.setVisibility(View.GONE);
            state.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(customerDetail.getCity())) {
            tvCity.setText(customerDetail.getCity());
        } else {
            tvCity.setVisibility(View.GONE);
            city.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(customerDetail.getArea())) {
            tvArea.setText(customerDetail.getArea());
        } else {
            tvArea.setVisibility(View.GONE);
            area.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(customerDetail.getPincode())) {
            tvPincode.setText(customerDetail.getPincode());
        } else {
            tvPincode.setVisibility(View.GONE);
            pincode.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(customerDetail.getEmailId())) {
            tvEmail.setText(customerDetail.getEmailId());
        } else {
            tvEmail.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(customerDetail.getCustomerRemark())) {
            tvRemark.setText(customerDetail.getCustomerRemark());
        } else {
            tvRemark.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(customerDetail.getLandmark())) {
            tvLandmark.setText(customerDetail.getLandmark());
        } else {
            tvLandmark.setVisibility(View.GONE);
            landmark.setVisibility(View.GONE);
        }

        // Brand and product category look up BRND and PCAT by LookupCode and show the first row's
        // description; with no match the value view keeps its layout text.
        if (!TextUtils.isEmpty(productDetail.getBrand())) {
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                    masterDataTableDao.Properties.LookupCode.eq(productDetail.getBrand())).list();
            if (list.size() > 0) {
                tvProdCat.setText(list.get(0).getDescription());
            }
        } else {
            tvProdCat.setVisibility(View.GONE);
            prodCat.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(productDetail.getProductCategory())) {
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                    masterDataTableDao.Properties.LookupCode.eq(productDetail.getProductCategory())).list();
            if (list.size() > 0) {
                tvSubCat.setText(list.get(0).getDescription());
            }
        } else {
            tvSubCat.setVisibility(View.GONE);
            subCat.setVisibility(View.GONE);
        }


        // A product of "0" is treated as empty and hides the row. Otherwise PROD is matched by
        // Value and shown as " (value)-description".
        if (!TextUtils.isEmpty(productDetail.getProduct()) && !productDetail.getProduct().equals("0")) {
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.Value.eq(productDetail.getProduct())).list();
            if (list.size() > 0) {
                // The leading space and brackets give a form such as " (P12)-Washer", the same
                // shape used for the model line below.
                tvModel.setText(" (" + list.get(0).getValue() + ")-" + list.get(0).getDescription());
            }
        } else {
            tvModel.setVisibility(View.GONE);
            model.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(productDetail.getDelearName())) {
            tvDealer.setText(productDetail.getDelearName());
        } else {
            tvDealer.setVisibility(View.GONE);
            dealer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetail.getPurchaseInvoice())) {
            tvInvoice.setText(productDetail.getPurchaseInvoice());
        } else {
            tvInvoice.setVisibility(View.GONE);
            invoice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetail.getDateOfPurchase())) {
            tvPurchaseDate.setText(productDetail.getDateOfPurchase());
        } else {
            tvPurchaseDate.setVisibility(View.GONE);
            purchaseDate.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(productDetail.getSerialNo())) {
            tvSerialNo.setText(productDetail.getSerialNo());
        } else {
            tvSerialNo.setVisibility(View.GONE);
            serialNo.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(productDetail.getModel())) {
            List<modelMaster> mList = daoSession.getModelMasterDao().queryBuilder().where(modelMasterDao.
                            Properties.MasterType.eq("modelMaster"), modelMasterDao.Properties.Model.eq(productDetail.getModel()),
                    modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (mList.size() > 0) {
                tvSKu.setText(" (" + mList.get(0).getModel() + ")-" + mList.get(0).getDescEng());
            }
        } else {
            tvSKu.setVisibility(View.GONE);
            sku.setVisibility(View.GONE);
        }

        // Only "1", "2" and "3" map to in-warranty, out-of-warranty and AMC texts; any other
        // non-empty status leaves the view with its layout text, and an empty status does not hide
        // the row.
        if (!TextUtils.isEmpty(productDetail.getWarrantyStatus())) {
            switch (productDetail.getWarrantyStatus()) {
                case "1":
                    tvWarrantyStatus.setText(getString(R.string.in_warranty));
                    break;
                case "2":
                    tvWarrantyStatus.setText(getString(R.string.out_of_warranty));
                    break;
                case "3":
                    tvWarrantyStatus.setText(getString(R.string.amc_warranty));
                    break;
            }
        }

        // "Y" in any case shows yes and any other non-empty value shows no; only an empty value
        // hides the row.
        if (!TextUtils.isEmpty(productDetail.getIsWarrantyVerified())) {
            if (productDetail.getIsWarrantyVerified().equalsIgnoreCase("Y")) {
                tvProductVerified.setText(getString(R.string.yes));
            } else {
                tvProductVerified.setText(getString(R.string.no));
            }
        } else {
            tvProductVerified.setVisibility(View.GONE);
            productVerified.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(callDetail2.getWorkStartDateTime())) {
            tvwWorkStartDateTm.setText(callDetail2.getWorkStartDateTime());
        } else {
            tvwWorkStartDateTm.setVisibility(View.GONE);
            workStartDateTm.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getWorkEndDateTime())) {
            tvwWorkEndDateTm.setText(callDetail2.getWorkEndDateTime());
        } else {
            workEndDateTm.setVisibility(View.GONE);
            tvwWorkEndDateTm.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(callDetail2.getCallType())) {
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail2.getCallType()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (list.size() > 0) {
                tvCallType.setText(list.get(0).getDescription());
            } else {
                callType.setVisibility(View.GONE);
                tvCallType.setVisibility(View.GONE);
            }
        } else {
            callType.setVisibility(View.GONE);
            tvCallType.setVisibility(View.GONE);
        }

        // The chargeable text comes from the call's own flag or, when that flag is -1, from the
        // warranty status read above.
        setChargableStatus(callDetail2.getChargeable(), productDetail.getWarrantyStatus(), tvIsChargeable);

        // "1" and an empty value both show service-and-parts, "2" shows parts call, and any other
        // value shows the product-replacement text.
        if (!TextUtils.isEmpty(callDetail2.getProductType())) {
            if (callDetail2.getProductType().equalsIgnoreCase("1")) {
                tvProductType.setText(getResources().getString(R.string.service_and_parts));
            } else if (callDetail2.getProductType().equalsIgnoreCase("2")) {
                tvProductType.setText(getResources().getString(R.string.parts_call));
            } else {
                tvProductType.setText(getResources().getString(R.string.recomended_for_product_replacement));
            }
        } else {
            tvProductType.setText(getResources().getString(R.string.service_and_parts));
        }


        // The approver is found by user id with no hierarchy filter, unlike the service and total
        // charge approvers further down, which also require hierarchy type "upper".
        if (callDetail2.getApproverInfo() != null) {
            List<userHierarchyTable> mList = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserId.eq(callDetail2.getApproverInfo())).list();
            if (mList.size() > 0) {

                tvApproverName.setText(mList.get(0).getFirstName());
            }
        } else {
            tvApproverName.setVisibility(View.GONE);
            approverName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getReasonInfo())) {
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail2.getReasonInfo()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (list.size() > 0) {
                tvReason.setText(list.get(0).getDescription());
            }
        } else {
            tvReason.setVisibility(View.GONE);
            reasonName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getInstallationBaseArea())) {
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail2.getInstallationBaseArea()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (list.size() > 0) {
                tvInstAreaText.setText(list.get(0).getDescription());
            }
        } else {
            tvInstAreaText.setVisibility(View.GONE);
            instAreaText.setVisibility(View.GONE);
        }

        if (callDetail2.getInstallationBaseAreaLoc() != null) {
            List<masterDataTable> mList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail2.getInstallationBaseAreaLoc()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (mList.size() > 0) {
                tvInstLocText.setText(mList.get(0).getDescription());
            }
        } else {
            instLocText.setVisibility(View.GONE);
            tvInstLocText.setVisibility(View.GONE);
        }

        // Without a model the service charge shows "0.0"; with one it shows the call's service
        // value.
        if (!TextUtils.isEmpty(productDetail.getModel())) {
            daoSession.getServiceChargeMasterDao().queryBuilder().where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                    serviceChargeMasterDao.Properties.ModelCode.eq(productDetail.getModel()), serviceChargeMasterDao.Properties.CallType.eq(callDetail2.getCallType())).list();
            if (callDetail2 != null) {
                tvServiceCharges.setText(callDetail2.getService());
            } else {
                tvServiceCharges.setText("0.0");
            }
        } else {
            tvServiceCharges.setText("0.0");
        }


        // The charge after discount is worked out from the shown service text, for example "500.0"
        // minus "50" gives "450.0". Both strings must parse as doubles, otherwise
        // NumberFormatException propagates.
        if (!TextUtils.isEmpty(callDetail2.getServiceChargeDiscount())) {
            tvDisCharge.setText(callDetail2.getServiceChargeDiscount());
            tvCharge.setText(String.valueOf(Double.parseDouble(tvServiceCharges.getText().toString()) - Double.parseDouble(callDetail2.getServiceChargeDiscount())));
        } else {
            tvCharge.setVisibility(View.GONE);
            charge.setVisibility(View.GONE);
            tvDisCharge.setVisibility(View.GONE);
            disCharge.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getServiceChargeRemark())) {
            tvRemarkSvr.setText(callDetail2.getServiceChargeRemark());
        } else {
            tvRemarkSvr.setVisibility(View.GONE);
            remarkSvr.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getServiceChargeApproverId())) {
            List<userHierarchyTable> mList = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"),
                    userHierarchyTableDao.Properties.UserId.eq(callDetail2.getServiceChargeApproverId())).list();
            if (mList.size() > 0) {
                tvApprover.setText(mList.get(0).getFirstName());
            }
        } else {
            approver.setVisibility(View.GONE);
            tvApprover.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getServiceChargeReasonId())) {
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail2.getServiceChargeReasonId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (list.size() > 0) {
                tvReason2.setText(list.get(0).getDescription());
            }
        } else {
            reason.setVisibility(View.GONE);
            tvReason2.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(callDetail2.getTotalPartCharge())) {
            tvTpCharge.setText(callDetail2.getTotalPartCharge());
        } else {
            tvTpCharge.setVisibility(View.GONE);
            tpCharge.setVisibility(View.GONE);
        }


        // Part charge after discount is total part charge minus discount, for example "1200" minus
        // "200" shows "1000.0". It needs both values to parse, even when the part charge row above
        // was hidden for being empty.
        if (!TextUtils.isEmpty(callDetail2.getTotalChargeDiscount())) {
            tvTpDiscount.setText(callDetail2.getTotalChargeDiscount());
            tvTpChrgAftrDis.setText(String.valueOf(Double.parseDouble(callDetail2.getTotalPartCharge()) - Double.parseDouble(callDetail2.getTotalChargeDiscount())));
        } else {
            tvTpChrgAftrDis.setVisibility(View.GONE);
            tpChrgAftrDis.setVisibility(View.GONE);
            tvTpDiscount.setVisibility(View.GONE);
            tpDiscount.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(callDetail2.getTotalChargeRemark())) {
            tvTpRemark.setText(callDetail2.getTotalChargeRemark());
        } else {
            tvTpRemark.setVisibility(View.GONE);
            tpRemark.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getTotalChargeApproverId())) {
            userHierarchyTable obj = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"),
                    userHierarchyTableDao.Properties.UserId.eq(callDetail2.getTotalChargeApproverId())).unique();
            if (obj != null) {
                tvTpApprover.setText(obj.getFirstName());
            }
        } else {
            tvTpApprover.setVisibility(View.GONE);
            tpApprover.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getTotalChargeReasonId())) {
            masterDataTable obj = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail2.getTotalChargeReasonId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            if (obj != null) {
                tvTpRsn.setText(obj.getDescription());
            }
        } else {
            tvTpRsn.setVisibility(View.GONE);
            tpReason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getTotalCharge())) {
            tvTotalCharge.setText(callDetail2.getTotalCharge());
        } else {
            tvTotalCharge.setVisibility(View.GONE);
            totalCharge.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getServiceIdentificationNumber())) {

            tvStickerNo.setText(callDetail2.getServiceIdentificationNumber());
        } else {
            tvStickerNo.setVisibility(View.GONE);
            stickerNo.setVisibility(View.GONE);
        }


        // A draft call gets a "( draft ) " prefix before the status word, for example "( Saved in
        // draft ) Pending" for status 3. Codes 3, 2, 1, 11 and 4 have labels; any other code
        // leaves only the prefix or an empty text.
        String status = "";

        if (call.getIsDraft()) {
            status = "( " + getString(R.string.save_in_draft) + " ) ";
        }
        if (callDetail2.getCallStatus() == 3) {
            status += getString(R.string.pending);
        } else if (callDetail2.getCallStatus() == 2) {
            status += getString(R.string.close);
        } else if (callDetail2.getCallStatus() == 1) {
            status += getString(R.string.service_identification_new);
        } else if (callDetail2.getCallStatus() == 11) {
            status += getString(R.string.cancel);
        } else if (callDetail2.getCallStatus() == 4) {
            status += getString(R.string.open);
        }
        tvCallStatus.setText(status);


        // Status 3 looks up PRES with the pending reason, status 11 looks up CRES with the cancel
        // reason, and any other status hides the row. A cancelled call with no matching reason
        // keeps the row visible.
        if (callDetail2.getCallStatus() == 3) {

            int pendingReasonId = callDetail2.getPendingReason();
            List<masterDataTable> pendingReasonList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PRES"),
                    masterDataTableDao.Properties.LookupCode.eq(pendingReasonId), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (pendingReasonList.size() > 0) {
                tvPendingReason.setText(pendingReasonList.get(0).getDescription());
            } else {
                tvPendingReason.setVisibility(View.GONE);
                pendingReason.setVisibility(View.GONE);
            }
        } else if (callDetail2.getCallStatus() == 11) {
            int pendingReasonId = callDetail2.getCancelReason();
            List<masterDataTable> pendingReasonList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                    masterDataTableDao.Properties.LookupCode.eq(pendingReasonId), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (pendingReasonList.size() > 0) {
                tvPendingReason.setText(pendingReasonList.get(0).getDescription());
            }
        } else {
            tvPendingReason.setVisibility(View.GONE);
            pendingReason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail2.getPreviousRemark())) {
            tvCallRemark.setText(callDetail2.getPreviousRemark());
        } else {
            tvCallRemark.setVisibility(View.GONE);
            callRemark.setVisibility(View.GONE);
        }


        // The part, other-charge and part-charge sections are built after the header fields, each
        // appending inflated rows to its own container.
        setFaultAndPart(llFaultParts, fautPart);
        setFreshDefectivePart(llFreshDefective, freshDefective);
        setPendingPart(llPendingPart, pendingPart);
        setOtherCharge(llOcCharge, ocCharge);

        setPartsFromFaultAndPart(llPartCharge);


        // Checks that the fragment is still attached before stopping the spinner that
        // onActivityCreated started.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).stopSppiner();
        }

    }

    /**
     * Adds one row per fault-part entry that has a new part code, showing the part's English
     * description, YES or NO for chargeable, and the price.
     */
    private void setPartsFromFaultAndPart(LinearLayout llPartCharge) {
        FaultPartTableDao faultPartTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        // The query is built once with a "?" placeholder and re-run for each entry through
        // setParameter(0, ...), which avoids rebuilding the same query for every part.
        Query<partMaster> query = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().
                where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F")).build();
        List<FaultPartTable> faultPartTableList;
        if (showCallHistoryDetail) {
            faultPartTableList = callHistoryData.getFaultPartTables();
        } else {
            faultPartTableList = faultPartTableDao.queryBuilder().
                    where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
        }
        if (faultPartTableList != null && faultPartTableList.size() > 0) {
            for (FaultPartTable faultPartTable : faultPartTableList) {
                if (!TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.part_charge_feedback, null);
                    query.setParameter(0, faultPartTable.getNewPartCode());
                    partMaster tempPartMasterTable = query.unique();
                    if (tempPartMasterTable != null) {
                        ((TextView) relativeLayout.findViewById(R.id.tv_part_name)).setText(tempPartMasterTable.getDescEng());
                    }
                    // A null chargeable status counts as false and is written back to the entity,
                    // so the check a few lines down reads a non-null value.
                    boolean chargeable = faultPartTable.getNewPartChargeableStatus() != null ? faultPartTable.getNewPartChargeableStatus() : false;
                    ((TextView) relativeLayout.findViewById(R.id.tv_chargable)).setText(chargeable ? "YES" : "NO");
                    faultPartTable.setNewPartChargeableStatus(chargeable);
                    float charge = 0;
                    try {
                        if (faultPartTable.getNewPartPrice() != null)
                            charge = Float.parseFloat(faultPartTable.getNewPartPrice());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A chargeable part shows its stored price text as it is, while a
                    // non-chargeable one shows "0.0" whatever its price.
                    if (faultPartTable.getNewPartChargeableStatus()) {
                        ((TextView) relativeLayout.findViewById(R.id.tv_part_charge)).setText(faultPartTable.getNewPartPrice());
                    } else {
                        ((TextView) relativeLayout.findViewById(R.id.tv_part_charge)).setText("0.0");
                    }
                    llPartCharge.addView(relativeLayout);
                }
            }
        }
    }

    /**
     * Other charges are always queried by callId from the database, also in history mode, unlike
     * the other part sections; with none, the section heading is hidden.
     */
    private void setOtherCharge(LinearLayout llOcCharge, TextView ocCharge) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<otherChargeTable> mList = daoSession.getOtherChargeTableDao().queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callId)).list();
        if (mList.size() > 0) {
            for (int index = 0; index < mList.size(); index++) {
                inflateOtherCharge(mList.get(index), index, llOcCharge);
            }
        } else {
            ocCharge.setVisibility(View.GONE);
        }
    }

    /**
     * A row is added even when its text stays unset; type and amount are filled only when a
     * CHARGETP match exists and the amount is non-empty.
     */
    private void inflateOtherCharge(otherChargeTable mList, int index, LinearLayout llOcCharge) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_charge_feedback, null);
        TextView tvOcType = (TextView) view.findViewById(R.id.oc_charge_type);
        TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        if (!TextUtils.isEmpty(mList.getChargeTypeId())) {
            masterDataTableDao masterDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
            List<masterDataTable> ulist = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                    masterDataTableDao.Properties.LookupCode.eq(mList.getChargeTypeId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            // Both conditions must hold, so a known charge type with an empty amount leaves the
            // row's views with their layout text.
            if (ulist.size() > 0 && !TextUtils.isEmpty(mList.getAmount())) {
                tvOcType.setText(ulist.get(0).getDescription());
                tvAmount.setText(mList.getAmount());
            }
        }
        llOcCharge.addView(view);
    }

    /**
     * In history mode the rows come from the snapshot, otherwise from pendingPartTable by callId;
     * with none, only the section heading is hidden.
     */
    private void setPendingPart(LinearLayout llPendingPart, TextView pendingPart) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartDao = daoSession.getPendingPartTableDao();
        List<pendingPartTable> mList;
        if (showCallHistoryDetail) {
            mList = callHistoryData.getPendingPartTables();
        } else {
            mList = pendingPartDao.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).list();
        }
        if (mList.size() > 0) {
            for (int index = 0; index < mList.size(); index++) {
                inflatePendingPartView(mList.get(index), index, llPendingPart);
            }
        } else {
            pendingPart.setVisibility(View.GONE);
        }
    }

    /**
     * Symptom and defect are shown as "(value)-description" and the part as "
     * (partNo)-description". Empty codes or unmatched lookups leave the views unchanged rather
     * than hidden, unlike the header fields.
     */
    private void inflatePendingPartView(pendingPartTable mList, int index, LinearLayout llPendingPart) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pending_part_feedback, null);
        TextView symptom = (TextView) view.findViewById(R.id.symptom);
        TextView tvSymptom = (TextView) view.findViewById(R.id.tv_symptom);
        TextView defect = (TextView) view.findViewById(R.id.defect);
        TextView tvDefect = (TextView) view.findViewById(R.id.tv_defect);
        TextView part = (TextView) view.findViewById(R.id.part);
        TextView tvPart = (TextView) view.findViewById(R.id.tv_part);
        TextView tvPendingQty = (TextView) view.findViewById(R.id.pending_qty);
        TextView ptvPendingQty = (TextView) view.findViewById(R.id.tv_pending_qty);
        masterDataTableDao masterDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        // symptomMaster and defectMaster are matched by LookupCode with no DeleteFlag filter,
        // while the part lookup also requires master type partMaster and Status "F".
        if (!TextUtils.isEmpty(mList.getSymptom())) {
            List<masterDataTable> elist = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                    masterDataTableDao.Properties.LookupCode.eq(mList.getSymptom())).list();
            if (elist.size() > 0) {
                tvSymptom.setText("(" + elist.get(0).getValue() + ")-" + elist.get(0).getDescription());
            }

        }
        if (!TextUtils.isEmpty(mList.getDefect())) {
            List<masterDataTable> dlist = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                    masterDataTableDao.Properties.LookupCode.eq(mList.getDefect())).list();
            if (dlist.size() > 0) {
                tvDefect.setText("(" + dlist.get(0).getValue() + ")-" + dlist.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(mList.getPartCode())) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            partMasterDao partMasterMasterDao = daoSession.getPartMasterDao();
            List<partMaster> plist = partMasterMasterDao.queryBuilder().where(partMasterDao.Properties.MasterType.eq("partMaster"),
                    partMasterDao.Properties.PartNo.eq(mList.getPartCode()), partMasterDao.Properties.Status.eq("F")).list();
            if (plist.size() > 0) {
                tvPart.setText(" (" + plist.get(0).getPartNo() + ")-" + plist.get(0).getDescEng());
            }
        }
        if (!TextUtils.isEmpty(mList.getPendingQty())) {
            ptvPendingQty.setText(mList.getPendingQty());
        }
        llPendingPart.addView(view);

    }

    /**
     * Same source rule as the pending parts: the snapshot in history mode, freshDefectiveTable by
     * callId otherwise, and the heading hidden when there are no rows.
     */
    private void setFreshDefectivePart(LinearLayout llFreshDefective, TextView freshDefective) {
        List<freshDefectiveTable> mList;
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        if (showCallHistoryDetail) {
            mList = callHistoryData.getFreshDefectiveTables();
        } else {
            freshDefectiveTableDao freshDefectiveDao = daoSession.getFreshDefectiveTableDao();
            mList = freshDefectiveDao.queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list();
        }

        if (mList.size() > 0) {
            for (int index = 0; index < mList.size(); index++) {
                inflateFreshDefectivePart(mList.get(index), index, llFreshDefective);
            }
        } else {
            freshDefective.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry gets its own row; part, maker, quantity and serial number are hidden one by one
     * when empty.
     */
    private void inflateFreshDefectivePart(freshDefectiveTable aList, int index, LinearLayout llFreshDefective) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.freshdefective_feedback, null);
        TextView freshPart = (TextView) view.findViewById(R.id.fresh_part);
        TextView tvFreshPart = (TextView) view.findViewById(R.id.tv_fresh_part);
        TextView maker = (TextView) view.findViewById(R.id.maker);
        TextView tvMaker = (TextView) view.findViewById(R.id.tv_maker);
        TextView freshPartSerialNumber = (TextView) view.findViewById(R.id.fresh_part_serial_number);
        TextView tvFreshPartSerialNumber = (TextView) view.findViewById(R.id.tv_fresh_part_serial_number);
        TextView freshPartQty = (TextView) view.findViewById(R.id.fresh_part_qty);
        TextView tvFreshPartQty = (TextView) view.findViewById(R.id.tv_fresh_part_qty);
        if (!TextUtils.isEmpty(aList.getPartCode())) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            // Here a parameterised query is built for each row, and unique() returns at most one
            // part or null for no match.
            Query<partMaster> query = daoSession.getPartMasterDao().queryBuilder().
                    where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F")).build();
            query.setParameter(0, aList.getPartCode());
            partMaster partTable = query.unique();
            if (partTable != null) {
                tvFreshPart.setText(partTable.getDescEng());
            }
        } else {
            tvFreshPart.setVisibility(View.GONE);
            freshPart.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(aList.getMakerCode())) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            masterDataTableDao masterDao = daoSession.getMasterDataTableDao();
            String makerCodeId = aList.getMakerCode();
            masterDataTable makerCode = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MAKER"),
                    masterDataTableDao.Properties.LookupCode.eq(makerCodeId)).unique();
            if (makerCode != null) {
                tvMaker.setText(makerCode.getDescription());
            }
        } else {
            tvMaker.setVisibility(View.GONE);
            maker.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(aList.getQuantity())) {
            tvFreshPartQty.setText(aList.getQuantity());
        } else {
            tvFreshPartQty.setVisibility(View.GONE);
            freshPartQty.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(aList.getSerialNo())) {
            tvFreshPartSerialNumber.setText(aList.getSerialNo());
        } else {
            tvFreshPartSerialNumber.setVisibility(View.GONE);
            freshPartSerialNumber.setVisibility(View.GONE);
        }
        llFreshDefective.addView(view);

    }

    /**
     * In history mode the entries come from the snapshot, otherwise they are queried by callId;
     * the heading is hidden when the list is empty.
     */
    private void setFaultAndPart(LinearLayout llFaultParts, TextView fautPart) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        FaultPartTableDao faultPartTableDao = daoSession.getFaultPartTableDao();
        List<FaultPartTable> flist;
        if (showCallHistoryDetail) {
            flist = callHistoryData.getFaultPartTables();
        } else {
            flist = faultPartTableDao.queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
        }
        if (flist.size() > 0) {
            for (int index = 0; index < flist.size(); index++) {

                inflateFaultPartViews(flist.get(index), index, llFaultParts);
            }
        } else {
            fautPart.setVisibility(View.GONE);
        }
    }

    /**
     * Shows symptom, repair, defect, service level, new part, serial number and quantity for one
     * fault entry. Only service level, serial number, quantity and new part hide their rows when
     * empty.
     */
    private void inflateFaultPartViews(FaultPartTable fault, int index, LinearLayout llFaultParts) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fault_part_feedback, null);
        TextView symptom = (TextView) view.findViewById(R.id.symptom);
        TextView tvSymptom = (TextView) view.findViewById(R.id.tv_symptom);
        TextView defect = (TextView) view.findViewById(R.id.defect);
        TextView tvDefect = (TextView) view.findViewById(R.id.tv_defect);
        TextView repairCode = (TextView) view.findViewById(R.id.repair);
        TextView tvRepairCode = (TextView) view.findViewById(R.id.tv_repair);
        TextView serviceLevel = (TextView) view.findViewById(R.id.service);
        TextView tvServiceLevel = (TextView) view.findViewById(R.id.tv_service);

        TextView newPart = (TextView) view.findViewById(R.id.new_part);
        TextView tvNewPart = (TextView) view.findViewById(R.id.tv_new_part);

        TextView newSerialNumber = (TextView) view.findViewById(R.id.new_part_serial_number);
        TextView tvNewSerialNumber = (TextView) view.findViewById(R.id.tv_new_part_serial_number);

        TextView newPartQty = (TextView) view.findViewById(R.id.new_part_qty);
        TextView tvNewPartQty = (TextView) view.findViewById(R.id.tv_new_part_qty);

        masterDataTableDao masterDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        repairMasterDataTableDao repairDao = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();

        // Symptom, repair and defect use the "(value)-description" form; repair codes come from
        // repairMasterDataTable rather than the general master data table.
        if (!TextUtils.isEmpty(fault.getSymptomCode())) {

            List<masterDataTable> elist = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.LookupCode.eq(fault.getSymptomCode())).list();
            if (elist.size() > 0) {
                tvSymptom.setText("(" + elist.get(0).getValue() + ")-" + elist.get(0).getDescription());
            }
        }

        if (!TextUtils.isEmpty(fault.getRepairCode())) {

            List<repairMasterDataTable> plist = repairDao.queryBuilder().where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"), repairMasterDataTableDao.Properties.LookupCode.eq(fault.getRepairCode())).list();
            if (plist.size() > 0) {
                tvRepairCode.setText("(" + plist.get(0).getValue() + ")-" + plist.get(0).getDescription());
            }
        }

        if (!TextUtils.isEmpty(fault.getDefectCode())) {
            List<masterDataTable> dlist = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.LookupCode.eq(fault.getDefectCode())).list();
            if (dlist.size() > 0) {
                tvDefect.setText(" (" + dlist.get(0).getValue() + ")-" + dlist.get(0).getDescription());
            }
        }

        // Service level is hidden both when its code is empty and when no SLEV row matches.
        if (!TextUtils.isEmpty(fault.getServiceLevel())) {
            List<masterDataTable> mList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.LookupCode.eq(fault.getServiceLevel())).list();
            if (mList.size() > 0) {
                tvServiceLevel.setText(mList.get(0).getDescription());
            } else {
                tvServiceLevel.setVisibility(View.GONE);
                serviceLevel.setVisibility(View.GONE);
            }
        } else {
            tvServiceLevel.setVisibility(View.GONE);
            serviceLevel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fault.getNewPartSerialNumber())) {
            tvNewSerialNumber.setText(fault.getNewPartSerialNumber());
        } else {
            tvNewSerialNumber.setVisibility(View.GONE);
            newSerialNumber.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(fault.getNewPartQty())) {
            tvNewPartQty.setText(fault.getNewPartQty());
        } else {
            tvNewPartQty.setVisibility(View.GONE);
            newPartQty.setVisibility(View.GONE);
        }


        // New part names come from partMaster with Status "F" through a parameterised unique()
        // query; no match leaves the value view unchanged.
        if (!TextUtils.isEmpty(fault.getNewPartCode())) {

            DaoSession daoSession = QuarirenApplication.getDaoSession();
            Query<partMaster> query = daoSession.getPartMasterDao().queryBuilder().
                    where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F")).build();
            query.setParameter(0, fault.getNewPartCode());
            partMaster flist = query.unique();
            if (flist != null) {
                tvNewPart.setText(flist.getDescEng());
            }
        } else {
            tvNewPart.setVisibility(View.GONE);
            newPart.setVisibility(View.GONE);
        }
        llFaultParts.addView(view);
    }

    /**
     * An explicit flag wins: 0 shows NO and any other value except -1 shows YES. Only -1 falls
     * back to the warranty status.
     */
    private void setChargableStatus(Integer chargeable, String warrantyStatus, TextView tvIsChargeable) {

        // The Integer is unboxed for these comparisons, so a null flag throws NullPointerException
        // here.
        if (chargeable != -1) {
            if (chargeable == 0)
                tvIsChargeable.setText("NO");
            else
                tvIsChargeable.setText("YES");
        } else {
            // With the fallback, warranty "1" or "3" shows NO, while "2", any other value or an
            // empty status shows YES. For example, a flag of -1 and warranty "3" gives NO.
            if (!TextUtils.isEmpty(warrantyStatus)) {
                if (warrantyStatus.equals("1"))
                    tvIsChargeable.setText("NO");
                else if (warrantyStatus.equals("3"))
                    tvIsChargeable.setText("NO");
                else
                    tvIsChargeable.setText("YES");
            } else
                tvIsChargeable.setText("YES");
        }
    }


    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue object) {

    }

    /**
     * Removes by position from imageList, so the position must match the order in which entries
     * were added; a position out of range throws IndexOutOfBoundsException.
     */
    @Override
    public void removeImageFromList(int position, int docId) {
        imageList.remove(position);
    }
}
