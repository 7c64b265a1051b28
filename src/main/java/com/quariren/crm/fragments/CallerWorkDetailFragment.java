/*
 * Shows and edits the work report of one service call: end time, call type, chargeable flag,
 * service type, charges and the pending or close choice. onCreateView binds views and resets the
 * shared SubmitCallData singleton; a background task builds popup lists from master tables, then
 * setTextOnViews fills the screen from stored rows before text watchers are attached. Taps, popup
 * choices and edits write into submitData, sometimes also into the call tables, and trigger charge
 * recomputation. Submitting saves through WorkDetailsActivity, optionally checks a happy code,
 * then sends, queues or closes the call.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.FaultAndPartsActivity;
import com.quariren.crm.activity.PendingPartActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomHappyCodeDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.InvoiceInventoryResponse;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.HappyCodeListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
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
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;

import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * The listener interfaces are implemented here so that each CustomPopupListDialog reports its
 * choice to onItemSelect by dialog name, server replies come back to the onSuccess and onError
 * overloads, and a changeServiceCharge call from elsewhere triggers a fresh service charge lookup
 * on this same instance.
 */
public class CallerWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener, ListSelectListener, ServerResponseListener, ChangeServiceChargeListner {

    private static final int DELAY_TIME = 2000;
    private TextView tvServiceCharge, tvApprover, tvReason, tvTcReason, tvTcApprover,
            tvInstallitionArea, tvTotalPartCharge, tvTotalCharge, tvServiceIdentification, tvColllection,
            tvStartDateTm, tvActiveOCChargeType, tvActiveOCAmount, tvEndDateTm, typeOfCall, chargable, pendingReason, approverInfo, reasonInfo,
            tvInstLoc, tvCheckList, tvService, tvCallClosure, tvRefresh, tvSubmit;
    private EditText tvRemark, edTechnicanRemark, tvDiscount, tvTcRemark, tvTcDiscount,
            pendingRemark, closeRemark, addvanceAmount, addvanceAmountReceiptNo;
    /**
     * Root of the inflated caller_wd_item layout; every view lookup, visibility change and
     * snackbar in this class goes through it, so it must be set before findViews runs.
     */
    private View parentView;
    private CompanyPreference prefrence;
    /**
     * comparableDate holds the work start as a 24-hour string with the year added and is the lower
     * bound an end time must pass; endDate holds the end time in that form. isPartIsSelected is N
     * for service and parts, Y for a parts call and empty for product replacement, and gates the
     * pending part screen.
     */
    private String callId, complaintCode, strServiceChar, callType, customerCode, comparableDate, endDate,
            isPartIsSelected = "";
    private ImageView barScanner;
    // tb_serviceDiscount and tb_partDiscount is used for visibilty of table layout
    private TableLayout tb_serviceDiscount, tb_partDiscount;
    private TextView remark, approver, discount, reason, tcHeadingRemark, tcHeadingAprover, tcHeadingReason, tcHeadingDiscount;
    /**
     * Set in onAttach only when the host activity implements the listener, and cleared in
     * onDetach; attachFeedbackFragment sends nothing while it is null.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    private ImageView edCal, sdCal, imAddOhterCharge, imChargeDiscount, imDiscount, tcMinusIcon, minusIcon;
    private Date allocationTime, registramtionTime;
    private LinearLayout llStartDate, llEndDate, llTypeCall, llChargable, llPending, llServicelevel,
            llApproverInfo, llApprover, llReasonInfo,
            llArea, llLoc, llPendingHeading, llReason, llTcReason,
            llTcApprover, llApproverRsnHeading, llFaultPart, llService;
    private Calendar calendar, minCalendar, maxCalendar;
    private DatePickerDialog dialog;
    private static final int MAXIMUM_YEAR = -50;
    private ArrayList<PopUpValues> callTypeList, reasonList, approverList, chargableArray, instalAreaList,
            instalAreaLocList, chargeLst, pendingReasonList, serviceList;
    /**
     * Preselected rows handed to each popup dialog; -1 for the chargeable, other-charge and
     * pending dialogs means nothing is preselected. The list builders and setTextOnViews set them
     * from stored values, and onItemSelect updates them after a choice.
     */
    private int callTypePosition = 0, instAreaPos = 0, instLocPosition = 0, upperHieracyPos = 0, chargablePos = -1,
            otherChasgePos = -1, pendingPos = -1, servicePosition = 0, serviceLevelSelectedPosition = 0;
    private AppIconTable appIconTable;
    /**
     * Process-wide singleton read back by WorkDetailsActivity; createObjects resets its other
     * charges, image list and pending reason, setTextOnViews and the listeners fill it, and
     * submitDataInDb and saveOnServer read it.
     */
    private SubmitCallData submitData;
    /**
     * Maps each editable other-charge row's position tag to its chosen charge type id, so
     * onItemSelect can refuse a charge type already chosen on another row; a row's entry is
     * dropped when the row is removed.
     */
    private HashMap<Integer, String> symptomUniqueHashMap;
    // last position handed to an other-charge row
    private int otherChargeRowPosition;
    /**
     * Guards against repeated taps on submit and draft: a second tap returns while the flag is
     * set, and each path clears it again when the work fails or, for the draft, once the save
     * returns.
     */
    public boolean isSubmitButtonClicked, isDraftButtonClicked;
    /**
     * isSetStDateTime is cleared by the end date click before showDialog, so
     * validateDateTimeSelected checks the chosen time as an end time. isPartChecked mirrors the
     * new or existing sticker choice as set from the stored status.
     */
    private boolean isCallForClosure, isShowSubmitButton, isPartChecked, isSetStDateTime;
    private RadioGroup radioPartProduct;
    private RadioButton rbNew, existing, radioPending, radioClose;
    private HappyCodeListner happyCodelistner;
    private RadioGroup radioPendingClose;
    private LinearLayout rlAddOtherCharge;
    private ImageView faultPart, pendingPart;
    private TextView pendingPartLabel;
    /**
     * Row id of the fault part whose chargeable cell was tapped last; onClick stores it before
     * opening the partChagablelist popup and updatePartCharge reads it when the choice comes back.
     */
    private long selectedRowId;
    private masterDataTableDao masterDateTablesDao;
    private String serviceLevelCode;
    private TextView tvServiceLevel;
    /**
     * Insertion-ordered so the Select entry stays first when showServicelevelPpUp copies the set
     * into a list for the dialog.
     */
    private LinkedHashSet<PopUpValues> serviceLevelList;
    private LinkedHashSet<String> serviceLevelListcode;
    private TextView headingRemark;
    private boolean isClearEndDate;
    private boolean isWorkStarted;
    // rejects any input that contains non-ASCII characters
    private final InputFilter filter = new InputFilter() {
        // Returning an empty string drops the whole inserted chunk, so pasting text with a single
        // non-ASCII character inserts nothing at all; returning null keeps the input unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            boolean find;
            try {
                // The encoder throws CharacterCodingException on characters US-ASCII cannot
                // represent; the regular expression then looks for any character above 0x7F in the
                // same text.
                StandardCharsets.US_ASCII.newEncoder().encode(CharBuffer.wrap(source));
                find = Pattern.compile("[^\\x00-\\x7F]").matcher(source).find();
            } catch (CharacterCodingException e) {
                // A failed encoding is handled the same way as a match: the input is refused.
                return "";
            }
            if (find) {
                return "";
            }
            return null; // keep original
        }
    };
    /**
     * Set when the sticker scanner is opened, so onActivityResult writes a scan result into the
     * service identification field only for scans started from here.
     */
    private boolean isBarScFrStickerNo = false;

    /**
     * Creates the fragment, remembers it in the static field for the one-argument getInstance, and
     * keeps the context as the happy code listener; the cast throws ClassCastException when the
     * context does not implement HappyCodeListner. onCreateView later reads callId and
     * isCallForClosure again from the fragment arguments, so those arguments decide the values in
     * use.
     */
    public static CallerWorkDetailFragment getInstance(String callId, boolean isCallForClosure, Context context) {
        callerWorkDetailFragment = new CallerWorkDetailFragment();
        callerWorkDetailFragment.callId = callId;
        callerWorkDetailFragment.isCallForClosure = isCallForClosure;
        callerWorkDetailFragment.happyCodelistner = (HappyCodeListner) context;
        return callerWorkDetailFragment;
    }

    /**
     * Last instance built by the three-argument factory; null until that factory has run.
     */
    private static CallerWorkDetailFragment callerWorkDetailFragment = null;


    /**
     * Returns the instance remembered by the three-argument factory; the callId argument is not
     * read, so the result is whichever fragment was created last, or null.
     */
    public static CallerWorkDetailFragment getInstance(String callId) {
        return callerWorkDetailFragment;
    }


    /**
     * Order matters: findViews binds the views that setIcon loads images into, createObjects
     * creates the lists and resets submitData that the background list builders fill, and
     * fetchAllPopUpList comes last because its completion fills the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        parentView = inflater.inflate(R.layout.caller_wd_item, container, false);
        // The argument keys are callId and call_closure; a missing callId becomes an empty string,
        // which matches no rows in the queries that follow.
        callId = getArguments().getString("callId", "");
        isCallForClosure = getArguments().getBoolean("call_closure", false);
        findViews();
        setIcon();
        createObjects();
        fetchAllPopUpList();
        return parentView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows or hides the pending and close choices independently; callers pass View.VISIBLE or
     * View.GONE for each.
     */
    private void setVisibilityOnRadioButton(int pendingVisibility, int closeVisibility) {
        radioPending.setVisibility(pendingVisibility);
        radioClose.setVisibility(closeVisibility);
    }

    /**
     * Runs the eight list builders off the main thread between a spinner start and stop on the
     * host WorkDetailsActivity. onPostExecute sets the text on the views before attaching the text
     * watchers, so filling the fields from stored rows does not run the watchers that write into
     * submitData and recompute totals.
     */
    private void fetchAllPopUpList() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((WorkDetailsActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                createCallType();
                createReasonList();
                createApproverList();
                createPendingReasonList();
                createInstalAreaList();
                createInstalLocList();
                createChargeList();
                createServiceList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The task can finish after the fragment has left its activity; then neither the
                // spinner nor the views are touched.
                if (getActivity() != null) {
                    ((WorkDetailsActivity) getActivity()).stopSppiner();
                    setTextOnViews();
                    addTextWatcherOnView();
                }
            }
        }.execute();
    }

    /**
     * Builds the service choices in a fixed order: service and parts with value 1, parts call with
     * value 2, which is left out for a customer type of CFA, and product replacement with value 6.
     * onItemSelect uses these values, not positions, to decide what to reset.
     */
    public void createServiceList() {
        serviceList.clear();
        PopUpValues pv = new PopUpValues();
        pv.setValue("1");
        pv.setName(getResources().getString(R.string.service_and_parts));
        serviceList.add(pv);
        if (!"CFA".equals(submitData.getCustCustomerType())) {
            pv = new PopUpValues();
            pv.setName(getResources().getString(R.string.parts_call));
            pv.setValue("2");
            serviceList.add(pv);
        }
        pv = new PopUpValues();
        pv.setName(getResources().getString(R.string.recomended_for_product_replacement));
        pv.setValue("6");
        serviceList.add(pv);

    }

    /**
     * Fills serviceLevelList from non-deleted SLEV master rows sorted by description in the query,
     * with a Select entry first; nothing at all is added when no rows exist, and
     * showServicelevelPpUp then shows an error instead of a dialog.
     */
    private void createServiceCodeList() {

        List<masterDataTable> serviceCodeTypeList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("SLEV"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        if (serviceCodeTypeList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            serviceLevelList.add(popUpValues);
            for (masterDataTable item : serviceCodeTypeList) {
                popUpValues = new PopUpValues();
                popUpValues.setValue(item.getLookupCode());
                popUpValues.setName(item.getDescription());
                serviceLevelList.add(popUpValues);
            }

        }
    }

    /**
     * Builds the other-charge type list from non-deleted CHARGETP rows, sorted by description in
     * memory, behind a Select entry. With no rows the list stays empty, because the Select entry
     * is only added inside the size check.
     */
    private void createChargeList() {
        List<masterDataTable> masterDataTables = masterDateTablesDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterDataTables.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            chargeLst.add(popUpValues);
            Collections.sort(masterDataTables, new Comparator<masterDataTable>() {
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable item : masterDataTables) {
                popUpValues = new PopUpValues();
                popUpValues.setValue(item.getLookupCode());
                popUpValues.setName(item.getDescription());
                chargeLst.add(popUpValues);
            }
        }
    }

    /**
     * Builds the installation location list from IBLOC rows and, in the same pass, finds which row
     * holds the location code stored on the call detail.
     */
    private void createInstalLocList() {

        List<masterDataTable> assistList = masterDateTablesDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        callDetailTable instLocCallDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        String storedInstLoc = instLocCallDetail != null ? instLocCallDetail.getInstallationBaseAreaLoc() : null;
        if (assistList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            instalAreaLocList.add(popUpValues);
            Collections.sort(assistList, new Comparator<masterDataTable>() {
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable item : assistList) {
                // instLocPosition adds one to the sorted index to step over the Select entry at
                // position 0; for example a stored code matching the third sorted row gives index
                // 2 and position 3. The code match ignores case.
                popUpValues = new PopUpValues();
                if (storedInstLoc != null && storedInstLoc.equalsIgnoreCase(item.getLookupCode()))
                    instLocPosition = assistList.indexOf(item) + 1;
                popUpValues.setValue(item.getLookupCode());
                popUpValues.setName(item.getDescription());
                instalAreaLocList.add(popUpValues);
            }
        }
    }

    /**
     * Builds the installation area list from IBAREA rows. The preselected row is found by
     * comparing descriptions, ignoring case, with whatever text tvInstallitionArea holds when this
     * runs, and the index is taken from the sorted master list without an offset for the Select
     * entry.
     */
    private void createInstalAreaList() {

        List<masterDataTable> assistList = masterDateTablesDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (assistList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            instalAreaList.add(popUpValues);
            Collections.sort(assistList, new Comparator<masterDataTable>() {
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable item : assistList) {
                popUpValues = new PopUpValues();
                if (item.getDescription().equalsIgnoreCase(tvInstallitionArea.getText().
                        toString().trim()))
                    instAreaPos = assistList.indexOf(item);
                popUpValues.setValue(item.getLookupCode());
                popUpValues.setName(item.getDescription());
                instalAreaList.add(popUpValues);
            }
        }
    }

    /**
     * Builds the pending reason list from PRES rows. The first PRES row decides the mode: if its
     * parent lookup type is CTYP, only reasons whose parent lookup code equals the call type in
     * submitData are listed, and none when that call type is empty; otherwise every non-deleted
     * PRES row is listed.
     */
    private void createPendingReasonList() {
        List<masterDataTable> pendingReasonListFromDb = masterDateTablesDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("PRES"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).limit(1).list();
        List<masterDataTable> callType;
        // With no PRES rows at all the list stays empty and openPendingDialog shows an error; with
        // PRES rows but none for this call type, only the Select entry is listed.
        if (pendingReasonListFromDb.size() > 0) {
            if ("CTYP".equalsIgnoreCase(pendingReasonListFromDb.get(0).getParentLookupType())) {
                callType = new ArrayList<>();
                if (!TextUtils.isEmpty(submitData.getCallTypeOfCall()))
                    callType = masterDateTablesDao.queryBuilder().where(
                            masterDataTableDao.Properties.MasterType.eq("PRES"),
                            masterDataTableDao.Properties.ParentLookupCode.eq(submitData.getCallTypeOfCall()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            } else {
                callType = masterDateTablesDao.queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("PRES"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            }

            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            pendingReasonList.add(popUpValues);
            Collections.sort(callType, new Comparator<masterDataTable>() {
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable item : callType) {
                popUpValues = new PopUpValues();
                // pendingPos is the index in the sorted reason list, found by matching the
                // description shown in pendingReason, ignoring case.
                if (item.getDescription().equalsIgnoreCase(pendingReason.getText().toString()
                        .trim()))
                    pendingPos = callType.indexOf(item);
                popUpValues.setValue(item.getLookupCode());
                popUpValues.setName(item.getDescription());
                pendingReasonList.add(popUpValues);
            }

        }

    }

    /**
     * Lists every user-hierarchy row of type upper, sorted by first name, with the user id as
     * value. The Select entry is added before the size check, so this list always holds at least
     * one entry and openUpperHeirarcy always opens its dialog.
     */
    private void createApproverList() {
        List<userHierarchyTable> approver = QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(
                userHierarchyTableDao.Properties.UserHierarchyType.eq("upper")).list();
        Collections.sort(approver, new Comparator<userHierarchyTable>() {
            public int compare(userHierarchyTable o1, userHierarchyTable o2) {
                return o1.getFirstName().compareTo(o2.getFirstName());
            }
        });
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setName("Select");
        popUpValues.setValue(ParserString.SELECT_VALUE);
        approverList.add(popUpValues);
        if (approver.size() > 0) {
            for (userHierarchyTable item : approver) {
                popUpValues = new PopUpValues();
                popUpValues.setValue(item.getUserId());
                popUpValues.setName(item.getFirstName());
                approverList.add(popUpValues);
            }
        }

    }

    /**
     * Builds the discount reason list from DISRES rows sorted by description behind a Select
     * entry; the same list serves the service charge reason, total charge reason and reason info
     * dialogs.
     */
    private void createReasonList() {
        List<masterDataTable> reasonListFromDb = masterDateTablesDao.queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("DISRES"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (reasonListFromDb.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            reasonList.add(popUpValues);
            Collections.sort(reasonListFromDb, new Comparator<masterDataTable>() {
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable item : reasonListFromDb) {
                popUpValues = new PopUpValues();
                popUpValues.setValue(item.getLookupCode());
                popUpValues.setName(item.getDescription());
                reasonList.add(popUpValues);
            }

        }
    }

    /**
     * Builds the call type list from CTYP rows sorted by description, with no Select entry, so
     * callTypePosition is the plain sorted index of the code stored on the call detail. Any
     * exception, such as one from a missing call detail row, is printed and leaves the list as far
     * as it was filled.
     */
    private void createCallType() {
        try {
            List<masterDataTable> callType = masterDateTablesDao.queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("CTYP"),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

            callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                    where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            if (callType.size() > 0) {
                Collections.sort(callType, new Comparator<masterDataTable>() {
                    public int compare(masterDataTable o1, masterDataTable o2) {
                        return o1.getDescription().compareTo(o2.getDescription());
                    }
                });
                for (masterDataTable item : callType) {
                    PopUpValues popUpValues = new PopUpValues();
                    // The stored call type is matched against the lookup code ignoring case; with
                    // no match callTypePosition keeps its earlier value, 0 at first.
                    if (!TextUtils.isEmpty(callDetail.getCallType()) &&
                            item.getLookupCode().equalsIgnoreCase(callDetail.getCallType())) {
                        callTypePosition = callType.indexOf(item);
                    }
                    popUpValues.setValue(item.getLookupCode());

                    popUpValues.setName(item.getDescription());
                    callTypeList.add(popUpValues);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the lists and calendars and resets the parts of the SubmitCallData singleton this
     * screen owns: other charges and images become empty lists and the pending reason becomes -1,
     * so values left in the singleton by an earlier call do not carry into this one.
     */
    private void createObjects() {
        serviceLevelList = new LinkedHashSet<>();
        serviceLevelListcode = new LinkedHashSet<>();

        calendar = Calendar.getInstance();// calendar instances
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        masterDateTablesDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        submitData = SubmitCallData.getInstance();
        submitData.setOtherCharges(new ArrayList<SubmitCallData.OtherCharges>());
        chargeLst = new ArrayList<>();
        prefrence = new CompanyPreference(getActivity());
        submitData.setCallPendingReason(-1);
        String[] chargable = {"YES", "NO"};
        chargableArray = new ArrayList<>();
        callTypeList = new ArrayList<>();
        instalAreaList = new ArrayList<>();
        instalAreaLocList = new ArrayList<>();
        approverList = new ArrayList<>();
        reasonList = new ArrayList<>();
        pendingReasonList = new ArrayList<>();
        serviceList = new ArrayList<>();
        PopUpValues popUpValues;

        // chargableArray index 0 is YES with value 1 and index 1 is NO with value 0; chargablePos
        // and the chargeable status in submitData follow this pairing everywhere in the class.
        for (int i = 0; i < 2; i++) {
            popUpValues = new PopUpValues();
            popUpValues.setName(chargable[i]);
            if (i == 0)
                popUpValues.setValue("1");
            else
                popUpValues.setValue("0");
            chargableArray.add(popUpValues);
        }
        symptomUniqueHashMap = new HashMap<>();
        submitData.setCallDetailImageList(new ArrayList<SubmitCallData.DocValue>());
    }

    /**
     * Fills the screen and submitData from the call's stored rows. Each of the four queries must
     * return at least one row, since get(0) on an empty list throws IndexOutOfBoundsException.
     * Besides setting text, it decides the service type, the pending or close choice and its
     * remarks, the service charge and discounts, restores other-charge rows and finally shows or
     * hides the submit buttons.
     */
    private void setTextOnViews() {

        masterDataTableDao masterDataTableDao1 = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        productDetailTableDao productDetailTableDao1 = QuarirenApplication.getDaoSession().getProductDetailTableDao();
        customerDetailTableDao customerDetailTableDao1 = QuarirenApplication.getDaoSession().getCustomerDetailTableDao();
        List<callListTable> callListTables = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).list();
        List<customerDetailTable> customerDetailTables = customerDetailTableDao1.queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDetailTables = productDetailTableDao1.queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list();

        String workDateStartValue = callDetailTables.get(0).getWorkStartDateTime();
        customerCode = customerDetailTables.get(0).getCustomerCode();
        registramtionTime = callDetailTables.get(0).getRegistrationDateTime();
        allocationTime = callDetailTables.get(0).getAllocationDateTime();
        complaintCode = callDetailTables.get(0).getComplaintCode();
        callType = callDetailTables.get(0).getCallType();
        // When the service charge depends on the service level, the level comes from the first
        // fault part row of the call; without such rows serviceLevelCode stays null and any SLEV
        // filter later makes the charge lookup give up.
        if (Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
            List<FaultPartTable> faultPartTables = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder()
                    .where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
            if (faultPartTables != null && faultPartTables.size() > 0)
                serviceLevelCode = faultPartTables.get(0).getServiceLevel();
        }
        // The advance amount and its receipt number are copied both into the views and into
        // submitData, because the text watchers that would copy them are attached only after this
        // method.
        addvanceAmount.setText(callDetailTables.get(0).getAdvancedAmount());
        submitData.setAdvancedAmount(callDetailTables.get(0).getAdvancedAmount());

        addvanceAmountReceiptNo.setText(callDetailTables.get(0).getAdvancedAmountReceiptNo());
        submitData.setAdvancedAmountReceiptNo(callDetailTables.get(0).getAdvancedAmountReceiptNo());
        // set start date into time view
        if (!TextUtils.isEmpty(workDateStartValue)) {
            // The stored start string is shown and submitted as is; only comparableDate gets the
            // year and the 24-hour time that the end-time checks compare against.
            submitData.setCallStartDate(workDateStartValue);
            tvStartDateTm.setText(workDateStartValue);
            // The stored value is day-month, a space, then the 12-hour time, with no year. The
            // current year is inserted after the day-month part, and the time is made 24-hour,
            // the form the end time is compared in.
            String arry[] = workDateStartValue.split("\\ ");
            if (arry.length != 0) {
                comparableDate = DateFormating.convert12To24(DateFormating.addCurrentYear(workDateStartValue));
            }
        }
        // set end date into time view
        String workDateEndValue = callDetailTables.get(0).getWorkEndDateTime();
        if (!TextUtils.isEmpty(workDateEndValue)) {
            submitData.setCallEndDate(workDateEndValue);
            tvEndDateTm.setText(workDateEndValue);
            // endDate is built from the first space-separated part of the stored end time, a dash,
            // the current year, a space and the second part; unlike comparableDate it is not
            // converted to 24-hour here.
            String arry[] = workDateEndValue.split("\\ ");
            if (arry.length != 0) {
                endDate = arry[0] + "-" + String.valueOf((Calendar.getInstance().get(Calendar.YEAR))) + " " + arry[1];
            }
        }
        // set call type into section field
        String callTypeValue = callDetailTables.get(0).getCallType();
        // A null call type leaves submitData's call type and the type-of-call text as they were.
        if (callTypeValue != null) {
            submitData.setCallTypeOfCall(callTypeValue);
            List<masterDataTable> masterDataTables1 = masterDataTableDao1.queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("CTYP"),
                    masterDataTableDao.Properties.LookupCode.eq(callTypeValue),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataTables1.size() > 0)
                typeOfCall.setText(masterDataTables1.get(0).getDescription());
        }
        // set  chargable into section field
        updateChargeableStatus(callDetailTables.get(0).getChargeable(), productDetailTables.get(0).getWarrantyStatus());
        // set service type into section field
        if (callDetailTables.get(0).getProductType() != null) {
            // Stored product type 1 selects service and parts, 2 a parts call, and any other value
            // product replacement; each sets the service position, the fault-and-part check flag,
            // the product type sent with the call, the sticker row visibility and, for the first
            // two, isPartIsSelected.
            if (callDetailTables.get(0).getProductType().equalsIgnoreCase("1")) {
                servicePosition = 0;
                submitData.setFalutNPartCheck("N");
                submitData.setCallProductType("1");
                tvService.setText(getResources().getString(R.string.service_and_parts));

                setVisibilityOfStickerNo("part");
                isPartIsSelected = "N";

            } else if (callDetailTables.get(0).getProductType().equalsIgnoreCase("2")) {
                servicePosition = 1;
                tvService.setText(getResources().getString(R.string.parts_call));
                submitData.setFalutNPartCheck("N");
                submitData.setCallProductType("2");
                setVisibilityOfStickerNo("part");
                isPartIsSelected = "Y";
            } else {
                servicePosition = 3;
                tvService.setText(getResources().getString(R.string.recomended_for_product_replacement));
                submitData.setFalutNPartCheck("Y");
                submitData.setCallProductType("6");
                setVisibilityOfStickerNo("product");

            }
        } else {
            // With no stored product type the call starts as service and parts, and the sticker
            // row is shown only when the ShowStickerNo setting itself is ALL.
            servicePosition = 0;
            submitData.setCallProductType("1");
            tvService.setText(getResources().getString(R.string.service_and_parts));
            submitData.setFalutNPartCheck("N");
            setVisibilityOfStickerNo("ALL");
            isPartIsSelected = "N";

        }

        // set approver info into heading dialog
        String approverInfoValue = callDetailTables.get(0).getApproverInfo();
        // The approver id is put into submitData only when it matches a user-hierarchy row, so an
        // unknown stored id is neither shown nor resubmitted from here.
        if (approverInfoValue != null) {
            List<userHierarchyTable> userHierarchyTables = QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(
                    userHierarchyTableDao.Properties.UserId.eq(approverInfoValue)).list();
            if (userHierarchyTables.size() > 0) {
                submitData.setCallApproverInfo(approverInfoValue);
                approverInfo.setText(userHierarchyTables.get(0).getFirstName());
            }

        }
        // set reason info into heading dialog
        String reasonInfoValue = callDetailTables.get(0).getReasonInfo();
        if (reasonInfoValue != null) {
            List<masterDataTable> masterDataTables = masterDataTableDao1.queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("DISRES"),
                    masterDataTableDao.Properties.LookupCode.eq(reasonInfoValue),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataTables.size() > 0) {
                reasonInfo.setText(masterDataTables.get(0).getDescription());
                submitData.setCallReasonInfo(reasonInfoValue);
            }

        }
        // set installation area into heading dialog
        String instBaseAreaValue = callDetailTables.get(0).getInstallationBaseArea();
        if (instBaseAreaValue != null) {
            List<masterDataTable> masterDataTables = masterDataTableDao1.queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                    masterDataTableDao.Properties.LookupCode.eq(instBaseAreaValue),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataTables.size() > 0) {
                submitData.setCallInstBaseArea(instBaseAreaValue);
                tvInstallitionArea.setText(masterDataTables.get(0).getDescription());
            }
        }
        // set installation area loc into heading dialog
        String callInstBaseLocationValue = callDetailTables.get(0).getInstallationBaseAreaLoc();
        if (callInstBaseLocationValue != null) {
            List<masterDataTable> masterDataTables = masterDataTableDao1.queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                    masterDataTableDao.Properties.LookupCode.eq(callInstBaseLocationValue),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataTables.size() > 0) {
                submitData.setCallInstBaseLocation(callInstBaseLocationValue);
                tvInstLoc.setText(masterDataTables.get(0).getDescription());
            }
        }
        // set service charge
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            // Asset-enabled companies get the service charge through the relaxing, per-asset
            // lookup; the others look it up once for the call's model, call type and service
            // level.
            setServiceChargeForAsset();
        } else {
            setServiceCharge();
        }

        // set service charge discount ,approver id,reason id, discription
        setServiceDiscountView(callDetailTables.get(0));
        // set total discount discount ,approver id,reason id, discription
        setTCDiscountView(callDetailTables.get(0));

        // The identification number goes into submitData even when null. Its status is N only when
        // the stored status is N, ignoring case; any other stored value, including null, becomes
        // E, and with no number at all the status defaults to N and the radio buttons are left
        // alone.
        String serviceIdentificationNumber = callDetailTables.get(0).getServiceIdentificationNumber();
        submitData.setCallServiceIdentificationNo(serviceIdentificationNumber);
        if (serviceIdentificationNumber != null) {
            if ("N".equalsIgnoreCase(callDetailTables.get(0).getServiousIdentificationNumberStatus())) {
                rbNew.setChecked(true);
                isPartChecked = true;
                existing.setChecked(false);
                submitData.setCallServiceIdentificationStatus("N");
            } else {
                isPartChecked = false;
                existing.setChecked(true);
                rbNew.setChecked(false);
                submitData.setCallServiceIdentificationStatus("E");
            }
            tvServiceIdentification.setText(serviceIdentificationNumber);
        } else {
            submitData.setCallServiceIdentificationStatus("N");
        }
        if (!TextUtils.isEmpty(callDetailTables.get(0).getPreviousRemark())) {
            submitData.setCallPendingRemark(callDetailTables.get(0).getPreviousRemark());
        }
        // Two configuration lists name the call types that may not be left pending and may not be
        // closed; the four branches cover every combination. When only pending is disallowed, the
        // in-memory call detail is switched to status 2 so the block below selects close; that row
        // is not saved here.
        if (AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())
                && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()))
            setVisibilityOnRadioButton(View.GONE, View.GONE);
        else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())
                && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()))
            setVisibilityOnRadioButton(View.VISIBLE, View.VISIBLE);
        else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())
                && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()))
            setVisibilityOnRadioButton(View.VISIBLE, View.GONE);
        else {
            setVisibilityOnRadioButton(View.GONE, View.VISIBLE);
            callDetailTables.get(0).setCallStatus(2);
        }
        // setCall status
        if (callDetailTables.get(0).getCallStatus() == 3) {
            // Status 3 is pending: the description of the stored pending reason code is shown, the
            // pending remark block replaces the final remark, and both the current and previous
            // status in submitData become 3.
            radioPending.setChecked(true);
            tvSubmit.setText(getString(R.string.pending));
            if (isCallForClosure)
                tvCallClosure.setText(getString(R.string.pending));
            radioClose.setChecked(false);
            int pendingReasonId = callDetailTables.get(0).getPendingReason();
            submitData.setCallStatus(3);
            submitData.setPreviousCallStatus(3);
            submitData.setCallPendingReason(pendingReasonId);
            List<masterDataTable> masterDataTables = masterDataTableDao1.queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("PRES"),
                    masterDataTableDao.Properties.LookupCode.eq(pendingReasonId),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataTables.size() > 0)
                pendingReason.setText(masterDataTables.get(0).getDescription());
            setVisibilityOfRemark(View.VISIBLE, View.GONE);
            pendingRemark.setText(callDetailTables.get(0).getPreviousRemark());
            // With ChangeChargableOnPending set to TRUE, a pending call lists its parts with 0.0
            // shown on each row and runs updateServiceCharge, which zeroes the service charge,
            // clears every discount and sets chargeable to NO.
            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
                updatePartsFromFaultAndPart(false, false);
                updateServiceCharge();
            }
        } else if (callDetailTables.get(0).getCallStatus() == 2) {
            // Status 2 is close; any other stored status falls to the else branch and is handled
            // as pending, including for the current and previous status in submitData.
            radioClose.setChecked(true);
            tvSubmit.setText(getString(R.string.close));
            if (isCallForClosure)
                tvCallClosure.setText(getString(R.string.close));
            radioPending.setChecked(false);
            setVisibilityOfRemark(View.GONE, View.VISIBLE);
            submitData.setCallStatus(2);
            submitData.setPreviousCallStatus(2);
            closeRemark.setText(callDetailTables.get(0).getPreviousRemark());
        } else {
            radioClose.setChecked(false);
            radioPending.setChecked(true);
            setVisibilityOfRemark(View.VISIBLE, View.GONE);
            submitData.setCallStatus(3);
            submitData.setPreviousCallStatus(3);
            tvSubmit.setText(getString(R.string.pending));
        }
        // Each stored other charge becomes a row through setTextOnOtherCharge; rows whose charge
        // type is empty or no longer a non-deleted CHARGETP row are skipped.
        List<otherChargeTable> otherChargeTables = QuarirenApplication.getDaoSession().getOtherChargeTableDao().queryBuilder()
                .where(otherChargeTableDao.Properties.CallId.eq(callId)).list();
        if (otherChargeTables.size() > 0) {
            // setTextOnOtherCharge works on the row it has just added, so a stored charge whose
            // type is gone does not shift the later rows.
            for (int i = 0; i < otherChargeTables.size(); i++)
                setTextOnOtherCharge(otherChargeTables.get(i), masterDataTableDao1);
        }
        // The previous remark is written into the pending remark field whenever it exists,
        // whichever status was chosen above.
        if (callDetailTables.get(0).getPreviousRemark() != null)
            pendingRemark.setText(callDetailTables.get(0).getPreviousRemark());
        // Runs last so the submit buttons and the end date click reflect the call list and call
        // detail rows as loaded.
        checkCallStatus(callListTables.get(0), callDetailTables.get(0));

    }

    /**
     * Shows the sticker row when the ShowStickerNo setting equals the given type, ignoring case,
     * or equals ALL; passing ALL therefore shows it only when the setting itself is ALL.
     */
    private void setVisibilityOfStickerNo(String from) {
        if (AppConfig.getInstance().getShowStickerNo().equalsIgnoreCase(from) ||
                AppConfig.getInstance().getShowStickerNo().equalsIgnoreCase("ALL"))
            parentView.findViewById(R.id.ll_sticker).setVisibility(View.VISIBLE);
        else
            parentView.findViewById(R.id.ll_sticker).setVisibility(View.GONE);


    }


    /**
     * Decides the chargeable flag, saves it on the call detail and refreshes everything that
     * depends on it. An explicit status wins: 0 means NO and any other value except -1 means YES.
     * With -1 the warranty status decides: 1 or 3 give NO, any other non-empty value gives YES,
     * and an empty warranty status gives YES. For example, status -1 with warranty 3 shows NO and
     * stores 0.
     */
    public void updateChargeableStatus(int callChargeableStatus, String productWarrantyStatus) {
        try {
            if (callChargeableStatus != -1) {
                if (callChargeableStatus == 0) {
                    submitData.setCallChargable(0);
                    chargable.setText(chargableArray.get(1).getName());
                    chargablePos = 1;

                } else {
                    submitData.setCallChargable(1);
                    chargable.setText(chargableArray.get(0).getName());
                    chargablePos = 0;

                }

            } else if (!TextUtils.isEmpty(productWarrantyStatus)) {
                if (!productWarrantyStatus.equals("1") && !productWarrantyStatus.equals("3")) {
                    chargable.setText(chargableArray.get(0).getName());
                    chargablePos = 0;
                    submitData.setCallChargable(1);

                } else {
                    chargable.setText(chargableArray.get(1).getName());
                    chargablePos = 1;
                    submitData.setCallChargable(0);

                }

            } else {
                chargable.setText(chargableArray.get(0).getName());
                chargablePos = 0;
                submitData.setCallChargable(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getting the call details record which is associated with current call id
        callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        // The chargeable value is written back to the call detail row at once, so the stored
        // status and the screen agree even if the user leaves without saving.
        if (callDetail != null && submitData != null) {
            callDetail.setChargeable(submitData.getCallChargable());
            QuarirenApplication.getDaoSession().update(callDetail);
        }
        // Runs after the flag is final because the approver and reason visibility and the service
        // charge both read the chargeable value from submitData.
        setApproverAndReasonInfoVisibility();
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            setServiceChargeForAsset();
        } else {
            setServiceCharge();
        }
    }

    // set the total charge discount value in textfield
    private void setTCDiscountView(callDetailTable callDetailTables) {
        // set total charge discount
        if (callDetailTables.getTotalChargeDiscount() != null) {
            // A stored total discount, even an empty string, opens the discount table in place of
            // its add icon.
            imDiscount.setVisibility(View.GONE);
            setTcVisibilityDiscount(View.VISIBLE);
            tvTcDiscount.setText(callDetailTables.getTotalChargeDiscount());
        }
        // set total charge remark
        if (callDetailTables.getTotalChargeRemark() != null)
            tvTcRemark.setText(callDetailTables.getTotalChargeRemark());
        // set total charge approver
        if (callDetailTables.getTotalChargeApproverId() != null) {
            // unique() throws DaoException when more than one row matches, so each approver id
            // must appear once among the upper hierarchy rows.
            userHierarchyTable approverTable = QuarirenApplication.getDaoSession()
                    .getUserHierarchyTableDao().queryBuilder().where(
                            userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"),
                            userHierarchyTableDao.Properties.UserId.eq(callDetailTables.getTotalChargeApproverId())).unique();
            if (approverTable != null)
                tvTcApprover.setText(approverTable.getFirstName());
        }
        // set total charge reason
        if (callDetailTables.getTotalChargeReasonId() != null) {
            masterDataTable reasonTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                            masterDataTableDao.Properties.LookupCode.eq(callDetailTables.getTotalChargeReasonId()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            if (reasonTable != null) {
                tvTcReason.setText(reasonTable.getDescription());
            }
        }
    }

    // set the service charge discount value in textfield
    private void setServiceDiscountView(callDetailTable callDetailTables) {
        // set service charge discount
        if (callDetailTables.getServiceChargeDiscount() != null) {
            // As for the total discount, any non-null stored service discount opens its table and
            // hides the add icon.
            imChargeDiscount.setVisibility(View.GONE);
            setDiscountVisibility(View.VISIBLE);
            tvDiscount.setText(callDetailTables.getServiceChargeDiscount());
        }
        // set service charge remark
        if (callDetailTables.getServiceChargeRemark() != null)
            tvRemark.setText(callDetailTables.getServiceChargeRemark());
        // set service charge approver
        if (callDetailTables.getServiceChargeApproverId() != null) {
            // The approver id is shown only when it belongs to an upper hierarchy row; otherwise
            // the approver text stays as it was.
            List<userHierarchyTable> userHierarchyTables = QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(
                    userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"),
                    userHierarchyTableDao.Properties.UserId.eq(callDetailTables.getServiceChargeApproverId())).list();
            if (userHierarchyTables.size() > 0)
                tvApprover.setText(userHierarchyTables.get(0).getFirstName());
        }
        // set service charge reason
        if (callDetailTables.getServiceChargeReasonId() != null) {
            List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                            masterDataTableDao.Properties.LookupCode.eq(callDetailTables.getServiceChargeReasonId()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            // The first matching reason row's description is shown, so a stored reason id must
            // match a non-deleted DISRES row here.
            tvReason.setText(masterDataTables.get(0).getDescription());
        }
    }

    /**
     * Adds up one service charge per asset of the call and returns it as a string such as 1500.0,
     * or 0.0 when nothing matched. An asset is skipped when its installation date, or its
     * de-installation date when one is set, compares as -1 against the call's registration date,
     * both without time.
     */
    public String getServiceChargeOnAllAsset() {
        double mTotalServiceCharge = 0.0;
        List<AssetInformationTable> assetInformationTables1 = QuarirenApplication.getDaoSession().
                getAssetInformationTableDao().queryBuilder().where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
        for (AssetInformationTable table :
                assetInformationTables1) {
            WhereCondition[] whereConditions;
            String serviceCharge;

            // The filter order comes from the ServiceChargeFilter setting; getWhereCondition
            // returns null when any listed filter has no value for this asset, and such an asset
            // adds nothing.
            whereConditions = getWhereCondition(AppConfig.getInstance().getServiceChargeFilter().trim().split(","), table.getModelNo(),
                    submitData.getCallTypeOfCall(), serviceLevelCode, table.getProductGroup(), table.getProduct(), table.getBrand());
            String installationDate = TextUtils.isEmpty(table.getDeInstallationDate()) ? table.getInstallationDate() : table.getDeInstallationDate();
            Date registrationTime = null;

            if (!TextUtils.isEmpty(callId)) {
                List<callDetailTable> callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(
                        callDetailTableDao.Properties.CallId.eq(callId)).list();
                registrationTime = callDetailTables.get(0).getRegistrationDateTime();
            }

            String registraionTime = DateFormating.getRegistrationDate(registrationTime);
            registraionTime = DateFormating.convert12To24WdOutTm(registraionTime);
            installationDate = DateFormating.convert12To24WdOutTm(installationDate);

            int result = DateFormating.mCompairDateWdOutTm(installationDate, registraionTime);
            if (-1 == result) {
                continue;
            }
            if (whereConditions != null && whereConditions.length > 0) {
                for (int i = 0; i < whereConditions.length; i++) {
                    // Each round drops one more filter from the front: for a setting of
                    // MODEL,CTYP,SLEV the rounds query with all three, then CTYP and SLEV, then
                    // SLEV alone, and the first round that finds a row decides this asset's
                    // charge.
                    WhereCondition[] whereCondition = new WhereCondition[whereConditions.length - i];
                    int conditionCount = 0;
                    for (int j = i; j < whereConditions.length; j++) {
                        whereCondition[conditionCount] = whereConditions[j];
                        conditionCount++;
                    }
                    List<serviceChargeMaster> serviceChargeMasterData = QuarirenApplication.getDaoSession().
                            getServiceChargeMasterDao().queryBuilder().where(
                                    serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                                    whereCondition).list();

                    // A match ends the rounds for this asset; the product detail row is read again
                    // for each matching asset to choose the charge column.
                    if (serviceChargeMasterData != null && serviceChargeMasterData.size() > 0) {
                        productDetailTable productDetail = QuarirenApplication.getDaoSession().getProductDetailTableDao().
                                queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
                        // warranty value 1-in warranty,2-out warranty,3-Amc
                        switch (productDetail.getWarrantyStatus()) {
                            // Warranty 1 takes the in-warranty charge, 3 the AMC charge, and 2 or
                            // any other value the plain service charge. The product detail row
                            // must exist with a non-null warranty status, since a switch on a null
                            // String throws NullPointerException.
                            case "1":
                                serviceCharge = serviceChargeMasterData.get(0).getIwCharge();
                                break;
                            case "2":
                                serviceCharge = serviceChargeMasterData.get(0).getServiceCharge();
                                break;
                            case "3":
                                serviceCharge = serviceChargeMasterData.get(0).getAmcCharge();
                                break;
                            default:
                                serviceCharge = serviceChargeMasterData.get(0).getServiceCharge();
                                break;
                        }
                        // Double.parseDouble throws on a null or non-numeric charge, so the
                        // matched master row must carry a number in the chosen column.
                        mTotalServiceCharge = mTotalServiceCharge + Double.parseDouble(serviceCharge);
                        break;
                    }

                }
            }
        }
        return String.valueOf(mTotalServiceCharge);
    }

    /**
     * Turns the configured filter names into equality conditions in the same order, one per known
     * name: MODEL, CTYP, SLEV, PCAT, PROD and BRND. Unknown names are ignored; the names are not
     * trimmed, so one written with a leading space is ignored too. If any listed filter has an
     * empty value the whole result is null, for example MODEL,CTYP with a model code but no call
     * type.
     */
    public WhereCondition[] getWhereCondition(String[] serviceWhereClause,
                                              String modelNo, String callType, String serviceLevelCode, String prodGroup, String prodCode, String brand) {
        ArrayList<WhereCondition> whereArrayList = new ArrayList<>();

        for (int i = 0; i < serviceWhereClause.length; i++) {
            switch (serviceWhereClause[i]) {
                case "MODEL":
                    if (TextUtils.isEmpty(modelNo))
                        return null;
                    whereArrayList.add(serviceChargeMasterDao.Properties.ModelCode.eq(modelNo));
                    break;
                case "CTYP":
                    if (TextUtils.isEmpty(callType))
                        return null;
                    whereArrayList.add(serviceChargeMasterDao.Properties.CallType.eq(callType));
                    break;
                case "SLEV":
                    if (TextUtils.isEmpty(serviceLevelCode))
                        return null;
                    whereArrayList.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(serviceLevelCode));
                    break;
                case "PCAT":
                    if (TextUtils.isEmpty(prodGroup))
                        return null;
                    whereArrayList.add(serviceChargeMasterDao.Properties.ProductGroup.eq(prodGroup));
                    break;
                case "PROD":
                    if (TextUtils.isEmpty(prodCode))
                        return null;
                    whereArrayList.add(serviceChargeMasterDao.Properties.ProductCode.eq(prodCode));
                    break;
                case "BRND":
                    if (TextUtils.isEmpty(brand))
                        return null;
                    whereArrayList.add(serviceChargeMasterDao.Properties.Brand.eq(brand));
                    break;
            }
        }
        // With no known names in the setting the result is an empty array, which both callers
        // treat like null.
        WhereCondition[] whereConditions = new WhereCondition[whereArrayList.size()];
        for (int i = 0; i < whereArrayList.size(); i++) {
            whereConditions[i] = whereArrayList.get(i);
        }
        return whereConditions;
    }

    /**
     * Gives the condition column equals empty string for one filter name, which
     * setServiceChargeForAsset puts in place of a filter it has relaxed, so that round matches
     * master rows left blank in that column. Unknown names give null.
     */
    private WhereCondition getSingleWhereCondition(String filterName) {
        WhereCondition whereCondition;
        switch (filterName) {
            case "MODEL":
                whereCondition = serviceChargeMasterDao.Properties.ModelCode.eq("");
                break;
            case "CTYP":
                whereCondition = serviceChargeMasterDao.Properties.CallType.eq("");
                break;
            case "SLEV":
                whereCondition = serviceChargeMasterDao.Properties.ServiceLevel.eq("");
                break;
            case "PCAT":
                whereCondition = serviceChargeMasterDao.Properties.ProductGroup.eq("");
                break;
            case "PROD":
                whereCondition = serviceChargeMasterDao.Properties.ProductCode.eq("");
                break;
            case "BRND":
                whereCondition = serviceChargeMasterDao.Properties.Brand.eq("");
                break;
            default:
                whereCondition = null;
                break;
        }
        return whereCondition;
    }

    /**
     * Forces the chargeable flag to YES in submitData and on screen without saving it or
     * recomputing charges.
     */
    public void setChargableTrue() {
        submitData.setCallChargable(1);
        chargable.setText(chargableArray.get(0).getName());
        chargablePos = 0;
    }

    /**
     * Method To Set service charge based on asset
     */
    public void setServiceChargeForAsset() {
        // Starts from 0.0 each time so a lookup that finds nothing never leaves an earlier charge
        // on screen.
        strServiceChar = "0.0";
        // Only the setting FALSE, in any case, computes a charge; any other value goes to
        // updateServiceCharge, which zeroes the charge and clears the discounts.
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
            List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                    .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
            callDetailTable callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                    .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            // Without product rows, a call detail with a call type or the company preferences, no
            // lookup is made and the charge stays 0.0, but it is still shown and totalled below.
            if (productDetailTables != null && productDetailTables.size() > 0 && callDetailTables != null
                    && !TextUtils.isEmpty(callDetailTables.getCallType()) && prefrence != null) {
                String modelCode = submitData.getProdModel();

                // The PCAT filter compares against the Value of the product category's master row,
                // not the code in submitData; with no such row an empty value is passed and a PCAT
                // filter makes getWhereCondition return null.
                masterDataTable masterDataTablePcat = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                masterDataTableDao.Properties.LookupCode.eq(submitData.getProdProductCat())).unique();
                String pcatValue = masterDataTablePcat != null ? masterDataTablePcat.getValue() : "";
                WhereCondition[] whereConditions = getWhereCondition(AppConfig.getInstance().getServiceChargeFilter().trim().split(","), modelCode,
                        submitData.getCallTypeOfCall(), serviceLevelCode, pcatValue, submitData.getProdProduct(), submitData.getProdtBrand());
                if (whereConditions != null && whereConditions.length > 0) {
                    List<serviceChargeMaster> serviceChargeMasterData = null;
                    // stays "0.0" when no filter combination matches
                    String serviceCharge = "0.0";

                    // relax the filters one by one from the front until a charge is found
                    for (int i = 0; i < whereConditions.length; i++) {
                        // Each round i keeps the full number of conditions but replaces the first
                        // i of them with getSingleWhereCondition blanks. For a setting of
                        // MODEL,CTYP,SLEV: round 0 matches model, call type and level; round 1 a
                        // blank model with call type and level; round 2 blank model and call type
                        // with the level.
                        WhereCondition[] whereCondition = new WhereCondition[whereConditions.length];
                        for (int j = 0; j < whereConditions.length; j++) {
                            if (j < i)
                                whereCondition[j] = getSingleWhereCondition(AppConfig.getInstance().getServiceChargeFilter().trim().split(",")[j]);
                            else
                                whereCondition[j] = whereConditions[j];

                        }

                        serviceChargeMasterData = QuarirenApplication.getDaoSession().
                                getServiceChargeMasterDao().queryBuilder().where(
                                        serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                                        whereCondition).list();
                        if (serviceChargeMasterData != null && serviceChargeMasterData.size() > 0) {
                            productDetailTable productDetail = QuarirenApplication.getDaoSession().getProductDetailTableDao().
                                    queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
                            // warranty value 1-in warranty,2-out warranty,3-Amc
                            switch (productDetail.getWarrantyStatus()) {
                                case "1":
                                    serviceCharge = serviceChargeMasterData.get(0).getIwCharge();
                                    break;
                                case "2":
                                    serviceCharge = serviceChargeMasterData.get(0).getServiceCharge();
                                    break;
                                case "3":
                                    serviceCharge = serviceChargeMasterData.get(0).getAmcCharge();
                                    break;
                                default:
                                    serviceCharge = serviceChargeMasterData.get(0).getServiceCharge();
                                    break;
                            }
                            break;
                        }
                    }
                    // If every round came back empty, the per-asset sum from
                    // getServiceChargeOnAllAsset is used instead.
                    if (serviceChargeMasterData == null || serviceChargeMasterData != null && serviceChargeMasterData.size() == 0)
                        serviceCharge = getServiceChargeOnAllAsset();

                    // A charge is shown only when it is non-empty, not the exact text 0.0 and the
                    // call is chargeable; otherwise the discount icon is dimmed and disabled, the
                    // discount table hidden and its fields cleared. The check is on text, so a
                    // charge written as 0 or 0.00 still counts as a charge.
                    if (!TextUtils.isEmpty(serviceCharge) && !"0.0".equalsIgnoreCase(serviceCharge) && submitData.getCallChargable() == 1) {
                        strServiceChar = serviceCharge;
                        imChargeDiscount.setAlpha(1.0f);
                        imChargeDiscount.setClickable(true);
                    } else {
                        imChargeDiscount.setAlpha((float) 0.25);
                        imChargeDiscount.setClickable(false);
                        imChargeDiscount.setVisibility(View.VISIBLE);
                        setDiscountVisibility(View.GONE);
                        setServiceText();
                    }
                } else if (submitData.getCallChargable() == 1) {
                    imChargeDiscount.setAlpha(1.0f);
                    imChargeDiscount.setClickable(true);
                } else {
                    imChargeDiscount.setAlpha((float) 0.25);
                    imChargeDiscount.setClickable(false);
                    imChargeDiscount.setVisibility(View.VISIBLE);
                    setDiscountVisibility(View.GONE);
                    setServiceText();
                }
            }
            // Adds a decimal part when missing, so 500 is shown and submitted as 500.0.
            if (!strServiceChar.contains("."))
                strServiceChar = strServiceChar + ".0";

            tvServiceCharge.setText(strServiceChar);
            submitData.setCallServiceCharge(strServiceChar);
            updateTotalCharge();
        } else {
            // For any setting other than FALSE the service charge goes through
            // updateServiceCharge.
            updateServiceCharge();
        }
    }

    /**
     * Method To Set Service Charge For general call
     */
    public void setServiceCharge() {
        // Same flow as setServiceChargeForAsset but with a single master lookup and no relaxation:
        // only the MODEL, CTYP and SLEV names of the filter setting are used, and other names are
        // ignored.
        strServiceChar = "0.0";
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
            // fetching information from database of the device regarding product details of the
            // current call id
            List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession()
                    .getProductDetailTableDao()
                    .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
            // fetching call details from local table of the  device
            callDetailTable callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                    .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            if (productDetailTables != null && productDetailTables.size() > 0 && callDetailTables != null
                    && !TextUtils.isEmpty(callDetailTables.getCallType()) && prefrence != null) {
                String modelCode = submitData.getProdModel();
                // The call type comes from the stored call detail row here, while the asset path
                // reads it from submitData; onItemSelect saves a new call type to the row before
                // recomputing, so both agree after a change.
                String calltype = callDetailTables.getCallType();
                String[] serviceWhereClause = AppConfig.getInstance().getServiceChargeFilter().trim().split(",");
                ArrayList<WhereCondition> whereArrayList = new ArrayList<>();
                boolean flag = false;
                for (int i = 0; i < serviceWhereClause.length; i++) {
                    switch (serviceWhereClause[i]) {
                        case "MODEL":
                            // A listed filter with no value returns from the whole method, so the
                            // previous charge text, submitData's charge and the total stay as they
                            // were.
                            if (TextUtils.isEmpty(modelCode))
                                return;
                            whereArrayList.add(serviceChargeMasterDao.Properties.ModelCode.eq(modelCode));
                            flag = true;
                            break;
                        case "CTYP":
                            if (TextUtils.isEmpty(calltype))
                                return;
                            whereArrayList.add(serviceChargeMasterDao.Properties.CallType.eq(calltype));
                            flag = true;
                            break;
                        case "SLEV":
                            if (TextUtils.isEmpty(serviceLevelCode))
                                return;
                            whereArrayList.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(serviceLevelCode));
                            flag = true;
                            break;
                    }
                }
                WhereCondition[] whereConditions = new WhereCondition[whereArrayList.size()];
                for (int i = 0; i < whereArrayList.size(); i++) {
                    whereConditions[i] = whereArrayList.get(i);
                }

                // flag becomes true once any of the three names produced a condition; with none,
                // only the chargeable flag decides whether the discount icon is enabled.
                if (flag) {
                    serviceChargeMaster chargeMaster = null;
                    try {
                        // unique() throws DaoException when several master rows match; that is
                        // logged as a non-fatal error and treated as no match, which leaves the
                        // charge at 0.0.
                        chargeMaster = QuarirenApplication.getDaoSession().getServiceChargeMasterDao().queryBuilder().where(
                                serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                                whereConditions).unique();
                    } catch (DaoException ex) {
                        GlobalMethods.logNonFatalError(new Exception("CallerWorkDetailFragment ->setServiceCharge filter " +
                                serviceWhereClause + "model - " + modelCode + " ctype " + callDetailTables.getCallType() + " SLEV " + serviceLevelCode +
                                " exception - " + ex.getMessage()));
                    }
                    // Same rule as the asset path: the charge counts only when the call is
                    // chargeable and the charge text is non-empty and not 0.0.
                    if (chargeMaster != null && submitData.getCallChargable() == 1 && !TextUtils.isEmpty(chargeMaster.getServiceCharge()) && !"0.0".equalsIgnoreCase(chargeMaster.getServiceCharge())) {
                        strServiceChar = chargeMaster.getServiceCharge();
                        imChargeDiscount.setAlpha(1.0f);
                        imChargeDiscount.setClickable(true);
                    } else {
                        imChargeDiscount.setAlpha((float) 0.25);
                        imChargeDiscount.setClickable(false);
                        imChargeDiscount.setVisibility(View.VISIBLE);
                        setDiscountVisibility(View.GONE);
                        setServiceText();
                    }
                } else if (submitData.getCallChargable() == 1) {

                    imChargeDiscount.setAlpha(1.0f);
                    imChargeDiscount.setClickable(true);
                } else {
                    imChargeDiscount.setAlpha((float) 0.25);
                    imChargeDiscount.setClickable(false);
                    imChargeDiscount.setVisibility(View.VISIBLE);
                    setDiscountVisibility(View.GONE);
                    setServiceText();
                }
            }

            if (!strServiceChar.contains("."))
                strServiceChar = strServiceChar + ".0";

            tvServiceCharge.setText(strServiceChar);
            submitData.setCallServiceCharge(strServiceChar);
            updateTotalCharge();
        } else {
            updateServiceCharge();
        }
    }

    /**
     * Clears the service discount fields on screen; once the text watchers are attached, clearing
     * the discount also empties the discount in submitData and recomputes the total, and clearing
     * the remark empties the remark.
     */
    private void setServiceText() {
        tvDiscount.setText("");
        tvApprover.setText("");
        tvReason.setText("");
        tvRemark.setText("");
    }

    private void checkCallStatus(callListTable callListTable1, callDetailTable callDetailTables) {
        // GlobalMethods.isShowSubmitBtn decides from the call list and call detail rows; closure
        // mode uses its single submit view, normal mode the submit and draft pair, and the end
        // time can be tapped only while submitting is allowed.
        if (GlobalMethods.isShowSubmitBtn(callListTable1, callDetailTables)) {
            isShowSubmitButton = true;
            if (isCallForClosure)
                parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.VISIBLE);
            else
                parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);
            llEndDate.setClickable(true);
        } else {
            isShowSubmitButton = false;
            if (isCallForClosure)
                parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.GONE);
            else
                parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
            llEndDate.setClickable(false);
        }
    }

    /**
     * remarkVisible controls the pending heading, reason and remark; closeRemarkVisible controls
     * the final remark and its heading. Callers always pass opposite values.
     */
    private void setVisibilityOfRemark(int remarkVisible, int closeRemarkVisible) {
        parentView.findViewById(R.id.ll_pending_heading).setVisibility(remarkVisible);
        parentView.findViewById(R.id.ll_pending_reason).setVisibility(remarkVisible);
        parentView.findViewById(R.id.ll_pending_remark).setVisibility(remarkVisible);
        parentView.findViewById(R.id.final_remark).setVisibility(closeRemarkVisible);
        parentView.findViewById(R.id.tv_final_remark).setVisibility(closeRemarkVisible);
    }

    private void setApproverAndReasonInfoVisibility() {
        List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        // The approver and reason info rows appear only when the chargeable choice differs from
        // what the warranty suggests: NO with warranty 2, or YES with warranty 1 or 3. For example
        // YES on a warranty 1 call shows them. Other warranty values leave the rows as they are.
        // The product detail list must not be empty.
        if (submitData != null && submitData.getCallChargable() == 0 && ("1".equals(productDetailTables.get(0).getWarrantyStatus())
                || "3".equals(productDetailTables.get(0).getWarrantyStatus()))) {
            llApproverRsnHeading.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
            llReasonInfo.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
        } else if (submitData != null && submitData.getCallChargable() == 0 && "2".equals(productDetailTables.get(0).getWarrantyStatus())) {
            llApproverRsnHeading.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
            llReasonInfo.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
        } else if (submitData != null && submitData.getCallChargable() == 1 && ("1".equals(productDetailTables.get(0).getWarrantyStatus()) ||
                "3".equals(productDetailTables.get(0).getWarrantyStatus()))) {
            llApproverRsnHeading.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
            llReasonInfo.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
        } else if (submitData != null && submitData.getCallChargable() == 1 && "2".equals(productDetailTables.get(0).getWarrantyStatus())) {
            llApproverRsnHeading.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
            llReasonInfo.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
        }
    }

    private void setTextOnOtherCharge(otherChargeTable otherChargeTables, masterDataTableDao dao) {
        // Restores one stored other charge as an editable or locked row. Nothing happens when the
        // charge type id is empty or no longer a non-deleted CHARGETP row.
        String cType = otherChargeTables.getChargeTypeId();
        SubmitCallData.OtherCharges otherCharges;
        if (!TextUtils.isEmpty(cType)) {
            List<masterDataTable> masterDataTables = dao.queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                    masterDataTableDao.Properties.LookupCode.eq(otherChargeTables.getChargeTypeId()),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataTables.size() > 0) {
                otherCharges = new SubmitCallData.OtherCharges();
                if (!TextUtils.isEmpty(otherChargeTables.getAmount()))
                    otherCharges.setAmount(Double.valueOf(otherChargeTables.getAmount()));
                // The row is added through inflateOtherChargeLayout, which also appends this
                // OtherCharges to submitData, so the new row is the last child and index i
                // addresses it.
                otherCharges.setChargeTypeId(otherChargeTables.getChargeTypeId());
                inflateOtherChargeLayout(otherCharges);
                // Setting the amount text below runs the row's amount watcher, which recomputes
                // the total.
                int i = rlAddOtherCharge.getChildCount() - 1;
                ((TextView) rlAddOtherCharge.getChildAt(i).findViewById(R.id.other_charge)).setText(masterDataTables.get(0).
                        getDescription());
                ((TextView) rlAddOtherCharge.getChildAt(i).findViewById(R.id.amount)).
                        setText(otherChargeTables.getAmount());
                // The isAlreadyInDb tag starts at NO and switches to YES below when the stored
                // charge is queued or delivered.
                rlAddOtherCharge.getChildAt(i).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb, "NO");
                boolean isQueued, isDelivered;
                if (otherChargeTables.getIsQueued() != null)
                    isQueued = otherChargeTables.getIsQueued();
                else
                    isQueued = false;
                if (otherChargeTables.getIsDelivered() != null)
                    isDelivered = otherChargeTables.getIsDelivered();
                else
                    isDelivered = false;
                // A queued or delivered charge is locked: its type, amount and row stop taking
                // clicks, focus and long clicks, the minus icon is hidden, and savedInDb is set so
                // updateTotalCharge leaves its amount out of the total.
                if (isQueued || isDelivered) {
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.other_charge).setClickable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.other_charge).setFocusable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.other_charge).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.ll_other_charge).setClickable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.ll_other_charge).setFocusable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.ll_other_charge).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.amount).setClickable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.amount).setFocusable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.amount).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.im_minus).setVisibility(View.GONE);
                    rlAddOtherCharge.getChildAt(i).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb, "YES");
                    otherCharges.setSavedInDb(true);
                }
                // Only unlocked rows are registered for the duplicate check, keyed by the position
                // tag inflateOtherChargeLayout put on the type view.
                if (!rlAddOtherCharge.getChildAt(i).findViewById(R.id.ll_other_charge).getTag(R.id.isAlreadyInDb).equals("YES"))
                    symptomUniqueHashMap.put((int) rlAddOtherCharge.getChildAt(i).findViewById(R.id.other_charge).getTag(R.string.position), otherChargeTables.getChargeTypeId());
            }
        }
    }

    // attach listener on the views and set data into the datagram
    private void addTextWatcherOnView() {

        // add text changed listener on service charge and set data into the data gram
        tvDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both discount fields recompute the total on every change, since
                // updateTotalCharge reads the discounts from these views rather than from
                // submitData.
                submitData.setCallServiceDiscount(editable.toString().trim());
                updateTotalCharge();
            }
        });
        // add text changed listener on service charge remark and set data into the data gram
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The remaining watchers only copy the trimmed text into submitData and do not
                // touch the totals.
                submitData.setCallServiceRemark(editable.toString().trim());
            }
        });
        // add text changed listener on total charge remark and set in data gram
        tvTcRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallTPCRemark(editable.toString().trim());
            }
        });
        // add text changed listener on total charge discount and set
        // in data gram
        tvTcDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallTPCDiscount(editable.toString().trim());
                updateTotalCharge();
            }
        });
        // add text changed listener on pending remark and set in data gram
        pendingRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallPendingRemark(editable.toString().trim());
            }
        });
        // add text changed listener on close remark and set in data gram
        closeRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallCloseRemark(editable.toString().trim());
            }
        });
        /* set text watcher on service identity number and
         * set data into data gram */
        tvServiceIdentification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher also receives scanned sticker numbers, because onActivityResult
                // writes the scan result into this field.
                submitData.setCallServiceIdentificationNo(editable.toString().trim());
            }
        });
        addvanceAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setAdvancedAmount(s.toString().trim());
            }
        });
        addvanceAmountReceiptNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setAdvancedAmountReceiptNo(s.toString().trim());

            }
        });
    }

    /**
     * this is the function is for showing the checklist view in report view
     */
    private void shoWCheckListButton() {
        // Shows the checklist view when a menu entry placed at location 2 has screen id 6200; with
        // ShowCheckListButton set to TRUE and checklist forms found for the call's sections, the
        // view also takes that menu entry's name as its label. The first 6200 entry ends the
        // search.
        List<menuListTable> menuListTableList = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().
                where(menuListTableDao.Properties.MenuLocation.eq("2")).list();
        //getting CheckListform from CheckListFormTable
        List<CheckListFormTable> form = null;
        productDetailTable productDetail = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // Both branches load the checklist forms for the section ids GlobalMethods returns for
        // this call; the product detail row must exist, since its product and model are read
        // first.
        if (AppConfig.getInstance().getCheckListFilter().contains("PROD")
                && !TextUtils.isEmpty(productDetail.getProduct())
                && AppConfig.getInstance().getCheckListFilter().contains("ModelMaster")
                && !TextUtils.isEmpty(productDetail.getModel())) {
            List<Integer> secIds = GlobalMethods.getSectionIdsList(callId);
            form = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(secIds)).list();
        } else {
            List<Integer> secIds = GlobalMethods.getSectionIdsList(callId);
            form = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(
                    CheckListFormTableDao.Properties.Section_id.in(secIds)).list();
        }
        if (menuListTableList != null && menuListTableList.size() > 0) {
            for (int i = 0; i < menuListTableList.size(); i++) {
                if (menuListTableList.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    if (form != null && (form == null || form.size() != 0)) {
                        if (AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")) {
                            tvCheckList.setText(menuListTableList.get(i).getMenuName());
                            tvCheckList.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            tvCheckList.setVisibility(View.VISIBLE);
                            return;
                        }

                    } else {
                        tvCheckList.setVisibility(View.VISIBLE);
                        return;

                    }

                }

            }
        }
    }


    //find all views by your id
    private void findViews() {
        // Binds every view, installs click listeners and applies the configuration that decides
        // what is visible. It runs before createObjects, so nothing here may use submitData or the
        // popup lists.
        tvRefresh = (TextView) parentView.findViewById(R.id.tv_refresh);
        tvRefresh.setOnClickListener(this);
        tvCheckList = (TextView) parentView.findViewById(R.id.checklist);
        shoWCheckListButton();
        tvCheckList.setOnClickListener(this);

        llServicelevel = (LinearLayout) parentView.findViewById(R.id.ll_service_level);
        tvServiceLevel = (TextView) parentView.findViewById(R.id.tv_service_level);
        // The service level row and its label are hidden whichever way the service-level setting
        // is.
        if (Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
            llServicelevel.setVisibility(View.GONE);
            parentView.findViewById(R.id.tv_level).setVisibility(View.GONE);
        } else {
            llServicelevel.setVisibility(View.GONE);
            parentView.findViewById(R.id.tv_level).setVisibility(View.GONE);
        }

        addvanceAmount = (EditText) parentView.findViewById(R.id.tv_additonal_charge);
        addvanceAmountReceiptNo = (EditText) parentView.findViewById(R.id.tv_additonal_charge_receipt_no);

        //linear layout StartDate
        llStartDate = (LinearLayout) parentView.findViewById(R.id.ll_start_date);
        tvStartDateTm = (TextView) parentView.findViewById(R.id.tv_start_date_tm);
        sdCal = (ImageView) parentView.findViewById(R.id.sd_cal);
        //linear layout EndDate
        llEndDate = (LinearLayout) parentView.findViewById(R.id.ll_end_date);
        tvEndDateTm = (TextView) parentView.findViewById(R.id.tv_end_date_tm);
        edCal = (ImageView) parentView.findViewById(R.id.ed_cal);
        //linear layout Type of call
        llTypeCall = (LinearLayout) parentView.findViewById(R.id.ll_type_call);
        typeOfCall = (TextView) parentView.findViewById(R.id.type_of_call);
        //linear layout  chargable
        llChargable = (LinearLayout) parentView.findViewById(R.id.ll_chargable);
        chargable = (TextView) parentView.findViewById(R.id.chargable);
        //linear layout  Approver Info
        llApproverInfo = (LinearLayout) parentView.findViewById(R.id.ll_approver_info);
        approverInfo = (TextView) parentView.findViewById(R.id.approver_info);
        //linear layout  Reason Info
        llReasonInfo = (LinearLayout) parentView.findViewById(R.id.ll_reason_info);
        reasonInfo = (TextView) parentView.findViewById(R.id.reason_info);
        //linear layout  Approver ,Reason heading info
        llApproverRsnHeading = (LinearLayout) parentView.findViewById(R.id.ll_approver_reason_heading);
        //linear layout Area
        llArea = (LinearLayout) parentView.findViewById(R.id.ll_area);
        tvInstallitionArea = (TextView) parentView.findViewById(R.id.tv_installition_area);
        //linear layout Location
        llLoc = (LinearLayout) parentView.findViewById(R.id.ll_loc);
        tvInstLoc = (TextView) parentView.findViewById(R.id.tv_inst_loc);
        tvServiceCharge = (TextView) parentView.findViewById(R.id.tv_service_charge);

        pendingReason = (TextView) parentView.findViewById(R.id.pending_reason);
        pendingRemark = (EditText) parentView.findViewById(R.id.pending_remark);

        imChargeDiscount = (ImageView) parentView.findViewById(R.id.im_charge_discount);

        tvDiscount = (EditText) parentView.findViewById(R.id.tv_discount);
        tvRemark = (EditText) parentView.findViewById(R.id.tv_remark);
        minusIcon = (ImageView) parentView.findViewById(R.id.minus_icon);

        tvCallClosure = (TextView) parentView.findViewById(R.id.tv_call_closure_submit);

        llReason = (LinearLayout) parentView.findViewById(R.id.ll_reason);
        tvReason = (TextView) parentView.findViewById(R.id.tv_reason);

        edTechnicanRemark = (EditText) parentView.findViewById(R.id.ed_technican_remark);

        llApprover = (LinearLayout) parentView.findViewById(R.id.ll_approver);
        tvApprover = (TextView) parentView.findViewById(R.id.tv_approver);

        llFaultPart = (LinearLayout) parentView.findViewById(R.id.ll_fault_part);
        tvTotalPartCharge = (TextView) parentView.findViewById(R.id.tv_total_part_charge);

        imDiscount = (ImageView) parentView.findViewById(R.id.im_discount);
        tvTcDiscount = (EditText) parentView.findViewById(R.id.tv_tc_discount);
        // headings of the total charge section
        tcHeadingReason = (TextView) parentView.findViewById(R.id.tc_reason);
        tcHeadingAprover = (TextView) parentView.findViewById(R.id.tc_approver);
        tcHeadingRemark = (TextView) parentView.findViewById(R.id.tc_remark);
        tcHeadingDiscount = (TextView) parentView.findViewById(R.id.tc_discount);
        tvTcRemark = (EditText) parentView.findViewById(R.id.tv_tc_remark);
        // getting the label of the view for setting the title
        reason = (TextView) parentView.findViewById(R.id.heading_reason);
        remark = (TextView) parentView.findViewById(R.id.heading_remark);
        approver = (TextView) parentView.findViewById(R.id.heading_approver);
        discount = (TextView) parentView.findViewById(R.id.heading_discount);

        tcMinusIcon = (ImageView) parentView.findViewById(R.id.tc_minus_icon);

        // add other charge
        imAddOhterCharge = (ImageView) parentView.findViewById(R.id.add_other_charge);
        llTcReason = (LinearLayout) parentView.findViewById(R.id.ll_tc_reason);
        tvTcReason = (TextView) parentView.findViewById(R.id.tv_tc_reason);

        llTcApprover = (LinearLayout) parentView.findViewById(R.id.ll_tc_approver);
        tvTcApprover = (TextView) parentView.findViewById(R.id.tv_tc_approver);
        tvTotalCharge = (TextView) parentView.findViewById(R.id.tv_total_charge);
        tvColllection = (TextView) parentView.findViewById(R.id.tv_colllection);

        radioPendingClose = (RadioGroup) parentView.findViewById(R.id.rg_pending_close);
        radioPending = (RadioButton) parentView.findViewById(R.id.radio_pending);
        radioClose = (RadioButton) parentView.findViewById(R.id.radio_close);
        closeRemark = (EditText) parentView.findViewById(R.id.tv_final_remark);
        headingRemark = (TextView) parentView.findViewById(R.id.final_remark);

        rbNew = (RadioButton) parentView.findViewById(R.id.rb_new);
        existing = (RadioButton) parentView.findViewById(R.id.existing);

        llPendingHeading = (LinearLayout) parentView.findViewById(R.id.ll_pending_heading);
        llPending = (LinearLayout) parentView.findViewById(R.id.ll_pending);
        tvServiceIdentification = (TextView) parentView.findViewById(R.id.tv_service_identification);
        tvSubmit = (TextView) parentView.findViewById(R.id.tv_submit);
        rlAddOtherCharge = (LinearLayout) parentView.findViewById(R.id.ll_add_other_charge);
        faultPart = (ImageView) parentView.findViewById(R.id.im_falut_part);
        pendingPart = (ImageView) parentView.findViewById(R.id.im_pending_part);
        pendingPartLabel = (TextView) parentView.findViewById(R.id.tv_pending_part);
        tb_serviceDiscount = (TableLayout) parentView.findViewById(R.id.tb_discountServiceCharge);
        tb_partDiscount = (TableLayout) parentView.findViewById(R.id.tb_discountPartCharge);
        barScanner = (ImageView) parentView.findViewById(R.id.bar_scanner_sticker);
        llService = (LinearLayout) parentView.findViewById(R.id.ll_service);
        tvService = (TextView) parentView.findViewById(R.id.tv_service);

        barScanner.setOnClickListener(this);
        llServicelevel.setOnClickListener(this);
        llService.setOnClickListener(this);
        faultPart.setOnClickListener(this);
        pendingPart.setOnClickListener(this);


        radioPending.setOnClickListener(this);
        radioClose.setOnClickListener(this);
        llPending.setOnClickListener(this);
        parentView.findViewById(R.id.ll_pending_reason).setOnClickListener(this);
        parentView.findViewById(R.id.tv_draft).setOnClickListener(this);
        // Both remark fields refuse non-ASCII input through the shared filter.
        closeRemark.setFilters(new InputFilter[]{filter});
        pendingRemark.setFilters(new InputFilter[]{filter});

        // ON_SCAN makes the identification field read-only so a number can only come from the
        // scanner; ON_MANUAL allows typing and scanning; OFF hides the scanner. Any other value
        // leaves the layout defaults.
        if (AppConfig.getInstance().getBarcodeScanInStickers().equals("ON_SCAN")) {
            tvServiceIdentification.setEnabled(false);
            barScanner.setVisibility(View.VISIBLE);
            tvServiceIdentification.setTextColor(ColorUtil.getInstance().getC13());
        } else
            if (AppConfig.getInstance().getBarcodeScanInStickers().equals("ON_MANUAL")) {
            tvServiceIdentification.setEnabled(true);
            barScanner.setVisibility(View.VISIBLE);
        } else if (AppConfig.getInstance().getBarcodeScanInStickers().equals("OFF")) {
            tvServiceIdentification.setEnabled(true);
            barScanner.setVisibility(View.GONE);
        }


        // The advance amount fields and their labels are shown only when ShowAdvanceDetails is
        // exactly TRUE.
        if (!AppConfig.getInstance().getShowAdvanceDetails().equals("TRUE")) {
            addvanceAmount.setVisibility(View.GONE);
            addvanceAmountReceiptNo.setVisibility(View.GONE);
            parentView.findViewById(R.id.tv_additonal_charge_receipt).setVisibility(View.GONE);
            parentView.findViewById(R.id.tv_additonal).setVisibility(View.GONE);
        } else {
            addvanceAmount.setVisibility(View.VISIBLE);
            addvanceAmountReceiptNo.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.tv_additonal_charge_receipt).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.tv_additonal).setVisibility(View.VISIBLE);
        }
        // Closure mode shows only the closure submit view and starts with the final remark; normal
        // mode shows submit and draft with the pending remark. setTextOnViews and checkCallStatus
        // can change these again.
        if (isCallForClosure) {
            parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
            parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.tv_call_closure_submit).setOnClickListener(this);
            setVisibilityOfRemark(View.GONE, View.VISIBLE);
        } else {
            parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.GONE);
            setVisibilityOfRemark(View.VISIBLE, View.GONE);

        }

        rbNew.setOnClickListener(this);
        parentView.findViewById(R.id.tv_call_closure_submit).setOnClickListener(this);
        existing.setOnClickListener(this);
        // The start time cannot be changed on this screen; only the end time row takes clicks.
        llStartDate.setEnabled(false);
        llStartDate.setClickable(false);
        llEndDate.setOnClickListener(this);
        llTypeCall.setOnClickListener(this);
        llChargable.setOnClickListener(this);
        llApproverInfo.setOnClickListener(this);
        llReasonInfo.setOnClickListener(this);
        llArea.setOnClickListener(this);
        llLoc.setOnClickListener(this);
        llReason.setOnClickListener(this);
        llApprover.setOnClickListener(this);
        llTcApprover.setOnClickListener(this);
        llTcReason.setOnClickListener(this);
        llChargable.setOnClickListener(this);
        tvColllection.setOnClickListener(this);
        minusIcon.setOnClickListener(this);
        imChargeDiscount.setOnClickListener(this);// charge discount on click
        imDiscount.setOnClickListener(this);// total charge discount on click
        tcMinusIcon.setOnClickListener(this);// minus icon for Total charge
        tvSubmit.setOnClickListener(this);
        imAddOhterCharge.setOnClickListener(this);

    }

    /**
     * Loads the configured icons into the bound views; the first AppIconTable row supplies their
     * addresses, and with no rows an empty AppIconTable is used in its place.
     */
    private void setIcon() {
        // loading icon after apply the style resource file
        appIconTable = null;
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        // Picasso loads each icon asynchronously into its view, with user_icon shown as
        // placeholder until then.
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(sdCal);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(edCal);
        Picasso.with(getActivity()).load(appIconTable.getIc116()).placeholder(R.drawable.user_icon).into(imChargeDiscount);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(minusIcon);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imAddOhterCharge);
        Picasso.with(getActivity()).load(appIconTable.getIc119()).placeholder(R.drawable.user_icon).into(faultPart);
        Picasso.with(getActivity()).load(appIconTable.getIc128()).placeholder(R.drawable.user_icon).into(pendingPart);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(tcMinusIcon);
        Picasso.with(getActivity()).load(appIconTable.getIc116()).placeholder(R.drawable.user_icon).into(imDiscount);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad1)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad2)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad3)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad4)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad5)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad6)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad7)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad8)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad9)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad10)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad11)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.im_ad12)));

    }

    /**
     * Handles every click registered with this fragment as listener, including the chargeable cell
     * of each fault part row added in updatePartsFromFaultAndPart.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_end_date:
                // GlobalMethods.checkDateTimePhoneSetting gates the end time; a false result ends
                // the click.
                if (!GlobalMethods.checkDateTimePhoneSetting(getContext(), parentView))
                    return;
                // The end time is checked against the start, so it can be set only after a start
                // time is shown.
                if (!TextUtils.isEmpty(tvStartDateTm.getText().toString().trim())) {
                    isSetStDateTime = false;
                    showDialog();
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_date_error),
                            ColorUtil.getInstance().getC11());
                break;
            case R.id.ll_type_call:
                openTypeOfCall();

                break;
            case R.id.ll_area:
                openInstalliationArea();
                break;
            case R.id.ll_loc:
                openInstalliationLoc();
                break;
            case R.id.ll_chargable:
                // The chargeable popup opens only once the product model is known; otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(submitData.getProdModel())) {
                    new CustomPopupListDialog(getActivity(),
                            "chagablelist", chargablePos, chargableArray,
                            this, false, getString(R.string.chargable)).show();
                }
                break;
            case R.id.ll_approver_info:
                openUpperHeirarcy("appInfolist");
                break;
            case R.id.ll_reason_info:
                showReasonDialog("rsnInfoList");
                break;
            case R.id.im_charge_discount:// charge discount
                imChargeDiscount.setVisibility(View.GONE);
                setDiscountVisibility(View.VISIBLE);
                break;
            case R.id.minus_icon:
                imChargeDiscount.setVisibility(View.VISIBLE);
                setDiscountVisibility(View.GONE);
                break;
            case R.id.ll_reason:// openReason popup
                showReasonDialog("scReasonList");
                break;
            case R.id.ll_approver:// open approver popup
                openUpperHeirarcy("scapproverlist");
                break;
            case R.id.tv_call_closure_submit:
                // The closure button saves and sends without the happy code dialog or the
                // double-tap guard.
                if (!submitDataInDb(false))
                    return;
                saveOnServer();
                break;
            case R.id.tv_submit:
                Logger.getInstance().LogE("CallerWorkDetailFragment", "Submit button pressed",
                        new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

                // The flag blocks a second submit while one is running; it is cleared again when
                // saving fails and before the happy code dialog opens, and submitDataOnServer sets
                // it again.
                if (isSubmitButtonClicked)
                    return;
                isSubmitButtonClicked = true;
                if (!submitDataInDb(false)) {
                    isSubmitButtonClicked = false;
                    return;
                }
                // The happy code is asked only when ShowHappyCode is TRUE and the call is not
                // pending; the code itself is checked later in submitHappyCode.
                if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getShowHappyCode()) &&
                        submitData.getCallStatus() != 3) {
                    isSubmitButtonClicked = false;
                    new CustomHappyCodeDialog(getActivity(), getString(R.string.happy_code),
                            getString(R.string.submit), happyCodelistner, submitData.getCallStatus()).show();
                } else
                    submitDataOnServer();
                break;
            case R.id.checklist:
                redirectToDinamicformActivity();
                break;
            case R.id.ll_tc_reason:
                showReasonDialog("tcReasonList");
                break;
            case R.id.ll_tc_approver:
                openUpperHeirarcy("tcApproverList");
                break;
            case R.id.im_discount:
                imDiscount.setVisibility(View.GONE);
                setTcVisibilityDiscount(View.VISIBLE);
                break;
            case R.id.tc_minus_icon:
                imDiscount.setVisibility(View.VISIBLE);
                setTcVisibilityDiscount(View.GONE);
                break;
            case R.id.add_other_charge:
                inflateOtherChargeLayout(null);
                break;
            case R.id.rb_new:
                submitData.setCallServiceIdentificationStatus("N");
                break;
            case R.id.existing:
                submitData.setCallServiceIdentificationStatus("E");
                break;
            case R.id.ll_part_chargable:
                // The tag of the chargeable cell is the fault part row id set in
                // updatePartsFromFaultAndPart; the popup preselects NO (index 1) when the part is
                // not chargeable and YES (index 0) otherwise, including when the row is gone.
                selectedRowId = (long) view.getTag();
                FaultPartTable faultPartTable = QuarirenApplication.getDaoSession()
                        .getFaultPartTableDao().loadByRowId(selectedRowId);
                boolean isChargable = false;
                if (faultPartTable != null)
                    isChargable = faultPartTable.getNewPartChargeableStatus();
                new CustomPopupListDialog(getActivity(),
                        "partChagablelist", !isChargable ? 1 : 0,
                        chargableArray, this, false, getString(R.string.service_name)).show();
                break;
            case R.id.radio_pending:
                // Choosing pending sets status 3 and swaps in the pending remark; with
                // ChangeChargableOnPending TRUE it also refreshes the charges, which for that
                // setting zeroes the service charge, and relists the parts with 0.0 shown on each
                // row.
                String changeOnPending = AppConfig.getInstance().getChangeChargableOnPending();
                tvSubmit.setText(getString(R.string.pending));
                setVisibilityOfRemark(View.VISIBLE, View.GONE);
                submitData.setCallStatus(3);
                if (changeOnPending.equalsIgnoreCase("TRUE")) {
                    updateOnPendingClick();
                    updatePartsFromFaultAndPart(false, false);
                }
                break;
            case R.id.radio_close:
                setVisibilityOfRemark(View.GONE, View.VISIBLE);
                tvSubmit.setText(getString(R.string.close));
                if (isCallForClosure)
                    ((TextView) parentView.findViewById(R.id.tv_call_closure_submit)).setText(getString(R.string.close));
                submitData.setCallStatus(2);
                // Choosing close sets status 2; with the same setting TRUE it reruns the
                // chargeable decision with the current flag and warranty, which saves the flag and
                // refreshes the charges, then relists the parts.
                if (AppConfig.getInstance().getChangeChargableOnPending().equalsIgnoreCase("TRUE")) {
                    updateChargeableStatus(submitData.getCallChargable(), submitData.getProdWarrantyStatus());
                    updatePartsFromFaultAndPart(false, false);
                }
                break;
            case R.id.tv_refresh:
                inventoryUpdate();
                break;
            case R.id.tv_draft:
                Utility.getInstance().hideKeyBoard(getActivity());
                // The draft save runs on the main thread, so the flag is cleared as soon as
                // submitDataInDb returns; the draft event is logged with the status in submitData.
                if (isDraftButtonClicked)
                    return;
                isDraftButtonClicked = true;
                submitDataInDb(true);
                isDraftButtonClicked = false;
                AnalyticsUtility.getInstance().logCallDraftEvent(callId, submitData.getCallStatus(),
                        new SharedPreference(getContext()).getCurrentCompany());
                break;
            case R.id.ll_pending_reason:
                openPendingDialog();
                break;
            case R.id.tv_colllection:
                Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                intent.putExtra("customerCode", customerCode);
                intent.putExtra("isApiCall", false);
                startActivity(intent);
                break;
            case R.id.ll_service_level:
                showServicelevelPpUp();
                break;
            case R.id.ll_service:
                openServiceList();
                break;
            case R.id.im_falut_part:
                // Fault and parts need the customer type, since redirectToFaultAndParts looks up
                // its master row and passes it on.
                if (TextUtils.isEmpty(submitData.getCustCustomerType())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_missing_customer_type),
                            ColorUtil.getInstance().getC11());
                    return;
                }
                redirectToFaultAndParts();
                break;
            case R.id.bar_scanner_sticker:
                openScanner();
                break;
            case R.id.im_pending_part:
                // Pending parts are refused only for service and parts (isPartIsSelected N); a
                // parts call (Y) and product replacement (empty) may open the screen.
                if (!TextUtils.isEmpty(isPartIsSelected) && !isPartIsSelected.equals("Y")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_pending_part),
                            ColorUtil.getInstance().getC11());
                    return;
                }
                // The pending part screen gets the call, product and warranty details from
                // submitData and whether submitting is allowed; onResume rechecks pending parts
                // when the user comes back.
                Intent i = new Intent(getActivity(), PendingPartActivity.class);
                i.putExtra("callId", callId);
                i.putExtra("complaintCode", complaintCode);
                i.putExtra("brand", submitData.getProdtBrand());
                i.putExtra("product_category", submitData.getProdProductCat());
                i.putExtra("product", submitData.getProdProductCode());
                i.putExtra("model", submitData.getProdModel());
                i.putExtra("isShowSubmit", isShowSubmitButton);
                i.putExtra("secondmodel", submitData.getProdSecondaryModel());
                i.putExtra("pendingReason", submitData.getCallPendingReason());
                i.putExtra("warrantyStatus", submitData.getProdWarrantyStatus());
                i.putExtra("dateOfPurchase", submitData.getProdDate());
                startActivity(i);
                break;
        }


    }

    /**
     * Asks the server for the invoice inventory of the current user, with a spinner on the host
     * activity while it runs.
     */
    private void inventoryUpdate() {
        // Nothing happens when there is no network or no JSON could be built; no message is shown
        // in that case.
        JSONObject inventoryJson = JsonRequests.getInvoiceInventoryJson(prefrence.getAuthToken(), prefrence.getUserId());
        if (Utility.getInstance().isNetworkConnected(getActivity()) && inventoryJson != null) {
            if (getActivity() != null)
                ((WorkDetailsActivity) getActivity()).startSppiner(false);
            // The response comes back to this fragment's onSuccess or onError, which stop the
            // spinner and show the server's message.
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getInvoiceInventory", inventoryJson, "invetory_db_" + new SharedPreference(getContext()).getDbOfCurrentCompany(),
                    true, InvoiceInventoryResponse.class, this, true).executeToServer();
        }
    }

    /**
     * Method Open Scanner
     */
    private void openScanner() {
        // initiateScan starts the scanner with IntentIntegrator.REQUEST_CODE, the code
        // onActivityResult checks for.
        new IntentIntegrator(getActivity()).initiateScan();
        isBarScFrStickerNo = true;
    }

    /**
     * Method to redirect to the dynamic check list form of the current call
     */
    private void redirectToDinamicformActivity() {
        // The checklist form needs a brand; without one a snackbar names the configured brand
        // label instead. The call detail, customer and product rows must exist.
        if (!TextUtils.isEmpty(submitData.getProdtBrand())) {
            callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            customerDetailTable customerDetail = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                    .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
            productDetailTable productDetail = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().
                    where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
            Intent intent = new Intent(getActivity(), DynamicFormActivity.class);
            intent.putExtra("customerName", customerDetail.getCustomerName());
            intent.putExtra("Call Registration date", DateFormating.
                    getAppointmenttime(callDetail.getRegistrationDateTime().toString()));
            try {
                intent.putExtra("date", DateFormating.getLastSynTime(new Date()));// adding last date
            } catch (Exception e) {
                intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
            }
            // The location extras come from the fragment arguments and are 0.0 when missing, as
            // Bundle.getDouble returns for absent keys.
            intent.putExtra("latitude", getArguments().getDouble("latitude"));
            intent.putExtra("longitude", getArguments().getDouble("longitude"));
            intent.putExtra("1", callId);
            intent.putExtra("brand", productDetail.getBrand());
            getActivity().startActivity(intent);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()),
                    ColorUtil.getInstance().getC11());
        }
    }

    private void showServicelevelPpUp() {
        // The set is copied into a list for the dialog; with no entries an error is shown instead.
        if (serviceLevelList.size() > 0) {
            ArrayList<PopUpValues> spinneritemserlev = new ArrayList<>();
            spinneritemserlev.addAll(serviceLevelList);
            new CustomPopupListDialog(getActivity(), "serviceLevelList", serviceLevelSelectedPosition, spinneritemserlev,
                    this, false, getString(R.string.service_name)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.fill_faultandpart),
                    ColorUtil.getInstance().getC11());
        }
    }

    private void openServiceList() {
        // The service type popup preselects servicePosition, the row set from the stored product
        // type or the last choice.
        if (serviceList.size() > 0) {
            new CustomPopupListDialog(getActivity(), "serviceList", servicePosition, serviceList,
                    this, false, getString(R.string.service)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }


    private void redirectToFaultAndParts() {
        // The CTYPE master row whose Value equals the customer type supplies the lookup code
        // passed as CTYPE; with no such row that extra is left out, and unique() throws
        // DaoException when several rows match.
        masterDataTable customerTypeTable = QuarirenApplication.getDaoSession().
                getMasterDataTableDao().queryBuilder().where(masterDataTableDao.
                Properties.MasterType.eq("CTYPE"),
                masterDataTableDao.Properties.Value.eq(submitData.getCustCustomerType()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        Intent intent = new Intent(getActivity(), FaultAndPartsActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("complaintCode", complaintCode);
        intent.putExtra("CTYP", submitData.getCallTypeOfCall());
        intent.putExtra("brand", submitData.getProdtBrand());
        intent.putExtra("product_category", submitData.getProdProductCat());
        intent.putExtra("product", submitData.getProdProductCode());
        intent.putExtra("model", submitData.getProdModel());
        intent.putExtra("customerType", submitData.getCustCustomerType());
        intent.putExtra("isShowSubmit", isShowSubmitButton);
        intent.putExtra("secondmodel", submitData.getProdSecondaryModel());
        intent.putExtra("IS_PART_IS_SELECECTED", isPartIsSelected);
        if (customerTypeTable != null)
            intent.putExtra("CTYPE", customerTypeTable.getLookupCode());
        // Request code 200 lets onActivityResult recompute the service charge when fault and parts
        // returns.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult is called for every request code; its result is used only for the
        // scanner request below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // Returning from fault and parts with RESULT_OK refreshes the service level from
                // the first fault part row and recomputes the service charge, but only when the
                // charge depends on the service level; get(0) requires at least one fault part
                // row.
                if (Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
                    FaultPartTable faultPartTable = QuarirenApplication.getDaoSession().
                            getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list().get(0);
                    serviceLevelCode = faultPartTable.getServiceLevel();
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        setServiceChargeForAsset();
                    } else {
                        setServiceCharge();
                    }
                }
            }
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK)
                if (isBarScFrStickerNo) {
                    // The scanned contents go into the identification field, whose watcher copies
                    // them into submitData.
                    String scanFormat = scanningResult.getContents();
                    tvServiceIdentification.setText(scanFormat);
                }
        }

    }

    // submit data to the server

    private void submitDataOnServer() {

        // A failed phone date and time check clears the submit flag and stops.
        if (!GlobalMethods.checkDateTimePhoneSetting(getContext(), parentView)) {
            isSubmitButtonClicked = false;
            return;
        }
        // Set again because the happy code path reaches this method with the flag cleared.
        isSubmitButtonClicked = true;
        callListTable callListTable =
                QuarirenApplication.getDaoSession().
                        getCallListTableDao().queryBuilder().where(callListTableDao.Properties.
                        CallId.eq(callId)).unique();
        // The call list row is marked as no longer a draft before sending; the row must exist.
        callListTable.setIsDraft(false);
        QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTable);
        saveOnServer();
    }

    private void updateOnPendingClick() {
        // Sets the submit labels to pending and recomputes the service charge by the asset or
        // plain path.
        tvSubmit.setText(getString(R.string.pending));
        if (isCallForClosure)
            ((TextView) parentView.findViewById(R.id.tv_call_closure_submit)).setText(getString(R.string.pending));
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            setServiceChargeForAsset();
        } else {
            setServiceCharge();
        }
    }

    private void updateServiceCharge() {
        // Zeroes the service charge and the parts charge in submitData, clears every discount,
        // approver and reason value, and forces chargeable to NO at position 1 with value 0. Both
        // discount icons are dimmed and their tables hidden before the total is recomputed from
        // the views.
        tvServiceCharge.setText("0.0");
        submitData.setCallServiceCharge("0.0");
        submitData.setCallServiceRemark("");
        submitData.setCallServiceApprover("");
        submitData.setCallServiceDiscount("");
        submitData.setCallTotalPartsCharge("0.0");
        submitData.setCallTPCApprover("");
        submitData.setCallTPCDiscount("");
        submitData.setCallTPCReason("");
        // setChargableText also refreshes the approver and reason info rows for the new NO value.
        setChargableText(1, "NO", "0");
        tvRemark.setText("");
        tvReason.setText("");
        tvDiscount.setText("");
        tvApprover.setText("");
        tvTcApprover.setText("");
        tvTcDiscount.setText("");
        tvTcReason.setText("");
        tvTcRemark.setText("");

        imDiscount.setVisibility(View.VISIBLE);
        imDiscount.setAlpha((float) 0.25);
        imDiscount.setClickable(false);
        imChargeDiscount.setAlpha((float) 0.25);
        imChargeDiscount.setClickable(false);
        imChargeDiscount.setVisibility(View.VISIBLE);
        setDiscountVisibility(View.GONE);
        setTcVisibilityDiscount(View.GONE);
        updateTotalCharge();
    }

    private void resetSDR() {
        // Deletes the call's fault part rows that are neither delivered nor queued, and every
        // fresh/defective row of the call, in two transactions. Rows whose IsDelivered or IsQueued
        // is null do not match eq(false) in SQL and are kept.
        FaultPartTableDao faultPartTableDao = QuarirenApplication.getDaoSession()
                .getFaultPartTableDao();
        freshDefectiveTableDao sdrParts = QuarirenApplication.getDaoSession()
                .getFreshDefectiveTableDao();

        List<FaultPartTable> faultPartTables = faultPartTableDao.queryBuilder().where(
                FaultPartTableDao.Properties.CallId.eq(callId),
                FaultPartTableDao.Properties.IsDelivered.eq(false),
                FaultPartTableDao.Properties.IsQueued.eq(false)).list();
        List<freshDefectiveTable> freshDefectiveTables = QuarirenApplication.getDaoSession().
                getFreshDefectiveTableDao().queryBuilder().
                where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list();

        faultPartTableDao.deleteInTx(faultPartTables);
        sdrParts.deleteInTx(freshDefectiveTables);
    }

    private void resetPendingPart() {
        // Deletes the call's pending part rows that are neither delivered nor queued; rows already
        // queued or delivered stay.
        pendingPartTableDao pendingPartDao = QuarirenApplication.getDaoSession().
                getPendingPartTableDao();
        List<pendingPartTable> pendingParts = pendingPartDao.queryBuilder().
                where(pendingPartTableDao.Properties.CallId.eq(callId),
                        pendingPartTableDao.Properties.IsDelivered.eq(false),
                        pendingPartTableDao.Properties.IsQueued.eq(false)).list();
        pendingPartDao.deleteInTx(pendingParts);
    }


    public void saveOnServer() {
        // WorkDetailsActivity builds the request JSON from submitData; null means it could not,
        // and the submit flag is cleared so the user can try again.
        JSONObject json = ((WorkDetailsActivity) getActivity()).getCallUpdateJSON(callId, prefrence, submitData);
        if (json != null) {
            // Closure mode closes the call directly with callback code 1, handled in onSuccess;
            // the normal path hands the JSON to the activity to send or queue.
            if (isCallForClosure) {
                ((WorkDetailsActivity) getActivity()).closeCall(json, 1, this);
                isSubmitButtonClicked = false;
            } else
                ((WorkDetailsActivity) getActivity()).sendRequestToServerOrAddInQueue(json, callId);
            // FeedbackAfter decides when the feedback screen follows: BOTH after pending or close,
            // PENDING only after status 3, CLOSE only after status 2; other values show none.
            if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("BOTH") &&
                    (submitData.getCallStatus() == 3 || submitData.getCallStatus() == 2))
                attachFeedbackFragment();
            else if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("PENDING")
                    && submitData.getCallStatus() == 3)
                attachFeedbackFragment();
            else if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("CLOSE")
                    && submitData.getCallStatus() == 2)
                attachFeedbackFragment();
        } else {
            isSubmitButtonClicked = false;
        }
    }

    private boolean submitDataInDb(boolean isDraft) {
        // Writes submitData through WorkDetailsActivity.updateCall and returns whether it worked.
        // It needs the customer, product and call detail rows; a missing row shows an error and
        // returns false, and a failed update returns false without a message.
        productDetailTableDao productDetailTableDao1 = QuarirenApplication.getDaoSession().
                getProductDetailTableDao();
        customerDetailTable customerDetail =
                QuarirenApplication.getDaoSession().
                        getCustomerDetailTableDao().queryBuilder().
                        where(customerDetailTableDao.Properties.CallId.
                                eq(callId)).unique();
        callDetailTableDao callDetailTableDao1 = QuarirenApplication.getDaoSession().
                getCallDetailTableDao();
        callDetailTable callDetail = callDetailTableDao1.queryBuilder().
                where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable productDetail = productDetailTableDao1.queryBuilder().
                where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable listTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        if (customerDetail != null && productDetail != null
                && callDetail != null) {
            // A checked close choice forces status 2 before saving; no such step forces status 3
            // for pending.
            if (radioClose.isChecked()) {
                submitData.setCallStatus(2);
            }
            boolean isUpdated = ((WorkDetailsActivity) getActivity()).updateCall(customerDetail, productDetail, callDetail, submitData);
            if (isUpdated) {
                // A draft also shows a confirmation, stamps the draft time on the call detail,
                // requests a location fix tagged SAVE_AS_DRAFT and marks the call list row as a
                // draft that is neither queued nor delivered.
                if (isDraft) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.save_mssg),
                            ColorUtil.getInstance().getC10());
                    callDetailTable table = callDetailTableDao1.queryBuilder().
                            where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    table.setDraftDateTime(DateFormating.getCurrentDateTime(new Date()));
                    QuarirenApplication.getDaoSession().getCallDetailTableDao().update(table);

                    GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext()
                            , "SAVE_AS_DRAFT", table.getCallId(), DateFormating.getStringToDate(table.getDraftDateTime()));

                    if (listTable != null) {
                        listTable.setIsDraft(true);
                        listTable.setIsQueued(false);
                        listTable.setIsDelivered(false);
                        QuarirenApplication.getDaoSession().getCallListTableDao().update(listTable);
                    }
                }
            } else {
                return false;
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),
                    ColorUtil.getInstance().getC10());
            return false;
        }
        return true;
    }

    private void showReasonDialog(String tag) {

        // All three reason dialogs share reasonList and always open with position 0, the Select
        // entry, preselected.
        if (reasonList.size() > 0)
            new CustomPopupListDialog(getActivity(), tag, 0, reasonList,
                    this, false, getString(R.string.reason)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
    }

    private void openPendingDialog() {
        // pendingPos is the index found in createPendingReasonList or the last choice; -1
        // preselects nothing.
        if (pendingReasonList.size() > 0)
            new CustomPopupListDialog(getActivity(), "pendingList", pendingPos, pendingReasonList,
                    this, false, getString(R.string.pending_reason_header)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
    }

    private void openUpperHeirarcy(String dialogName) {
        // The three approver dialogs share approverList and upperHieracyPos, which only the
        // approver info choice updates.
        if (approverList.size() > 0)
            new CustomPopupListDialog(getActivity(), dialogName, upperHieracyPos, approverList,
                    this, false, getString(R.string.approver_name)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
    }

    // other charges logic:
    private void inflateOtherChargeLayout(SubmitCallData.OtherCharges otherCharge) {
        // A null argument means a new row added by the user, not yet saved.
        if (otherCharge == null) {
            otherCharge = new SubmitCallData.OtherCharges();
            otherCharge.setSavedInDb(false);
        }
        // The charge is appended to submitData before its view is added, keeping list entry i
        // paired with child view i of rlAddOtherCharge; updateTotalCharge depends on that pairing.
        submitData.getOtherCharges().add(otherCharge);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.othercharge, null);
        // The row root, type view, amount field, layout and minus icon all carry the same
        // OtherCharges object as tag, so a handler on any of them can find the row and its list
        // entry.
        view.setTag(otherCharge);
        TextView otherChargeView = (TextView) view.findViewById(R.id.other_charge);
        otherChargeView.setTag(otherCharge);
        EditText amount = (EditText) view.findViewById(R.id.amount);
        amount.setTag(otherCharge);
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
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_other_charge);
        linearLayout.setTag(otherCharge);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOCChargeDialog(view);
            }
        });
        ImageView minusIcon = (ImageView) view.findViewById(R.id.im_minus);
        Picasso.with(getContext()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(minusIcon);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_oc)));
        minusIcon.setTag(otherCharge);
        minusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeOtherPartChargeView(view);
            }
        });
        rlAddOtherCharge.addView(view);
        // After addView the child count is at least one, so the minus icon is shown here;
        // setTextOnOtherCharge hides it again for locked rows.
        if (rlAddOtherCharge.getChildCount() == 0)
            minusIcon.setVisibility(View.GONE);
        else
            minusIcon.setVisibility(View.VISIBLE);

        // The position comes from a running counter, so the first row gets 1 and the second 2.
        // Removing a row does not renumber the others, and no position is handed out twice.
        int pos = ++otherChargeRowPosition;
        minusIcon.setTag(R.string.position, pos);
        linearLayout.setTag(R.string.position, pos);
        otherChargeView.setTag(R.string.position, pos);
    }

    // remove other part charge:
    private void removeOtherPartChargeView(View view) {
        // Removes the row's duplicate-check entry, its view and its OtherCharges entry.
        // findViewWithTag checks each view before its children, so the search returns the row
        // root, whose tag matches, and the whole row is removed.
        int position = (int) view.getTag(R.string.position);
        symptomUniqueHashMap.remove(position);
        SubmitCallData.OtherCharges key = (SubmitCallData.OtherCharges) view.getTag();
        View view1 = rlAddOtherCharge.findViewWithTag(key);
        rlAddOtherCharge.removeView(view1);
        submitData.getOtherCharges().remove(key);
    }

    // other part openOCChargeDialog:
    private void openOCChargeDialog(View view) {
        // Remembers the tapped row's type and amount views for the chargeList case of
        // onItemSelect; otherChasgePos is shared by all rows and preselects the last choice made
        // on any row.
        View view1 = rlAddOtherCharge.findViewWithTag(view.getTag());
        tvActiveOCChargeType = ((TextView) view1.findViewById(R.id.other_charge));
        tvActiveOCAmount = ((TextView) view1.findViewById(R.id.amount));
        new CustomPopupListDialog(getActivity(), "chargeList", otherChasgePos, chargeLst,
                this, false, getString(R.string.charger_type)).show();
    }

    // open installiation location selection dialog
    private void openInstalliationLoc() {
        // Installation location, installation area and call type each open their popup only when
        // the list has entries, and otherwise show the same error snackbar.
        if (instalAreaLocList.size() > 0)
            new CustomPopupListDialog(getActivity(), "instLocList", instLocPosition, instalAreaLocList,
                    this, false, getString(R.string.installation_loaction)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
    }


    // open installiation area selection dialog
    private void openInstalliationArea() {
        if (instalAreaList.size() > 0)
            new CustomPopupListDialog(getActivity(), "instAreaList", instAreaPos, instalAreaList,
                    this, false, getString(R.string.installation_area)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());

    }

    // open type of call when user tap on type of call textfield
    private void openTypeOfCall() {

        if (callTypeList.size() > 0)
            new CustomPopupListDialog(getActivity(), "callTypeList", callTypePosition, callTypeList,
                    this, false, getString(R.string.call_type_header)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
    }

    private void setDiscountVisibility(int visible) {
        // Shows or hides the service discount table; callers pair it with the opposite visibility
        // of the service discount icon.
        tb_serviceDiscount.setVisibility(visible);
    }

    private void setTcVisibilityDiscount(int visible) {
        // Shows or hides the total discount table; callers pair it with the opposite visibility of
        // the total discount icon.
        tb_partDiscount.setVisibility(visible);
    }

    private void showDialog() {
        if (getActivity() != null) {
            // Asks the user to confirm; a yes takes the current time as the end time, so the end
            // cannot be picked freely.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.alert)
                    .setMessage(String.format(getString(R.string.do_you_want_submit_work), getString(R.string.end)))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String datetime = getCurrentDateTime();
                            // The current time is formatted as day, month name, year, hour and
                            // minute separated by dashes; parts 0 and 1 are rejoined as the
                            // day-month string and the rest are parsed as numbers, so for 14:30
                            // the hour is 14 and the minute 30.
                            String datarry[] = datetime.split("-");
                            validateDateTimeSelected(datarry[0] + "-" + datarry[1], Integer.parseInt(datarry[2]),
                                    Integer.parseInt(datarry[3]), Integer.parseInt(datarry[4]));
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }


    private void validateDateTimeSelected(String startDate, int year, int hour, int min) {
        // GlobalMethods.getTimeFormat turns hour and minute into the time text appended to the
        // date strings below.
        String actualTime = GlobalMethods.getTimeFormat(hour, min);
        // The start-time branch requires the start after the allocation time, or the registration
        // time when no allocation is stored, not after now, and strictly before any end time, and
        // only then sets the start.
        if (isSetStDateTime) {
            String registraionTime = null;
            String dateTime = startDate + " " + actualTime;
            if (allocationTime != null) {
                registraionTime = DateFormating.getRegistrationDate(allocationTime);
            } else {
                registraionTime = DateFormating.getRegistrationDate(registramtionTime);
            }

            // comparableDate is rebuilt from the chosen start with the year and converted to
            // 24-hour, the form mCompairDate compares.
            comparableDate = startDate + "-" + String.valueOf(year) + " " + actualTime;
            comparableDate = DateFormating.convert12To24(comparableDate);
            if (registraionTime != null) {
                registraionTime = DateFormating.convert12To24(registraionTime);
                // A result of -1 means the start is before the allocation or registration time and
                // is refused.
                int result = DateFormating.mCompairDate(comparableDate, registraionTime);
                if (-1 == result) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_dt_error),
                            ColorUtil.getInstance().getC11());
                    return;
                }

                String currentDate = "";
                // getting the current date time
                currentDate = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm");
                // A result of 1 means the start lies after the current time and is refused.
                result = DateFormating.mCompairDate(comparableDate, currentDate);
                if (1 == result) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.current_strt_time_error),
                            ColorUtil.getInstance().getC11());
                    return;
                }
                if (!TextUtils.isEmpty(submitData.getCallEndDate())) {
                    dateTime = DateFormating.addCurrentYear(submitData.getCallEndDate());
                    dateTime = DateFormating.convert12To24(dateTime);
                    result = DateFormating.mCompairDate(dateTime, comparableDate);
                    // The end must be strictly after the new start; -1 or 0 refuses it.
                    if (-1 == result || result == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_time_error),
                                ColorUtil.getInstance().getC11());
                        return;
                    }
                    dateTime = startDate + " " + actualTime;
                    tvStartDateTm.setText(dateTime);
                    submitData.setCallStartDate(dateTime);
                } else {
                    dateTime = startDate + " " + actualTime;
                    tvStartDateTm.setText(dateTime);
                    submitData.setCallStartDate(dateTime);
                }

            } else if (!TextUtils.isEmpty(submitData.getCallEndDate())) {   // comparing with the end date time int the condition
                // Without an allocation or registration time, the start is only checked against an
                // existing end and the current time, and nothing is stored from this branch.
                dateTime = DateFormating.addCurrentYear(submitData.getCallEndDate());
                dateTime = DateFormating.convert12To24(dateTime);
                int result = DateFormating.mCompairDate(comparableDate, dateTime);
                if (-1 == result || result == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_time_error),
                            ColorUtil.getInstance().getC11());
                    return;
                }


                String currentDate = "";
                // getting the current date time
                currentDate = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm");
                result = DateFormating.mCompairDate(dateTime, currentDate);
                if (1 == result) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.current_strt_time_error),
                            ColorUtil.getInstance().getC11());
                    return;
                }
            }
        } else {
            String dateTime = startDate + " " + actualTime;
            // endDate gets the year and the 24-hour form; it must be strictly after comparableDate
            // and not after now before the end is shown and put into submitData without the year.
            endDate = startDate + "-" + String.valueOf(year) + " " + actualTime;
            Logger.getInstance().LogV("Callerworkdetailfragment", "startDate-" + startDate + " ,year-" + year + " ,actualTime-" + actualTime
                    + " ,endDate-" + endDate + " ,comparableDate-" + comparableDate, new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            int result;
            endDate = DateFormating.convert12To24(endDate);
            // -1 or 0 refuses an end at or before the start.
            result = DateFormating.mCompairDate(endDate, comparableDate);
            if (-1 == result || result == 0) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_time_error),
                        ColorUtil.getInstance().getC11());
                return;
            }
            String currentDate = "";
            // getting the current date time
            currentDate = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm");
            // 1 refuses an end after the current time.
            result = DateFormating.mCompairDate(endDate, currentDate);
            if (1 == result) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.current_end_time_error),
                        ColorUtil.getInstance().getC11());
                return;
            }
            // The end is stored without the year, in the same day-month form the stored start
            // uses.
            tvEndDateTm.setText(dateTime);
            submitData.setCallEndDate(dateTime);
        }

    }

    // Updating the value of the selected item on each click of the pop up list.

    @Override
    public void onItemSelect(int position, String dialogName, String name, String value) {

        // Each popup reports its dialog name, the chosen row's position, display name and value; a
        // null value means the Select entry or no choice and usually clears the text.
        switch (dialogName) {
            case "callTypeList":
                if (value == null) {
                    typeOfCall.setText("");

                } else {
                    // With assets enabled the old call type is read from submitData before it is
                    // replaced, since the fault part cleanup below compares old and new values.
                    typeOfCall.setText(name);
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        masterDataTable oldCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                                        masterDataTableDao.Properties.LookupCode.eq(submitData.getCallTypeOfCall()),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                        masterDataTable newCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                                        masterDataTableDao.Properties.LookupCode.eq(value),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                        // Switching between an install-type call (REIN, INST, DEIN) and any other
                        // type, in either direction, deletes every fault part row of this call whose
                        // IsDelivered is not true. Switching within one group keeps them.
                        if (oldCallType != null && !oldCallType.getValue().equals("REIN")
                                && !oldCallType.getValue().equals("INST") && !oldCallType.getValue().equals("DEIN")
                                && newCallType != null && (newCallType.getValue().equals("REIN")
                                || newCallType.getValue().equals("INST") || newCallType.getValue().equals("DEIN"))) {
                            List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().
                                    getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId),
                                            FaultPartTableDao.Properties.IsDelivered.notEq(true)).list();
                            QuarirenApplication.getDaoSession().getFaultPartTableDao().deleteInTx(faultPartTableList);

                        } else if (oldCallType != null && (oldCallType.getValue().equals("REIN")
                                || oldCallType.getValue().equals("INST") || oldCallType.getValue().equals("DEIN"))
                                && newCallType != null && !newCallType.getValue().equals("REIN")
                                && !newCallType.getValue().equals("INST") && !newCallType.getValue().equals("DEIN")) {
                            List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().
                                    getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId),
                                            FaultPartTableDao.Properties.IsDelivered.notEq(true)).list();
                            QuarirenApplication.getDaoSession().getFaultPartTableDao().deleteInTx(faultPartTableList);
                        }
                    }
                    // The new call type is saved to submitData and the call detail row before the
                    // charge is recomputed, because setServiceCharge reads it from the row.
                    submitData.setCallTypeOfCall(value);
                    // getting the call details record from the local table of the phone
                    callDetailTable callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                            .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    if (callDetailTables != null) {
                        callDetailTables.setCallType(value);
                        QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTables);
                    }
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        setServiceChargeForAsset();
                    } else {
                        setServiceCharge();
                    }
                    // The new type may forbid pending or close, so the radio choices are redone
                    // and a single remaining choice is clicked.
                    updatePendingCloseRB();
                }
                // The position is kept even when the Select value came back.
                callTypePosition = position;
                break;

            case "instAreaList":
                if (value == null) {
                    tvInstallitionArea.setText("");

                } else {
                    submitData.setCallInstBaseArea(value);
                    tvInstallitionArea.setText(name);
                }
                instAreaPos = position;
                break;
            case "instLocList":
                if (value == null) {
                    tvInstLoc.setText("");

                } else {
                    submitData.setCallInstBaseLocation(value);
                    tvInstLoc.setText(name);
                }
                instLocPosition = position;
                break;
            case "scapproverlist":
                if (value == null)
                    tvApprover.setText("");
                else {
                    submitData.setCallServiceApprover(value);
                    tvApprover.setText(name);
                }
                break;
            case "chagablelist": {
                // getting the call details of the current call
                callDetailTable callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().
                        queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                // calculating the value of the chargable item according to the selection
                if ("1".equalsIgnoreCase(value)) {
                    // The choice is stored on the call detail row and in submitData before the
                    // charge is recomputed, since the charge rules read the flag from submitData.
                    submitData.setCallChargable(1);
                    if (callDetailTables != null)
                        callDetailTables.setChargeable(1);
                } else {
                    submitData.setCallChargable(0);
                    if (callDetailTables != null)
                        callDetailTables.setChargeable(0);
                }
                //saving data into the db and again calling the service charge method for product charge
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTables);
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    setServiceChargeForAsset();
                } else {
                    setServiceCharge();
                }
                chargable.setText(name);
                chargablePos = position;
                // After the flag changes, earlier approver and reason info may no longer apply, so
                // both are cleared in submitData and on screen.
                setApproverAndReasonInfoVisibility(); // changing the visibilty of the approver and the reason info related to the chageable status
                // set the approver info and the reason info to empty before user set it to chargable filed
                submitData.setCallApproverInfo("");
                submitData.setCallReasonInfo("");
                ((TextView) parentView.findViewById(R.id.reason_info)).setText("");
                ((TextView) parentView.findViewById(R.id.approver_info)).setText("");
                break;
            }
            case "partChagablelist":
                updatePartCharge(name, value);
                break;
            case "rsnInfoList":
                if (value == null)
                    reasonInfo.setText("");
                else {
                    submitData.setCallReasonInfo(value);
                    reasonInfo.setText(name);
                }
                break;
            case "appInfolist":
                if (value == null)
                    approverInfo.setText("");
                else {
                    submitData.setCallApproverInfo(value);
                    approverInfo.setText(name);
                }
                upperHieracyPos = position;
                break;
            case "serviceLevelList":
                if (value == null)
                    tvServiceLevel.setText("");
                else {
                    // A service level choice replaces serviceLevelCode, which the SLEV filter
                    // reads, and the charge is recomputed; the text shown is the name followed by
                    // the code in brackets.
                    serviceLevelCode = value;
                    submitData.setServiceLevel(value);
                    tvServiceLevel.setText(name + "(" + value + ")");
                    serviceLevelSelectedPosition = position;
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        setServiceChargeForAsset();
                    } else {
                        setServiceCharge();
                    }
                }
                break;
            case "tcApproverList":
                if (value == null)
                    tvTcApprover.setText("");
                else {
                    submitData.setCallTPCApprover(value);
                    tvTcApprover.setText(name);
                }
                break;

            case "tcReasonList":
                if (value == null)
                    tvTcReason.setText("");
                else {
                    submitData.setCallTPCReason(value);
                    tvTcReason.setText(name);
                }
                break;

            case "scReasonList":
                if (value == null)
                    tvReason.setText("");
                else {
                    submitData.setCallServiceReason(value);
                    tvReason.setText(name);
                }
                break;
            case "serviceList":
                if (value == null)
                    tvService.setText("");
                else {
                    // Choosing the same service type again resets nothing. Moving to service and
                    // parts (1) deletes unsent fault parts, fresh/defective rows and unsent
                    // pending parts; moving to a parts call (2) or product replacement keeps the
                    // pending parts. For example switching from a parts call to service and parts
                    // also clears the unsent pending part rows.
                    if (value.equalsIgnoreCase("1")) {
                        submitData.setFalutNPartCheck("N");
                        setVisibilityOfStickerNo("part");
                        isPartIsSelected = "N";
                        if (servicePosition != position) {
                            resetSDR();
                            resetPendingPart();
                        }

                    } else if (value.equalsIgnoreCase("2")) {
                        submitData.setFalutNPartCheck("N");
                        setVisibilityOfStickerNo("part");
                        isPartIsSelected = "Y";
                        if (servicePosition != position) {
                            resetSDR();
                        }
                    } else {
                        submitData.setFalutNPartCheck("Y");
                        setVisibilityOfStickerNo("product");
                        isPartIsSelected = "";
                        if (servicePosition != position) {
                            resetSDR();
                        }

                    }
                    // servicePosition follows the new choice so the next popup preselects it and
                    // the next change is compared against it.
                    servicePosition = position;
                    tvService.setText(name);
                    submitData.setCallProductType(value);
                }
                break;
            case "chargeList":
                if (value != null) {
                    // The duplicate check skips the active row's own entry, so choosing the type
                    // it already has is allowed.
                    Set<Integer> updateHash = symptomUniqueHashMap.keySet();
                    boolean isExistAlready = false;
                    for (Integer i : updateHash) {
                        if (i == ((int) tvActiveOCChargeType.getTag(R.string.position)))
                            continue;
                        if (symptomUniqueHashMap.get(i).trim().equals(value.trim())) {
                            isExistAlready = true;
                            //show duplicate entry message if isExistAlready is true:
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.symptom_selection_error),
                                    ColorUtil.getInstance().getC11());
                            break;
                        }
                    }
                    if (!isExistAlready) {
                        symptomUniqueHashMap.put((int) tvActiveOCChargeType.getTag(R.string.position), value);
                        tvActiveOCChargeType.setText(name);
                        SubmitCallData.OtherCharges key = (SubmitCallData.OtherCharges) tvActiveOCChargeType.getTag();
                        // The active row's OtherCharges is found in submitData by indexOf on the
                        // tag object; a new type clears savedInDb so its amount counts in the
                        // total again.
                        int index = submitData.getOtherCharges().indexOf(key);
                        submitData.getOtherCharges().get(index).setChargeTypeId(value);
                        submitData.getOtherCharges().get(index).setSavedInDb(false);
                    }

                } else {
                    tvActiveOCChargeType.setText("");
                }
                // The position is stored even when the choice was refused as a duplicate.
                otherChasgePos = position;
                break;
            case "pendingList":
                if (value == null) {
                    pendingReason.setText("");
                    submitData.setCallPendingReason(-1);
                } else {
                    // The pending reason value must be a numeric lookup code, since
                    // Integer.parseInt throws otherwise; a cleared choice stores -1.
                    submitData.setCallPendingReason(Integer.parseInt(value));
                    pendingReason.setText(name);
                }
                pendingPos = position;
                break;
        }

    }

    // Updating the part charge  and reason requirement based on the value of the chargable
    private void updatePartCharge(String name, String value) {
        // Updates the chargeable cell of the part row chosen in onClick; the price cell sits in
        // the cell's parent view. The status is stored, and the price shown, only when
        // ChangeChargableOnPending is FALSE; otherwise only the cell text changes.
        FaultPartTable faultPartTable = QuarirenApplication.getDaoSession().
                getFaultPartTableDao().loadByRowId(selectedRowId);
        View view = llFaultPart.findViewWithTag(selectedRowId);
        ((TextView) view.findViewById(R.id.chargable)).setText(name);
        if (faultPartTable != null && "FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
            faultPartTable.setNewPartChargeableStatus("1".equals(value));
            if (faultPartTable.getNewPartChargeableStatus())
                ((TextView) ((View) view.getParent()).findViewById(R.id.tv_part_charge)).
                        setText(faultPartTable.getNewPartPrice());
            else
                ((TextView) ((View) view.getParent()).findViewById(R.id.tv_part_charge)).setText("0.0");
            QuarirenApplication.getDaoSession().
                    getFaultPartTableDao().update(faultPartTable);
            // The total is recomputed from the database rows, so the row just updated is included.
            updateTotalPartCharge(calculateTotalPartCharge());
        }
    }


    // set chargable text
    private void setChargableText(int position, String name, String value) {
        // Sets chargeable from a value of 1 or anything else with the matching name and position,
        // without saving or recomputing charges.
        if ("1".equalsIgnoreCase(value))
            submitData.setCallChargable(1);
        else
            submitData.setCallChargable(0);
        chargable.setText(name);
        chargablePos = position;
        setApproverAndReasonInfoVisibility();
    }

    // get current date for setting into the system as a current date

    private String getCurrentDateTime() {
        // Dash-separated current time, split apart by showDialog.
        return DateFormating.getCurrentDateByPattern("dd-MMM-yyyy-HH-mm");
    }

    private void updatePendingPartOption() {
        // Unsent pending parts, neither queued nor delivered, force the pending choice and disable
        // the radio group, then refresh the charges for pending; with none the group is enabled
        // again.
        pendingPartTableDao pendingPartDao = QuarirenApplication.getDaoSession().getPendingPartTableDao();
        List<pendingPartTable> pendingPartsList = pendingPartDao.queryBuilder().
                where(pendingPartTableDao.Properties.CallId.eq(callId),
                        pendingPartTableDao.Properties.IsQueued.eq(false),
                        pendingPartTableDao.Properties.IsDelivered.eq(false)).list();
        if (pendingPartsList.size() > 0) {
            radioPendingClose.check(R.id.radio_pending);
            radioPendingClose.setEnabled(false);
            updateOnPendingClick();
            setVisibilityOfRemark(View.VISIBLE, View.GONE);
        } else
            radioPendingClose.setEnabled(true);
    }

    // update the faultandpart
    private void updatePartsFromFaultAndPart(boolean isUpdatePrice, boolean isChargable) {
        // Rebuilds the fault part rows and the part total from the database. isUpdatePrice decides
        // whether a chargeable row shows its price or 0.0; isChargable is the chargeable status
        // given to rows that have none stored.
        FaultPartTableDao faultPartTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        // The query is built once with a placeholder and reused for each row through setParameter,
        // instead of building a query per part.
        Query<partMaster> query = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.eq("?"),
                partMasterDao.Properties.Status.eq("F")).build();

        List<FaultPartTable> faultPartTables = faultPartTableDao.queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
        // Old rows are removed first, so each call replaces the list instead of adding to it.
        llFaultPart.removeAllViews();
        if (faultPartTables != null && faultPartTables.size() > 0) {
            for (FaultPartTable faultPartTable : faultPartTables) {
                // Rows without a new part code get no row and no price.
                if (TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(getContext());
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.part_charge, null);
                partMaster partMasters = null;
                query.setParameter(0, faultPartTable.getNewPartCode());
                try {
                    // unique() throws DaoException when a part number is listed more than once; a
                    // toast reports it and the row is shown without a name.
                    partMasters = query.unique();
                } catch (DaoException e) {
                    Utility.getInstance().showCustomToast(getContext(), getString(R.string.part_not_unique));
                    e.printStackTrace();
                }
                if (partMasters != null)
                    ((TextView) linearLayout.findViewById(R.id.tv_part_name)).setText(partMasters.getDescEng());
                // isChargable is reused across rows: after a row with a stored status, later rows
                // without one take that row's value instead of the argument.
                if (faultPartTable.getNewPartChargeableStatus() != null) {
                    isChargable = faultPartTable.getNewPartChargeableStatus();
                }
                String chageAble = isChargable ? "YES" : "NO";
                // The status is written back for every row, so rows that had none get the default
                // stored by the update below.
                faultPartTable.setNewPartChargeableStatus(isChargable);
                ((TextView) linearLayout.findViewById(R.id.chargable)).setText(chageAble);
                Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) linearLayout.findViewById(R.id.im_c)));
                try {
                    if (faultPartTable.getNewPartPrice() != null)
                        Float.parseFloat(faultPartTable.getNewPartPrice());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                View linearLayout1 = linearLayout.findViewById(R.id.ll_part_chargable);
                linearLayout1.setTag(faultPartTable.getId());
                // A queued or delivered part cannot have its chargeable status changed; other rows
                // send their clicks to the ll_part_chargable case of onClick.
                if (faultPartTable.getIsQueued() != null && faultPartTable.getIsDelivered() != null
                        && (faultPartTable.getIsQueued() || faultPartTable.getIsDelivered()))
                    linearLayout1.setClickable(false);
                else
                    linearLayout1.setOnClickListener(this);
                if (isUpdatePrice && faultPartTable.getNewPartChargeableStatus())
                    ((TextView) linearLayout.findViewById(R.id.tv_part_charge)).setText(faultPartTable.getNewPartPrice());
                else
                    ((TextView) linearLayout.findViewById(R.id.tv_part_charge)).setText("0.0");
                llFaultPart.addView(linearLayout);
                faultPartTableDao.update(faultPartTable);
            }
        }
        // The total is computed from the stored statuses and prices, not from the price texts
        // shown on the rows.
        updateTotalPartCharge(calculateTotalPartCharge());
    }

    /**
     * Calculating Total Part Charge from the fault parts of the call
     */
    private float calculateTotalPartCharge() {
        // Sums the new part price of every fault part of the call that has a new part code and is
        // chargeable. A missing or unparsable price counts as zero; for example parts of 120.5
        // chargeable and 80 not chargeable give 120.5. The chargeable status must not be null,
        // since it is unboxed.
        float totalPartCharge = 0.0f;
        FaultPartTableDao faultPartTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();

        List<FaultPartTable> faultPartTables = faultPartTableDao.queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
        if (faultPartTables != null && faultPartTables.size() > 0) {
            for (FaultPartTable faultPartTable : faultPartTables) {
                if (TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
                    continue;
                }
                float partPrice = 0.0f;
                if (faultPartTable.getNewPartChargeableStatus()) {
                    try {
                        if (faultPartTable.getNewPartPrice() != null)
                            partPrice = Float.parseFloat(faultPartTable.getNewPartPrice());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                totalPartCharge += partPrice;
            }
        }
        return totalPartCharge;
    }

    /**
     * Update Part Charge
     */
    private void updateTotalPartCharge(float totalCharge) {
        // A zero total dims the total discount icon; submitData's part total is updated either way.
        if (totalCharge != 0.0) {
            // The dimmed total discount icon also stops taking clicks, so no total discount can be
            // opened while the part total is zero.
            imDiscount.setAlpha(1.0f);
            imDiscount.setClickable(true);
            tvTotalPartCharge.setText("" + totalCharge);
            // Float to text gives forms such as 120.5 or 0.0, which updateTotalCharge parses back
            // from the view.
            submitData.setCallTotalPartsCharge("" + totalCharge);
            updateTotalCharge();
        } else {
            imDiscount.setAlpha((float) 0.25);
            tvTotalPartCharge.setText("" + totalCharge);
            submitData.setCallTotalPartsCharge("" + totalCharge);
            imDiscount.setClickable(false);
            updateTotalCharge();
        }
    }

    /**
     * Update Total Charge
     */
    private void updateTotalCharge() {
        // Computes service charge plus part total plus unsaved other charges, minus the service
        // discount and the total discount, from the texts on screen, and stores it in submitData
        // and the total view. Empty texts count as zero; other texts in the service, part and
        // discount views must parse as numbers. For example service 500.0, parts 120.5, other
        // charges 50 and 30 where the 30 row is saved, service discount 20 and total discount 10
        // give 640.5; the result may go negative.
        String strServiceC = tvServiceCharge.getText().toString().trim();
        String strTotalPartC = tvTotalPartCharge.getText().toString().trim();
        String strDiscount = tvDiscount.getText().toString().trim();
        String strTcDiscount = tvTcDiscount.getText().toString().trim();

        float serviceC = 0.0f;
        if (!TextUtils.isEmpty(strServiceC))
            serviceC = Float.parseFloat(strServiceC);
        float totalPartC = 0.0f;
        if (!TextUtils.isEmpty(strTotalPartC))
            totalPartC = Float.parseFloat(strTotalPartC);
        float discount = 0.0f;
        if (!TextUtils.isEmpty(strDiscount))
            discount = Float.parseFloat(strDiscount);
        float tcDiscount = 0.0f;
        if (!TextUtils.isEmpty(strTcDiscount))
            tcDiscount = Float.parseFloat(strTcDiscount);
        float totalOtherCharge = 0.0f;
        // Child i of rlAddOtherCharge is paired with entry i of submitData's other charges;
        // inflateOtherChargeLayout and removeOtherPartChargeView keep both in the same order.
        for (int i = 0; i < rlAddOtherCharge.getChildCount(); i++) {
            View otherChargeView = rlAddOtherCharge.getChildAt(i);
            TextView amount = ((TextView) otherChargeView.findViewById(R.id.amount));
            String amountString = amount.getText().toString().trim();
            if (!TextUtils.isEmpty(amountString)) {
                try {
                    // The amount is read through Float before widening to Double, so it carries
                    // float precision.
                    Double amountDouble = Double.valueOf(Float.valueOf(amountString));
                    // Saved charges are left out of the total and their fields are disabled; their
                    // amounts are still recorded in submitData.
                    if (!submitData.getOtherCharges().get(i).isSavedInDb()) {
                        totalOtherCharge += amountDouble;
                    } else {
                        if (submitData.getOtherCharges().get(i).isSavedInDb()) {
                            amount.setEnabled(false);
                            ((LinearLayout) otherChargeView.findViewById(R.id.ll_other_charge)).setEnabled(false);
                        }
                    }
                    submitData.getOtherCharges().get(i).setAmount(amountDouble);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty amount is recorded as 0.0.
                submitData.getOtherCharges().get(i).setAmount(0.0);
            }
        }
        Float totalChareg = serviceC + totalPartC + totalOtherCharge - discount - tcDiscount;
        submitData.setCallTotalChage("" + totalChareg);
        tvTotalCharge.setText("" + totalChareg);

    }

    /**
     * Runs on every return to the screen, such as after fault and parts, pending parts or the
     * checklist: the part rows are rebuilt showing prices with chargeable as the default for parts
     * without a status, then unsent pending parts may force the pending choice.
     */
    @Override
    public void onResume() {
        super.onResume();
        /*Reload Part List and accordingly update the total charge*/
        updatePartsFromFaultAndPart(true, true);
        updatePendingPartOption();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing the listener receives feedback requests.
        if (context instanceof CallMapFragment.OnFragmentInteractionListener) {
            mListener = (CallMapFragment.OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void attachFeedbackFragment() {
        Uri uri = new Uri.Builder()
                .scheme("quariren")
                .authority("feedbackfragment")
                .appendQueryParameter("callId", callId)
                .build();
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }

    }

    /**
     * Used by the inventory refresh: the spinner stops and the server's message is shown.
     */
    @Override
    public void onSuccess(BaseModel obj) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, obj.getMessageDescription(),
                ColorUtil.getInstance().getC10());
    }

    @Override
    public void onSuccess(BaseModel obj, int from) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        // Code 1 is the close request sent by saveOnServer in closure mode: WSState 1 removes the
        // call from every local table and ends the activity with the server's message, while any
        // other state only shows the message. Other codes show a message only on WSState 1.
        switch (from) {
            case 1:
                if (obj.getWSState().equals("1")) {
                    ((WorkDetailsActivity) getActivity()).deleteCallIdFromAllTable(callId);
                    ((WorkDetailsActivity) getActivity()).finishActivity(obj.getMessageDescription());
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, obj.getMessageDescription(),
                            ColorUtil.getInstance().getC11());
                }
                break;
            default:
                if (obj.getWSState().equals("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, obj.getMessageDescription(),
                            ColorUtil.getInstance().getC10());
                }
        }
    }

    /**
     * Same handling as the one-argument form; the message argument is not read.
     */
    @Override
    public void onSuccess(BaseModel obj, String message) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, obj.getMessageDescription(),
                ColorUtil.getInstance().getC10());
    }

    /**
     * Every error stops the spinner and shows the description in the error colour.
     */
    @Override
    public void onError(String errorDescription) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorDescription,
                ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
    }

    /**
     * Callback for other screens to ask for a fresh service charge lookup by the asset or plain
     * path.
     */
    @Override
    public void changeServiceCharge() {
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            setServiceChargeForAsset();
        } else {
            setServiceCharge();
        }
    }

    /**
     * Finishes a submit after the happy code dialog. A non-empty code is checked against the
     * call's three completion codes; a correct code is stored on the call detail and submitted
     * without saving the screen again, since the submit click saved it before the dialog. A quick
     * submit saves and submits without any code, and an empty code only shows an error.
     */
    public void submitHappyCode(String happyCode, boolean isQuickSubmit) {
        if (!TextUtils.isEmpty(happyCode) && !isQuickSubmit) {

            callDetailTableDao callDetailTableDao1 = QuarirenApplication.getDaoSession().
                    getCallDetailTableDao();
            callDetailTable callDetailTable1 = callDetailTableDao1.queryBuilder().
                    where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            boolean isCorrectCode = false;
            // When none of the three stored codes is set, or the code is only spaces, it must
            // equal the first completion code; otherwise it may equal any of the three.
            if (TextUtils.isEmpty(callDetailTable1.getCompletionCd()) && TextUtils.isEmpty(callDetailTable1.getCompletionCd2()) &&
                    TextUtils.isEmpty(callDetailTable1.getCompletionCd3()) || TextUtils.isEmpty(happyCode.trim()))
                isCorrectCode = happyCode.equals(callDetailTable1.getCompletionCd());
            else if (happyCode.equals(callDetailTable1.getCompletionCd())
                    || happyCode.equals(callDetailTable1.getCompletionCd2())
                    || happyCode.equals(callDetailTable1.getCompletionCd3()))
                isCorrectCode = true;
            if (isCorrectCode) {
                callDetailTable1.setHappyCode(happyCode);
                callDetailTableDao1.update(callDetailTable1);
                submitDataOnServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.happy_code_worng_error), ColorUtil.getInstance().getC11());
            }
        } else if (isQuickSubmit) {
            if (!submitDataInDb(false))
                return;
            submitDataOnServer();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.happy_code_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Redoes the pending and close visibility for the current call type with the same four rules
     * as setTextOnViews, then fixes the choice: both hidden unchecks both, and a single visible
     * choice is clicked through onClick so status, labels and remarks follow. With both visible
     * the current choice stays.
     */
    private void updatePendingCloseRB() {
        if (AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())
                && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()))
            setVisibilityOnRadioButton(View.GONE, View.GONE);
        else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())
                && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()))
            setVisibilityOnRadioButton(View.VISIBLE, View.VISIBLE);
        else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())
                && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()))
            setVisibilityOnRadioButton(View.VISIBLE, View.GONE);
        else
            setVisibilityOnRadioButton(View.GONE, View.VISIBLE);

        if (radioClose.getVisibility() == View.GONE && radioPending.getVisibility() == View.GONE) {
            radioPending.setChecked(false);
            radioClose.setChecked(false);
        } else if (radioPending.getVisibility() == View.GONE)
            onClick(radioClose);
        else if (radioClose.getVisibility() == View.GONE)
            onClick(radioPending);
    }
}
