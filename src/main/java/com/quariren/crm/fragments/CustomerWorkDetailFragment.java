/*
 * Shows and edits the customer details of one service call, read from the local database tables
 * keyed by the call id. Every loaded field is copied both into its view and into the shared
 * SubmitCallData singleton, and text watchers keep the singleton in step with each later edit. The
 * draft button checks the email, writes the singleton through the host WorkDetailsActivity and
 * marks the call row as a draft. The submit paths also build a JSON update through the activity,
 * then either close the call or send or queue the update. The host activity must be a
 * WorkDetailsActivity; the close-call result comes back through the ServerResponseListener
 * callbacks.
 */
package com.quariren.crm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ChangeServiceTypeListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PagerItemListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives clicks on its own buttons, server results for the close-call request it starts, and the
 * customer-type pick from the popup list, because it is passed as the listener for all three.
 */
public class CustomerWorkDetailFragment extends Fragment implements View.OnClickListener, AppConts, ServerResponseListener, ListSelectListener {
    private static final int DELAY_TIME = 2000;
    /**
     * Root view inflated in onCreateView; every view lookup and every snackbar in this class is
     * anchored on it, so it must be set before findViews runs.
     */
    private View partentView;
    /**
     * The host context cast in newInstance; after a draft save it moves the pager to page index 1.
     */
    private PagerItemListner listner;
    /**
     * Key for every table query here; onCreateView takes it from the arguments bundle, replacing
     * the value newInstance set.
     */
    private String callId;
    private TextView tvCustType, callerType;
    /**
     * Customer types offered in the popup, each holding a description as name and a code as value;
     * filled once by createList.
     */
    private ArrayList<PopUpValues> customerTypeArray;
    private LinearLayout llCustType;
    private EditText tvContactPerson, edAddress, edLandMark, state, city, area, pincode, edMail,
            altMobNo, mobno;
    private TextView tvCustRemark;
    /**
     * Process-wide singleton holding the values that updateCall and getCallUpdateJSON read, so any
     * screen using SubmitCallData sees the same data.
     */
    private SubmitCallData submitData;
    private TextView tvSubmit, tvDraft;
    /**
     * Chooses the submit path: true sends through closeCall, false through
     * sendRequestToServerOrAddInQueue, and a true value also skips the local save on tv_submit.
     */
    private boolean isCallForClosure;
    private CompanyPreference preference;
    /**
     * Index last picked in the customer-type popup, handed back to the dialog so it opens on that
     * row; it starts at 0.
     */
    int customerTypePos = 0;
    /**
     * Told through changeServiceType whenever a customer type with a non-null code is picked.
     */
    private ChangeServiceTypeListner listner2;

    /**
     * Sets the fields directly, but onCreateView then reads callId and call_closure from
     * getArguments(), so the caller must also attach an arguments bundle, or getArguments() is
     * null and onCreateView throws. The context must implement PagerItemListner, or the cast
     * throws ClassCastException.
     */
    public static CustomerWorkDetailFragment newInstance(String callId, boolean isCallForClosure, Context context, ChangeServiceTypeListner listner2) {
        CustomerWorkDetailFragment customerWorkDetailFragment = new CustomerWorkDetailFragment();
        customerWorkDetailFragment.callId = callId;
        customerWorkDetailFragment.listner = (PagerItemListner) context;
        customerWorkDetailFragment.isCallForClosure = isCallForClosure;
        customerWorkDetailFragment.listner2 = listner2;
        return customerWorkDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        partentView = inflater.inflate(R.layout.customer_wd_item, container, false);
        submitData = SubmitCallData.getInstance();
        customerTypeArray = new ArrayList<>();
        preference = new CompanyPreference(getActivity());
        // Missing keys fall back to an empty call id and false, so with no stored call id the
        // queries in setTextOnViews find no rows.
        callId = getArguments().getString("callId", "");
        isCallForClosure = getArguments().getBoolean("call_closure", false);
        // Order matters: findViews binds the views and attaches the watchers that setTextOnViews
        // then triggers, and createList fills the array that the customer-type click checks.
        findViews();
        setIcon();
        createList();
        setTextOnViews();
        return partentView;
    }

