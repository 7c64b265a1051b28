/*
 * Shows the parts a technician holds, read from the local inventryTable store, as a list that two
 * radio buttons switch between rows of type "REG" and rows of type "DEF", with a search box
 * feeding the adapter's filter. When the activity is created it loads the table. If the table is
 * empty it requests inventory from the server instead, and a reply with state "1" reloads the
 * table from the DAO. While the fragment is attached, a local "ISSUE_INVENTORY" broadcast runs the
 * same clear, reload and rebuild steps. iterateInventory fills the two shared item lists and gives
 * the checked one to a new adapter.
 */
package com.quariren.crm.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.MyInventoryItemListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.MyInventoryItem;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.inventryTable;
import fenraDor.inventryTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InventoryFragment extends Fragment implements AppConts, ServerResponseListener {

    /**
     * Assigned in onCreateView and read by onActivityCreated, iterateInventory and the error
     * callbacks, so those depend on the view having been inflated first.
     */
    private View parentView;
    private RecyclerView inventoryRecyclerView;
    /**
     * Null until the first rebuild and replaced on every later one, which is why the search and
     * radio listeners check it before use.
     */
    private MyInventoryItemListAdapter mAdapter;
    /**
     * Rows from the last loadAll; clearAllList empties it before each reload.
     */
    private List<inventryTable> inventoryTables;
    /**
     * gudPartList holds "REG" rows with quantity above zero and defectivePartList holds "DEF" rows
     * with quantity above zero; both are created in onActivityCreated, so clearAllList and
     * iterateInventory must not run before that.
     */
    private ArrayList<MyInventoryItem> gudPartList, defectivePartList;
    /**
     * Supplies the auth token and user id for the inventory request; created in onActivityCreated.
     */
    private CompanyPreference preference;

    /**
     * Attaches the listeners before loading data, then fills the list from local rows; a server
     * fetch happens here only when the table holds no rows at all.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preference = new CompanyPreference(getActivity());
        // Created before iterateInventory runs below, because it appends to these lists.
        gudPartList = new ArrayList<>();
        defectivePartList = new ArrayList<>();
        SearchView searchData = parentView.findViewById(R.id.search_invent);
        searchData.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // TextUtils.isEmpty is true for null as well as "", so the filter is always given
                // a non-null string.
                if (mAdapter != null && mAdapter.getFilter() != null) {
                    if (TextUtils.isEmpty(newText))
                        mAdapter.getFilter().filter("");
                    else
                        mAdapter.getFilter().filter(newText);
                }
                // Returning true marks each text change as handled; submit returns false so the
                // SearchView keeps its default submit behaviour.
                return true;
            }
        });
        RadioButton goodQty=(RadioButton) parentView.findViewById(R.id.radio_good);
        RadioButton defectiveQty=(RadioButton) parentView.findViewById(R.id.radio_defective);
        // Each listener unchecks the other button, so only one stays checked; the unchecked
        // button's listener then fires with isChecked false and does nothing. The checked button
        // decides which list the adapter shows.
        goodQty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    defectiveQty.setChecked(false);
                    if (mAdapter != null)
                        mAdapter.notifityPartList(gudPartList);
                }
            }
        });
        defectiveQty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    goodQty.setChecked(false);
                    if (mAdapter != null)
                        mAdapter.notifityPartList(defectivePartList);
                }
            }
        });

        inventoryRecyclerView = (RecyclerView) parentView.findViewById(R.id.inventory_reycler_view);
        // Local rows are preferred; an empty result falls through to getInventoryFromServer.
        inventoryTables = QuarirenApplication.getDaoSession().getInventryTableDao().loadAll();
        if (inventoryTables.size() > 0)
            iterateInventory(inventoryTables);
        else
            getInventoryFromServer(getActivity());
        // Colours come from the shared ColorUtil instance so the screen follows the app's theme.
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.ll1).setBackgroundColor(ColorUtil.getInstance().getC1());
        parentView.findViewById(R.id.ll2).setBackgroundColor(ColorUtil.getInstance().getC16());
        parentView.findViewById(R.id.ll3).setBackgroundColor(ColorUtil.getInstance().getC1());
        goodQty.setTextColor(ColorUtil.getInstance().getC3());
        defectiveQty.setTextColor(ColorUtil.getInstance().getC3());

        TextView pc = (TextView) parentView.findViewById(R.id.pc);
        TextView q = (TextView) parentView.findViewById(R.id.q);
        TextView up = (TextView) parentView.findViewById(R.id.up);

        pc.setTextColor(ColorUtil.getInstance().getC4());
        pc.setBackgroundColor(ColorUtil.getInstance().getC6());
        q.setTextColor(ColorUtil.getInstance().getC4());
        q.setBackgroundColor(ColorUtil.getInstance().getC6());
        up.setTextColor(ColorUtil.getInstance().getC4());
        up.setBackgroundColor(ColorUtil.getInstance().getC6());
    }

    /**
     * Kept from onAttach so onDetach unregisters from the same LocalBroadcastManager it registered
     * with.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered here and removed in onDetach, so the receiver is live for exactly the time
        // the fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("ISSUE_INVENTORY"));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Rebuilds the list from the table each time an "ISSUE_INVENTORY" broadcast arrives, using the
     * same steps as a successful server reply.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            inventryTableDao inventryTableDao = QuarirenApplication.getDaoSession().getInventryTableDao();
            // Clearing first keeps the rebuild from appending every row a second time.
            clearAllList();
            inventoryTables = inventryTableDao.loadAll();
            iterateInventory(inventoryTables);
        }
    };

    /**
     * Sorts rows in one pass by inventory type; other types and quantities of zero or less are
     * skipped. Example: rows (REG, "3"), (DEF, "0"), (REG, "1") give two good items and no
     * defective ones. A quantity or code that is not numeric throws NumberFormatException and
     * stops the rebuild.
     */
    private void iterateInventory(List<inventryTable> inventoryTables) {
        for (int i = 0; i < inventoryTables.size(); i++) {
            float qty = Float.parseFloat(inventoryTables.get(i).getPartQty());
            if ("REG".equals(inventoryTables.get(i).getInventoryType()) && qty > 0) {
                MyInventoryItem myInventoryItem = new MyInventoryItem();
                myInventoryItem.setPartCode(inventoryTables.get(i).getPartCode());
                myInventoryItem.setPartQty(Integer.parseInt(inventoryTables.get(i).getPartQty()));
                myInventoryItem.setInventoryType(inventoryTables.get(i).getInventoryType());
                myInventoryItem.setCompanyCd(Long.parseLong(inventoryTables.get(i).getCompanyCd()));
                myInventoryItem.setTechnicianCd(Long.parseLong(inventoryTables.get(i).getTechnicianCd()));
                myInventoryItem.setDescription(inventoryTables.get(i).getDescription());
                // Prices are optional: an empty or null string leaves that price unset on the item
                // instead of being parsed.
                if (!TextUtils.isEmpty(inventoryTables.get(i).getPartSalePrice()))
                    myInventoryItem.setPartSalePrice(Double.parseDouble(inventoryTables.get(i).getPartSalePrice()));
                if (!TextUtils.isEmpty(inventoryTables.get(i).getPartWhPrice()))
                    myInventoryItem.setPartWhPrice(Double.parseDouble(inventoryTables.get(i).getPartWhPrice()));
                if (!TextUtils.isEmpty(inventoryTables.get(i).getPartPrice()))
                    myInventoryItem.setPartPrice(Double.parseDouble(inventoryTables.get(i).getPartPrice()));
                myInventoryItem.setIsSerialized(inventoryTables.get(i).getIsSerialized());
                myInventoryItem.setIsPartCostApplicable(inventoryTables.get(i).getIsPartCostApplicable());
                gudPartList.add(myInventoryItem);
            } else if ("DEF".equals(inventoryTables.get(i).getInventoryType()) && qty > 0) {
                MyInventoryItem myInventoryItem = new MyInventoryItem();
                myInventoryItem.setPartCode(inventoryTables.get(i).getPartCode());
                myInventoryItem.setPartQty(Integer.parseInt(inventoryTables.get(i).getPartQty()));
                myInventoryItem.setInventoryType(inventoryTables.get(i).getInventoryType());
                myInventoryItem.setCompanyCd(Long.parseLong(inventoryTables.get(i).getCompanyCd()));
                myInventoryItem.setTechnicianCd(Long.parseLong(inventoryTables.get(i).getTechnicianCd()));
                myInventoryItem.setDescription(inventoryTables.get(i).getDescription());
                if (!TextUtils.isEmpty(inventoryTables.get(i).getPartSalePrice()))
                    myInventoryItem.setPartSalePrice(Double.parseDouble(inventoryTables.get(i).getPartSalePrice()));
                if (!TextUtils.isEmpty(inventoryTables.get(i).getPartWhPrice()))
                    myInventoryItem.setPartWhPrice(Double.parseDouble(inventoryTables.get(i).getPartWhPrice()));
                if (!TextUtils.isEmpty(inventoryTables.get(i).getPartPrice()))
                    myInventoryItem.setPartPrice(Double.parseDouble(inventoryTables.get(i).getPartPrice()));
                myInventoryItem.setIsSerialized(inventoryTables.get(i).getIsSerialized());
                myInventoryItem.setIsPartCostApplicable(inventoryTables.get(i).getIsPartCostApplicable());
                defectivePartList.add(myInventoryItem);
            }
        }
        // After every rebuild the list matching the checked radio is shown.
        RadioButton defectiveQty = (RadioButton) parentView.findViewById(R.id.radio_defective);
        setInventoryAdapter(defectiveQty.isChecked() ? defectivePartList : gudPartList);
    }

    /**
     * Builds a fresh adapter over the given list and attaches a new LinearLayoutManager and
     * DefaultItemAnimator on every call, rather than updating the existing adapter.
     */
    private void setInventoryAdapter(ArrayList<MyInventoryItem> tempMyInventoryItem) {
        mAdapter = new MyInventoryItemListAdapter(tempMyInventoryItem);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        inventoryRecyclerView.setLayoutManager(mLayoutManager);
        inventoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        inventoryRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stores the inflated view while returning it, so later callbacks can look up child views.
        return parentView = inflater.inflate(R.layout.inventory_fragment, container, false);
    }


    /**
     * Needs a connection and a context that is a LoginActivity, because of the spinner cast. It
     * builds the request body from the auth token and user id. With no network, or if the body is
     * null, it shows a snackbar instead of sending a request.
     */
    public void getInventoryFromServer(Context context) {
        if (Utility.getInstance().isNetworkConnected(context)) {
            ((LoginActivity) context).startSppiner();
            JSONObject myInventoryJson = JsonRequests.getMyInventoryJson(preference.getAuthToken(), preference.getUserId());

            if (myInventoryJson != null) {

                // Tag 1 is what onSuccess(BaseModel, int) checks to recognise this reply; the
                // request also carries the current company's database name.
                ServerRequest serverRequest = new ServerRequest(context
                        , Utility.getInstance().getBaseUrl() + "/getInventory", myInventoryJson,
                        1, this,
                        new SharedPreference(context).getDbOfCurrentCompany(),
                        MyInventoryResponse.class);

                serverRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(context, inventoryRecyclerView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(context, inventoryRecyclerView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onSuccess(BaseModel response, int tag) {
        // The spinner is stopped only if the fragment is still attached to an activity.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        // Only tag 1 with WSState "1" reloads the table; any other state leaves the shown list
        // unchanged.
        if (tag == 1) {
            if (response.getWSState().equals("1")) {
                inventryTableDao inventryTableDao = QuarirenApplication.getDaoSession().getInventryTableDao();
                clearAllList();
                inventoryTables = inventryTableDao.loadAll();
                iterateInventory(inventoryTables);
            }
        }
    }

    /**
     * Empties all three lists; inventoryTables is then replaced by a fresh loadAll.
     */
    private void clearAllList() {
        inventoryTables.clear();
        gudPartList.clear();
        defectivePartList.clear();
    }

    /**
     * This overload and the one taking a message are unused by this fragment's request, so they do
     * nothing.
     */
    @Override
    public void onSuccess(BaseModel response) {

    }

    /**
     * Stops the spinner and shows the server's message over the fragment's view.
     */
    @Override
    public void onError(String errorMessage) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        Utility.getInstance().showSnackBar(getActivity(), parentView,
                errorMessage, R.color.color_11);
    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        Utility.getInstance().showSnackBar(getActivity(), parentView,
                message, R.color.color_11);
    }

    @Override
    public void onSuccess(BaseModel response, String successMsg) {
    }


   //Set Toolbar Title
    @Override
    public void onResume() {
        // Sets the toolbar title to the inventory string and passes visibility flags, one VISIBLE
        // among GONE, to the activity.
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.my_inventory), true,
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE, View.GONE, View.GONE);
    }
}
