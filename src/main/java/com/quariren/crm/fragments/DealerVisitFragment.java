/*
 * Records a dealer visit. The user narrows zone, state, city and partner through cascading popup
 * lists built from locally stored master and partner data, picks a visit date, fetches issue rows
 * and per-region performance from the server, edits or adds issue rows, signs, and submits. Each
 * issue row's views carry an integer tag equal to the row's position, which is also its index in
 * dealerVisitIssueLists; text watchers, the status dialog and the date picker use that tag to
 * write back. Responses are routed by request code, 1 for the fetch and 2 for the submit. A
 * successful submit stores the signature as a document and starts its upload.
 */
package com.quariren.crm.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.DealerVisitResponse;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partnerMaster;
import fenraDor.userTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click, list-selection, date-selection and server-response listener, so every
 * popup, picker and request started here reports back into this instance.
 */
public class DealerVisitFragment extends Fragment implements View.OnClickListener, AppConts,
        ListSelectListener, DateSelectListener, ServerResponseListener {

    private View parentView;
    private LinearLayout ll_date, ll_partner, ll_city, ll_state, ll_zone;
    private LinearLayout ll_performance_parts, ll_issue_parts;
    private DatePickerFragment datePicker;
    private TextView tv_zone, tv_state, tv_city, tv_partner;
    /**
     * tv_target_date and tv_status are not fixed views: openTargetDate and openStatusDialog
     * repoint them to the label in the issue row last tapped, and onDateSlect and onItemSelect
     * read that label's tag to find which issue to update.
     */
    private TextView tv_date, tv_target_date, tv_status, tv_search, tv_loginUserName, tv_submit, tv_performanceReport;
    private SignaturePad signaturePad;
    /**
     * Each popup list holds a "Select" placeholder at position 0 followed by the sorted entries,
     * so a size of 1 means there is nothing to choose and the open checks refuse to show the
     * dialog.
     */
    private ArrayList<PopUpValues> zone_list;
    private ArrayList<PopUpValues> city_list;
    private ArrayList<PopUpValues> partner_list;
    private ArrayList<PopUpValues> status_list;
    private ArrayList<PopUpValues> state_list;
    /**
     * Last chosen position in each popup, passed back to CustomPopupListDialog so the dialog opens
     * with that entry preselected.
     */
    private int zoneSelectedPosition = 0;
    private int stateSelectedPosition = 0;
    private int citySelectedPosition = 0;
    private int partnerSelectedPosition = 0;
    private int statusSelectedPosition = 0;

    /**
     * Event type and document type id stamped on the signature document built after a successful
     * submit, and copied from there into its DocumentTable row.
     */
    private static final String EVENT_TYPE = "DEALER_PRG";
    private static final String DOC_ID = "19";
    /**
     * Documents to store after a submit; cleared on each successful submit response before the
     * signature is added, so earlier signatures are not stored twice.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private AppIconTable appIconTable;
    private ImageView add_issue_part, clear;
    private CompanyPreference preference;
    /**
     * Lookup codes of the current selections; null means nothing is chosen. Choosing a higher
     * level resets the lower ones to null, and validateValues and the search button test these
     * fields rather than the labels.
     */
    private String zoneCD =null, stateCD = null, cityCD = null, partnerCD = null, statusCD = null;
    private RelativeLayout rl_issue_parts;
    private EditText ed_part_sign;

    /**
     * dealerVisitRegionLists is assigned only from a fetch response. dealerVisitIssueLists starts
     * empty, is replaced by the fetched list and grows through addIssuesView; its indices must
     * match the child positions in ll_issue_parts.
     */
    List<DealerVisitResponse.DealerVisitRegionList> dealerVisitRegionLists;
    List<DealerVisitResponse.DealerVisitIssueList> dealerVisitIssueLists;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(R.layout.dealer_visit, container, false);
        return parentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: preference is needed for every request, initviews must find the views
        // before setIcon loads icons into them, and createObjects calls setupZoneList, which
        // writes to the state, city and partner labels.
        super.onActivityCreated(savedInstanceState);
        preference = new CompanyPreference(getActivity());
        datePicker = new DatePickerFragment();
        initviews();
        setIcon();
        createObjects();
    }

    /**
     * Allocates every list before setupZoneList clears and fills them. The status list is built
     * only once here, because its entries never change.
     */
    private void createObjects(){
        zone_list = new ArrayList<>();
        state_list = new ArrayList<>();
        city_list = new ArrayList<>();
        partner_list = new ArrayList<>();
        status_list = new ArrayList<>();
        imageList = new ArrayList<>();
        dealerVisitIssueLists = new ArrayList<>();
        setupZoneList();
        setupStatusList();
    }

    /**
     * Sends user id, auth token, zone code, date label text and partner code; the reply comes back
     * to onSuccess with request code 1 and is parsed as DealerVisitResponse.
     */
    private void fetchListFromServer(){
        if (Utility.getInstance().isNetworkConnected(getActivity())){
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject jsonObject = JsonRequests.getDealerVisitJson(preference.getUserId(),preference.getAuthToken(),
                    zoneCD, tv_date.getText().toString(), partnerCD);
            // A null body means the request could not be built, so an error snackbar is shown
            // instead of a call.
            if (jsonObject != null){
                ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getDealerVisitDetails",
                        jsonObject, 1, this, DealerVisitResponse.class);
                serverRequest.executeToServer();
            }else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

            }
        }else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());

        }
    }

    @Override
    public void onError(String message) {
        // Stops the spinner only while the fragment is attached, since the cast and the spinner
        // both need the hosting LoginActivity.
        if (getActivity() != null){
            ((LoginActivity) getActivity()).stopSppiner();
        }

    }

    @Override
    public void onNetworkError(String message, String tag) {
        // Also checks attachment before showing the message, because the snackbar needs an
        // activity.
        if (getActivity() != null){
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);

        }
    }


    @Override
    public void onSuccess(BaseModel baseModel) {
        if (getActivity() != null){
            ((LoginActivity) getActivity()).stopSppiner();
        }

    }


    /**
     * Adds one row per region with the region, its state and five figures shown as percentages, so
     * a CSAT value of 85 reads "85%". onSuccess clears ll_performance_parts first, which keeps a
     * repeated search from stacking rows.
     */
    private void inflatePerformanceViews(){
        for (int k=0;k<dealerVisitRegionLists.size();k++){
        View regionView = LayoutInflater.from(getActivity()).inflate(R.layout.performance_parts_item, null);
        TextView tv_region = regionView.findViewById(R.id.tv_region);
        TextView tv_cust_state = regionView.findViewById(R.id.tv_cust_state);
        TextView tv_resp_same_day = regionView.findViewById(R.id.tv_resp_same_day);
        TextView tv_resp_tfour_hr = regionView.findViewById(R.id.tv_resp_tfour_hr);
        TextView tv_reso_same_day = regionView.findViewById(R.id.tv_reso_same_day);
        TextView tv_reso_tfour_hr = regionView.findViewById(R.id.tv_reso_tfour_hr);
        TextView tv_csat = regionView.findViewById(R.id.tv_csat);
        tv_region.setText(dealerVisitRegionLists.get(k).getRegion());
        tv_cust_state.setText(dealerVisitRegionLists.get(k).getState());
        tv_csat.setText(dealerVisitRegionLists.get(k).getCsat()+"%");
        tv_reso_same_day.setText(dealerVisitRegionLists.get(k).getResolutionSameDay()+"%");
        tv_reso_tfour_hr.setText(dealerVisitRegionLists.get(k).getResolution24Hour()+"%");
        tv_resp_same_day.setText(dealerVisitRegionLists.get(k).getResponseSameDay()+"%");
        tv_resp_tfour_hr.setText(dealerVisitRegionLists.get(k).getResponse24Hour()+"%");
        ll_performance_parts.addView(regionView);
        }
        // Reveals the performance title and container, which stay at their layout visibility until
        // a fetch returns regions.
        setVisibilityPerformance(View.VISIBLE);
    }

    private void addIssuesView(){
        // Appends a blank issue row. The child count read before addView is both the new row's tag
        // and its list index: with two rows present, the new row gets tag 2 and its empty
        // DealerVisitIssueList is inserted at index 2.
        final View issuePartView = LayoutInflater.from(getActivity()).inflate(R.layout.issue_part_item, null);
        issuePartView.setTag(ll_issue_parts.getChildCount());
        final DealerVisitResponse.DealerVisitIssueList dealerVisitIssueList = new DealerVisitResponse.DealerVisitIssueList();
        // The empty issue is inserted before the row view is added, so both sizes grow together.
        // Its status, description and target date stay null until edited, which makes
        // validateValues reject it until it is filled.
        dealerVisitIssueLists.add(ll_issue_parts.getChildCount(),dealerVisitIssueList);
        final EditText tv_issue = (EditText) issuePartView.findViewById(R.id.tv_issue);
        tv_issue.setTag(ll_issue_parts.getChildCount());
        TextView tv_target_date = (TextView) issuePartView.findViewById(R.id.tv_target_date);
        tv_target_date.setTag(ll_issue_parts.getChildCount());
        TextView tv_status = (TextView) issuePartView.findViewById(R.id.tv_status);
        tv_status.setTag(ll_issue_parts.getChildCount());
        ImageView iv_minusIssues = (ImageView) issuePartView.findViewById(R.id.iv_minusIssues);
        // The remove icon comes from the app icon row loaded in setIcon, so that method must have
        // run before any row is added.
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(iv_minusIssues);
        iv_minusIssues.setTag(ll_issue_parts.getChildCount());
        iv_minusIssues.setOnClickListener(this);
        // Added rows can be removed at once, unlike the first fetched row.
        iv_minusIssues.setVisibility(View.VISIBLE);
        tv_issue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Reads the tag at edit time rather than a captured index, so after a removal re-tags
            // the rows the text still goes to the right issue. The other fields are copied from
            // the same element, leaving only the description changed.
            @Override
            public void afterTextChanged(Editable s) {
                DealerVisitResponse.DealerVisitIssueList dealerVisitIssueList1 = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag())));
                dealerVisitIssueList1.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramId());
                dealerVisitIssueList1.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramIdSeq());
                dealerVisitIssueList1.setIssueDesc(s.toString());
                dealerVisitIssueList1.setTargetDate(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getTargetDate());
                dealerVisitIssueList1.setStatus(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getStatus());
                dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_issue.getTag())), dealerVisitIssueList1);
            }
        });
        LinearLayout ll_status = (LinearLayout) issuePartView.findViewById(R.id.ll_status);
        LinearLayout ll_target_date = (LinearLayout) issuePartView.findViewById(R.id.ll_target_date);
        ll_status.setTag(ll_issue_parts.getChildCount());
        ll_target_date.setTag(ll_issue_parts.getChildCount());
        ll_status.setOnClickListener(this);
        ll_target_date.setOnClickListener(this);
        // Added last, so every getChildCount call above returned the pre-add count.
        ll_issue_parts.addView(issuePartView);

    }


    /**
     * Submits the selections, visit date and current issue list with the action name
     * "submitDealerVisitForm"; the reply comes back to onSuccess with request code 2 and is parsed
     * as BaseModel.
     */
    private void submitOnServer(){

        if (Utility.getInstance().isNetworkConnected(getActivity())){
            ((LoginActivity) getActivity()).startSppiner(false);
            // The dealer program id is taken from the first issue row; with no rows an empty
            // string is sent.
            String dealerProgId = dealerVisitIssueLists.size()>0?
                    dealerVisitIssueLists.get(0).getDealerProgramId():"";
            JSONObject jsonObject = JsonRequests.getJsonForDealerVisit(preference.getUserId(),preference.getAuthToken(),
                    "submitDealerVisitForm", zoneCD, cityCD, stateCD, partnerCD, tv_date.getText().toString(), dealerVisitIssueLists, dealerProgId);
            if (jsonObject != null){
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData",
                        jsonObject, 2, this, BaseModel.class);
                serverRequest.executeToServer();
            }else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

            }
        }else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());

        }
    }
    /**
     * Rebuilds rows from the fetched issues. onSuccess removed all rows first, so the child count
     * before each add equals k, and tags match list indices.
     */
    private void inflateIssuesViews(){
        for (int k=0;k<dealerVisitIssueLists.size();k++){
            final View issuePartView = LayoutInflater.from(getActivity()).inflate(R.layout.issue_part_item, null);
            issuePartView.setTag(ll_issue_parts.getChildCount());
            final EditText tv_issue = (EditText) issuePartView.findViewById(R.id.tv_issue);
            tv_issue.setTag(ll_issue_parts.getChildCount());
            final TextView tv_target_date = (TextView) issuePartView.findViewById(R.id.tv_target_date);
            tv_target_date.setTag(ll_issue_parts.getChildCount());
            final TextView tv_status = (TextView) issuePartView.findViewById(R.id.tv_status);
            tv_status.setTag(ll_issue_parts.getChildCount());
            ImageView iv_minusIssues = (ImageView) issuePartView.findViewById(R.id.iv_minusIssues);
            Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(iv_minusIssues);
            iv_minusIssues.setTag(ll_issue_parts.getChildCount());
            iv_minusIssues.setOnClickListener(this);
            // Hidden while building; shown below only once the container holds more than one row.
            iv_minusIssues.setVisibility(View.GONE);
            tv_issue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    DealerVisitResponse.DealerVisitIssueList dealerVisitIssueList1 = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag())));
                    dealerVisitIssueList1.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramId());
                    dealerVisitIssueList1.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramIdSeq());
                    dealerVisitIssueList1.setIssueDesc(s.toString());
                    dealerVisitIssueList1.setTargetDate(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getTargetDate());
                    dealerVisitIssueList1.setStatus(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getStatus());
                    dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_issue.getTag())), dealerVisitIssueList1);
                }
            });
            LinearLayout ll_status = (LinearLayout) issuePartView.findViewById(R.id.ll_status);
            LinearLayout ll_target_date = (LinearLayout) issuePartView.findViewById(R.id.ll_target_date);
            ll_status.setTag(ll_issue_parts.getChildCount());
            ll_target_date.setTag(ll_issue_parts.getChildCount());
            ll_status.setOnClickListener(this);
            ll_target_date.setOnClickListener(this);
            // Setting the text fires the watcher added above, which writes the same description
            // back to the same issue.
            tv_issue.setText(dealerVisitIssueLists.get(k).getIssueDesc());
            tv_target_date.setText(dealerVisitIssueLists.get(k).getTargetDate());
            // Status code "R" shows the resolved label and any other code the not-resolved label,
            // matching the two values offered in setupStatusList.
            if( dealerVisitIssueLists.get(k).getStatus().equals("R")){
                tv_status.setText(getString(R.string.resolved));
            }else {
                tv_status.setText(getString(R.string.not_resolved));
            }

            ll_issue_parts.addView(issuePartView);
            // After the add, the first row sees a count of 1 and keeps its remove icon hidden;
            // later rows see 2 or more and show it.
            if (ll_issue_parts.getChildCount()>1){
                iv_minusIssues.setVisibility(View.VISIBLE);
            }else {
                iv_minusIssues.setVisibility(View.GONE);
            }

        }
        // The issue section is shown even when the fetched list is empty, so rows can still be
        // added by hand.
        setVisibilityIssues(View.VISIBLE);
    }

    @Override
    public void onSuccess(final BaseModel baseModel, int request_code) {
        // The spinner is stopped before anything else so it clears even when the model is null or
        // reports failure.
        if (getActivity() != null){
            ((LoginActivity) getActivity()).stopSppiner();
        }

        if (baseModel != null){
            switch (request_code){
                case 1:
                    // A WSState of "1" marks success; for the fetch any other state is ignored
                    // without a message.
                    if (baseModel.getWSState().equals("1")){
                        // Both containers are cleared before the list objects are replaced, so
                        // tags rebuilt from child counts start at 0 again.
                        ll_issue_parts.removeAllViews();
                        ll_performance_parts.removeAllViews();
                        DealerVisitResponse dealerVisitResponse = (DealerVisitResponse)baseModel;
                        // The response's list replaces the locally built one, which discards any
                        // rows added by hand before the search.
                        dealerVisitIssueLists = dealerVisitResponse.getDealerVisitIssueList();
                        dealerVisitRegionLists = dealerVisitResponse.getDealerVisitRegionList();
                        inflateIssuesViews();
                        // Performance rows are built only when the response holds at least one
                        // region; otherwise the section keeps its current visibility.
                        if (dealerVisitRegionLists.size()>0){
                            inflatePerformanceViews();
                        }
                        Log.d("","");
                    }
                    break;
                case 2:
                    if (baseModel.getWSState().equals("1")){
                        //parse response id of visit submitted to server side
                        String id = baseModel.getResponseId();
                        imageList.clear();
                        //check for empty id
                        if (!TextUtils.isEmpty(id))
                            //store signature file as a document
                        {
                            // The signature pad's bitmap is written to a file; when no file is
                            // produced, no document is added and the upload below is skipped.
                            File signatureFile = GlobalMethods.getSignatureFile(getActivity(), signaturePad.getSignatureBitmap());
                            if (signatureFile != null) {
                                // Builds the document object named "signature" with a ".png" type,
                                // the file and its path, tagged with DOC_ID and EVENT_TYPE.
                                SubmitCallData.DocValue docObj = GlobalMethods.getDocObj(getActivity(), "signature", DOC_ID, EVENT_TYPE, signatureFile, ".png", signatureFile.getPath(), null, null, null);
                                imageList.add(docObj);
                            }


                        }
                        // Uploads only when a signature document was built, which also requires a
                        // non-empty response id.
                        if (imageList.size() > 0) {
                            //upload document
                            submitSignatureOnServer(id);
                        }
                        // The server's own message is shown on both success and failure, in
                        // different theme colours.
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());

                    }else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());

                    }

                    break;
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own message: zone, state,
     * city, partner, visit date, signature, then each issue row. For the rows only null fields
     * fail, so a description that was typed and then cleared is an empty string and passes.
     */
    private boolean validateValues(){
        if (zoneCD == null){
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.zone_error), ColorUtil.getInstance().getC11());
            return false;
        }
        if (stateCD == null){
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.state_error), ColorUtil.getInstance().getC11());
            return false;
        }
        if (cityCD == null){
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.city_error), ColorUtil.getInstance().getC11());
            return false;
        }if (partnerCD == null){
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.partner_error_msg), ColorUtil.getInstance().getC11());
            return false;
        }
        if (tv_date.getText().toString().length() == 0 ){
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.date_eror), ColorUtil.getInstance().getC11());

            return false;
        }

        if( signaturePad.isEmpty()){
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        }

        if (dealerVisitIssueLists != null && dealerVisitIssueLists.size()>0){
            for (int k=0;k<dealerVisitIssueLists.size();k++){
                if (dealerVisitIssueLists.get(k).getStatus() == null){
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }else if(dealerVisitIssueLists.get(k).getIssueDesc() == null){
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }else if(dealerVisitIssueLists.get(k).getTargetDate() == null){
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void onSuccess(BaseModel baseModel, String msgDescription) {
        if (getActivity() != null){
            ((LoginActivity) getActivity()).stopSppiner();
        }

    }


    /**
     * Opens without a size check here; the click handler has already required more than the
     * placeholder.
     */
    private void openZoneDialog() {
        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(),
                "zone_list", zoneSelectedPosition,
                zone_list, this, false, getString(R.string.zone));
        customPopupListDialog.show();
    }
    private void openStateDialog() {
        // More than one entry is required because position 0 is the placeholder.
        if (state_list.size()>1){
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(),
                    "state_list", stateSelectedPosition,
                    state_list, this, false, getString(R.string.state));
            customPopupListDialog.show();
        }else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

        }

    }
    private void openCityDialog() {
        if (city_list.size()>1){
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(),
                    "city_list", citySelectedPosition,
                    city_list, this, false, getString(R.string.city));
            customPopupListDialog.show();
        }else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

        }

    }
    private void openPartnerDialog() {
        if (partner_list.size()>1){
        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(),
                "partner_list", partnerSelectedPosition,
                partner_list, this, false, getString(R.string.partner));
        customPopupListDialog.show();
        }else {

            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Repoints tv_status to the tapped row's label and copies the row's tag onto it, so
     * onItemSelect knows which issue to update.
     */
    private void openStatusDialog(View view) {
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_status.setTag(view.getTag());
        String value = tv_status.getText().toString();
        statusSelectedPosition = 0;
        if (!TextUtils.isEmpty(value)){
            // Looks up the current label with an item carrying only the name, so the match depends
            // on how PopUpValues defines equality. No match gives -1, which falls back to the
            // placeholder at 0.
            PopUpValues comparableItem = new PopUpValues();
            comparableItem.setName(value);
            statusSelectedPosition = status_list.indexOf(comparableItem);
        }
        if (statusSelectedPosition == -1){
            statusSelectedPosition = 0;
        }

        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(),
                "status_list", statusSelectedPosition,
                status_list, this, false,  getString(R.string.status));
        customPopupListDialog.show();

    }

    /**
     * Builds the fixed status choices: a placeholder, then "R" for resolved and "N" for not
     * resolved. These codes are stored on the issue and read back by inflateIssuesViews.
     */
    private void setupStatusList(){
        PopUpValues status_model = new PopUpValues();
        status_model.setValue(ParserString.SELECT_VALUE);
        status_model.setName("Select");
        status_list.add(status_model);

        status_model = new PopUpValues();
        status_model.setValue("R");
        status_model.setName(getString(R.string.resolved));
        status_list.add(status_model);

        status_model = new PopUpValues();
        status_model.setValue("N");
        status_model.setName(getString(R.string.not_resolved));
        status_list.add(status_model);


    }

    private void setupZoneList(){

        // Resets every level below zone, both labels and codes, so no stale state, city or partner
        // can survive a rebuild. The zone label itself is left as it is.
        tv_state.setText(null);
        tv_city.setText(null);
        tv_partner.setText(null);
        zoneCD = null;
        stateCD = null;
        cityCD = null;
        partnerCD = null;
        zone_list.clear();
        state_list.clear();
        city_list.clear();
        partner_list.clear();

        // Reads zone rows whose delete flag is "F" from the local database.
        List<masterDataTable> questionMasterList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("ZONE"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        PopUpValues status_model = new PopUpValues();
        status_model.setValue(ParserString.SELECT_VALUE);
        status_model.setName("Select");
        zone_list.add(status_model);
        // Sorts only the database rows by description; the placeholder was added beforehand and
        // stays at position 0.
        Collections.sort(questionMasterList, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable lhs, masterDataTable rhs) {
                return lhs.getDescription().compareTo(rhs.getDescription());
            }
        });
        if (questionMasterList.size() >0){
            for (masterDataTable i: questionMasterList){
                status_model = new PopUpValues();
                status_model.setValue(i.getLookupCode());
                status_model.setName(i.getDescription());
                zone_list.add(status_model);

            }

        }


    }

    private void setupStateList(){

        // Resets city and partner but not the state label, because onItemSelect sets the state
        // label itself after a state is chosen.
        tv_city.setText(null);
        tv_partner.setText(null);
        stateCD = null;
        cityCD = null;
        partnerCD = null;
        state_list.clear();
        city_list.clear();
        partner_list.clear();

        // The query filters only by type "STAT" and the delete flag, so the states offered do not
        // depend on the chosen zone code.
        List<masterDataTable> questionMasterList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("STAT"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        PopUpValues status_model = new PopUpValues();
        status_model.setValue(ParserString.SELECT_VALUE);
        status_model.setName("Select");
        state_list.add(status_model);

        Collections.sort(questionMasterList, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable lhs, masterDataTable rhs) {
                return lhs.getDescription().compareTo(rhs.getDescription());
            }
        });
        if (questionMasterList.size() >0) {

            for (masterDataTable i : questionMasterList) {
                status_model = new PopUpValues();
                status_model.setValue(i.getLookupCode());
                status_model.setName(i.getDescription());
                state_list.add(status_model);

            }
        }
    }

    private void setupCityList(){

        // Clears the partner and city labels and codes before reloading. onItemSelect sets the
        // city label again once a city is chosen.
        tv_partner.setText(null);
        tv_city.setText("");
        cityCD = null;
        partnerCD = null;
        city_list.clear();
        partner_list.clear();

        // Cities are filtered by ParentLookupCode equal to the chosen state code, so this must run
        // after stateCD is assigned.
        List<masterDataTable> questionMasterList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("CITY"),
                        masterDataTableDao.Properties.ParentLookupCode.eq(stateCD),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        PopUpValues status_model = new PopUpValues();
        status_model.setValue(ParserString.SELECT_VALUE);
        status_model.setName("Select");
        city_list.add(status_model);

        Collections.sort(questionMasterList, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable lhs, masterDataTable rhs) {
                return lhs.getDescription().compareTo(rhs.getDescription());
            }
        });
        if (questionMasterList.size() >0) {

            for (masterDataTable i : questionMasterList) {
                status_model = new PopUpValues();
                status_model.setValue(i.getLookupCode());
                status_model.setName(i.getDescription());
                city_list.add(status_model);
            }
        }
    }

    /**
     * Partners come from a separate table without a city code. All rows are loaded and kept when
     * their city matches the city label text, trimmed and compared case-insensitively; a label of
     * " Pune " matches a stored "PUNE".
     */
    private void setupPartnerList(){

        tv_partner.setText("");
        partnerCD = null;
        partner_list.clear();

        List<partnerMaster> tempList = new ArrayList<>();
        List<partnerMaster> partnerMasterList = QuarirenApplication.getDaoSession().getPartnerMasterDao().loadAll();
        for (int k=0;k<partnerMasterList.size();k++){
            if (partnerMasterList.get(k).getCity().equalsIgnoreCase(tv_city.getText().toString().trim())){
                tempList.add(partnerMasterList.get(k));
            }
        }
        PopUpValues status_model = new PopUpValues();
        status_model.setValue(ParserString.SELECT_VALUE);
        status_model.setName("Select");
        partner_list.add(status_model);
        // Sorted by dealer name after filtering. The dealer id becomes the value, and it is sent
        // as partnerCD in the search and the submit.
        Collections.sort(tempList, new Comparator<partnerMaster>() {
            @Override
            public int compare(partnerMaster lhs, partnerMaster rhs) {
                return lhs.getDealerName().compareTo(rhs.getDealerName());
            }
        });
        if (tempList.size() >0) {

            for (partnerMaster i : tempList) {
                status_model = new PopUpValues();
                status_model.setValue(i.getDealerId());
                status_model.setName(i.getDealerName());
                partner_list.add(status_model);
            }
        }
    }




    private void initviews() {
        ll_zone = (LinearLayout) parentView.findViewById(R.id.ll_zone);
        ll_state = (LinearLayout) parentView.findViewById(R.id.ll_state);
        ll_city = (LinearLayout) parentView.findViewById(R.id.ll_city);
        ll_partner =  parentView.findViewById(R.id.ll_partner);
        ll_issue_parts =  parentView.findViewById(R.id.ll_issue_parts);
        ll_date =  parentView.findViewById(R.id.ll_date);
        ll_performance_parts =  parentView.findViewById(R.id.ll_performance_parts);
        clear = (ImageView) parentView.findViewById(R.id.clear);
        // The clear icon empties the signature pad through onClick.
        clear.setOnClickListener(this);



        signaturePad = parentView.findViewById(R.id.tv_signature);

        tv_zone =  parentView.findViewById(R.id.tv_zone);
        tv_state =  parentView.findViewById(R.id.tv_state);
        tv_city =  parentView.findViewById(R.id.tv_city);
        tv_partner =  parentView.findViewById(R.id.tv_partner);
        tv_date = (TextView)  parentView.findViewById(R.id.tv_date);
        tv_search =  parentView.findViewById(R.id.tv_search);
        tv_loginUserName = (TextView)  parentView.findViewById(R.id.tv_loginUserName);
        tv_submit =  parentView.findViewById(R.id.tv_submit);
        tv_performanceReport =  parentView.findViewById(R.id.tv_performanceReport);
        rl_issue_parts =  parentView.findViewById(R.id.rl_issue_parts);

        add_issue_part = (ImageView) parentView.findViewById(R.id.add_issue_part);
        add_issue_part.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_zone.setOnClickListener(this);
        ll_state.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_partner.setOnClickListener(this);
        ll_date.setOnClickListener(this);

        // Shows the name from the first stored user row; a blank name hides the label instead of
        // leaving it empty.
        List<userTable> userList = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();
        userTable userTable = userList.get(0);
        String name = userTable.getUserName();
        if (!TextUtils.isEmpty(name)){
            tv_loginUserName.setText(name);
        }else {
            tv_loginUserName.setVisibility(View.GONE);

        }

        // Colours come from the shared theme palette in ColorUtil rather than fixed resources.
        tv_zone.setTextColor(ColorUtil.getInstance().getC7());
        tv_state.setTextColor(ColorUtil.getInstance().getC7());
        tv_partner.setTextColor(ColorUtil.getInstance().getC7());
        tv_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_search.setTextColor(ColorUtil.getInstance().getC1());
        tv_loginUserName.setTextColor(ColorUtil.getInstance().getC14());
        parentView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.z)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.p)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.ps)).setTextColor(ColorUtil.getInstance().getC14());
    }

    private void setIcon() {
        // Uses the first icon row, or an empty AppIconTable when none is stored, so the getters
        // below still have an object to read from.
        List<AppIconTable>  appIconTables1 = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables1.isEmpty()){
            appIconTable = appIconTables1.get(0);
        }else {
            appIconTable = new AppIconTable();

        }
        // Picasso shows the placeholder drawable while each icon loads. The same icon is shared by
        // the four selector arrows.
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(add_issue_part);
        Picasso.with(getActivity()).load(appIconTable.getIc112()).placeholder(R.drawable.user_icon).into(clear);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.iv_zone));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.iv_state));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.iv_city));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.iv_partner));


    }


    /**
     * Shows or hides the performance title together with its container so the two never differ.
     */
    private void setVisibilityPerformance(int visibility){
        tv_performanceReport.setVisibility(visibility);
        ll_performance_parts.setVisibility(visibility);
    }

    private void setVisibilityIssues(int visibility){
        rl_issue_parts.setVisibility(visibility);
    }

    /**
     * Dispatches every click registered in this fragment by view id. Row views share ids, so the
     * tag tells rows apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_issue_part:
                addIssuesView();
                break;
            case R.id.clear:
                signaturePad.clear();
                break;
            case R.id.iv_minusIssues:
                // The tag is the row's current position, so the issue and the view at the same
                // index are removed together.
                dealerVisitIssueLists.remove(Integer.parseInt(String.valueOf(v.getTag())));
                ll_issue_parts.removeViewAt(Integer.parseInt(String.valueOf(v.getTag())));
                // The loop updates the row view, remove icon, issue field, target-date label,
                // status label and the status and target-date containers.
                int k =  ll_issue_parts.getChildCount();
                // re-index the remaining issue rows
                for(int j=0;j<k;j++){
                    // Re-tags the remaining rows so tags equal positions again: with rows 0, 1 and
                    // 2, removing 1 moves the old row 2 to position 1, and it is re-tagged 1.
                    View view1 = ll_issue_parts.getChildAt(j);
                    view1.setTag(j);
                    view1.findViewById(R.id.iv_minusIssues).setTag(j);
                    view1.findViewById(R.id.tv_issue).setTag(j);
                    view1.findViewById(R.id.tv_target_date).setTag(j);
                    view1.findViewById(R.id.tv_status).setTag(j);
                    view1.findViewById(R.id.ll_status).setTag(j);
                    view1.findViewById(R.id.ll_target_date).setTag(j);
                    }
                break;
            case R.id.ll_city:
                // A city list exists only after a state is chosen, so an empty state label shows
                // the state error instead.
                if (!TextUtils.isEmpty(tv_state.getText().toString().trim())) {
                    openCityDialog();
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.state_error), ColorUtil.getInstance().getC11());

                }
                break;
            case R.id.ll_date:
                // "START" tells onDateSlect to fill the visit date rather than an issue's target
                // date.
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this, "START");
                break;
            case R.id.ll_partner:
                openPartnerDialog();
                break;
            case R.id.ll_state:
                // States can be chosen only after a zone label has been set.
                if (!TextUtils.isEmpty(tv_zone.getText().toString().trim())) {
                    openStateDialog();
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.zone_error), ColorUtil.getInstance().getC11());

                }
                break;
            case R.id.ll_status:
                openStatusDialog(v);
                break;
            case R.id.ll_target_date:
                openTargetDate(v);
                break;
            case R.id.ll_zone:
                // More than the placeholder is needed before the zone dialog opens.
                if (zone_list.size()>1){
                openZoneDialog();
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

                }
                break;
            case R.id.tv_search:
                // A search needs a chosen partner code and a non-blank visit date, both of which
                // are sent in the request.
                if (partnerCD != null && tv_date.getText().toString().trim().length()!=0){
                    fetchListFromServer();
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.partner_error), ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.tv_submit:
                // Submit goes ahead only when every check in validateValues passes; each failure
                // shows its own message.
                if (validateValues()){
                    submitOnServer();
                }

                break;
        }
    }

    private void openTargetDate(View view) {
        // Repoints tv_target_date to the tapped row's label and copies the row's tag, then opens
        // the picker with "END" so the chosen date is written to that issue.
        tv_target_date = (TextView) view.findViewById(R.id.tv_target_date);
        tv_target_date.setTag(view.getTag());
        datePicker.show(getFragmentManager(), "datePicker");
        datePicker.setListner(this,  "END");
    }

    @Override
    public void onItemSelect(int position, String listTag, String menuItem, String menuValue) {

        // Routes by the list tag passed to CustomPopupListDialog. Choosing a level clears
        // everything below it and loads the next list.
        switch (listTag){

            case "zone_list":
                zoneCD =  menuValue;
                // Clears the lower labels and codes before setupStateList, which resets them again
                // and rebuilds the state list.
                tv_city.setText(null);
                tv_partner.setText(null);
                stateCD = null;
                cityCD = null;
                partnerCD = null;
                zoneSelectedPosition = position;
                tv_zone.setText(menuItem);
                tv_state.setText(null);
                //silent call to load state list
                if (zoneCD != null) {
                    setupStateList();
                }
                break;
            case "state_list":
                // setupCityList reads stateCD, so the code must be assigned before the call.
                stateCD =  menuValue;
                stateSelectedPosition = position;
                tv_state.setText(menuItem);
                //silent call to load city list
                if (stateCD != null) {
                    setupCityList();
                }
                break;
            case "city_list":
                cityCD =   menuValue;
                citySelectedPosition = position;
                // The label must be set before setupPartnerList, which filters partners by this
                // label text, not by cityCD.
                tv_city.setText(menuItem);
                //silent call to load partner list
                 if (cityCD != null) {
                     setupPartnerList();
                 }
                break;
            case "partner_list":
                partnerSelectedPosition = position;
                partnerCD =  menuValue;
                tv_partner.setText(menuItem);
                break;
            case "status_list":
                // Updates the tapped row's label, then stores the chosen code on the issue at that
                // label's tag, keeping its other fields.
                tv_status.setText(menuItem);
                DealerVisitResponse.DealerVisitIssueList dealerVisitIssueList = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag())));
                dealerVisitIssueList.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getDealerProgramId());
                dealerVisitIssueList.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getDealerProgramIdSeq());
                dealerVisitIssueList.setIssueDesc(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getIssueDesc());
                dealerVisitIssueList.setTargetDate(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getTargetDate());
                dealerVisitIssueList.setStatus(menuValue);
                dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_status.getTag())),dealerVisitIssueList);
                statusSelectedPosition = position;
                statusCD =  menuValue;
                break;

        }
    }

    @Override
    public void onDateSlect(String date, String viewType) {
        // The two checks are independent; "START" sets the visit date label, while "END" updates
        // the issue at the target-date label's tag and then shows the date in that row.
        if (viewType.equals("START")){
            tv_date.setText(date);
        }if (viewType.equals("END")){
            DealerVisitResponse.DealerVisitIssueList dealerVisitIssueList = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag())));
            dealerVisitIssueList.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getDealerProgramId());
            dealerVisitIssueList.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getDealerProgramIdSeq());
            dealerVisitIssueList.setIssueDesc(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getIssueDesc());
            dealerVisitIssueList.setTargetDate(date);
            dealerVisitIssueList.setStatus(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getStatus());
            dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_target_date.getTag())),dealerVisitIssueList);
            tv_target_date.setText(date);
        }
    }


    private void submitSignatureOnServer(String responseId){
        // Inserts one DocumentTable row per collected document before starting the background task
        // with the response id, token and user id, so the rows already exist when the task runs.
        for (int i = 0; i< imageList.size(); i++){
            updateDocumentTable(i, responseId);
        }
        new ObjectToJsonObject(getActivity(), responseId, preference.getAuthToken(), preference.getUserId()).
                execute();
    }


    /**
     * Copies the document's metadata into a new DocumentTable row linked to the response id,
     * marked neither queued nor delivered. A failure is printed and skipped, so the remaining
     * documents are still inserted.
     */
    private void updateDocumentTable(int i, String responseId) {
        try {
            DocumentTable documentTable = new DocumentTable();
            SubmitCallData.DocValue docValue = imageList.get(i);
            documentTable.setDocTypeId(docValue.getDocId());
            documentTable.setFileSize(docValue.getFileSize());
            documentTable.setResponseId(responseId);
            documentTable.setDocLocalPath(docValue.getFilepath());
            documentTable.setDocName(docValue.getDocname());
            documentTable.setFileType(docValue.getFileType());
            documentTable.setEventType(docValue.getEventType());
            documentTable.setIsQueued(false);
            documentTable.setIsDelivered(false);

            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