    /**
     * Loads master rows of type CTYPE whose DeleteFlag is F, sorted by description. For example,
     * rows (B, Retail) and (A, Dealer) give the list Dealer, Retail. An empty result leaves
     * customerTypeArray empty, so the customer-type click shows an error snackbar instead of the
     * popup.
     */
    private void createList() {

        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYPE")
                        , masterDataTableDao.Properties.DeleteFlag.eq("F")
                ).orderAsc(masterDataTableDao.Properties.Description).list();
        if (list.size() > 0) {
            for (masterDataTable obj : list) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(obj.getValue());
                popUpValues.setName(obj.getDescription());
                customerTypeArray.add(popUpValues);
            }
        }

    }

    /**
     * Reads the customer, call detail and call list rows for callId and takes the first of each,
     * so each table must hold at least one row for the call or get(0) throws
     * IndexOutOfBoundsException. A null column leaves both its view and its SubmitCallData value
     * as they were. Each setText here fires the watcher attached in findViews, which stores the
     * trimmed text back into submitData.
     */
    private void setTextOnViews() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
        customerDetailTableDao customerDao = daoSession.getCustomerDetailTableDao();
        List<customerDetailTable> customer = customerDao.queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetail = callDetailDao.queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();

        Logger logger = Logger.getInstance();
        logger.LogV("Customer work details Activity ", "Callid " + callId, new SharedPreference(getContext()).getDbOfCurrentCompany());
        List<callListTable> callList = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).list();

        // The call status is only copied into the singleton and is not shown on this screen.
        submitData.setCallStatus(callDetail.get(0).getCallStatus());
        submitData.setCustCustomerCode(customer.get(0).getCustomerCode());
        // The stored customer type is a code. It is looked up among CTYPE master rows without the
        // DeleteFlag filter createList uses, so a deleted type still shows its description. The
        // view gets the description and submitData gets the code.
        String customerType = customer.get(0).getCustomerType();
        if (customerType != null) {
            // unique() yields null when no row matches, which the check below handles, and fails
            // if more than one CTYPE row has this value.
            masterDataTable masterDataTable = QuarirenApplication.getDaoSession()
                    .getMasterDataTableDao()
                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE")
                            , masterDataTableDao.Properties.Value.eq(customerType)).unique();
            if (masterDataTable != null) {
                tvCustType.setText(masterDataTable.getDescription());
                submitData.setCustCustomerType(masterDataTable.getValue());
            }
        }
        // Caller type is shown as its raw stored text with no master lookup, and no watcher
        // updates it afterwards.
        String caller = customer.get(0).getCallerType();
        if (caller != null) {
            submitData.setCustCallerType(caller);
            callerType.setText(caller);

        }

        String contactPerson = customer.get(0).getContactPerson();
        if (contactPerson != null) {
            submitData.setCustContactPerson(contactPerson);
            tvContactPerson.setText(contactPerson);

        }
        String address = customer.get(0).getAddress();
        if (address != null) {
            submitData.setCustAddress(address);
            edAddress.setText(address);
        }
        // One local variable carries state, then city, area and pincode in turn; each value is
        // written before the variable is reassigned.
        String cityName = customer.get(0).getState();

        if (cityName != null) {
            submitData.setCustState(cityName);
            state.setText(cityName);
        }
        cityName = customer.get(0).getCity();

        if (cityName != null) {
            submitData.setCustCity(cityName);
            city.setText(cityName);
        }
        cityName = customer.get(0).getArea();
        if (cityName != null) {
            submitData.setCustArea(cityName);
            area.setText(cityName);
        }
        cityName = customer.get(0).getPincode();
        if (cityName != null) {
            submitData.setCusrPincode(cityName);
            pincode.setText(cityName);
        }
        String customerRegisteredNumber = customer.get(0).getCustomerRegisteredNumber();
        if (customerRegisteredNumber != null) {
            submitData.setCustRegNo(customerRegisteredNumber);
            mobno.setText(customerRegisteredNumber);
        }
        String alternatePhoneNumber = customer.get(0).getAlternatePhoneNumber();
        if (alternatePhoneNumber != null) {
            submitData.setCustAltNo(alternatePhoneNumber);
            altMobNo.setText(alternatePhoneNumber);
        }
        String mailId = customer.get(0).getEmailId();
        if (mailId != null) {
            submitData.setCustEmail(mailId);
            edMail.setText(mailId);
        }
        // The remark is a read-only TextView with no watcher, so the stored remark stays in
        // submitData unchanged.
        String call_remark = customer.get(0).getCustomerRemark();
        if (call_remark != null) {
            submitData.setCustRemark(call_remark);
            tvCustRemark.setText(call_remark);
        }

        String landMark = customer.get(0).getLandmark();
        if (landMark != null) {
            submitData.setCustLandMark(landMark);
            edLandMark.setText(landMark);
        }

        // Uses the first call list row and call detail row, the same rows read above.
        checkCallStatus(callList.get(0), callDetail.get(0));
    }

    /**
     * Only the draft button's visibility depends on GlobalMethods.isShowSubmitBtn; tvSubmit keeps
     * whatever visibility the layout gives it.
     */
    private void checkCallStatus(callListTable callListTable, callDetailTable callDetailTable) {
        if (GlobalMethods.isShowSubmitBtn(callListTable, callDetailTable)) {
            tvDraft.setVisibility(View.VISIBLE);
        } else {
            tvDraft.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the views, sets text colours from the ColorUtil palette, applies the AppConfig show
     * and edit flags, and attaches the click listeners and text watchers. Each flag counts only
     * when it equals exactly "TRUE", so "true", "FALSE" or any other text hides or disables the
     * field.
     */
    private void findViews() {
        llCustType = (LinearLayout) partentView.findViewById(R.id.ll_cust_type);
        tvCustType = (TextView) partentView.findViewById(R.id.tv_cust_type);
        callerType = (TextView) partentView.findViewById(R.id.caller_type);
        tvContactPerson = (EditText) partentView.findViewById(R.id.tv_contact_person);
        edAddress = (EditText) partentView.findViewById(R.id.tv_address);
        edLandMark = (EditText) partentView.findViewById(R.id.tv_landmark);
        state = (EditText) partentView.findViewById(R.id.state);
        city = (EditText) partentView.findViewById(R.id.city);
        area = (EditText) partentView.findViewById(R.id.area);
        pincode = (EditText) partentView.findViewById(R.id.pincode);
        edMail = (EditText) partentView.findViewById(R.id.tv_emailid);
        mobno = (EditText) partentView.findViewById(R.id.tv_mob_no);
        altMobNo = (EditText) partentView.findViewById(R.id.tv_alt_mob_no);
        tvCustRemark = (TextView) partentView.findViewById(R.id.tv_cust_remark);
        tvSubmit = (TextView) partentView.findViewById(R.id.tv_submit);
        tvDraft = (TextView) partentView.findViewById(R.id.tv_draft);

        tvCustType.setTextColor(ColorUtil.getInstance().getC7());
        callerType.setTextColor(ColorUtil.getInstance().getC13());
        edAddress.setTextColor(ColorUtil.getInstance().getC7());
        edLandMark.setTextColor(ColorUtil.getInstance().getC7());
        edMail.setTextColor(ColorUtil.getInstance().getC7());
        tvCustRemark.setTextColor(ColorUtil.getInstance().getC13());

        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        tvDraft.setTextColor(ColorUtil.getInstance().getC1());

        AppConfig config = AppConfig.getInstance();
        // hide alternative Mobno
        if (!config.getShowCustomerAltMobileNo().equals("TRUE")) {
            altMobNo.setVisibility(View.GONE);
            partentView.findViewById(R.id.amn).setVisibility(View.GONE);

        } else {
            altMobNo.setVisibility(View.VISIBLE);
            partentView.findViewById(R.id.amn).setVisibility(View.VISIBLE);

        }
        // hide ContactPerson
        if (!config.getShowCustomerName().equals("TRUE")) {
            partentView.findViewById(R.id.ll_contact_person).setVisibility(View.GONE);
            partentView.findViewById(R.id.cp).setVisibility(View.GONE);


        } else {
            partentView.findViewById(R.id.ll_contact_person).setVisibility(View.VISIBLE);
            partentView.findViewById(R.id.cp).setVisibility(View.VISIBLE);

        }

        //show mob no

        if (!config.getShowCustomerMobNo().equals("TRUE")) {
            mobno.setVisibility(View.GONE);
            partentView.findViewById(R.id.mn).setVisibility(View.GONE);
        } else {
            mobno.setVisibility(View.VISIBLE);
            partentView.findViewById(R.id.mn).setVisibility(View.VISIBLE);
        }

        // Edit Contact Person
        if (!config.getEditCustomerName().equals("TRUE")) {
            tvContactPerson.setTextColor(ColorUtil.getInstance().getC13());
            tvContactPerson.setEnabled(false);

        } else {
            tvContactPerson.setTextColor(ColorUtil.getInstance().getC7());
            tvContactPerson.setEnabled(true);
        }

        // EditMobnumber

        if (!config.getEditCustomerMobileNo().equals("TRUE")) {
            mobno.setTextColor(ColorUtil.getInstance().getC13());
            mobno.setEnabled(false);

        } else {
            mobno.setTextColor(ColorUtil.getInstance().getC7());
            mobno.setEnabled(true);
        }

        // Edit Area
        if (!config.getEditCustomerArea().equals("TRUE")) {
            area.setTextColor(ColorUtil.getInstance().getC13());
            area.setEnabled(false);

        } else {
            area.setTextColor(ColorUtil.getInstance().getC7());
            area.setEnabled(true);
        }


        //Edit city
        if (!config.getEditCustomerCity().equals("TRUE")) {
            city.setTextColor(ColorUtil.getInstance().getC13());
            city.setEnabled(false);
        } else {
            city.setTextColor(ColorUtil.getInstance().getC7());
            city.setEnabled(true);
        }

        //Edit pincode
        if (!config.getEditCustomerPincode().equals("TRUE")) {
            pincode.setTextColor(ColorUtil.getInstance().getC13());
            pincode.setEnabled(false);
        } else {
            pincode.setTextColor(ColorUtil.getInstance().getC7());
            pincode.setEnabled(true);
        }

        //Edit state
        if (!config.getEditCustomerState().equals("TRUE")) {
            state.setTextColor(ColorUtil.getInstance().getC13());
            state.setEnabled(false);

        } else {
            state.setTextColor(ColorUtil.getInstance().getC7());
            state.setEnabled(true);
        }


        // tvSubmit, tvDraft and llCustType are the views given this listener here; onClick also
        // handles tv_call_closure_submit, which is not bound in this method.
        tvSubmit.setOnClickListener(this);
        tvDraft.setOnClickListener(this);
        llCustType.setOnClickListener(this);
        edMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustEmail(s.toString().trim());

            }
        });

        edLandMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustLandMark(s.toString().trim());

            }
        });
        edAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustAddress(s.toString().trim());

            }
        });
        tvContactPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustContactPerson(s.toString().trim());

            }
        });
        state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustState(s.toString().trim());

            }
        });
        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustCity(s.toString().trim());

            }
        });
        area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustArea(s.toString().trim());

            }
        });
        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same setter as the initial load, so an edited pincode replaces the
                // loaded one.
                submitData.setCusrPincode(s.toString().trim());

            }
        });
        mobno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mobile-number edits are stored as the registered number; mobno is disabled when
                // the edit flag is not TRUE, but its loaded value still reaches submitData.
                submitData.setCustRegNo(s.toString().trim());

            }
        });
        altMobNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCustAltNo(s.toString().trim());

            }
        });
    }

    /**
     * Reads at most one icon row through limit(1); with no row a new empty AppIconTable is built
     * instead.
     */
    private void setIcon() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<AppIconTable> appIconList = daoSession.getAppIconTableDao().queryBuilder()
                .limit(1).list();
        if (!appIconList.isEmpty()) {
            AppIconTable icon = appIconList.get(0);
        } else {
            AppIconTable icon = new AppIconTable();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Outside closure mode the local save must succeed first, and a false result from
            // updateCall stops the send. In closure mode this button skips the local save and goes
            // straight to saveOnServer.
            case R.id.tv_submit:
                if (!isCallForClosure)
                    if (!submitDataInDb(false))
                        return;
                saveOnServer();
                break;
            // Unlike tv_submit, this path always saves locally first, whatever isCallForClosure
            // is.
            case R.id.tv_call_closure_submit:
                if (!submitDataInDb(false))
                    return;
                saveOnServer();
                break;
            // The keyboard is hidden before validation so the snackbar is not hidden behind it.
            // After a valid email the pager moves to page 1 whatever submitDataInDb returns.
            case R.id.tv_draft:
                Utility.getInstance().hideKeyBoard(getActivity());
                if (isScreenValidationPass()) {
                    submitDataInDb(false);
                    if (listner != null)
                        listner.pagerCurrentItem(1);
                }
                break;
            // With no customer types loaded an error snackbar replaces the popup. Otherwise the
            // dialog is tagged customerList, which onItemSelect uses to route the pick back.
            case R.id.ll_cust_type:
                if (customerTypeArray == null || customerTypeArray.size() <= 0) {
                    Utility.getInstance().showSnackBar(getActivity(), partentView
                            , getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                    return;
                }

                new CustomPopupListDialog(getActivity(), "customerList", customerTypePos, customerTypeArray,
                        this, false, getString(R.string.customer_type)).show();
                break;
        }
    }

    /**
     * An empty or all-space email passes, since it trims to an empty string. Any other text must
     * pass GlobalMethods.isValidEmailAddress, or an error snackbar is shown and false is returned.
     */
    private boolean isScreenValidationPass() {
        if (!TextUtils.isEmpty(edMail.getText().toString().trim())) {
            if (GlobalMethods.isValidEmailAddress(edMail.getText().toString().trim())) {
                return true;
            } else {
                Utility.getInstance().showSnackBar(getActivity(), partentView
                        , getString(R.string.valid_email_error),
                        ColorUtil.getInstance().getC11());
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * A null JSON from getCallUpdateJSON ends the method with nothing changed. Otherwise the call
     * list row for callId is marked as no longer a draft before sending, so the row must exist or
     * setIsDraft throws NullPointerException.
     */
    public void saveOnServer() {
        JSONObject object = ((WorkDetailsActivity) getActivity()).getCallUpdateJSON(callId, preference, submitData);
        if (object != null) {
            callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao()
                    .queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
            callListTable.setIsDraft(false);
            QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTable);
            // closeCall gets code 1 and this fragment as listener, so its result arrives in
            // onSuccess(BaseModel, int) with code 1.
            if (isCallForClosure)
                ((WorkDetailsActivity) getActivity()).closeCall(object, 1, this);
            else
                ((WorkDetailsActivity) getActivity()).sendRequestToServerOrAddInQueue(object, callId);
        }

    }

    /**
     * Passes the first customer, product and call detail rows, together with submitData, to the
     * activity's updateCall. A false result returns at once, leaving the call list flags
     * untouched. On success the call list row, if any, is marked as a draft and not queued. All
     * callers here pass false for showMessage, so the save snackbar is not shown.
     */
    private boolean submitDataInDb(boolean showMessage) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        productDetailTableDao productDao = daoSession.getProductDetailTableDao();
        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
        customerDetailTableDao customerDao = daoSession.getCustomerDetailTableDao();
        List<customerDetailTable> customer = customerDao.queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetail = callDetailDao.queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> product = productDao.queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        callListTable callListTable = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();

        // Each of the three lists must be non-empty or get(0) throws IndexOutOfBoundsException;
        // this includes the product table, which no other method in this class reads.
        boolean isUpdated = ((WorkDetailsActivity) getActivity()).updateCall(customer.get(0), product.get(0), callDetail.get(0), submitData);
        if (!isUpdated)
            return false;

        if (showMessage)
            Utility.getInstance().showSnackBar(getActivity(), partentView
                    , getString(R.string.save_mssg),
                    ColorUtil.getInstance().getC10());

        // unique() returns null when no call list row exists, so the flags are only written when
        // the row is present.
        if (callListTable != null) {
            callListTable.setIsDraft(true);
            callListTable.setIsQueued(false);
            daoSession.getCallListTableDao().update(callListTable);
        }

        return true;

    }

    @Override
    public void onSuccess(BaseModel baseModel, String successMessage) {

    }

    /**
     * The spinner is stopped before anything else while attached. For code 1, a WSState of "1"
     * deletes every local row for callId and finishes the activity with the server message; any
     * other state shows that message as an error snackbar and keeps the screen open. A detached
     * fragment returns before touching baseModel.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int code) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        if (code == 1) {
            if (getActivity() == null)
                return;
            if (baseModel.getWSState().equals("1")) {
                ((WorkDetailsActivity) getActivity()).deleteCallIdFromAllTable(callId);
                ((WorkDetailsActivity) getActivity()).finishActivity(baseModel.getMessageDescription());
                return;
            } else {
                Utility.getInstance().showSnackBar(getActivity(), partentView
                        , baseModel.getMessageDescription(),
                        ColorUtil.getInstance().getC11());
            }
        }
    }

    @Override
    public void onSuccess(com.quariren.crm.gsonModels.BaseModel baseModel) {

    }

    /**
     * Does nothing when the fragment is detached; otherwise it stops the activity's spinner and
     * shows the error text.
     */
    @Override
    public void onError(String errorMssg) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), partentView
                    , errorMssg,
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Same handling as onError, but with the tag ignored and the network message shown.
     */
    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();

            Utility.getInstance().showSnackBar(getActivity(), partentView
                    , message,
                    R.color.color_11);
        }
    }

    /**
     * A pick with a null code clears the shown type but leaves the code in submitData and does not
     * notify listner2. A pick with a code shows the name, stores the code and notifies listner2.
     * Either way the position is kept so the popup reopens on that row.
     */
    @Override
    public void onItemSelect(int position, String tag, String primaryText, String secondaryText) {
        switch (tag) {
            case "customerList":
                if (secondaryText == null) {
                    tvCustType.setText("");
                } else {
                    tvCustType.setText(primaryText);
                    submitData.setCustCustomerType(secondaryText);
                    if (listner2 != null)
                        listner2.changeServiceType();
                }
                customerTypePos = position;
                break;
        }

    }
}
