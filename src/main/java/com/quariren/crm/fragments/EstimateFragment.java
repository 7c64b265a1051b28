/*
 * Builds an editable service estimate from locally stored master tables and submits it to the
 * server. Pickers for customer type, call type, brand, category, product, model, symptom, defect,
 * repair, service level and charge type open pop-up dialogs. Each dialog reports back through
 * onItemSelect under a type key, and onItemSelect updates the matching text field and code field.
 * Part rows and other-charge rows are inflated into two layouts and tagged with model objects held
 * in the shared SubmitEstimateData singleton. Edits flow through calculatedAmount,
 * updateTotalPartCharge and updateTotalCharge to keep the totals current. On submit, the rows are
 * read back from the layouts into request lists and posted, and the server callbacks close the
 * screen.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PartSearchListActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.SubmitEstimateRequest;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitEstimateData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class EstimateFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {

    /**
     * Root of the inflated layout. Every view lookup, including the snackbars, goes through it, so
     * it must be set before findViews runs.
     */
    private View parentView;
    private TextView tvCustomerType, tvtypeOfCall, tvSymptom, tvDefect, tvRepair, tvCustomerCode, tvCustomerName, tvMobNo;
    private EditText edEmailId;
    private TextView tvBrand, tvProductCat, tvProduct, tvModel;
    private TextView tvServiceCharge, tvTotalPartCharge, tvTotalCharge;

    /**
     * Source of the brand, product-category, product and model pick lists used by the
     * corresponding dialogs.
     */
    private MasterDataFilter mstDataFilter;
    /**
     * Cached pick lists. Category, product and model lists are loaded lazily on first open and
     * cleared when a parent selection changes, so the next open reloads them for the new parent.
     */
    private ArrayList<PopUpValues> arrBrand, arrProductCat, callTypeList,
            arrProduct, arrSymptom, arrDefect, modelArray, arrOtherCharge;

    /**
     * Lookup code of the chosen brand, or "" when none is chosen. It filters the category, model,
     * symptom, defect and repair queries and goes into the request.
     */
    private String brandCode = "";
    /**
     * Product code used for the model list, the per-row symptom and defect queries and the
     * request. It is overwritten when a chosen model resolves to a product.
     */
    private String productCode = "";
    /**
     * Product-category code. The onItemSelect model branch can also set it from the model master,
     * so it does not always come from the category picker.
     */
    private String prodCatCode = "";

    /**
     * Model code used by the service-charge lookup and the request. isModelConditionValid requires
     * it to be non-empty before the symptom, defect, repair and service-level dialogs open.
     */
    private String modelCode = "";
    /**
     * Full model string from the call's product record, which may still contain "&&". It can be
     * replaced by the value matched on the model text when a part search starts, and is passed to
     * the part search screen.
     */
    private String modelCode1 = "";

    /**
     * Index passed to the model dialog as its preselected entry. It is reset to 0 whenever the
     * model is cleared.
     */
    private int modelpos = 0;
    /**
     * Preselected index for the call-type dialog, stored on each call-type pick.
     */
    private int callTypePosition = 0;
    /**
     * Assigned nowhere in the shown code. The totals live in tvTotalPartCharge and tvTotalCharge
     * instead.
     */
    private String totalPartCharge, totalCharge;

    /**
     * Shared singleton. Its estimate-item and other-charge lists are replaced in createObject and
     * then grow by one entry for each inflated row.
     */
    private SubmitEstimateData submitExpenseData;
    private LinearLayout otherChargeLayout;
    private RelativeLayout rlParts;
    private LinearLayout llEsimate, llDefect, llSymptom, llRepair;
    private ImageView imAddEstimatePart;
    /**
     * Part entries for the request. They are cleared and rebuilt from the part rows on each
     * submit.
     */
    private ArrayList<SubmitEstimateRequest.SubmitEstimate.PartSearch> partSearches;
    /**
     * Other-charge entries for the request, cleared and rebuilt from the charge rows on each
     * submit.
     */
    private ArrayList<SubmitEstimateRequest.SubmitEstimate.OtherCharge> otherchargeArrey;
    /**
     * Records for the call named by the "callid" argument, loaded in setOnViews and passed to
     * getEstimateJson. Without that argument they stay null.
     */
    private customerDetailTable customerDetailTable;
    private callDetailTable callDetailTable;
    private productDetailTable productDetailTable;
    /**
     * Last picked indices for brand, category and product. onItemSelect compares a new pick with
     * them to decide whether dependent selections must be reset.
     */
    private int brandPos, prodCatPos, productPos;
    /**
     * Supplies the company code, auth token and user id for the submit request.
     */
    private CompanyPreference prefrence;
    /**
     * First icon row, or an empty one. setIcon sets it and infalteOtherCharge reads it, so setIcon
     * must run before the first charge row is inflated.
     */
    private AppIconTable appIconTable;
    private LinearLayout llServiceLevel;
    private EditText edRemarks, edDiscountPart, edDiscountService;
    private TextView tvServiceLevel;
    private TextView tvPartChargeAfterDiscount, tvServiceChargeAfterDiscount;
    /**
     * Assigned nowhere in the shown code. The service charge is held in tvServiceCharge.
     */
    private String serviceCharge;

    /**
     * Code of the chosen service level. It feeds Utility.getServiceCharge and the request and
     * stays null until a level is picked.
     */
    private String serviceLevelCode;

    /**
     * Lists for the estimation-level pickers and the customer-type picker. The first four are
     * rebuilt with a leading "Select" entry each time their dialog opens, while custList is built
     * once.
     */
    private ArrayList<PopUpValues> serviceLevelList, repairCodeList, symptomCodeList, defectCodeList, custList;
    /**
     * Preselected indices for the per-row symptom and defect dialogs, the charge-type dialog and
     * the customer-type dialog.
     */
    private int symptomPos, defectPos, otherChargePos, customerTypePos;

    /**
     * Row fields that the next per-row dialog result writes into. The row's click handler sets the
     * field just before opening the dialog.
     */
    private TextView tvActiveSymptomCode, tvActiveDefectCode, tvActiveOtherCharge;
    /**
     * Codes picked at estimation level. customerCode holds the customer type value and is also
     * used as the PriceType in every part price lookup.
     */
    private String symptomCode, defectCode, repairCode, callTypeCode, customerCode;

    /**
     * Preselected indices for the estimation-level dialogs, each stored when its dialog reports a
     * pick.
     */
    private int serviceLevelSelectedPosition = 0,
            symptomSelectedPosition = 0,
            defectSelectedPosition = 0,
            repairSelectedPosition = 0;

    /**
     * "1" when the mail checkbox is checked, otherwise "0". It is sent unchanged as the last
     * request field.
     */
    private String mailToBeSent = "0";

    /**
     * Inflates the layout and runs setup in a fixed order. Views are bound before setOnViews fills
     * them. Icons load before createObject, and createObject must precede fetchList and the first
     * inflated row because both append to lists it allocates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.estimate_fragment, container, false);
        findViews();
        setOnViews();
        setIcon();
        createObject();
        fetchList();
        // Every estimate starts with one empty part row and one empty charge row. Because each is
        // the first child of its layout, its remove icon is hidden.
        infalteEstimatePart(null);
        infalteOtherCharge();
        return parentView;
    }

    /**
     * Applies the fragment arguments. "submit" reveals the submit button. A non-empty "callid"
     * loads the call, customer and product records and prefills the form as a cascade: each level
     * from call type down to model is filled only when the level above is non-empty.
     */
    private void setOnViews() {
        if (getArguments() != null) {
            // Without a "submit" argument set to true, the submit button keeps its layout
            // visibility.
            if (getArguments().getBoolean("submit")) {
                TextView tv = (TextView) parentView.findViewById(R.id.tv_submit);
                tv.setVisibility(View.VISIBLE);
            }
            // The customer code, contact person, mobile number and email fields, together with
            // their labels, appear only when a call is being estimated.
            if (!TextUtils.isEmpty(getArguments().getString("callid"))) {
                tvCustomerCode.setVisibility(View.VISIBLE);
                tvCustomerName.setVisibility(View.VISIBLE);
                tvMobNo.setVisibility(View.VISIBLE);
                edEmailId.setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.cc)).setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.cp)).setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.mn)).setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.ei)).setVisibility(View.VISIBLE);
                String calLId = getArguments().getString("callid");
                // Each query must return at least one row for this call id, because the get(0)
                // calls below run outside the try block.
                List<callDetailTable> callDetailList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(calLId)).list();
                List<customerDetailTable> customerDetailList = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(calLId)).list();
                List<productDetailTable> productDetailList = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(calLId)).list();
                callDetailTable = callDetailList.get(0);
                productDetailTable = productDetailList.get(0);
                customerDetailTable = customerDetailList.get(0);

                tvCustomerCode.setText(customerDetailTable.getCustomerCode());
                tvCustomerName.setText(customerDetailTable.getContactPerson());
                tvMobNo.setText(customerDetailTable.getCustomerRegisteredNumber());
                edEmailId.setText(customerDetailTable.getEmailId());

                // Any exception in the cascade, for example a missing master row, is printed. It
                // skips the remaining levels and the setServiceCharge call at the end.
                try {

                    //CUSTOMER TYPE
                    if (!TextUtils.isEmpty(customerDetailTable.getCustomerType())) {
                        // Customer type is matched on the Value column, unlike the other masters,
                        // which are matched on LookupCode. This is the same column
                        // showCustomerTypeDialog uses as the picked value.
                        masterDataTable customerTypectm = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"), masterDataTableDao.Properties.Value
                                        .eq(customerDetailTable.getCustomerType()))
                                .unique();
                        // Because customerCode also serves as the price type, prefilling it here
                        // lets part price lookups work without opening the customer-type dialog.
                        customerCode = customerDetailTable.getCustomerType();
                        tvCustomerType.setText(customerTypectm.getDescription());
                        tvCustomerType.setTextColor(ColorUtil.getInstance().getC13());
                        // The customer-type row is disabled when it comes from the call, so its
                        // picker cannot override the call's value.
                        parentView.findViewById(R.id.ll_customer_type).setEnabled(false);

                        //CALL TYPE
                        if (!TextUtils.isEmpty(callDetailTable.getCallType())) {
                            // callTypeCode keeps the call's code so that service charge and parent
                            // lookups use it. The row is disabled below for the same reason as the
                            // customer type.
                            callTypeCode = callDetailTable.getCallType();
                            List<masterDataTable> calltypeUnuque = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                                            masterDataTableDao.Properties.LookupCode.eq(callDetailTable.getCallType()),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                            tvtypeOfCall.setText(calltypeUnuque.get(0).getDescription());
                            tvtypeOfCall.setTextColor(ColorUtil.getInstance().getC13());
                            parentView.findViewById(R.id.ll_call_type).setEnabled(false);

                            //BRAND
                            if (!TextUtils.isEmpty(productDetailTable.getBrand())) {
                                // Brand, category and product only display their first non-deleted
                                // master row. Their rows stay clickable, so the user can still
                                // change them.
                                brandCode = productDetailTable.getBrand();
                                List<masterDataTable> brandUnique = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                                                masterDataTableDao.Properties.LookupCode.eq(productDetailTable.getBrand()),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                                tvBrand.setText(brandUnique.get(0).getDescription());

                                //PRODUCT CATEGORY value
                                if (!TextUtils.isEmpty(productDetailTable.getProductCategory())) {
                                    prodCatCode = productDetailTable.getProductCategory();
                                    List<masterDataTable> prodcatUnque = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                                    masterDataTableDao.Properties.LookupCode.eq(productDetailTable.getProductCategory()),
                                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                                    tvProductCat.setText(prodcatUnque.get(0).getDescription());


                                    //PRODUCT VALUE
                                    if (!TextUtils.isEmpty(productDetailTable.getProduct())) {
                                        productCode = productDetailTable.getProduct();
                                        List<masterDataTable> productUnique = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                                        masterDataTableDao.Properties.LookupCode.eq(productDetailTable.getProduct()),
                                                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                                        // The product is shown as description followed by its code
                                        // in parentheses, for example "Washer(P10)".
                                        tvProduct.setText(productUnique.get(0).getDescription() + "(" + productDetailTable.getProduct() + ")");

                                        //PRODUCT MODEL
                                        if (!TextUtils.isEmpty(productDetailTable.getModel())) {
                                            // A stored model string may hold several segments
                                            // joined by "&&". Only the first one is used as the
                                            // model code, for example "M100&&X" gives "M100".
                                            String displayModel = null;
                                            if (!TextUtils.isEmpty(productDetailTable.getModel()))
                                                displayModel = productDetailTable.getModel().split("&&")[0];
                                            if (displayModel != null && !TextUtils.isEmpty(displayModel)) {
                                                modelCode = displayModel;
                                                List<modelMaster> modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao()
                                                        .queryBuilder().where(modelMasterDao.Properties.MasterType.eq("modelMaster"), modelMasterDao.Properties.Model.eq(displayModel),
                                                                modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                                                // The model text is set only when a matching
                                                // non-deleted model master exists, as "
                                                // (model)-description". modelCode is set whether or
                                                // not a match is found.
                                                if (modelMaster.size() > 0)
                                                    tvModel.setText(String.format(" (%s)-%s", modelMaster.get(0).getModel(), modelMaster.get(0).getDescEng()));

                                            }

                                            // The unsplit string is kept separately for the part
                                            // search, which receives modelCode1 and not modelCode.
                                            modelCode1 = productDetailTable.getModel();
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // This runs only when the cascade completes without throwing. It fills both
                    // service-charge fields from the prefilled model and call type.
                    setServiceCharge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the call-type list off the main thread with the host's spinner showing. It assumes the
     * host activity is a LoginActivity, as every spinner call in this class does.
     */
    private void fetchList() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((LoginActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params) {
                createCallType();
                return null;
            }

            // Runs on the main thread after the list is built and only stops the spinner. The
            // call-type dialog itself is opened on demand.
            @Override
            protected void onPostExecute(Void aVoid) {
                ((LoginActivity) getActivity()).stopSppiner();
            }
        }.execute();
    }

    /**
     * Appends a "Select" entry and then every non-deleted service level, sorted by description. It
     * does not clear the list first, and when no rows exist nothing is appended, not even
     * "Select".
     */
    private void createServiceCodeList() {
        //Creating Service Level List
        List<masterDataTable> masterDataList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .orderAsc(masterDataTableDao.Properties.Description).list();
        if (masterDataList.size() > 0) {
            PopUpValues default_select = new PopUpValues();
            default_select.setValue(ParserString.SELECT_VALUE);
            default_select.setName("Select");
            serviceLevelList.add(default_select);
            for (masterDataTable masTable : masterDataList) {
                PopUpValues popUpValuesProd = new PopUpValues();
                popUpValuesProd.setValue(masTable.getLookupCode());
                popUpValuesProd.setName(masTable.getDescription());
                serviceLevelList.add(popUpValuesProd);
            }
        }

    }


    //call type list
    private void createCallType() {
        // Builds the call-type options from the non-deleted CTYP rows, sorted by description in
        // memory. Unlike the other lists, it has no leading "Select" entry, so index 0 is a real
        // call type.
        List<masterDataTable> callMasterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.DeleteFlag
                        .eq("F")).list();

        if (callMasterDataTables.size() > 0) {
            Collections.sort(callMasterDataTables, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable custT, masterDataTable o2) {
                    return custT.getDescription().compareTo(o2.getDescription());
                }
            });

            for (masterDataTable calldatatable : callMasterDataTables) {
                PopUpValues popUpValuesProd = new PopUpValues();
                popUpValuesProd.setValue(calldatatable.getLookupCode());
                popUpValuesProd.setName(calldatatable.getDescription());
                callTypeList.add(popUpValuesProd);
            }
        }

    }

    /**
     * Opens the service-level dialog over whatever serviceLevelList already holds, without
     * querying again, unlike showServiceDialog.
     */
    private void showServicelevelPpUp() {
        new CustomPopupListDialog(getActivity(), "serviceLevelList", serviceLevelSelectedPosition, serviceLevelList, this, false, getString(R.string.service_name)).show();
    }

    /**
     * Allocates every working list and replaces the singleton's item lists, so rows left from an
     * earlier estimate are dropped. It also builds the charge-type list as "Select" followed by
     * the non-deleted CHARGETP rows sorted by description.
     */
    private void createObject() {
        symptomCodeList = new ArrayList<>();
        defectCodeList = new ArrayList<>();
        repairCodeList = new ArrayList<>();
        serviceLevelList = new ArrayList<>();
        partSearches = new ArrayList<>();
        otherchargeArrey = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        arrBrand = new ArrayList<>();
        arrProductCat = new ArrayList<>();

        callTypeList = new ArrayList<>();
        arrProduct = new ArrayList<>();
        arrSymptom = new ArrayList<>();
        arrDefect = new ArrayList<>();
        modelArray = new ArrayList<>();
        arrOtherCharge = new ArrayList<>();
        submitExpenseData = SubmitEstimateData.getInstance();
        custList = new ArrayList<>();
        submitExpenseData.setEstimateItem(new ArrayList<SubmitEstimateData.EstimateParts>());
        submitExpenseData.setOtherCharge(new ArrayList<SubmitEstimateData.OtherCharge>());
        prefrence = new CompanyPreference(getActivity());

        //createMasterValues
        List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // When no charge types exist, arrOtherCharge stays empty and the charge dialog opens with
        // nothing to pick.
        if (masterDataTables.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            arrOtherCharge.add(popUpValues);
            Collections.sort(masterDataTables, new Comparator<masterDataTable>() {
                @Override
                public int compare(final masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable masterData : masterDataTables) {
                PopUpValues popUpValuesProd = new PopUpValues();
                popUpValuesProd.setValue(masterData.getLookupCode());
                popUpValuesProd.setName(masterData.getDescription());
                arrOtherCharge.add(popUpValuesProd);
            }
        }
    }

    /**
     * Adds one other-charge row. A new OtherCharge model is appended to the singleton and set as
     * the tag on the row and its fields, so removal and charge-type picks can find both the row
     * and its model. Editing the amount recomputes the grand total.
     */
    private void infalteOtherCharge() {

        final SubmitEstimateData.OtherCharge otherCharge = new SubmitEstimateData.OtherCharge();
        // The model is appended before the row view is added, so the singleton list and
        // otherChargeLayout grow in step.
        submitExpenseData.getOtherCharge().add(otherCharge);
        final View childParent = LayoutInflater.from(getActivity()).inflate(R.layout.othercharge, null);
        childParent.setTag(otherCharge);
        final TextView charge = (TextView) childParent.findViewById(R.id.other_charge);
        charge.setTag(otherCharge);
        LinearLayout addOtherLayout = (LinearLayout) childParent.findViewById(R.id.ll_other_charge);
        addOtherLayout.setTag(otherCharge);

        EditText amount = (EditText) childParent.findViewById(R.id.amount);
        amount.setTag(otherCharge);
        // Only afterTextChanged acts. Every keystroke in the amount field reruns updateTotalCharge
        // over all rows.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalCharge();
            }
        });

        ImageView removeCharge = (ImageView) childParent.findViewById(R.id.im_minus);
        // This reads the appIconTable field, which is null until setIcon has run.
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(removeCharge);
        addOtherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's own label is recorded first, so the "chargeList" branch of
                // onItemSelect writes the chosen type into this row.
                tvActiveOtherCharge = charge;
                openOtherChargeDialog();
            }
        });
        removeCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeOtherPartChargeView(childParent);
            }
        });
        // The first row added to an empty layout hides its remove icon. Rows added later show it,
        // and visibility is not recomputed after removals.
        otherChargeLayout.addView(childParent);
        if (otherChargeLayout.getChildCount() == 1) {
            removeCharge.setVisibility(View.GONE);
        } else {
            removeCharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes a charge row by its tag. The row and its model are removed from the layout and the
     * singleton, and the total is recomputed without that row's amount.
     */
    private void removeOtherPartChargeView(View childParent) {
        SubmitEstimateData.OtherCharge removeItem = (SubmitEstimateData.OtherCharge) childParent.getTag();
        // findViewWithTag compares the tag object, so it finds the row whose tag is this model and
        // not merely a row in a similar position.
        View removableView = otherChargeLayout.findViewWithTag(removeItem);
        otherChargeLayout.removeView(removableView);
        submitExpenseData.getOtherCharge().remove(removeItem);
        updateTotalCharge();
    }

    /**
     * The chosen charge type returns through onItemSelect under "chargeList", and otherChargePos
     * sets the preselected entry.
     */
    private void openOtherChargeDialog() {

        new CustomPopupListDialog(getActivity(), "chargeList", otherChargePos, arrOtherCharge, this, false, getString(R.string.charger_type)).show();
    }

    /**
     * Adds one part row for est, or for a new EstimateParts when est is null, and appends that
     * model to the singleton. The row's symptom and defect fields open per-row dialogs, the search
     * icon launches the part search, and quantity edits reprice the row.
     */
    private void infalteEstimatePart(SubmitEstimateData.EstimateParts est) {
        if (null == est) est = new SubmitEstimateData.EstimateParts();
        submitExpenseData.getEstimateItem().add(est);
        final SubmitEstimateData.EstimateParts estimateParts = est;
        // Rows above this one can be removed later, so price lookups and "current_position" for
        // the part search read the row's current position in llEsimate.
        final View childParent = LayoutInflater.from(getActivity()).inflate(R.layout.estimate_part_item, null);
        childParent.setTag(estimateParts);
        final TextView tvsymptomCode = (TextView) childParent.findViewById(R.id.tv_symptom_code);
        tvsymptomCode.setTag(estimateParts);
        final TextView tvdefectCode = (TextView) childParent.findViewById(R.id.tv_defect_code);
        tvdefectCode.setTag(estimateParts);
        final EditText edtManual_part = (EditText) childParent.findViewById(R.id.edt_parts);
        edtManual_part.setTag(estimateParts);
        ((TextView) parentView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC7());
        AppIconTable appIconTable;
        // A local copy of the first icon row is loaded here, so this method does not depend on
        // setIcon having run.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!list.isEmpty()) appIconTable = list.get(0);
        else appIconTable = new AppIconTable();

        final ImageView imPartSearch = (ImageView) childParent.findViewById(R.id.iv_partSearch);
        imPartSearch.setTag(estimateParts);
        Picasso.with(getActivity()).load(appIconTable.getIc15()).placeholder(R.drawable.user_icon).into(imPartSearch);
        final EditText edPartQty = (EditText) childParent.findViewById(R.id.tv_qty);
        edPartQty.setTag(estimateParts);
        final TextView tvPartAmount = (TextView) childParent.findViewById(R.id.tv_amount);
        tvPartAmount.setTag(estimateParts);
        final ImageView removePart = (ImageView) childParent.findViewById(R.id.im_minus);
        removePart.setTag(estimateParts);

        edPartQty.setTextColor(ColorUtil.getInstance().getC7());
        tvPartAmount.setTextColor(ColorUtil.getInstance().getC7());

        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(removePart);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) childParent.findViewById(R.id.im_bda1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) childParent.findViewById(R.id.im_bda2));
        Picasso.with(getActivity()).load(appIconTable.getIc15()).placeholder(R.drawable.user_icon).into((ImageView) childParent.findViewById(R.id.iv_partSearch));


        // The row's symptom picker needs a product to be shown, because its query filters by
        // productCode.
        childParent.findViewById(R.id.ll_symptom_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvProduct != null && !TextUtils.isEmpty(tvProduct.getText().toString().trim())) {
                    tvActiveSymptomCode = tvsymptomCode;

                    showSymptomDialog();
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
            }
        });
        // The defect picker checks tvActiveSymptomCode, which is the symptom field most recently
        // opened, and then records this row's defect field as the target.
        childParent.findViewById(R.id.ll_defect_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvActiveSymptomCode != null && !TextUtils.isEmpty(tvActiveSymptomCode.getText().toString().trim())) {
                    tvActiveDefectCode = tvdefectCode;
                    showDefectDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                }
            }
        });
        removePart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeViews(childParent);
            }
        });

        // Row order in llEsimate is the index used by calculatedAmount, the part search result and
        // every total loop.
        llEsimate.addView(childParent);

        // As with charge rows, only a row added to an empty layout hides its remove icon.
        if (llEsimate.getChildCount() == 1) {
            removePart.setVisibility(View.GONE);
        } else {
            removePart.setVisibility(View.VISIBLE);
        }
        edPartQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The row's current index is taken at edit time because earlier rows may have
                    // been removed. Exceptions, such as part text without parentheses or a
                    // non-integer quantity, are swallowed and the amount keeps its previous value.
                    calculatedAmount(s.toString().trim(), tvPartAmount, llEsimate.indexOfChild(childParent));
                } catch (Exception e) {
                }
            }
        });
        imPartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brand is always required. Category, product and model can be skipped when the
                // typed part text has at least three characters.
                if (!isBrdProCatProdFilled(edtManual_part)) return;

                Bundle bundle = new Bundle();
                bundle.putString("brandCode", brandCode);
                bundle.putString("productCatCode", prodCatCode);
                bundle.putString("productValue", productCode);
                bundle.putString("partSearchText", edtManual_part.getText().toString());
                bundle.putString("brandNAME", tvBrand.getText().toString());
                bundle.putString("productCatNAME", tvProductCat.getText().toString());
                bundle.putString("productNAME", tvProduct.getText().toString());

                // The model text is matched by name against modelArray, using PopUpValues
                // equality. A match replaces modelCode1 with that entry's value, and otherwise the
                // value from the call record is sent.
                String model = tvModel.getText().toString().trim();
                PopUpValues values = new PopUpValues();
                values.setName(model);
                int pos = modelArray.indexOf(values);
                if (pos != -1) modelCode1 = modelArray.get(pos).getValue();
                bundle.putString("model", modelCode1);
                bundle.putString("modelNAME", "");
                // The row index travels to the search screen and returns with the result, so
                // onActivityResult writes the part into the same row.
                bundle.putString("current_position", String.valueOf(llEsimate.indexOfChild(childParent)));
                bundle.putString("isFromEstimate", "Y");
                Intent mIntent = new Intent(getActivity(),
                        PartSearchListActivity.class);
                mIntent.putExtras(bundle);
                // The search result comes back to onActivityResult, which acts only when the
                // result code is 4 and data is present.
                startActivityForResult(mIntent, 4);


            }
        });
    }

    /**
     * Reprices one part row. The part number is read from between the first "(" and ")" of the
     * row's part text and its price is looked up for the current customer type. The amount is
     * quantity times price, then the totals are refreshed.
     */
    private void calculatedAmount(String s, TextView tvPartAmount, int index) {
        // An empty quantity counts as zero, so clearing the field sets the amount to "0.0" when a
        // price row exists.
        if (TextUtils.isEmpty(s)) {
            s = "0";
        }
        // The part text is read through the index, not through a captured view, which is why
        // callers pass the row's current position.
        String partAndCode = ((EditText) llEsimate.getChildAt(index).findViewById(R.id.edt_parts)).getText().toString().trim();
        // For example, "Filter (F-22)" gives "F-22". Text without both brackets makes substring
        // throw, and the caller's catch absorbs it.
        String partCode = partAndCode.substring(partAndCode.indexOf("(") + 1, partAndCode.indexOf(")"));
        partPriceMaster masterDataTable = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(partCode), partPriceMasterDao.Properties.PriceType.eq(customerCode)).unique();
        // Without a price row for this part and customer type, the amount and totals are left as
        // they were.
        if (null != masterDataTable) {
            float price;
            try {
                price = Float.parseFloat(masterDataTable.getPrice());
            } catch (NumberFormatException e) {
                // An unparsable stored price is treated as zero, so the row amount becomes zero
                // instead of failing.
                price = (float) 0.0;
            }
            // The amount is quantity times unit price as a float, for example "3" and "12.5" give
            // "37.5". A non-integer quantity throws here.
            tvPartAmount.setText(String.valueOf(Integer.parseInt(s) * price));
            updateTotalPartCharge();
        }
    }

    /**
     * Turns every part row into a PartSearch entry appended to partSearches. A row whose part text
     * lacks brackets, whose quantity is blank or non-integer, or whose amount is blank throws
     * inside the inner try and is left out, so the request holds only complete rows.
     */
    private void partSerchArrey() {
        try {
            int totalEmPart = llEsimate.getChildCount();
            for (int i = 0; i < totalEmPart; i++) {
                try {
                    SubmitEstimateRequest.SubmitEstimate.PartSearch partSearch = new SubmitEstimateRequest.SubmitEstimate.PartSearch();
                    String partAndCode = ((EditText) llEsimate.getChildAt(i).findViewById(R.id.edt_parts)).getText().toString().trim();
                    String partCode = partAndCode.substring(partAndCode.indexOf("(") + 1, partAndCode.indexOf(")"));
                    String partQty = ((EditText) llEsimate.getChildAt(i).findViewById(R.id.tv_qty)).getText().toString().trim();
                    String price = (((TextView) llEsimate.getChildAt(i).findViewById(R.id.tv_amount)).getText().toString());
                    partSearch.setPartCode(partCode);
                    // The quantity must be a whole number, because Integer.parseInt rejects values
                    // such as "1.5".
                    partSearch.setPartQTY(Integer.parseInt(partQty));
                    // The price sent is the row amount, which is quantity times unit price, not
                    // the unit price.
                    partSearch.setPartPrice(Double.parseDouble(price));
                    partSearches.add(partSearch);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every charge row into an OtherCharge entry appended to otherchargeArrey. A row without
     * a picked type, or whose amount is blank or non-numeric, throws and is skipped.
     */
    private void setArrOtherCharge() {
        int totalEmCharge = otherChargeLayout.getChildCount();
        for (int i = 0; i < totalEmCharge; i++) {
            try {
                SubmitEstimateRequest.SubmitEstimate.OtherCharge otherCharge = new SubmitEstimateRequest.SubmitEstimate.OtherCharge();
                // After a pick, the label holds "name,value" as written by the "chargeList" branch
                // of onItemSelect.
                String othercharge = ((TextView) otherChargeLayout.getChildAt(i).findViewById(R.id.other_charge)).getText().toString().trim();
                // The part after the first comma is the charge code, for example "Travel,7" gives
                // "7". A label with no comma throws, which skips the row.
                othercharge = othercharge.split(",")[1];
                String charge = ((TextView) otherChargeLayout.getChildAt(i).findViewById(R.id.amount)).getText().toString().trim();
                // The code must parse as an integer for the row to be included.
                otherCharge.setChargeTypeId(Integer.parseInt(othercharge));
                otherCharge.setAmount(Double.parseDouble(charge));
                otherchargeArrey.add(otherCharge);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sums the amount of every part row into the part total. It then applies the part discount
     * percentage to produce the after-discount value and refreshes the grand total.
     */
    private void updateTotalPartCharge() {
        int totalEmCharge = llEsimate.getChildCount();
        float total = 0;
        for (int i = 0; i < totalEmCharge; i++) {
            String partCharge = ((TextView) llEsimate.getChildAt(i).findViewById(R.id.tv_amount)).getText().toString();
            if (!TextUtils.isEmpty(partCharge))
                total += Float.parseFloat(partCharge);
        }
        // For example, row amounts "37.5" and "12.5" give "50.0". Blank amounts are skipped.
        tvTotalPartCharge.setText(String.valueOf(total));
        // The after-discount part field gets the total less the entered part discount.
        // updateTotalCharge reads the after-discount field, not tvTotalPartCharge.
        String afterDiscount = String.valueOf(total);
        String discount = edDiscountPart.getText().toString().trim();
        if (!TextUtils.isEmpty(discount)) {
            try {
                double partTotal = Double.parseDouble(afterDiscount);
                // For example, a total of 150 with a discount of "20" gives 150 - 30 = 120.0. A
                // non-numeric discount keeps the undiscounted total.
                afterDiscount = String.valueOf(partTotal - (partTotal * Double.parseDouble(discount) / 100));
            } catch (NumberFormatException e) {
            }
        }
        // This field, not tvTotalPartCharge, is what later discount edits and updateTotalCharge
        // read.
        tvPartChargeAfterDiscount.setText(afterDiscount);
        updateTotalCharge();

    }

    /**
     * The grand total is the sum of all charge amounts plus the part and service charges after
     * discount. A blank after-discount field counts as "0.0".
     */
    private void updateTotalCharge() {
        int totalEmCharge = otherChargeLayout.getChildCount();
        float total = 0;
        for (int i = 0; i < totalEmCharge; i++) {
            String charge = ((TextView) otherChargeLayout.getChildAt(i).findViewById(R.id.amount)).getText().toString();
            // A blank or non-numeric amount is skipped.
            if (!TextUtils.isEmpty(charge)) {
                try {
                    total += Float.parseFloat(charge);
                } catch (NumberFormatException e) {
                }
            }
        }

        // For example, charges "50" and a blank one, with a part total of 120.0 and a service
        // charge of 80.0, give 250.0.
        String partCharge = !TextUtils.isEmpty(tvPartChargeAfterDiscount.getText().toString()) ? tvPartChargeAfterDiscount.getText().toString() : "0.0";
        String servicecharge = !TextUtils.isEmpty(tvServiceChargeAfterDiscount.getText().toString()) ? tvServiceChargeAfterDiscount.getText().toString() : "0.0";
        total = Float.parseFloat(partCharge) + Float.parseFloat(servicecharge) + total;
        // The result is written as a float string and sent unchanged as the estimate total.
        tvTotalCharge.setText(String.valueOf(total));
    }

    /**
     * Sets the activity title to the estimate label on every resume. The host must be a
     * LoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.estimate), true, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * With a "partCode" argument, it rebuilds a row for each item held in the singleton, or adds
     * one empty row when it holds none. Without that argument it adds one empty row. Both branches
     * of the charge check add one charge row.
     */
    private void upDateProductCode() {
        if (getArguments() != null && getArguments().containsKey("partCode")) {
            if (submitExpenseData.getEstimateItem().size() > 0) {
                for (int i = 0; i < submitExpenseData.getEstimateItem().size(); i++) {
                    setTextOnEstimateItem(submitExpenseData.getEstimateItem().get(i), i);
                }
            } else {
                infalteEstimatePart(null);
            }
        } else {
            infalteEstimatePart(null);
        }

        if (submitExpenseData.getOtherCharge().size() > 0) {
            infalteOtherCharge();
        } else {
            infalteOtherCharge();
        }

    }


    /**
     * Inflates a new row with its own fresh model. When the source item's symptom code has a
     * non-deleted symptom master row, it copies the code to that model. It then writes the symptom
     * description into the row at index i.
     */
    private void setTextOnEstimateItem(SubmitEstimateData.EstimateParts estimateParts, int i) {
        SubmitEstimateData.EstimateParts pestimateParts = new SubmitEstimateData.EstimateParts();
        // Inflating here appends a new model to the singleton list, so that list grows by one on
        // every call.
        infalteEstimatePart(pestimateParts);
        masterDataTableDao masterDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        if (!TextUtils.isEmpty(estimateParts.getSymptomCode())) {
            List<masterDataTable> symptomDataTables = masterDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(estimateParts.getSymptomCode()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (symptomDataTables.size() > 0)
                pestimateParts.setSymptomCode(estimateParts.getSymptomCode());
            ((TextView) llEsimate.getChildAt(i).findViewById(R.id.tv_symptom_code)).setText(symptomDataTables.get(0).getDescription());
        }
    }

    /**
     * Dispatches taps on the fixed rows and buttons. Most pickers check that their prerequisite
     * selection is present and otherwise show an error snackbar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:

                // Opening the brand picker requires both customer type and call type to be chosen.
                // isValidationPass returns the first missing one as a message.
                String msg = isValidationPass();
                if (msg == null) showBrandDialog();
                else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, msg, ColorUtil.getInstance().getC11());
                break;

            case R.id.ll_call_type:
                openTypeOfCall();
                break;

            case R.id.ll_product_cat:
                if (tvBrand != null && !TextUtils.isEmpty(tvBrand.getText().toString().trim())) {
                    showProductCatDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.ll_product:
                if (tvProductCat != null && !TextUtils.isEmpty(tvProductCat.getText().toString().trim())) {
                    showProductDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.ll_model:

                // The model picker requires only a brand, although its list is loaded using both
                // brandCode and productCode.
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openModelList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.tv_submit:
                // validation returns true, so a tap on submit always reaches sendDataToServer.
                if (validation())
                    sendDataToServer();
                break;

            case R.id.add_other_charge:
                infalteOtherCharge();
                break;

            case R.id.add_estimate_part:
                infalteEstimatePart(null);
                break;

            // The estimation-level pickers form a chain: a defect requires a symptom and uses
            // symptomCode as its parent code, and a repair requires a defect and uses defectCode.
            case R.id.ll_symptom_code_estimation:
                showSymptomDialog1();
                break;

            case R.id.ll_defect_code_estimation:
                if (!TextUtils.isEmpty(tvSymptom.getText().toString().trim())) {
                    showDefectDialog1(symptomCode);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.ll_repair_code_estimation:
                if (!TextUtils.isEmpty(tvDefect.getText().toString().trim())) {
                    showRepairDialog(defectCode);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.ll_service_level:
                // The parent type comes from the first SLEV row that has one, without the delete
                // filter used inside showServiceDialog. With no such row the type is "", and the
                // default branch applies.
                List<masterDataTable> serviceMasterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV")
                                , masterDataTableDao.Properties.ParentLookupType.isNotNull()).list();

                String serviceLevelParentType = "";
                if (serviceMasterDataTables.size() > 0) {
                    serviceLevelParentType = serviceMasterDataTables.get(0).getParentLookupType();
                }

                // Only the call-based types need a parent code passed in. Brand, category, product
                // and call type are resolved from fields inside getParentLookUpType, so those
                // cases pass null.
                switch (serviceLevelParentType) {
                    case "BRND":
                        showServiceDialog(null);
                        break;

                    case "PCAT":
                        showServiceDialog(null);
                        break;

                    case "PROD":
                        showServiceDialog(null);
                        break;

                    // SYMPCALL requires an estimation-level symptom to be picked, and its code
                    // becomes the parent filter.
                    case "SYMPCALL":
                        if (!TextUtils.isEmpty(tvSymptom.getText().toString().trim())) {
                            showServiceDialog(symptomCode);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                        }
                        break;

                    case "DEFCCALL":
                        if (!TextUtils.isEmpty(tvDefect.getText().toString().trim())) {
                            showServiceDialog(defectCode);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                        }
                        break;

                    case "REPRCALL":
                        if (!TextUtils.isEmpty(tvRepair.getText().toString().trim())) {
                            showServiceDialog(repairCode);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                        }
                        break;

                    case "CTYP":
                        showServiceDialog(null);
                        break;

                    // Unknown types, including "", open the dialog with no parent code.
                    // getParentLookUpType then returns "" and every non-deleted service level is
                    // listed.
                    default:
                        showServiceDialog(null);
                        break;
                }

                break;
            case R.id.ll_customer_type:

                showCustomerTypeDialog();
                break;
        }
    }

    /**
     * Opens the service-level picker once a model is set. A background query finds the parent type
     * from the first non-deleted SLEV row that has one and resolves it to a current selection. The
     * list is then filtered to that parent plus levels without a parent type, sorted by
     * description.
     */
    private void showServiceDialog(final String parentCode) {
        String condi = isModelConditionValid();
        if (condi == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected List<masterDataTable> doInBackground(String... params) {
                    String parent = "";
                    List<masterDataTable> serviceMasterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV")
                                    , masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    // When no row has a parent type, parent stays "" and the query below returns
                    // every non-deleted level.
                    if (serviceMasterDataTables.size() > 0) {
                        String serviceLevelParentType = serviceMasterDataTables.get(0).getParentLookupType();

                        // params[0] is null for most callers and matters only for the SYMPCALL,
                        // DEFCCALL and REPRCALL types.
                        parent = getParentLookUpType(serviceLevelParentType, params[0]);
                    }

                    if (TextUtils.isEmpty(parent)) {
                        // For example, with a parent type of "BRND" and brand "B1", the list holds
                        // levels whose ParentLookupCode is "B1" plus levels that have no parent
                        // type.
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parent), masterDataTableDao.Properties.ParentLookupType.isNull())
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                }

                @Override
                protected void onPostExecute(List<masterDataTable> masterDataTables) {
                    // Runs on the main thread. An empty result shows an error and leaves
                    // serviceLevelList unchanged.
                    if (masterDataTables != null && masterDataTables.size() > 0) {

                        // The list is rebuilt from scratch with a leading "Select" entry on each
                        // open, so entries from earlier opens do not pile up.
                        serviceLevelList.clear();
                        PopUpValues default_select = new PopUpValues();
                        default_select.setValue(ParserString.SELECT_VALUE);
                        default_select.setName("Select");
                        serviceLevelList.add(default_select);
                        for (masterDataTable masTable : masterDataTables) {
                            PopUpValues popUpValuesProd = new PopUpValues();
                            popUpValuesProd.setValue(masTable.getLookupCode());
                            popUpValuesProd.setName(masTable.getDescription());
                            serviceLevelList.add(popUpValuesProd);
                        }

                        // serviceLevelSelectedPosition is the index from the previous pick,
                        // applied to the rebuilt list, which may now contain different entries.
                        CustomPopupListDialog dialog = new CustomPopupListDialog(getActivity(), "serviceLevelList", serviceLevelSelectedPosition, serviceLevelList, EstimateFragment.this, false, getString(R.string.service_name));
                        dialog.show();
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(parentCode);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, condi, ColorUtil.getInstance().getC11());
    }


    /**
     * Opens the repair picker once a model is set, filtering by the parent resolved from the first
     * repair row with a parent type. When the brand-filter setting equals "TRUE" the query has no
     * brand condition, otherwise it keeps only rows of the current brand.
     */
    private void showRepairDialog(final String parentCode) {
        String condi = isModelConditionValid();
        if (condi == null) {
            new AsyncTask<String, Void, List<repairMasterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected List<repairMasterDataTable> doInBackground(String... params) {
                    // The parent code is the estimation-level defect code, so it applies when the
                    // repair parent type is DEFCCALL or another call-based type.
                    String parentCode = params[0];
                    List<repairMasterDataTable> repairMaster = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                            .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                    repairMasterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    repairMasterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    // With no repair row that has a parent type, the type is "" and no parent
                    // filter applies.
                    String serviceLevelParentType = repairMaster.isEmpty() ? "" : repairMaster.get(0).getParentLookupType();
                    String parent = getParentLookUpType(serviceLevelParentType, parentCode);
                    // A non-empty parent narrows the list to rows with that parent code or without
                    // a parent type, and an empty parent lists every non-deleted repair.
                    if (!TextUtils.isEmpty(parent)) {
                        // The setting is compared as the exact string "TRUE", so any other value,
                        // including "true", takes the brand-restricted branch.
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .whereOr(repairMasterDataTableDao.Properties.ParentLookupCode.eq(parent), repairMasterDataTableDao.Properties.ParentLookupType.isNull())
                                    .orderAsc(repairMasterDataTableDao.Properties.Description).list();
                        } else {
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.Brand.eq(brandCode),
                                            repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .whereOr(repairMasterDataTableDao.Properties.ParentLookupCode.eq(parent), repairMasterDataTableDao.Properties.ParentLookupType.isNull())
                                    .orderAsc(repairMasterDataTableDao.Properties.Description).list();
                        }
                    } else {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .orderAsc(repairMasterDataTableDao.Properties.Description).list();
                        } else
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.Brand.eq(brandCode),
                                            repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .orderAsc(repairMasterDataTableDao.Properties.Description).list();
                    }

                }

                @Override
                protected void onPostExecute(List<repairMasterDataTable> masterDataTables) {
                    // With no rows an error snackbar is shown and repairCodeList keeps its
                    // previous entries.
                    if (masterDataTables != null && masterDataTables.size() > 0) {

                        repairCodeList.clear();
                        PopUpValues default_select = new PopUpValues();
                        default_select.setValue(ParserString.SELECT_VALUE);
                        default_select.setName("Select");
                        repairCodeList.add(default_select);
                        for (repairMasterDataTable masTable : masterDataTables) {
                            PopUpValues popUpValuesProd = new PopUpValues();
                            popUpValuesProd.setValue(masTable.getLookupCode());
                            // Entries display as " (value)-description", and the lookup code is
                            // kept as the picked value.
                            popUpValuesProd.setName(" (" + masTable.getValue() + ")" + "-" + masTable.getDescription());
                            repairCodeList.add(popUpValuesProd);
                        }

                        // The searchable dialog is shown first, then its window is set to wrap its
                        // width and fill the screen height.
                        CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "repairCodeList", repairSelectedPosition, repairCodeList, EstimateFragment.this, false, getString(R.string.repair));
                        dialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(lp);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(parentCode);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, condi, ColorUtil.getInstance().getC11());
    }

    /**
     * Opens the estimation-level defect picker with the symptom code as parent code. With no brand
     * chosen it lists every non-deleted defect with no parent or brand filter. Otherwise it
     * combines the parent filter with the brand-filter setting, as the repair picker does.
     */
    private void showDefectDialog1(final String parentCode) {
        String condi = isModelConditionValid();
        if (condi == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected List<masterDataTable> doInBackground(String... params) {
                    String parentCode = params[0];
                    List<masterDataTable> defectMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    // Like repair, with no defect row that has a parent type, the type is "" and
                    // no parent filter applies.
                    String defectParentType = defectMaster.isEmpty() ? "" : defectMaster.get(0).getParentLookupType();
                    String parent = getParentLookUpType(defectParentType, parentCode);
                    // An empty brandCode bypasses both the parent and brand filters, even when a
                    // parent was resolved.
                    if (TextUtils.isEmpty(brandCode)) {

                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();

                    } else {
                        // Each of the four branches below differs only in whether the parent
                        // filter and the brand condition are present.
                        if (TextUtils.isEmpty(parent)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parent), masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parent), masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }
                        }
                    }
                }

                @Override
                protected void onPostExecute(List<masterDataTable> masterDataTables) {
                    if (masterDataTables != null && masterDataTables.size() > 0) {

                        defectCodeList.clear();
                        PopUpValues default_select = new PopUpValues();
                        default_select.setValue(ParserString.SELECT_VALUE);
                        default_select.setName("Select");
                        defectCodeList.add(default_select);
                        for (masterDataTable masTable : masterDataTables) {
                            PopUpValues popUpValuesProd = new PopUpValues();
                            popUpValuesProd.setValue(masTable.getLookupCode());
                            popUpValuesProd.setName(" (" + masTable.getValue() + ")" + "-" + masTable.getDescription());
                            defectCodeList.add(popUpValuesProd);
                        }

                        CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "defectCodeList", defectSelectedPosition, defectCodeList, EstimateFragment.this, false, getString(R.string.defect_part));
                        dialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(lp);

                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(parentCode);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, condi, ColorUtil.getInstance().getC11());
    }

    /**
     * Opens the estimation-level symptom picker with the same branching as the defect picker. It
     * passes a null parent code, because symptoms have no earlier estimation-level pick above
     * them.
     */
    private void showSymptomDialog1() {
        String condi = isModelConditionValid();
        if (condi == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected List<masterDataTable> doInBackground(String... params) {
                    List<masterDataTable> symptomMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String symptopmParentType = symptomMaster.isEmpty() ? "" : symptomMaster.get(0).getParentLookupType();
                    // With a null parent code, the call-based types resolve to null, which
                    // TextUtils.isEmpty treats as empty, so no parent filter applies for them.
                    String parent = getParentLookUpType(symptopmParentType, null);
                    if (TextUtils.isEmpty(brandCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parent)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parent), masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parent), masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }
                        }
                    }

                }

                @Override
                protected void onPostExecute(List<masterDataTable> masterDataTables) {
                    if (masterDataTables != null && masterDataTables.size() > 0) {

                        symptomCodeList.clear();
                        PopUpValues default_select = new PopUpValues();
                        default_select.setValue(ParserString.SELECT_VALUE);
                        default_select.setName("Select");
                        symptomCodeList.add(default_select);
                        for (masterDataTable masTable : masterDataTables) {
                            PopUpValues popUpValuesProd = new PopUpValues();
                            popUpValuesProd.setValue(masTable.getLookupCode());
                            popUpValuesProd.setName(" (" + masTable.getValue() + ")" + "-" + masTable.getDescription());
                            symptomCodeList.add(popUpValuesProd);
                        }

                        CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "symptomCodeList", symptomSelectedPosition, symptomCodeList, EstimateFragment.this, false, getString(R.string.symptom));
                        dialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(lp);

                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }

                @Override
                protected void onPreExecute() {
                }
            }.execute();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, condi, ColorUtil.getInstance().getC11());
    }

    /**
     * Returns the model-missing message built from the configured labels, or null when a model
     * code is set, which callers treat as "may proceed".
     */
    private String isModelConditionValid() {
        if (TextUtils.isEmpty(modelCode)) {
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else
            return null;
    }

    /**
     * Maps a master's parent type to the current selection that serves as its parent code. For
     * example, "PCAT" returns prodCatCode and "SYMPCALL" returns the code passed in. Unknown types
     * return "", meaning no parent filter. The type must not be null, because a switch on a null
     * String throws.
     */
    private String getParentLookUpType(String serviceLevelParentType, String parentCode) {
        switch (serviceLevelParentType) {
            case "BRND":
                return brandCode;
            case "PCAT":
                return prodCatCode;
            case "PROD":
                return productCode;
            case "MODECALL":
                return modelCode;
            case "CTYP":
                return callTypeCode;
            case "SYMPCALL":
            case "DEFCCALL":
            case "REPRCALL":
                return parentCode;
            default:
                return "";
        }
    }

    /**
     * Checks the displayed text, not the stored codes, so a field prefilled from the call passes
     * even though its picker was never opened.
     */
    private String isValidationPass() {
        if (TextUtils.isEmpty(tvCustomerType.getText().toString()))
            return getString(R.string.cutomer_type_error);
        else if (TextUtils.isEmpty(tvtypeOfCall.getText().toString()))
            return getString(R.string.call_type_error);
        else
            return null;
    }

    /**
     * Loads the model list on first open for the current brand and product and preselects the
     * entry whose value equals modelCode. It opens the dialog only when the list has more than one
     * entry.
     */
    private void openModelList() {
        // modelArray is cleared whenever brand, category or product changes, so an empty list
        // means it must be loaded again for the new selection.
        if (modelArray.size() == 0) {
            modelArray = mstDataFilter.getModelList(brandCode, productCode);
        }
        PopUpValues values = new PopUpValues();
        values.setValue(modelCode);
        int pos = modelArray.indexOf(values);
        if (pos != -1) {
            modelpos = pos;
        }
        // A list with one entry or none shows the error snackbar instead of a dialog.
        if (modelArray.size() > 1) {
            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "modelList", modelpos, modelArray, this, false, AppConfig.getInstance().getModel());
            dialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Builds the customer-type list once from the non-deleted CTYPE rows, sorted by description,
     * then reuses it. Each entry's value is the row's Value column, which becomes customerCode and
     * the price type for part lookups.
     */
    private void showCustomerTypeDialog() {
        if (custList.size() == 0) {
            List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                    queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .orderAsc(masterDataTableDao.Properties.Description).list();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(list.get(i).getDescription());
                    popUpValues.setValue(list.get(i).getValue());
                    custList.add(popUpValues);
                }
                CustomPopupListDialog listDialog = new CustomPopupListDialog(getActivity(), "customerList", customerTypePos, custList, this, false, getString(R.string.customer_type));
                listDialog.show();

            } else
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        } else {
            CustomPopupListDialog listDialog = new CustomPopupListDialog(getActivity(), "customerList", customerTypePos, custList, this, false, getString(R.string.customer_type));
            listDialog.show();
        }
    }

    //calltype
    private void openTypeOfCall() {
        // callTypeList is filled asynchronously by fetchList. A tap before that task finishes, or
        // with no call types stored, shows the error snackbar.
        if (callTypeList.size() > 0) {
            CustomPopupListDialog listDialog = new CustomPopupListDialog(getActivity(), "callTypeList", callTypePosition, callTypeList, this, false, getString(R.string.call_type_header));
            listDialog.show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * Loads the first stored icon row, falling back to an empty AppIconTable when none exists,
     * into the field used by the charge rows. It then loads the add-part and add-charge icons,
     * with a placeholder shown while each loads.
     */
    private void setIcon() {
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty())
            appIconTable = appIconTableList.get(0);
        else
            appIconTable = new AppIconTable();
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imAddEstimatePart);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.add_other_charge));
    }

    /**
     * Submits the estimate when a network is available. The part and charge lists are rebuilt from
     * the rows, the request JSON is built, and it is posted with request type 1. The spinner
     * started here is stopped in a server callback or when the JSON cannot be built.
     */
    private void sendDataToServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            // Both builders append to partSearches and otherchargeArrey from the current rows.
            // They must run before getEstimateJson reads those lists, emptied of an earlier try.
            partSearches.clear();
            otherchargeArrey.clear();
            partSerchArrey();
            setArrOtherCharge();

            // Totals and charges are sent as their displayed strings, and the discounts as the raw
            // percentage text typed by the user.
            JSONObject jsonRequest = JsonRequests.getEstimateJson(prefrence.getCompanyCode(), prefrence.getAuthToken(),
                    prefrence.getUserId(), partSearches, callDetailTable, productDetailTable, customerDetailTable,
                    tvTotalCharge.getText().toString().trim(), otherchargeArrey, edDiscountPart.getText().toString().trim(),
                    edDiscountService.getText().toString().trim(), serviceLevelCode, edRemarks.getText().toString().trim(),
                    tvTotalPartCharge.getText().toString().trim(), tvServiceCharge.getText().toString().trim(),
                    brandCode, prodCatCode, productCode, modelCode, edEmailId.getText().toString().trim(), symptomCode, defectCode, repairCode, mailToBeSent);
            if (jsonRequest != null)
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonRequest, 1, this, BaseModel.class).executeToServer();
            else {
                // With no JSON and the activity gone, only the network-error snackbar is
                // attempted, and the spinner is not stopped.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            }
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());

    }

    /**
     * Loads the products for the current category on first open and preselects by product code.
     * Like the model picker, it needs more than one entry to open.
     */
    private void showProductDialog() {
        if (arrProduct.size() == 0) {
            arrProduct = mstDataFilter.getProductList(prodCatCode);
        }
        PopUpValues values = new PopUpValues();
        values.setValue(productCode);
        int pos = arrProduct.indexOf(values);
        if (pos != -1) {
            productPos = pos;
        }
        if (arrProduct.size() > 1) {
            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "prodList", productPos, arrProduct, this, false, AppConfig.getInstance().getProduct());
            dialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Loads the categories for the current brand on first open. It preselects by displayed name,
     * not by code, so a prefilled category matches only when its text equals a list entry's name.
     */
    private void showProductCatDialog() {
        if (arrProductCat.size() == 0) {
            arrProductCat = mstDataFilter.getProductCatList(brandCode, false, "");
        }
        PopUpValues values = new PopUpValues();
        values.setName(tvProductCat.getText().toString());
        int pos = arrProductCat.indexOf(values);
        if (pos != -1) {
            prodCatPos = pos;
        }
        if (arrProductCat.size() > 1) {
            CustomPopupListDialog dialog = new CustomPopupListDialog(getActivity(), "prodCatList", prodCatPos, arrProductCat, this, false, AppConfig.getInstance().getProductCategory());
            dialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Queries the brands on every open, with no caching, and preselects by displayed name. Unlike
     * the product and category pickers, one entry is enough to open the dialog.
     */
    private void showBrandDialog() {
        ArrayList<PopUpValues> brands = mstDataFilter.getBrands();
        PopUpValues values = new PopUpValues();
        values.setName(tvBrand.getText().toString());
        int pos = brands.indexOf(values);
        if (pos != -1) {
            brandPos = pos;
        }
        if (brands.size() > 0) {
            CustomPopupListDialog dialog = new CustomPopupListDialog(getActivity(), "brandList", brandPos, brands, this, false, AppConfig.getInstance().getBrand());
            dialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Receives every dialog pick. type names the dialog and value carries the picked code, where
     * null clears the field. Picks that change a parent selection reset the dependent selections
     * and lists, and picks that affect pricing refresh the charges.
     */
    @Override
    public void onItemSelect(int pos, String type, String name, String value) {
        switch (type) {
            // Both a cleared brand and a different brand reset category, product and model.
            // Re-picking the same position keeps them, for example a brandPos of 2 picked again
            // leaves the category in place.
            case "brandList":
                if (value == null) {
                    tvBrand.setText("");
                    brandCode = "";
                    resetProdCatAndProdAndModelCode();
                } else {
                    if (pos != brandPos) {
                        resetProdCatAndProdAndModelCode();
                    }
                    tvBrand.setText(name);
                    brandCode = value;
                }
                brandPos = pos;
                break;
            case "prodCatList":
                // Changing the category clears product and model but keeps the brand.
                if (value == null) {
                    tvProductCat.setText("");
                    prodCatCode = "";
                    resetProdAndModelCode();
                } else {
                    if (pos != prodCatPos) {
                        resetProdAndModelCode();
                    }
                    tvProductCat.setText(name);
                    prodCatCode = value;
                }
                prodCatPos = pos;
                break;
            // A product change clears only the model selection and model list. The category and
            // brand stay.
            case "prodList":
                if (value == null) {
                    tvModel.setText("");
                    modelpos = 0;
                    modelCode = "";
                    modelArray.clear();
                    tvProduct.setText("");
                    productCode = "";
                } else {
                    if (pos != productPos) {
                        tvModel.setText("");
                        modelpos = 0;
                        modelCode = "";
                        modelArray.clear();
                    }
                    tvProduct.setText(name);
                    productCode = value;
                }
                productPos = pos;
                break;
            // A picked model fills in its product and category. The model master gives the
            // product, the PROD row whose Value matches gives the category code, and the PCAT row
            // with that code gives its description. Only when both rows exist are product and
            // category overwritten, and the brand is never changed.
            case "modelList":
                modelCode = value;
                tvModel.setText(name);

                if (value != null) {
                    List<modelMaster> modelMaters = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(value),
                            modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    if (modelMaters.size() > 0) {
                        String prodCode = modelMaters.get(0).getProduct();
                        masterDataTable masterDataTableProd = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F")
                                        , masterDataTableDao.Properties.Value.eq(prodCode)).unique();
                        if (masterDataTableProd != null) {
                            // This local variable shadows the field, which is why the field is
                            // assigned below as this.prodCatCode.
                            String prodCatCode = masterDataTableProd.getParentLookupCode();
                            masterDataTable masterDataTablePCAT = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                            masterDataTableDao.Properties.LookupCode.eq(prodCatCode)).unique();
                            if (masterDataTablePCAT != null) {
                                productCode = prodCode;
                                tvProduct.setText(masterDataTableProd.getDescription());
                                // arrProduct is cleared so that the next product picker open
                                // reloads it for the category set here.
                                arrProduct.clear();
                                this.prodCatCode = prodCatCode;
                                tvProductCat.setText(masterDataTablePCAT.getDescription());
                            }
                        }
                    }
                    // The service charge depends on the model, so it is recomputed for every
                    // non-null model pick.
                    setServiceCharge();
                }
                modelpos = pos;
                break;

            // The service charge is recomputed only when a model is shown, because
            // Utility.getServiceCharge takes the model code.
            case "callTypeList":
                if (value == null) {
                    tvtypeOfCall.setText("");
                } else {
                    tvtypeOfCall.setText(name);
                    callTypeCode = value;
                }
                if (!TextUtils.isEmpty(tvModel.getText().toString())) {
                    setServiceCharge();
                }
                callTypePosition = pos;
                break;

            case "serviceLevelList":
                if (value == null)
                    tvServiceLevel.setText("");

                else {
                    tvServiceLevel.setText(name);
                    serviceLevelCode = value;

                    // The charge is recomputed only when Utility reports that it depends on the
                    // service level. The total is refreshed either way.
                    if (Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
                        setServiceCharge();
                    }
                    updateTotalCharge();
                }
                serviceLevelSelectedPosition = pos;
                break;

            // The estimation-level symptom dialog reports under this key. Its pick lands in
            // tvSymptom and symptomCode.
            case "symptomCodeList":
                if (value == null)
                    tvSymptom.setText("");

                else {
                    tvSymptom.setText(name);
                    symptomCode = value;

                }
                symptomSelectedPosition = pos;
                break;
            // The per-row symptom dialog reports under this key. Its pick lands in the row's
            // symptom field and the row's EstimateParts.
            case "partSymptomCodeList":
                if (value == null)
                    tvActiveSymptomCode.setText("");
                else {
                    // The row's EstimateParts, found through the field's tag, receives the code,
                    // so the pick stays attached to its own row.
                    tvActiveSymptomCode.setText(name);
                    ((SubmitEstimateData.EstimateParts) tvActiveSymptomCode.getTag()).setSymptomCode(value);
                }
                break;
            // The per-row defect dialog reports under this key. Its pick lands in the row's
            // defect field.
            case "partDefectCodeList":
                // Only the row's text changes. No code is written to the row's model.
                if (value == null)
                    tvActiveDefectCode.setText("");
                else
                    tvActiveDefectCode.setText(name);
                break;
            // The estimation-level defect dialog reports under this key. Its pick lands in
            // tvDefect and defectCode.
            case "defectCodeList":
                if (value == null)
                    tvDefect.setText("");

                else {
                    tvDefect.setText(name);
                    defectCode = value;

                }
                defectSelectedPosition = pos;
                break;
            case "repairCodeList":
                if (value == null)
                    tvRepair.setText("");

                else {
                    tvRepair.setText(name);
                    repairCode = value;

                }
                repairSelectedPosition = pos;
                break;


            // A new customer type changes the price type, so every part row is repriced.
            case "customerList":
                if (value == null) {
                    tvCustomerType.setText("");
                } else {
                    tvCustomerType.setText(name);
                    customerCode = value;
                    updatePartCharges();
                }
                customerTypePos = pos;
                break;


            // The label stores "name,value" so that setArrOtherCharge can recover the code by
            // splitting on the comma.
            case "chargeList":
                if (value == null) {
                    tvActiveOtherCharge.setText("");
                } else {
                    tvActiveOtherCharge.setText(name + ',' + value);
                    // The row's model is found in the singleton list through the label's tag and
                    // receives the picked code.
                    int indexOfView = submitExpenseData.getOtherCharge().indexOf(tvActiveOtherCharge.getTag());
                    submitExpenseData.getOtherCharge().get(indexOfView).setChargeTypeId(value);
                }
                otherChargePos = pos;
                break;
        }
    }

    /**
     * Reprices every part row for the current customer type, then refreshes the totals. Rows with
     * no price row or a blank quantity keep their amount.
     */
    private void updatePartCharges() {
        int childCount = llEsimate.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EditText partNo = (EditText) llEsimate.getChildAt(i).findViewById(R.id.edt_parts);
            String partCode = partNo.getText().toString().trim();
            int open = partCode.indexOf("(");
            int close = partCode.indexOf(")");
            // The brackets must be present and in order, otherwise the whole text is used as the
            // part number.
            if (open >= 0 && close > open)
                partCode = partCode.substring(open + 1, close);
            if (!TextUtils.isEmpty(partCode)) {
                // The part number in parentheses is used as PartNo when present, otherwise the
                // whole trimmed text of the part field.
                partPriceMaster masterDataTabl = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(partCode), partPriceMasterDao.Properties.PriceType.eq(customerCode)).unique();
                if (masterDataTabl != null) {
                    String partQty = ((TextView) llEsimate.getChildAt(i).findViewById(R.id.tv_qty)).getText().toString().trim();
                    if (!TextUtils.isEmpty(partQty)) {
                        // For example, a quantity of "2" and a price of "99.5" give 199.0. A
                        // non-integer quantity or an unparsable price throws here, and nothing in
                        // this method catches it.
                        float price = Integer.parseInt(partQty) * Float.parseFloat(masterDataTabl.getPrice());
                        ((TextView) llEsimate.getChildAt(i).findViewById(R.id.tv_amount)).setText(String.valueOf(price));
                    }
                }
            }
        }
        updateTotalPartCharge();
    }

    /**
     * Looks up the charge for the current model, call type and service level. It writes the same
     * value to the raw and after-discount fields, and the service-discount watcher reapplies a
     * percentage only when edDiscountService changes.
     */
    private void setServiceCharge() {
        String serviceCharge = Utility.getServiceCharge(modelCode, callTypeCode, serviceLevelCode);
        tvServiceCharge.setText(serviceCharge);
        tvServiceChargeAfterDiscount.setText(serviceCharge);

    }

    /**
     * Each success variant stops the spinner, shows the server message, and pops this fragment off
     * the back stack.
     */
    @Override
    public void onSuccess(BaseModel response) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC10());

        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSuccess(BaseModel response, int requestType) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC10());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSuccess(BaseModel response, String offlineCallbackId) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC10());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * On a server error the fragment stays open with its entries intact, so the user can submit
     * again.
     */
    @Override
    public void onError(String error) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, ColorUtil.getInstance().getC11());
    }

    /**
     * Clears the category along with its list and position, then everything below it.
     */
    private void resetProdCatAndProdAndModelCode() {
        arrProductCat.clear();
        tvProductCat.setText("");
        prodCatPos = 0;
        prodCatCode = "";
        resetProdAndModelCode();
    }

    /**
     * Clears the product and model selections with their lists and positions. The brand and
     * category are kept.
     */
    private void resetProdAndModelCode() {
        arrProduct.clear();
        modelArray.clear();
        tvProduct.setText("");
        productPos = 0;
        productCode = "";
        tvModel.setText("");
        modelpos = 0;
        modelCode = "";
    }

    /**
     * Checks the activity first, since a network failure can arrive after the fragment has been
     * detached.
     */
    @Override
    public void onNetworkError(String error, String offlineCallBAckId) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, error, R.color.color_11);
        }
    }

    /**
     * Handles the part search result. When the result code is 4 and data is present, the returned
     * description is written into the part field of the row whose index was sent as
     * "current_position".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == 4) {
            String partDesc = data.getExtras().getString("partDesc");
            // The index refers to the row's position when the search started. Setting the part
            // text does not reprice the row, which happens on the next quantity edit or
            // customer-type change.
            int index = Integer.parseInt(data.getExtras().getString("current_position"));
            ((EditText) llEsimate.getChildAt(index).findViewById(R.id.edt_parts)).setText(partDesc);

        }
    }

    /**
     * No checks are performed, so submission is gated only by network availability.
     */
    private boolean validation() {


        return true;
    }

    /**
     * Returns false, after showing the first missing selection as a snackbar, when the part search
     * cannot start. Brand is always required. Category, product and model are required only when
     * the typed part text has fewer than three characters, so "ab" needs all four and "abc" needs
     * only brand.
     */
    private boolean isBrdProCatProdFilled(TextView partSearch) {
        String partSearchText = partSearch.getText().toString();
        boolean isPartSearchTextLength = (!TextUtils.isEmpty(partSearchText)) && partSearchText.length() >= 3;
        if (TextUtils.isEmpty(tvBrand.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
            return false;// means fill brand
        } else if (TextUtils.isEmpty(tvProductCat.getText().toString().trim()) && !isPartSearchTextLength) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
            return false;// means fill Product Category
        } else if (TextUtils.isEmpty(tvProduct.getText().toString().trim()) && !isPartSearchTextLength) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
            return false;// means fill Product
        } else if (TextUtils.isEmpty(tvModel.getText().toString().trim()) && !isPartSearchTextLength) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getModel()), ColorUtil.getInstance().getC11());
            return false;// means fill Model
        }
        return true;
    }

    /**
     * Removes a part row by its tag, drops its model from the singleton, and recomputes the totals
     * without that row's amount.
     */
    private void removeViews(View childParent) {
        SubmitEstimateData.EstimateParts removeable = (SubmitEstimateData.EstimateParts) childParent.getTag();
        View removable = llEsimate.findViewWithTag(removeable);
        llEsimate.removeView(removable);
        submitExpenseData.getEstimateItem().remove(removeable);
        updateTotalPartCharge();
    }

    /**
     * Opens the per-row defect picker from non-deleted defect masters of the current brand whose
     * parent code is productCode, sorted by description with a leading "Select" entry. The list is
     * built once and reused on later opens.
     */
    private void showDefectDialog() {
        if (arrDefect.size() == 0) {
            // Rows are defectMaster entries whose ParentLookupCode equals productCode for the
            // current brand.
            List<masterDataTable> modelMaterList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.ParentLookupCode.eq(productCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (modelMaterList.size() > 0) {
                PopUpValues default_select = new PopUpValues();
                default_select.setValue(ParserString.SELECT_VALUE);
                default_select.setName("Select");
                arrDefect.add(default_select);
                Collections.sort(modelMaterList, new Comparator<masterDataTable>() {
                    @Override
                    public int compare(final masterDataTable object1, masterDataTable object2) {
                        return object1.getDescription().compareTo(object2.getDescription());
                    }
                });
                for (masterDataTable model : modelMaterList) {
                    PopUpValues popUpValuesProd = new PopUpValues();
                    popUpValuesProd.setValue(model.getLookupCode());
                    popUpValuesProd.setName(model.getDescription());
                    arrDefect.add(popUpValuesProd);
                }
                // Picks report under "partDefectCodeList", so they go to the row stored in
                // tvActiveDefectCode, not to the estimation-level defect.
                new CustomPopupListDialog(getActivity(), "partDefectCodeList", defectPos, arrDefect, this, false, getString(R.string.defect_part)).show();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            new CustomPopupListDialog(getActivity(), "partDefectCodeList", defectPos, arrDefect, this, false, getString(R.string.defect_part)).show();
        }

    }

    /**
     * Builds the per-row symptom picker the same way, once, from symptom masters of the current
     * brand and product. Picks report under "partSymptomCodeList" and update the row held in
     * tvActiveSymptomCode.
     */
    private void showSymptomDialog() {

        if (arrSymptom.size() == 0) {
            List<masterDataTable> modelMaterList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.ParentLookupCode.eq(productCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (modelMaterList.size() > 0) {
                PopUpValues default_select = new PopUpValues();
                default_select.setValue(ParserString.SELECT_VALUE);
                default_select.setName("Select");
                arrSymptom.add(default_select);
                Collections.sort(modelMaterList, new Comparator<masterDataTable>() {
                    @Override
                    public int compare(final masterDataTable object1, masterDataTable object2) {
                        return object1.getDescription().compareTo(object2.getDescription());
                    }
                });
                for (masterDataTable model : modelMaterList) {
                    PopUpValues popUpValuesProd = new PopUpValues();
                    popUpValuesProd.setValue(model.getLookupCode());
                    popUpValuesProd.setName(model.getDescription());
                    arrSymptom.add(popUpValuesProd);
                }
                new CustomPopupListDialog(getActivity(), "partSymptomCodeList", symptomPos, arrSymptom, this, false, getString(R.string.symptom)).show();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            new CustomPopupListDialog(getActivity(), "partSymptomCodeList", symptomPos, arrSymptom, this, false, getString(R.string.symptom)).show();
        }
    }

    /**
     * Attaches the part and service discount watchers. Each applies its percentage to the raw
     * total it covers, writes the after-discount field, and refreshes the grand total. Both edit
     * fields must already be bound.
     */
    private void addTextWatcher() {
        edDiscountPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // With no part total shown yet the discount is not applied, but the grand
                    // total is still refreshed.
                    if (!TextUtils.isEmpty(tvTotalPartCharge.getText().toString())) {
                        double discount = TextUtils.isEmpty(s.toString().trim()) ? 0 : Double.parseDouble(s.toString());
                        double total = Double.parseDouble(tvTotalPartCharge.getText().toString());
                        // Percentage discount on the part total. For example, total 200 with
                        // discount "10" gives 200 - 20 = 180.0. An empty discount counts as 0. A
                        // non-numeric one throws in parseDouble and the catch keeps the previous
                        // after-discount value.
                        total = total - (total * discount / 100);
                        tvPartChargeAfterDiscount.setText(String.valueOf(total));
                    }
                    updateTotalCharge();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        edDiscountService.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The service discount is applied to the raw service charge. For example, 300
                    // with "15" gives 300 - 45 = 255.0.
                    if (!TextUtils.isEmpty(tvServiceCharge.getText().toString())) {
                        double discount = TextUtils.isEmpty(s.toString().trim()) ? 0 : Double.parseDouble(s.toString());
                        double total = Double.parseDouble(tvServiceCharge.getText().toString());
                        total = total - (total * discount / 100);
                        tvServiceChargeAfterDiscount.setText(String.valueOf(total));
                    }
                    updateTotalCharge();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Binds every fixed view and attaches the click handlers and the discount watchers. It shows
     * the estimation-level symptom, defect and repair rows named in configuration and applies the
     * configured colours and labels.
     */
    private void findViews() {
        llSymptom = (LinearLayout) parentView.findViewById(R.id.ll_symptom_code_estimation);
        llDefect = (LinearLayout) parentView.findViewById(R.id.ll_defect_code_estimation);
        llRepair = (LinearLayout) parentView.findViewById(R.id.ll_repair_code_estimation);

        tvSymptom = (TextView) parentView.findViewById(R.id.tv_symptom_code_estimation);
        tvDefect = (TextView) parentView.findViewById(R.id.tv_defect_code_estimation);
        tvRepair = (TextView) parentView.findViewById(R.id.tv_repair_code_estimation);

        tvCustomerCode = (TextView) parentView.findViewById(R.id.tv_customer_code);
        tvCustomerName = (TextView) parentView.findViewById(R.id.tv_contact_person);
        tvMobNo = (TextView) parentView.findViewById(R.id.tv_mob_no);
        edEmailId = (EditText) parentView.findViewById(R.id.ed_emailid);

        llServiceLevel = (LinearLayout) parentView.findViewById(R.id.ll_service_level);

        tvPartChargeAfterDiscount = (TextView) parentView.findViewById(R.id.tv_total_part_charge_after_discount);
        tvServiceChargeAfterDiscount = (TextView) parentView.findViewById(R.id.tv_service_charge_after_discount);

        tvServiceLevel = (TextView) parentView.findViewById(R.id.tv_service_level);

        edDiscountPart = (EditText) parentView.findViewById(R.id.ed_descount_part_charge);
        edDiscountService = (EditText) parentView.findViewById(R.id.ed_descount_service_charge);
        edRemarks = (EditText) parentView.findViewById(R.id.ed_remark);
        // The watchers are attached here because the discount fields were bound just above.
        addTextWatcher();

        rlParts = (RelativeLayout) parentView.findViewById(R.id.rl_parts);
        llEsimate = (LinearLayout) parentView.findViewById(R.id.ll_esimate);
        otherChargeLayout = (LinearLayout) parentView.findViewById(R.id.ll_add_other_charge);
        imAddEstimatePart = (ImageView) parentView.findViewById(R.id.add_estimate_part);
        tvBrand = (TextView) parentView.findViewById(R.id.tv_brand);

        tvProductCat = (TextView) parentView.findViewById(R.id.tv_product_cat);
        tvProduct = (TextView) parentView.findViewById(R.id.tv_product);
        tvModel = (TextView) parentView.findViewById(R.id.tv_model);
        tvtypeOfCall = (TextView) parentView.findViewById(R.id.tv_call_type);
        tvCustomerType = (TextView) parentView.findViewById(R.id.tv_customer);
        tvServiceCharge = (TextView) parentView.findViewById(R.id.tv_service_charge);
        tvTotalPartCharge = (TextView) parentView.findViewById(R.id.tv_total_part_charge);
        tvTotalCharge = (TextView) parentView.findViewById(R.id.tv_total_charge);

        parentView.findViewById(R.id.ll_product).setOnClickListener(this);
        parentView.findViewById(R.id.ll_product_cat).setOnClickListener(this);
        parentView.findViewById(R.id.ll_brand).setOnClickListener(this);
        parentView.findViewById(R.id.ll_model).setOnClickListener(this);
        parentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        parentView.findViewById(R.id.add_other_charge).setOnClickListener(this);
        parentView.findViewById(R.id.ll_customer_type).setOnClickListener(this);
        parentView.findViewById(R.id.ll_call_type).setOnClickListener(this);
        imAddEstimatePart.setOnClickListener(this);
        llServiceLevel.setOnClickListener(this);
        llSymptom.setOnClickListener(this);
        llDefect.setOnClickListener(this);
        llRepair.setOnClickListener(this);
        // The checkbox state is tracked only through mailToBeSent, which starts as "0" regardless
        // of the box's initial state.
        CheckBox c = (CheckBox) parentView.findViewById(R.id.cb_mail_to_sent);
        c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    mailToBeSent = "1";
                else
                    mailToBeSent = "0";
            }
        });


        // The configuration is a comma-separated list. For example, "Symptom, Repair" shows the
        // symptom and repair rows and keeps the defect row at its layout visibility.
        String sdronEstimation = AppConfig.getInstance().getSdronEstimation();
        if (!TextUtils.isEmpty(sdronEstimation)) {
            String[] estimationArray = sdronEstimation.split(",");
            if (estimationArray != null && estimationArray.length > 0) {
                for (int i = 0; i < estimationArray.length; i++) {
                    // Entries are trimmed and matched by exact case, and unrecognised names are
                    // ignored.
                    switch (estimationArray[i].trim()) {
                        case "Symptom":
                            llSymptom.setVisibility(View.VISIBLE);
                            parentView.findViewById(R.id.tv_symptom_estimation).setVisibility(View.VISIBLE);
                            break;
                        case "Defect":
                            llDefect.setVisibility(View.VISIBLE);
                            parentView.findViewById(R.id.tv_defect_estimation).setVisibility(View.VISIBLE);
                            break;
                        case "Repair":
                            llRepair.setVisibility(View.VISIBLE);
                            parentView.findViewById(R.id.tv_repair_estimation).setVisibility(View.VISIBLE);
                            break;
                    }

                }
            }

        }
        // The model and product fields get a marquee through ViewUtil.makeMarquee.
        ViewUtil.makeMarquee(tvModel);
        ViewUtil.makeMarquee(tvProduct);

        tvBrand.setTextColor(ColorUtil.getInstance().getC5());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC5());
        tvProduct.setTextColor(ColorUtil.getInstance().getC5());

        ((TextView) parentView.findViewById(R.id.tv_submit)).setTextColor(ColorUtil.getInstance().getC1());

        ((TextView) parentView.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) parentView.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) parentView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) parentView.findViewById(R.id.customer_type)).setTextColor(ColorUtil.getInstance().getC4());

        ((TextView) parentView.findViewById(R.id.pc)).setText(AppConfig.getInstance().getBrand());
        ((TextView) parentView.findViewById(R.id.sc)).setText(AppConfig.getInstance().getProductCategory());
        ((TextView) parentView.findViewById(R.id.pr)).setText(AppConfig.getInstance().getProduct());
        ((TextView) parentView.findViewById(R.id.mr)).setText(AppConfig.getInstance().getModel());

    }
}
