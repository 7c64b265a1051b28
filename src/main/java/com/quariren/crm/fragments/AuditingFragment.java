/*
 * Runs an inventory audit screen for a field engineer. The user picks an engineer from locally
 * stored "lower" hierarchy users, fetches that engineer's inventory from the server, fills in each
 * part's reason, action and short quantity, and submits the audit with an invoice number, amount
 * and remark. Server replies come back through onSuccess keyed by request code: 2 for the
 * inventory fetch and 1 for the submission. Adapter callbacks keep two shared lists in step:
 * inventoryTablesFinals holds the latest edited rows for checking and upload, and
 * recoveredTableList holds rows whose action is "0", which a background task prices from the local
 * part price table to fill the amount field.
 */
package com.quariren.crm.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.AuditingAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.InventoryTable;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.interfaces.AuditingActionListner;
import com.quariren.crm.interfaces.AuditingTextChangedListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.inventryTable;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The host must be LoginActivity, because the spinner calls cast getActivity() to it; any other
 * host throws ClassCastException on the first request or reply. The fragment is its own listener
 * for clicks, server replies, adapter events and the popup dialog.
 */
public class AuditingFragment extends Fragment implements AppConts,
        ServerResponseListener, View.OnClickListener, AuditingTextChangedListener, ListSelectListener, AuditingActionListner {
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    private TextView tvEngName;
    private CompanyPreference preference;
    private LinearLayout llSearch;
    private View parentView;
    private TextView tvSearch;
    private EditText ed_inovice;
    private EditText edt_remark;
    private TextView tv_amount;
    private TextView tv_submitAudit;
    private LinearLayout llInvoiceLayout;
    private RecyclerView rv_auditing_list;
    private AuditingAdapter auditingAdapter;
    /**
     * Parsed copy of the latest computed total, which setTotalAmount also shows in tv_amount.
     */
    private Double totalAmount;
    /**
     * Latest row list reported by the adapter's text-change callback; validateValues checks it and
     * submitOnServer uploads it. It stays empty until the first such callback.
     */
    private List<InventoryTable> inventoryTablesFinals = new ArrayList<>();
    private List<inventryTable> inventryTabl;
    /**
     * Backing list handed to the adapter; doTask replaces its contents on the main thread after
     * each fetch but keeps the same list instance.
     */
    private List<InventoryTable> inventryTableFinal = new ArrayList<>();
    /**
     * Popup entries for the engineer picker; fetchEngineerList replaces it with a Guava view over
     * userList, so each entry is mapped from a UserModel when it is read.
     */
    private List<PopUpValues> engineerNameList = new ArrayList<>();
    /**
     * Index last chosen in the picker, passed back to the dialog so it opens on that entry.
     */
    private int enginnerSelectedPosition = 0;
    private List<UserModel> userList;
    /**
     * User id of the picked engineer, sent in both the inventory and the audit requests. Only
     * onItemSelect sets it, and it is kept when the form resets after a submission.
     */
    private String techaininId;
    /**
     * Rows currently marked with action "0", and the only rows doInTask prices. Each fetch seeds
     * it with every fetched row, and auditingActionListner adds or removes rows as their actions
     * change.
     */
    private List<InventoryTable> recoveredTableList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the later view lookups and snackbars can reach the inflated layout.
        parentView = inflater.inflate(R.layout.fragment_auditing, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before any request is built, since it supplies the user id and auth token.
        preference = new CompanyPreference(getActivity());
        // Has to run before setVisibilityOfView, which uses the views found here; otherwise those
        // fields are still null.
        initviews();

        setIcon();
        // Start with only the search panel showing; the list and invoice panels stay hidden until
        // an inventory arrives.
        setVisibilityOfView(View.GONE,View.GONE, View.VISIBLE);
        fetchEngineerList();
    }

    /**
     * Loads the arrow icon from the first stored app-icon row. With no rows, a new empty
     * AppIconTable stands in, and the user_icon placeholder shows while Picasso loads.
     */
    private void setIcon() {
        ImageView imageView = (ImageView)parentView.findViewById(R.id.im_arrow_down);
        List<AppIconTable> appIcons = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable table = appIcons.isEmpty() ? new AppIconTable() : appIcons.get(0);
        Picasso.with(getActivity()).load(table.getIc32()).placeholder(R.drawable.user_icon).into(imageView);
    }

    /**
     * Builds the picker entries from local userHierarchyTable rows whose type is "lower". Each row
     * becomes a UserModel with name, user id, org id and company code. Models are appended to
     * userList, which is created once and is not cleared here.
     */
    private void fetchEngineerList() {

        engineerNameList.clear();

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getUserTableDao();
        userHierarchyTableDao userHierarchyDao = daoSession.getUserHierarchyTableDao();
        List<userHierarchyTable> hierarchyTables = userHierarchyDao.queryBuilder()
                .where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();
        // Stays null when there are no "lower" rows, so userList gains nothing and the picker
        // stays empty; openEnginerList then does nothing.
        List<UserModel> fieldEngineerList = null;
        if (hierarchyTables.size() > 0) {
            // Lists.transform is lazy. The loop below copies each mapped model into userList as a
            // plain entry.
            fieldEngineerList = Lists.transform(hierarchyTables, new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(userHierarchyTable input) {
                    UserModel userModel = new UserModel();
                    userModel.setUserName(input.getFirstName());
                    userModel.setUserId(input.getUserId());
                    userModel.setOrgId(input.getOrgId());
                    userModel.setCompanyCd(input.getCompanyCd());
                    return userModel;
                }
            });
        }
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (fieldEngineerList != null) {
            for (UserModel user : fieldEngineerList) {
                userList.add(user);
            }
        }

        // Display name is the user name and the value is the user id.
        Function<UserModel, PopUpValues> function = new Function<UserModel, PopUpValues>() {
            @Override
            public PopUpValues apply(UserModel input) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(input.getUserName());
                popUpValues.setValue(input.getUserId());
                return popUpValues;
            }
        };
        //  Convert user list to popup values
        engineerNameList = Lists.transform(userList, function);

    }

    /**
     * Arguments go in order: list, invoice panel, search panel. The screen uses (GONE, GONE,
     * VISIBLE) for search and (VISIBLE, VISIBLE, GONE) after a fetch.
     */
    private void setVisibilityOfView(int ei,int ll,int s) {
        rv_auditing_list.setVisibility(ei);
        llInvoiceLayout.setVisibility(ll);
        llSearch.setVisibility(s);
    }

    /**
     * A new adapter is built over inventryTableFinal on each fetch, with this fragment as the
     * target for its text and action callbacks.
     */
    private void setAdapter() {
        auditingAdapter = new AuditingAdapter(AuditingFragment.this, getActivity(), inventryTableFinal) {
        };
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_auditing_list.setLayoutManager(layoutManager);
        rv_auditing_list.setAdapter(auditingAdapter);

    }

    /**
     * Finds the views and colours them from ColorUtil: C7 for input and value text, C1 for the two
     * action labels, C4 for the four header labels. The submit, search and engineer-row clicks all
     * go to onClick.
     */
    private void initviews() {
        rv_auditing_list = (RecyclerView) parentView.findViewById(R.id.rv_auditing_list);
        llSearch = (LinearLayout) parentView.findViewById(R.id.search_fragment);
        tvEngName = (TextView) parentView.findViewById(R.id.tv_engName);
        tvSearch = (TextView) parentView.findViewById(R.id.tv_search);
        ed_inovice = (EditText) parentView.findViewById(R.id.ed_inovice);
        edt_remark = (EditText) parentView.findViewById(R.id.edt_remark);
        llInvoiceLayout = (LinearLayout) parentView.findViewById(R.id.ll_invoice);
        tv_amount = (TextView) parentView.findViewById(R.id.tv_amount);
        tv_submitAudit = (TextView) parentView.findViewById(R.id.tv_submitAudit);

        tvEngName.setTextColor(ColorUtil.getInstance().getC7());
        tvSearch.setTextColor(ColorUtil.getInstance().getC1());

        ed_inovice.setTextColor(ColorUtil.getInstance().getC7());
        edt_remark.setTextColor(ColorUtil.getInstance().getC7());
        tv_submitAudit.setTextColor(ColorUtil.getInstance().getC1());
        tv_amount.setTextColor(ColorUtil.getInstance().getC7());

        ((TextView) parentView.findViewById(R.id.tn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pi)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.r)).setTextColor(ColorUtil.getInstance().getC4());

        tv_submitAudit.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        parentView.findViewById(R.id.ll_engName).setOnClickListener(this);
    }

    @Override
    public void onError(String errorMssg) {
        // The spinner is stopped only while attached; the snackbar call still runs either way.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorMssg, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String errorMssg, String jsontag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorMssg, R.color.color_11);
    }

    /**
     * Only stops the spinner; no result is read here.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    /**
     * Routes replies by the request code given to ServerRequest: 2 from fetchInventoryFromServer
     * and 1 from submitOnServer. A null model or any other code only stops the spinner.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {

        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        if (baseModel != null) {
            switch (requestCode) {

                case 2:
                    // On a fetch, a state other than "1" does nothing beyond stopping the spinner.
                    if (baseModel.getWSState().equals("1")) {
                        // The cast holds because the fetch request was built with
                        // MyInventoryResponse.class.
                        final MyInventoryResponse response = (MyInventoryResponse) baseModel;
                        final ArrayList<MyInventoryResponse.InventoryItem> inventoryList = response.getInventoryList();
                        if (inventoryList.size() > 0) {
                            doTask(inventoryList);
                        } else {
                            // With an empty list the search panel stays on screen and the generic
                            // error text is shown.
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

                        }

                    }
                    break;
                case 1:
                    if (baseModel.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                        // Waits 2000 ms so the success message can be read, then returns to the
                        // search panel and clears the engineer name, invoice and amount.
                        // techaininId, the remark and the row lists are left as they are.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVisibilityOfView(View.GONE,View.GONE, View.VISIBLE);
                                tvEngName.setText("");
                                ed_inovice.setText("");
                                tv_amount.setText("");
                            }
                        }, 2000);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                        break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, String jsontag) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    /**
     * Keeps only items whose inventory type is "REG" and turns each into an InventoryTable with
     * quantity as text, description and part code. Filtering runs off the main thread, and the
     * adapter list is touched only in onPostExecute.
     */
    private void doTask(final ArrayList<MyInventoryResponse.InventoryItem> inventoryList) {
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {

            private final List<InventoryTable> rows = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {


                for (MyInventoryResponse.InventoryItem invoiceItem : inventoryList) {
                    // The constant comes first, so an item with a null type is just skipped.
                    if ("REG".equals(invoiceItem.getInventoryType())) {
                        InventoryTable invoice = new InventoryTable();
                        invoice.setPartQty(invoiceItem.getPartQty() + "");
                        invoice.setDescription(invoiceItem.getDescription());
                        invoice.setPartCode(invoiceItem.getPartCode());
                        rows.add(invoice);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Contents are swapped rather than the list replaced, because inventryTableFinal
                // is the adapter's backing list; a fresh adapter is then built over it.
                inventryTableFinal.clear();
                inventryTableFinal.addAll(rows);
                recoveredTableList.clear();
                setVisibilityOfView(View.VISIBLE,View.VISIBLE, View.GONE);
                setAdapter();
                // Every fetched row starts as a recovery candidate; auditingActionListner later
                // drops rows whose action is not "0".
                recoveredTableList.addAll(inventryTableFinal);
            }
        };
        execute.execute();
    }


    /**
     * Fails on the first row missing a reason or an action, then on an empty amount, then on an
     * empty invoice, and shows a snackbar only for the first failure. An empty row list passes the
     * row check.
     */
    private boolean validateValues(String serviceInvoice, String amount, List<InventoryTable> inventoryTableFinal) {

        for (int i = 0; i < inventoryTableFinal.size(); i++) {
            if (TextUtils.isEmpty(inventoryTableFinal.get(i).getReason()) || TextUtils.isEmpty(inventoryTableFinal.get(i).getAction())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg_reason_action), ColorUtil.getInstance().getC11());
                return false;
            }

        }
        // Only setTotalAmount puts text in tv_amount, so a submission needs at least one run of
        // doInTask first; a total of "0.0" passes.
        if (TextUtils.isEmpty(amount)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg_audit_amount), ColorUtil.getInstance().getC11());
            return false;
        }
        if (TextUtils.isEmpty(serviceInvoice)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg_invoice), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }


    /**
     * Sends the audit with request code 1: user id, token, engineer id, invoice, the amount text
     * as shown, the remark and inventoryTablesFinals. When offline, or when no JSON is built, only
     * a snackbar is shown.
     */
    private void submitOnServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);
            JSONObject json = JsonRequests.getJsonForAudit(preference.getUserId(), preference.getAuthToken(), "sendAuditData", techaininId, ed_inovice.getText().toString(), tv_amount.getText().toString(), edt_remark.getText().toString(), inventoryTablesFinals);
            if (json != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", json, 1, this, BaseModel.class);
                request.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());

        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three registered views. The engineer row opens the picker, search needs a
        // chosen engineer name, and submit needs validateValues to pass.
        int id = v.getId();
        if (id == R.id.ll_engName) {
            openEnginerList();
        } else if (id == R.id.tv_search) {
            // Checks the shown name, not techaininId. After a submit the name is cleared, so the
            // user must pick again before searching.
            if (!TextUtils.isEmpty(tvEngName.getText().toString().trim())) {
                fetchInventoryFromServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.technican_error), ColorUtil.getInstance().getC11());
            }
        } else if (id == R.id.tv_submitAudit) {
            if (validateValues(ed_inovice.getText().toString(), tv_amount.getText().toString(), inventoryTablesFinals)) {
                submitOnServer();
            }
        }
    }

    /**
     * Requests the chosen engineer's inventory with request code 2, parsed as MyInventoryResponse.
     * The result arrives in onSuccess and goes on to doTask.
     */
    private void fetchInventoryFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);
            JSONObject json = JsonRequests.getMyInventoryJson(preference.getAuthToken(), preference.getUserId(), techaininId);
            if (json != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getInventory", json, 2, this, MyInventoryResponse.class);
                request.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Does nothing when no engineers were loaded. The tag "engineerNameList" must match the case
     * in onItemSelect, which routes the pick back.
     */
    private void openEnginerList() {

        if (engineerNameList.size() > 0) {
            CustomPopupListDialog listDialog = new CustomPopupListDialog(getActivity(),
                    "engineerNameList"/*Dialog Tag*/, enginnerSelectedPosition,
                    engineerNameList, AuditingFragment.this, false,
                    getString(R.string.engineer)/*Title*/);
            listDialog.show();
        }
    }

    /**
     * Prices the recovered rows in the background and shows their sum in tv_amount.
     */
    private void doInTask(final List<InventoryTable> inventoryTableFinal) {
        AsyncTask<List<InventoryTable>, Void, List<InventoryTable>> task = new AsyncTask<List<InventoryTable>, Void, List<InventoryTable>>() {

            // Written in doInBackground and read in onPostExecute; AsyncTask makes the background
            // writes visible to onPostExecute.
            private double total;

            @Override
            protected List<InventoryTable> doInBackground(final List<InventoryTable>... lists) {
                total = 0.0;
                List<partPriceMaster> partPriceMasterList;
                List<partMaster> partMasterList;

                final List<InventoryTable> result = new ArrayList<>();

                List<InventoryTable> inventoryTablesFin = lists[0];

                // Null or empty input gives an empty result and a total of 0.0.
                if (inventoryTablesFin != null && inventoryTablesFin.size() != 0) {
                    for (int i = 0; i < inventoryTablesFin.size(); i++) {

                        // A row counts only if its short quantity is non-blank and its own action
                        // is "0", compared without case.
                        if ((inventoryTablesFin.get(i).getShortQty() != null && inventoryTablesFin.get(i).getShortQty().trim().length() != 0) && !TextUtils.isEmpty(inventoryTablesFin.get(i).getAction()) && inventoryTablesFin.get(i).getAction().equalsIgnoreCase("0")
                                ) {
                            // A part code with no price row is skipped. Expects one part master
                            // row with status "F". get(0) throws on an empty result.
                            partPriceMasterList = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(inventoryTablesFin.get(i).getPartCode())).list();
                            if (partPriceMasterList.isEmpty()) {
                                continue;
                            }
                            partMasterList = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.eq(inventoryTablesFin.get(i).getPartCode()), partMasterDao.Properties.Status.eq("F")).list();
                            // A short quantity that is not a whole number is skipped. The sign is
                            // dropped, so "-3" and "3" both count as 3.
                            long shotQty;
                            try {
                                shotQty = Math.abs(Long.parseLong(inventoryTablesFin.get(i).getShortQty().trim()));
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            // Both branches parse the sale price to a double and give the same
                            // figure. Example: price "12.50" with short qty "-3" gives 3 × 12.5 =
                            // 37.5, stored as "37.5"; price "40" with qty "2" gives "80.0".
                            if (partPriceMasterList.get(0).getSalePrice().contains(".")) {
                                double rowAmount = Math.abs(Double.parseDouble(partPriceMasterList.get(0).getSalePrice()) * shotQty);
                                total = total + rowAmount;
                                inventoryTablesFin.get(i).setAmount(String.valueOf(rowAmount));

                            } else {
                                double rowAmount = Math.abs(Double.valueOf(partPriceMasterList.get(0).getSalePrice()) * shotQty);
                                total = total + rowAmount;
                                inventoryTablesFin.get(i).setAmount(String.valueOf(rowAmount));
                            }
                            // The category comes from the part master row and the unit price text
                            // from the price row.
                            inventoryTablesFin.get(i).setPartCategory(partMasterList.get(0).getPartCategory());
                            inventoryTablesFin.get(i).setPartPrice(partPriceMasterList.get(0).getSalePrice());
                            result.add(inventoryTablesFin.get(i));
                        }

                    }
                }

                return result;

            }

            @Override
            protected void onPostExecute(List<InventoryTable> inventoryTables1) {
                // Runs on the main thread, so the text view can be set here.
                setTotalAmount(inventoryTables1, String.valueOf(total));
            }


        };
        // The list is copied so later adds and removes on recoveredTableList don't disturb the
        // loop. The rows themselves are shared, so the amount, category and price set above land
        // on the same objects.
        task.execute(new ArrayList<InventoryTable>(inventoryTableFinal));

    }

    /**
     * Parses the total into totalAmount and shows the same string; a total of 117.5 displays as
     * "117.5".
     */
    public void setTotalAmount(List<InventoryTable> inventoryTables, String totl) {
        totalAmount = Double.valueOf(totl);
        tv_amount.setText(String.valueOf(totl));
    }

    @Override
    public void onAuditingTextChangedListener(List<InventoryTable> mData) {
        inventoryTablesFinals.clear();
        inventoryTablesFinals.addAll(mData);
        doInTask(recoveredTableList);
    }

    @Override
    public void onItemSelect(int selectionIndex, String dialogTag, String selectedValue, String id) {

        switch (dialogTag) {
            case "engineerNameList":
                tvEngName.setText(selectedValue);
                enginnerSelectedPosition = selectionIndex;
                techaininId = id;
                break;
        }

    }

    @Override
    public void auditingActionListner(String action, InventoryTable inventoryTable, int position) {
        if (action.equals("0")){
            if (!recoveredTableList.contains(inventoryTable)){
                recoveredTableList.add(inventoryTable);
            }
        }
        else{
            if (recoveredTableList.contains(inventoryTable)){
                recoveredTableList.remove(inventoryTable);
            }
        }
        auditingAdapter.updatePartAmount(position, action);

    }

}
