/*
 * Lets a user look up a customer visit by call id and date, edit its issue rows and feedback
 * ratings, capture a customer remark and signature, and submit the result. A search posts to the
 * server with callback id 1, and a successful reply fills the header, rebuilds the issue and
 * rating rows and shows the submit button. Each issue row's views carry the row's position as a
 * tag, and every edit, picker or dialog result uses that tag to update the matching entry of
 * customerVisitIssueList. Submitting posts with callback id 2, and on success the signature is
 * saved as a document row under the returned response id.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ModelSelectionActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CustomerVisitResponse;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for the form and every inflated row, and as the list-dialog,
 * date-picker and server-response listener. All results therefore come back to this one instance
 * and are routed by view id, list name, date type or callback id.
 */
public class CustomerVisitFragment extends Fragment implements View.OnClickListener, AppConts,
ListSelectListener, DateSelectListener, ServerResponseListener {

    /**
     * Document type id passed to GlobalMethods.getDocObj when the signature image is packaged
     * after a successful submit; it reaches the DocumentTable row through the DocValue.
     */
    private static final String DOC_ID = "20";
    /**
     * Event type paired with DOC_ID for the signature document.
     */
    private static final String EVENT_TYPE = "KTA_PRG";
    private View parentView;
    private LinearLayout ll_date,ll_rating,llParentKta;
    private LinearLayout ll_extra_kta;
    private TextView tv_date, tv_submit, tv_search;
    private EditText et_callId;
    private EditText edCustomerRemark;
    private EditText et_kta_customer_name;
    private EditText et_kta_customer_mobile;
    private EditText et_kta_auditor_name;
    private EditText et_kta_ktaname;
    private TextView et_cust_code;
    private CheckBox cb_good;
    private CheckBox cb_ngood;
    private RelativeLayout rl_parts;
    private SignaturePad signaturePad;
    /**
     * Status code from the most recent status-dialog choice; the per-row status that is submitted
     * lives on each issue entry.
     */
    private String statusCd = null;
    /**
     * Header of the fetched visit; it is null until a search succeeds, which is why the remark
     * watcher checks it before writing.
     */
    private CustomerVisitResponse.CustomerVisitDetail customerVisitDetail;
    /**
     * One entry per issue row in ll_extra_kta, in the same order. The row views' tags are indexes
     * into this list, so rows and entries must be added and removed together.
     */
    private List<CustomerVisitResponse.CustomerVisitIssueList> customerVisitIssueList;
    /**
     * Feedback ratings from the last search, one per row in ll_rating; inflateRatingViews
     * normalises every value other than "g" to "P".
     */
    private List<CustomerVisitResponse.CustomerVisitRatingList> customerVisitRatingList;
    private CompanyPreference preference;
    /**
     * The issue row whose model picker was opened last; onActivityResult writes the chosen model
     * into this row.
     */
    private View ll_skuCode;
    /**
     * Status text of the issue row whose dialog was opened last; onItemSelect reads its tag to
     * know which entry to change.
     */
    private TextView tv_status;
    /**
     * Target date text of the issue row whose date picker was opened last; onDateSlect reads its
     * tag for "END" dates.
     */
    private TextView tv_target_date;
    private DatePickerFragment datePicker;
    /**
     * Choices offered in the status dialog, filled once by setupStatusList.
     */
    private ArrayList<PopUpValues> status_list;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private int MODEL_SELECTION_REQUEST = 1202;
    /**
     * Set by the rating clicks just before checkBoxes runs: true stores "G", false stores "P".
     */
    private Boolean isGood = false;
    private ImageView add_issue_view;
    /**
     * Index of the status choice preselected in the dialog; 0 is the "Select" entry.
     */
    private int statusSelectedPosition = 0;
    /**
     * First icon record from the local database, or an empty record when there is none; it
     * supplies the add and remove icon URLs.
     */
    private AppIconTable appIconTable;
    /**
     * Documents to upload after a submit; cleared and refilled on each successful submit.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only inflates the layout; the views are looked up later in onActivityCreated, once
        // parentView is set.
        parentView = inflater.inflate(R.layout.fragment_ktafeedback, container, false);

        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: initviews must run before setIcon, which loads into add_issue_view,
        // and createObjects builds the status list with getString, which needs the fragment to be
        // attached.
        super.onActivityCreated(savedInstanceState);

        initviews();
        setIcon();
        createObjects();

        // preference and datePicker are only read from click handlers, so creating them after the
        // views is enough.
        preference = new CompanyPreference(getActivity());
        datePicker = new DatePickerFragment();

    }

    /**
     * Creates the lists the fragment owns. The issue and rating lists are not made here; they come
     * from the search reply.
     */
    private void createObjects() {
        status_list = new ArrayList<>();
        imageList = new ArrayList<>();

        setupStatusList();
    }

    private void setupStatusList() {

        // Entry 0 is the placeholder that openStatusDialog falls back to; its value is
        // ParserString.SELECT_VALUE.
        PopUpValues dataSelect = new PopUpValues();
        dataSelect.setValue(ParserString.SELECT_VALUE);
        dataSelect.setName("Select");
        status_list.add(dataSelect);

        // "R" and "N" are the codes stored on an issue entry; inflateIssueView shows "resolved"
        // only for "R".
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setValue("R");
        popUpValues.setName(getString(R.string.resolved));
        status_list.add(popUpValues);

        PopUpValues popUpValues1 = new PopUpValues();
        popUpValues1.setValue("N");
        popUpValues1.setName(getString(R.string.not_resolved));
        status_list.add(popUpValues1);

    }

    /**
     * Appends a blank issue row. Every view in it is tagged with the current child count, which is
     * the index the row takes once added, and a new entry is inserted at that same index. For
     * example, with two rows present all tags are 2 and the entry goes to index 2, so the list and
     * the layout stay in step.
     */
    private void addIssueView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.kta_extra_fragment, null);
        view.setTag(ll_extra_kta.getChildCount());
        llParentKta = view.findViewById(R.id.ll_kta);
        llParentKta.setTag(ll_extra_kta.getChildCount());
        CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = new CustomerVisitResponse.CustomerVisitIssueList();
     // The entry is inserted before the row's watchers exist, so their first lookup by tag finds
     // it.
     this.customerVisitIssueList.add(ll_extra_kta.getChildCount(),customerVisitIssueList);

        final TextView et_cust_code = view.findViewById(R.id.et_cust_code);
        final TextView et_kta_sku_desc = view.findViewById(R.id.et_kta_sku_desc);
        final EditText et_kta_problem_reported = view.findViewById(R.id.et_kta_problem_reported);
        final EditText et_kta_remark = view.findViewById(R.id.et_kta_remark);

        et_cust_code.setTag(ll_extra_kta.getChildCount());
        et_kta_sku_desc.setTag(ll_extra_kta.getChildCount());
        et_kta_problem_reported.setTag(ll_extra_kta.getChildCount());
        et_kta_remark.setTag(ll_extra_kta.getChildCount());

        TextView tv_target_date = view.findViewById(R.id.tv_target_date);
        tv_target_date.setTag(ll_extra_kta.getChildCount());
        TextView tv_status = view.findViewById(R.id.tv_status);
        tv_status.setTag(ll_extra_kta.getChildCount());
        ImageView iv_minusIssues = view.findViewById(R.id.iv_minusIssues);

        Picasso.with(getActivity()).load(appIconTable.getIc126())
                .placeholder(R.drawable.user_icon).into(iv_minusIssues);
        iv_minusIssues.setTag(ll_extra_kta.getChildCount());
        iv_minusIssues.setOnClickListener(this);

        // Rows added by hand always show their remove icon, unlike the first fetched row.
        iv_minusIssues.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.model)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) view.findViewById(R.id.model)).setText(AppConfig.getInstance().getModel());

        // The tag is read each time the text changes, not when the watcher is made, so re-tagging
        // after a removal keeps each watcher pointed at its row's entry. The get returns the
        // list's own entry, so the copied fields keep their values and only the remark changes
        // before the entry is stored back.
        et_kta_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag())));
                customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getAuditId());
                customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getCustomerRemarks());
                customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getLineSeqNo());
                customerVisitIssueList.setModelCode(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getModelCode());
                customerVisitIssueList.setProblemReported(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProblemReported());
                customerVisitIssueList.setProduct(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProduct());
                customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getStatus());
                customerVisitIssueList.setRemark(s.toString());
                customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getTargetDate());

                CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_remark.getTag())),customerVisitIssueList);
            }
        });

        // Same pattern for the model field: whatever text it shows, typed or set by the picker,
        // becomes the entry's model code.
        et_cust_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag())));
                customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getAuditId());
                customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getCustomerRemarks());
                customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getLineSeqNo());
                customerVisitIssueList.setModelCode(s.toString());
                customerVisitIssueList.setProblemReported(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProblemReported());
                customerVisitIssueList.setProduct(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProduct());
                customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getStatus());
                customerVisitIssueList.setRemark(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getRemark());
                customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getTargetDate());

                CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_cust_code.getTag())),customerVisitIssueList);
            }
        });

        // Same pattern for the problem field: its text becomes the entry's problem reported.
        et_kta_problem_reported.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())));
                customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getAuditId());
                customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getCustomerRemarks());
                customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getLineSeqNo());
                customerVisitIssueList.setModelCode(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getModelCode());
                customerVisitIssueList.setProblemReported(s.toString());
                customerVisitIssueList.setProduct(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getProduct());
                customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getStatus());
                customerVisitIssueList.setRemark(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getRemark());
                customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getTargetDate());

                CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())),customerVisitIssueList);
            }
        });

        // The description text becomes the entry's product, so setting the description from the
        // picker or the model table also replaces the product.
        et_kta_sku_desc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())));
                customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getAuditId());
                customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getCustomerRemarks());
                customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getLineSeqNo());
                customerVisitIssueList.setProduct(editable.toString());
                customerVisitIssueList.setProblemReported(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getProblemReported());
                customerVisitIssueList.setModelCode(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getModelCode());
                customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getStatus());
                customerVisitIssueList.setRemark(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getRemark());
                customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getTargetDate());

                CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())),customerVisitIssueList);
            }
        });
        // These three tappable sections open the status dialog, the date picker and the model
        // picker; onClick finds the row through their tags.
        LinearLayout ll_status, ll_target_date, ll_skuCode;
        ll_status = (LinearLayout) view.findViewById(R.id.ll_status);
        ll_target_date = (LinearLayout) view.findViewById(R.id.ll_target_date);
        ll_skuCode = view.findViewById(R.id.ll_skuCode);

        ll_status.setTag(ll_extra_kta.getChildCount());
        ll_target_date.setTag(ll_extra_kta.getChildCount());
        ll_skuCode.setTag(ll_extra_kta.getChildCount());
        et_kta_sku_desc.setTag(ll_extra_kta.getChildCount());

        ll_status.setOnClickListener(this);
        ll_target_date.setOnClickListener(this);
        ll_skuCode.setOnClickListener(this);

        // The view is added last, so every getChildCount call above still returned the new row's
        // index.
        ll_extra_kta.addView(view);
    }

    /**
     * Builds one row per fetched issue. Each row is tagged with the child count before it is
     * added, so row i gets tag i only because ll_extra_kta starts empty; onSuccess removes all
     * views first. Watchers are attached before the fields are filled, so the setText calls below
     * write the shown values back into each entry.
     */
    private void inflateIssueView() {
        for (int i = 0; i < customerVisitIssueList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.kta_extra_fragment, null);
            view.setTag(ll_extra_kta.getChildCount());
            llParentKta = view.findViewById(R.id.ll_kta);
            llParentKta.setTag(ll_extra_kta.getChildCount());

            final TextView et_cust_code = view.findViewById(R.id.et_cust_code);
            final TextView et_kta_sku_desc = view.findViewById(R.id.et_kta_sku_desc);
            final EditText et_kta_problem_reported = view.findViewById(R.id.et_kta_problem_reported);
            final EditText et_kta_remark = view.findViewById(R.id.et_kta_remark);

            et_cust_code.setTag(ll_extra_kta.getChildCount());
            et_kta_sku_desc.setTag(ll_extra_kta.getChildCount());
            et_kta_problem_reported.setTag(ll_extra_kta.getChildCount());
            et_kta_remark.setTag(ll_extra_kta.getChildCount());

            TextView tv_target_date = view.findViewById(R.id.tv_target_date);
            tv_target_date.setTag(ll_extra_kta.getChildCount());
            TextView tv_status = view.findViewById(R.id.tv_status);
            tv_status.setTag(ll_extra_kta.getChildCount());
            ImageView iv_minusIssues = view.findViewById(R.id.iv_minusIssues);
            Picasso.with(getActivity()).load(appIconTable.getIc126())
                    .placeholder(R.drawable.user_icon).into(iv_minusIssues);
            iv_minusIssues.setTag(ll_extra_kta.getChildCount());
            iv_minusIssues.setOnClickListener(this);
            // Starts hidden; the check after addView decides the final state.
            iv_minusIssues.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.model)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.model)).setText(AppConfig.getInstance().getModel());
            et_kta_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag())));
                    customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getAuditId());
                    customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getCustomerRemarks());
                    customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getLineSeqNo());
                    customerVisitIssueList.setModelCode(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getModelCode());
                    customerVisitIssueList.setProblemReported(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProblemReported());
                    customerVisitIssueList.setProduct(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProduct());
                    customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getStatus());
                    customerVisitIssueList.setRemark(s.toString());
                    customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getTargetDate());

                    CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_remark.getTag())),customerVisitIssueList);
                }
            });

            et_cust_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag())));
                    customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getAuditId());
                    customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getCustomerRemarks());
                    customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getLineSeqNo());
                    customerVisitIssueList.setModelCode(s.toString());
                    customerVisitIssueList.setProblemReported(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProblemReported());
                    customerVisitIssueList.setProduct(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProduct());
                    customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getStatus());
                    customerVisitIssueList.setRemark(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getRemark());
                    customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getTargetDate());

                    CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_cust_code.getTag())),customerVisitIssueList);
                }
            });

            et_kta_problem_reported.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())));
                    customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getAuditId());
                    customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getCustomerRemarks());
                    customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getLineSeqNo());
                    customerVisitIssueList.setModelCode(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getModelCode());
                    customerVisitIssueList.setProblemReported(s.toString());
                    customerVisitIssueList.setProduct(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getProduct());
                    customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getStatus());
                    customerVisitIssueList.setRemark(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getRemark());
                    customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getTargetDate());

                    CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())),customerVisitIssueList);
                }
            });

            et_kta_sku_desc.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())));
                    customerVisitIssueList.setAuditId(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getAuditId());
                    customerVisitIssueList.setCustomerRemarks(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getCustomerRemarks());
                    customerVisitIssueList.setLineSeqNo(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getLineSeqNo());
                    customerVisitIssueList.setProduct(editable.toString());
                    customerVisitIssueList.setProblemReported(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getProblemReported());
                    customerVisitIssueList.setModelCode(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getModelCode());
                    customerVisitIssueList.setStatus(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getStatus());
                    customerVisitIssueList.setRemark(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getRemark());
                    customerVisitIssueList.setTargetDate(CustomerVisitFragment.this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getTargetDate());

                    CustomerVisitFragment.this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())),customerVisitIssueList);
                }
            });


            LinearLayout ll_status, ll_target_date, ll_skuCode;
            ll_status = view.findViewById(R.id.ll_status);
            ll_target_date = view.findViewById(R.id.ll_target_date);
            ll_skuCode = view.findViewById(R.id.ll_skuCode);

            ll_status.setTag(ll_extra_kta.getChildCount());
            ll_target_date.setTag(ll_extra_kta.getChildCount());
            ll_skuCode.setTag(ll_extra_kta.getChildCount());

            ll_status.setOnClickListener(this);
            ll_target_date.setOnClickListener(this);
            ll_skuCode.setOnClickListener(this);

            // Fires the model watcher, which stores the same code back on the entry.
            et_cust_code.setText(customerVisitIssueList.get(i).getModelCode());
            // Looks up the model among entries whose DeleteFlag is "F". On a match its English
            // description is shown, otherwise the stored product is shown. Because the description
            // watcher copies the text into product, a match replaces the entry's product with that
            // description.
            List<modelMaster> modelMasterList = QuarirenApplication.getDaoSession().getModelMasterDao()
                    .queryBuilder().where(
                            modelMasterDao.Properties.Model.eq(customerVisitIssueList.get(i)
                                    .getModelCode()), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (modelMasterList.size() > 0) {
                et_kta_sku_desc.setText(modelMasterList.get(0).getDescEng());
            } else {
                et_kta_sku_desc.setText(customerVisitIssueList.get(i).getProduct());
            }
            et_kta_problem_reported.setText(customerVisitIssueList.get(i).getProblemReported());
            et_kta_remark.setText(customerVisitIssueList.get(i).getRemark());
            // The target date is formatted for display only; this field has no watcher, so the
            // entry keeps the server value.
            tv_target_date.setText(DateFormating.getVisitFormat(customerVisitIssueList.get(i).getTargetDate()));
            // Any status other than "R" is shown as not resolved, while the entry's status code
            // stays as received.
            if (customerVisitIssueList.get(i).getStatus().equals("R")) {
                tv_status.setText(getString(R.string.resolved));
            } else
                tv_status.setText(getString(R.string.not_resolved));
            ll_extra_kta.addView(view);
            // Hides the remove icon on the first row and shows it on the others; with three
            // fetched issues, row 0 has no icon and rows 1 and 2 do.
            if(ll_extra_kta.getChildCount() == 1){
                iv_minusIssues.setVisibility(View.GONE);
            }else {
                iv_minusIssues.setVisibility(View.VISIBLE);
            }
        }
        // The issue section is shown even when the list is empty.
        setVisibilityIssues(View.VISIBLE);
    }

    /**
     * Rebuilds every rating row from customerVisitRatingList. A rating equal to "g" in any case is
     * shown ticked; any other value, null included, is unticked and rewritten as "P". For example,
     * ratings "G", "X" and null give one ticked row and two unticked ones, and the list becomes
     * "G", "P", "P".
     */
    private void inflateRatingViews() {
        ll_rating.removeAllViews();
        for(int i=0;i<customerVisitRatingList.size();i++)
        {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.rating_item_kta, null);

            TextView tv_title = view.findViewById(R.id.tv_title);
            CheckBox cb_good = view.findViewById(R.id.cb_good);
            CheckBox cb_ngood = view.findViewById(R.id.cb_ngood);
            LinearLayout ll_good = view.findViewById(R.id.ll_good);
            LinearLayout ll_ngood = view.findViewById(R.id.ll_ngood);
            // The tags hold the rating index, which checkBoxes reads to choose the entry.
            ll_good.setTag(ll_rating.getChildCount());
            ll_ngood.setTag(ll_rating.getChildCount());
            ll_ngood.setOnClickListener(this);
            // The checkbox ignores touches itself, so only the ll_ngood container's click handler
            // changes it.
            cb_ngood.setClickable(false);
            tv_title.setText(customerVisitRatingList.get(i).getFeedbackDesc());
            if("g".equalsIgnoreCase(customerVisitRatingList.get(i).getRating()))
            {
                cb_ngood.setChecked(true);
            }
            else {
                cb_ngood.setChecked(false);
                customerVisitRatingList.get(i).setRating("P");
            }
            ll_rating.addView(view);
        }
        setVisibilityRating(View.VISIBLE);
    }

    /**
     * Writes "G" or "P", chosen by isGood, into the rating entry whose index is the clicked view's
     * tag, then redraws all rating rows so the checkboxes match the list. The parameter is the
     * clicked rating container, not an issue row.
     */
    private void checkBoxes(View ll_skuCode) {
        if(isGood)
        {
            CustomerVisitResponse.CustomerVisitRatingList customerVisitRatingList = this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag())));
                customerVisitRatingList.setAuditId(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getAuditId());
                customerVisitRatingList.setAuditSeq(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getAuditSeq());
                customerVisitRatingList.setFeedbackDesc(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getFeedbackDesc());
                customerVisitRatingList.setFeedbackId(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getFeedbackId());
                customerVisitRatingList.setRating("G");

            // The fetched entry is the stored object itself, so only its rating actually changes.
            this.customerVisitRatingList.set(Integer.parseInt(String.valueOf(ll_skuCode.getTag())),customerVisitRatingList);
        }
        else
        {

            CustomerVisitResponse.CustomerVisitRatingList customerVisitRatingList = this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag())));
            customerVisitRatingList.setAuditId(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getAuditId());
            customerVisitRatingList.setAuditSeq(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getAuditSeq());
            customerVisitRatingList.setFeedbackDesc(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getFeedbackDesc());
            customerVisitRatingList.setFeedbackId(this.customerVisitRatingList.get(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).getFeedbackId());
            customerVisitRatingList.setRating("P");

            this.customerVisitRatingList.set(Integer.parseInt(String.valueOf(ll_skuCode.getTag())),customerVisitRatingList);
        }
        // Redrawing discards the old views, so no rating state may live only in a checkbox.
        inflateRatingViews();
    }

    /**
     * Fills the model picker's result into the row saved in ll_skuCode, using the extras "skuCode"
     * and "skuDescription". Setting the texts fires the row's watchers, which copy the code and
     * description into the entry; the update below then sets the model code once more. The
     * et_cust_code field is repointed at this row's view.
     */
    private void setSkuCode(View ll_skuCode, Bundle extras) {
        et_cust_code = ll_skuCode.findViewById(R.id.et_cust_code);
        et_cust_code.setTag(ll_skuCode.getTag());
        et_cust_code.setText(extras.getString("skuCode"));
        // The description view is found through the row's position in ll_extra_kta, which equals
        // the tag after any re-indexing.
        final TextView et_kta_sku_desc = (TextView) ll_extra_kta.getChildAt(Integer.parseInt(String.valueOf(ll_skuCode.getTag()))).
                findViewById(R.id.et_kta_sku_desc);

        et_kta_sku_desc.setTag(ll_skuCode.getTag());
        et_kta_sku_desc.setText(extras.getString("skuDescription"));

        CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag())));
        customerVisitIssueList.setAuditId(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getAuditId());
        customerVisitIssueList.setCustomerRemarks(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getCustomerRemarks());
        customerVisitIssueList.setLineSeqNo(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getLineSeqNo());
        customerVisitIssueList.setModelCode(extras.getString("skuCode"));
        customerVisitIssueList.setProblemReported(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProblemReported());
        customerVisitIssueList.setProduct(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProduct());
        customerVisitIssueList.setStatus(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getStatus());
        customerVisitIssueList.setRemark(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getRemark());
        customerVisitIssueList.setTargetDate(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getTargetDate());

        this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_cust_code.getTag())),customerVisitIssueList);
    }

    /**
     * Saves the tapped row's status view in tv_status for onItemSelect and preselects the current
     * choice. The shown name is matched against status_list by building a PopUpValues with only
     * that name set; indexOf returns -1 when no entry is equal to it. An empty text or no match
     * both preselect 0, the "Select" entry.
     */
    private void openStatusDialog(View ll_status) {
        tv_status = ll_status.findViewById(R.id.tv_status);
        tv_status.setTag(ll_status.getTag());
        String statusName = tv_status.getText().toString();
        statusSelectedPosition = 0;
        if (!TextUtils.isEmpty(statusName)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(statusName);
            statusSelectedPosition = status_list.indexOf(popUpValues);
        }
        if (statusSelectedPosition == -1)
            statusSelectedPosition = 0;

        // "status_list" is the list name handed back to onItemSelect, which switches on it.
        CustomPopupListDialog dialog = new CustomPopupListDialog(getActivity(), "status_list",
                statusSelectedPosition, status_list, CustomerVisitFragment.this, false, getString(R.string.status));
        dialog.show();
    }

    @Override
    public void onItemSelect(int position, String listName, String name, String statusCd) {

        // Only "status_list" is handled. The row is the one last opened in openStatusDialog, found
        // through tv_status's tag. The entry stores the status code from the dialog, while the row
        // shows the name argument.
        switch (listName) {
            case "status_list": {
                tv_status.setText(name);

                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag())));
                customerVisitIssueList.setAuditId(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getAuditId());
                customerVisitIssueList.setCustomerRemarks(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getCustomerRemarks());
                customerVisitIssueList.setLineSeqNo(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getLineSeqNo());
                customerVisitIssueList.setModelCode(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getModelCode());
                customerVisitIssueList.setProblemReported(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getProblemReported());
                customerVisitIssueList.setProduct(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getProduct());
                // Stores the code, for example "R" for resolved, while the row shows the name.
                customerVisitIssueList.setStatus(statusCd);
                customerVisitIssueList.setRemark(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getRemark());
                customerVisitIssueList.setTargetDate(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getTargetDate());

                this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(tv_status.getTag())),customerVisitIssueList);

                this.statusCd = statusCd;
                statusSelectedPosition = position;
            }
            break;
        }
    }

    /**
     * Searches for a visit with the call id and the date text. Without a network only a message is
     * shown. When the request JSON cannot be built, the spinner just started is stopped; otherwise
     * the reply arrives in onSuccess with callback id 1, parsed as CustomerVisitResponse, where
     * the spinner is stopped.
     */
    private void fetchListFromServer() {

        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();

            JSONObject jsonObject = JsonRequests.getCustomerVisitJson(preference.getUserId(),
                    preference.getAuthToken(), et_callId.getText().toString(), tv_date.getText().toString());
            if (jsonObject != null) {
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() +
                        "/getCustomerVisitDetails",
                        jsonObject, 1, this, CustomerVisitResponse.class);

                request.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Binds the fixed form views, applies theme colors from ColorUtil and wires the click
     * listeners. Submit starts hidden and appears only after a successful search.
     */
    private void initviews() {
        signaturePad = (SignaturePad) parentView.findViewById(R.id.et_kta_customer_signature);
        et_callId = (EditText) parentView.findViewById(R.id.et_callId);
        edCustomerRemark = (EditText) parentView.findViewById(R.id.et_kta_customer_remark);
        et_kta_customer_name = (EditText) parentView.findViewById(R.id.et_kta_customer_name);
        et_kta_customer_mobile = (EditText) parentView.findViewById(R.id.et_kta_customer_mobile);
        et_kta_auditor_name = (EditText) parentView.findViewById(R.id.et_kta_auditor_name);
        et_kta_ktaname = (EditText) parentView.findViewById(R.id.et_kta_ktaname);
        et_callId.setTextColor(ColorUtil.getInstance().getC7());
        edCustomerRemark.setTextColor(ColorUtil.getInstance().getC5());
        et_kta_customer_name.setTextColor(ColorUtil.getInstance().getC13());
        et_kta_customer_mobile.setTextColor(ColorUtil.getInstance().getC13());
        et_kta_auditor_name.setTextColor(ColorUtil.getInstance().getC13());
        et_kta_ktaname.setTextColor(ColorUtil.getInstance().getC13());
        ll_date = (LinearLayout) parentView.findViewById(R.id.ll_date);
        ll_rating = (LinearLayout) parentView.findViewById(R.id.ll_rating);
        ll_extra_kta = (LinearLayout) parentView.findViewById(R.id.ll_extra_kta);
        add_issue_view = (ImageView) parentView.findViewById(R.id.add_issue_view);
        add_issue_view.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        rl_parts = (RelativeLayout) parentView.findViewById(R.id.rl_parts);
        tv_date = (TextView) parentView.findViewById(R.id.tv_date);
        tv_submit = (TextView) parentView.findViewById(R.id.tv_submit);
        tv_search = (TextView) parentView.findViewById(R.id.tv_search);
        tv_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_submit.setTextColor(ColorUtil.getInstance().getC1());
        tv_search.setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cmn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.an)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.kn)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cs)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.view1).setBackgroundColor(ColorUtil.getInstance().getC14());
        tv_submit.setVisibility(View.GONE);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // Keeps the header's customer remark in step with the field, trimmed. The null check drops
        // text typed before any search, and onSuccess clears the field after setting the header,
        // so a new header starts with an empty remark.
        edCustomerRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(customerVisitDetail!=null)
                customerVisitDetail.setCustomerRemark(s.toString().trim());
            }
        });

    }

    /**
     * Takes the first stored icon record, falling back to an empty record so later getters run on
     * a real object, then shows the add-issue icon with a placeholder.
     */
    private void setIcon()
    {
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!appIconTableList.isEmpty())
        {
            appIconTable = appIconTableList.get(0);
        }else
            appIconTable = new AppIconTable();

        Picasso.with(getActivity()).load(appIconTable.getIc28())
                .placeholder(R.drawable.user_icon).into(add_issue_view);
    }

    /**
     * rl_parts holds the issue section.
     */
    private void setVisibilityIssues(int visibility) {
        rl_parts.setVisibility(visibility);
    }

    private void setVisibilityRating(int visibility) {
        ll_rating.setVisibility(visibility);
    }


    /**
     * Dispatches clicks from the form and from every inflated row by view id; the row handlers
     * rely on the clicked view's tag to find the row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_status: {
                openStatusDialog(view);
            }
            break;
            case R.id.ll_target_date: {
                openTargetDate(view);
            }
            break;
            case R.id.ll_skuCode: {
                // Remembers the tapped row so onActivityResult can fill in the model picked in the
                // other activity. Started from LoginActivity, which hands the result to the
                // current fragment with this request code.
                ll_skuCode = view;
                Intent startIntent = new Intent(getActivity(), ModelSelectionActivity.class);
                getActivity().startActivityForResult(startIntent, MODEL_SELECTION_REQUEST);
            }
            break;
            case R.id.ll_date: {
                // "START" marks the search date, which onDateSlect tells apart from an issue's
                // "END" target date.
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this, "START");
            }
            break;
            case R.id.tv_search: {
                Utility.getInstance().hideKeyBoard(getActivity());
                // A blank call id, even one made of spaces, does not search.
                if (et_callId.getText().toString().trim().length() != 0)
                    fetchListFromServer();
                else
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.call_id_error), ColorUtil.getInstance().getC11());
            }
            break;

            case R.id.add_issue_view: {
                addIssueView();
            }
            break;

            case R.id.iv_minusIssues :{
                // The list entry and the row view are removed at the same index. With rows 0, 1
                // and 2, removing row 1 drops entry 1 and view 1, and the loop below retags the
                // old row 2 as 1.
                customerVisitIssueList.remove(Integer.parseInt(String.valueOf(view.getTag())));
                ll_extra_kta.removeViewAt(Integer.parseInt(String.valueOf(view.getTag())));
                // Re-index the remaining rows so their tags match positions in the issue list
                for(int i=0;i<ll_extra_kta.getChildCount();i++){
                    View view1 = ll_extra_kta.getChildAt(i);
                    view1.setTag(i);
                    view1.findViewById(R.id.et_cust_code).setTag(i);
                    view1.findViewById(R.id.et_kta_sku_desc).setTag(i);
                    view1.findViewById(R.id.et_kta_problem_reported).setTag(i);
                    view1.findViewById(R.id.et_kta_remark).setTag(i);
                    view1.findViewById(R.id.tv_target_date).setTag(i);
                    view1.findViewById(R.id.tv_status).setTag(i);
                    view1.findViewById(R.id.iv_minusIssues).setTag(i);
                    view1.findViewById(R.id.ll_status).setTag(i);
                    view1.findViewById(R.id.ll_target_date).setTag(i);
                    view1.findViewById(R.id.ll_skuCode).setTag(i);
                }
            }break;

            // Marks a rating good, so checkBoxes stores "G".
            case R.id.ll_good :{
                isGood = true;
                checkBoxes(view);
            }
            break;

            // Toggles the rating: an unticked box becomes ticked and is stored as "G", and a
            // ticked one becomes unticked and is stored as "P". The rows are then rebuilt from the
            // list.
            case R.id.ll_ngood:{
                CheckBox cb_ngood = (CheckBox) view.findViewById(R.id.cb_ngood);
                if(!cb_ngood.isChecked())
                {
                    isGood = true;
                    cb_ngood.setChecked(true);
                }
                else
                {
                    isGood = false;
                    cb_ngood.setChecked(false);
                }
                checkBoxes(view);
            }break;

            case R.id.tv_submit: {
                Utility.getInstance().hideKeyBoard(getActivity());
                // Submits only when every issue entry, the signature and the remark pass
                // validation.
                if (validateValues()) {
                    submitOnServer();
                }
            }
            break;
            case R.id.clear: {
                // Clears only the drawn signature; the other fields keep their values.
                signaturePad.clear();
            }
            break;
            default: {

            }
            break;
        }
    }

    /**
     * Sends the header, issue and rating lists with the action "submitCustomerVisitForm". The
     * reply is handled in onSuccess with callback id 2, parsed as BaseModel. If the JSON cannot be
     * built, the spinner is stopped and an error shown, provided the fragment is still attached.
     */
    private void submitOnServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject;
            ((LoginActivity) getActivity()).startSppiner(false);
            jsonObject = (JsonRequests.getJsonForCustomerVisit(preference.getUserId(),
                    preference.getAuthToken(), "submitCustomerVisitForm", customerVisitDetail,
                    customerVisitIssueList,customerVisitRatingList));

            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() +
                        "/submitData", jsonObject, 2, this, BaseModel.class);

                request.executeToServer();
            } else {
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),
                            ColorUtil.getInstance().getC11());
                }
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Checks in order and stops at the first failure, showing its message. Every issue entry must
     * have a non-null status, model code, target date, remark, problem and product; then a
     * signature must be drawn; then the customer remark must not be blank. Only nulls fail the
     * issue check, so an empty string passes, and a null issue list skips that check.
     */
    private boolean validateValues() {
        if (customerVisitIssueList != null) {
            for (int i = 0; i < customerVisitIssueList.size(); i++) {
                if (customerVisitIssueList.get(i).getStatus() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getModelCode() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getTargetDate() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getRemark() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getProblemReported() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getProduct() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }
        if (signaturePad.isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        }
        if (TextUtils.isEmpty(edCustomerRemark.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.remark_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Saves the tapped row's target date view in tv_target_date, copies the row tag onto it, and
     * opens the date picker with type "END" so onDateSlect writes to that row.
     */
    private void openTargetDate(View view) {
        tv_target_date = view.findViewById(R.id.tv_target_date);
        tv_target_date.setTag(view.getTag());
        datePicker.show(getFragmentManager(), "datePicker");
        datePicker.setListner(this, "END");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the row unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The model picker is the only request handled here; it fills the row saved in
            // ll_skuCode.
            if (requestCode == MODEL_SELECTION_REQUEST) {
                setSkuCode(ll_skuCode, data.getExtras());
            }
        }
    }

    /**
     * Only stops the spinner; results are handled in the overload that takes a callback id.
     */
    @Override
    public void onSuccess(BaseModel baseResponse) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onSuccess(BaseModel baseResponse, int callBackId) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        // Callback 1 is the visit search and 2 is the form submit.
        switch (callBackId) {
            case 1: {
                if (baseResponse != null) {
                    // Only a WSState of "1" changes the screen; any other state on a search leaves
                    // it as it was.
                    if (baseResponse.getWSState().equals("1")) {
                        ll_rating.removeAllViews();
                        // Clearing both containers first is what makes inflateIssueView's
                        // child-count tags start at 0.
                        ll_extra_kta.removeAllViews();
                        CustomerVisitResponse customerVisitResponse = (CustomerVisitResponse) baseResponse;
                        customerVisitDetail = customerVisitResponse.getCustomerVisitdetail();
                        customerVisitIssueList = customerVisitResponse.getCustomerVisitIssueList();
                        customerVisitRatingList = customerVisitResponse.getCustomerVisitratingList();
                        // Missing lists become empty so the size checks and loops below can run.
                        if (customerVisitRatingList == null) {
                            customerVisitRatingList = new ArrayList<>();
                        }
                        if (customerVisitIssueList == null) {
                            customerVisitIssueList = new ArrayList<>();
                        }

                        // Fills the read-only header fields; the auditor field takes the header's
                        // audit id.
                        et_kta_customer_name.setText(customerVisitDetail.getCustomerName());
                        et_kta_customer_mobile.setText(customerVisitDetail.getCustomerMobileNumber());
                        et_kta_auditor_name.setText(customerVisitDetail.getAuditId());
                        et_kta_ktaname.setText(customerVisitDetail.getTechnicianName());
                        // Clearing the remark fires its watcher, which sets the new header's
                        // remark to empty, and any signature from an earlier visit is wiped.
                        edCustomerRemark.setText("");
                        signaturePad.clear();
                        tv_submit.setVisibility(View.VISIBLE);
                        inflateIssueView();
                        if (customerVisitRatingList.size() > 0) {
                            inflateRatingViews();
                        } else {
                            setVisibilityRating(View.GONE);
                        }
                        // Warns when the visit has neither issues nor ratings.
                        if (customerVisitRatingList.size() == 0 && customerVisitIssueList.size() == 0) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView,
                                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                        }
                    }
                }
            }
            break;
            case 2: {
                if (baseResponse != null) {
                    if (baseResponse.getWSState().equals("1")) {
                        // The response id links the uploaded signature to this submission.
                        String responseId = baseResponse.getResponseId();
                        // Clearing first keeps documents from an earlier submit from being queued
                        // again.
                        imageList.clear();
                        if(!TextUtils.isEmpty(responseId)){
                            // A signature file is built only when the server returned a non-empty
                            // response id; a null file adds nothing.
                            File signFile = GlobalMethods.getSignatureFile(getActivity(), signaturePad.
                                    getSignatureBitmap());
                            if(signFile!=null){
                                SubmitCallData.DocValue value = GlobalMethods.getDocObj(getActivity(),
                                        "signature",
                                        DOC_ID, EVENT_TYPE, signFile, ".png",
                                        signFile.getPath(), null, null,
                                        null);
                                imageList.add(value);

                            }
                        }
                        // Nothing is uploaded when no signature document was prepared.
                        if (imageList.size() > 0) {
                            submitSignatureOnServer(responseId);
                        }

                     // Hiding submit keeps the same form from being sent twice; a new search shows
                     // it again.
                     tv_submit.setVisibility(View.GONE);
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                baseResponse.getMessageDescription(),
                                ColorUtil.getInstance().getC10());

                    } else {
                        // On a rejected submit the server's message is shown and the button stays
                        // visible for another try.
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                baseResponse.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                }
            }
            break;
        }
    }

    /**
     * Only stops the spinner; the keyword reply is not otherwise used here.
     */
    @Override
    public void onSuccess(BaseModel baseModel, String kyewordResponse) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Stops the spinner if still attached, then shows the error text.
     */
    @Override
    public void onError(String errorMssg) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorMssg, ColorUtil.getInstance().getC11());
    }

    /**
     * Stops the spinner and shows the message only while the fragment is attached.
     */
    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
        }
    }

    /**
     * "START" sets the search date. "END" stores the date on the issue entry at tv_target_date's
     * tag, the row last opened in openTargetDate, and shows it in that row. The date is stored as
     * the picker gives it, while fetched dates are shown through DateFormating.
     */
    @Override
    public void onDateSlect(String date, String type) {
        if (type.equals("START")) {
            tv_date.setText(date);
        }if (type.equals("END")) {

            CustomerVisitResponse.CustomerVisitIssueList customerVisitIssueList = this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag())));
            customerVisitIssueList.setAuditId(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getAuditId());
            customerVisitIssueList.setCustomerRemarks(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getCustomerRemarks());
            customerVisitIssueList.setLineSeqNo(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getLineSeqNo());
            customerVisitIssueList.setModelCode(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getModelCode());
            customerVisitIssueList.setProblemReported(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getProblemReported());
            customerVisitIssueList.setProduct(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getProduct());
            customerVisitIssueList.setStatus(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getStatus());
            customerVisitIssueList.setRemark(this.customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getRemark());
            customerVisitIssueList.setTargetDate(date);

            this.customerVisitIssueList.set(Integer.parseInt(String.valueOf(tv_target_date.getTag())),customerVisitIssueList);

            tv_target_date.setText(date);
        }
    }

    /**
     * Records each pending document in the local DocumentTable under the response id, then starts
     * ObjectToJsonObject with the response id, auth token and user id; the rows are inserted
     * before the task starts.
     */
    private void submitSignatureOnServer(String responseId) {
        for (int i = 0; i < imageList.size(); i++) {
            updateDocumentTable(i,responseId);
        }

        new ObjectToJsonObject(getActivity(), responseId,preference.getAuthToken(),
                preference.getUserId()).execute();
    }

    /**
     * Copies one DocValue into a new DocumentTable row marked not queued and not delivered. Any
     * exception is printed and swallowed, so one failed insert stops neither the other inserts nor
     * the task that follows.
     */
    private void updateDocumentTable(int i,String responseId) {
        try {
            DocumentTable table = new DocumentTable();
            SubmitCallData.DocValue value = imageList.get(i);
            table.setDocTypeId(value.getDocId());
            table.setFileSize(value.getFileSize());
            table.setResponseId(responseId);
            table.setDocLocalPath(value.getFilepath());
            table.setDocName(value.getDocname());
            table.setFileType(value.getFileType());
            table.setEventType(value.getEventType());
            table.setIsQueued(false);
            table.setIsDelivered(false);

            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
