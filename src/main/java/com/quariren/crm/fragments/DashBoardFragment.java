/*
 * Drives the dashboard screen. It shows a scrolling bulletin built from stored news rows, a list
 * of charts built from master-data lookup rows in the local greenDAO session, and the last graph
 * sync time. Tile taps are passed to the host activity through its listener interfaces. The
 * refresh button runs two server requests in a row (type 1, then type 2) and then rebuilds the
 * charts from the local tables. Both database readers run on AsyncTask background threads and
 * publish results on the main thread through shared fields.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.GraphAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.GraphModel;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.OnCallListListner;
import com.quariren.crm.interfaces.OpenAttandenceListListner;
import com.quariren.crm.interfaces.PendingRequestListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.BulletinNewsTable;
import fenraDor.DaoSession;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click handler, as the popup list callback for the engineer picker, and as the
 * server callback for the two-step refresh.
 */
public class DashBoardFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {

    /**
     * Filled by the bulletin task's background step and only read there.
     */
    List<BulletinNewsTable> bulletinNews;
    private Context context;
    private View parentView;
    private TextView bulletin_text, tv_sync, tvEnginerName, tvNoData, tvDaily, tvWeekly, tvMonthly, tv_refresh;
    /**
     * Written in doInBackground and read in onPostExecute of the same task, so the text is
     * finished before it is shown.
     */
    private String bulletinText = "";
    private ImageView iv1, iv2, iv3;
    /**
     * Starts at 0. It is passed to the engineer popup so the popup opens on the last chosen row.
     */
    private int enginnerSelectedPosition = 0;
    /**
     * Created lazily in fetchList and only ever appended to. engineerNameList is a view over this
     * list.
     */
    private List<UserModel> userList;
    private AppIconTable appIconTable = null;
    private List<PopUpValues> engineerNameList;
    private OnCallListListner callListListner;
    private OpenAttandenceListListner listner;
    private RecyclerView rvGraph;
    private GraphAdapter mAdapter;
    /**
     * The adapter keeps this same instance, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<GraphModel> graphModelArrayList = new ArrayList<>();
    private PendingRequestListner pendingListner;
    private CompanyPreference preference;
    /**
     * Reloads the bulletin whenever a local broadcast with action "bulletinNewsTable" arrives. It
     * is registered in onAttach and unregistered in onDetach.
     */
    private  BroadcastReceiver mMessageReceiver=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            doBackTask();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        parentView = inflater.inflate(R.layout.home_fragment, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement OnCallListListner, OpenAttandenceListListner and
        // PendingRequestListner, or these casts throw ClassCastException.
        callListListner= (OnCallListListner) getActivity();
        listner= (OpenAttandenceListListner) getActivity();
        pendingListner= (PendingRequestListner) getActivity();
        // Must exist before fetchList, which clears it first.
        engineerNameList=new ArrayList<>();
         preference=new CompanyPreference(getActivity());
        // findViews must run first because every later step uses the view fields it sets.
        // setAdapter runs before the chart task so mAdapter exists when the task posts. preference
        // is set above so that setLastSync can read it.
        findViews();
        findIcon();
        handleClicks();
        fetchList();
        setSubOrdinatesVisibility();
        setCallListVisibility();
        setAdapter();
        prepareDataAndCreateChart();
        setLastSync();
    }

    /**
     * Builds the graphs off the main thread, then puts them in graphModelArrayList and refreshes
     * the list. The adapter holds this same list instance, so no new adapter is needed.
     */
    private void prepareDataAndCreateChart() {
        // onPreExecute and onPostExecute run on the main thread and createDataForGraph runs on a
        // background thread. The spinner stays up from before the query until the list is
        // refreshed.
        new AsyncTask<Void, Void, ArrayList<GraphModel>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).startSppiner();
            }

            @Override
            protected ArrayList<GraphModel> doInBackground(Void... voids) {
                return createDataForGraph();
            }

            @Override
            protected void onPostExecute(ArrayList<GraphModel> graphs) {
                super.onPostExecute(graphs);
                graphModelArrayList.clear();
                graphModelArrayList.addAll(graphs);
                // When every graph came back without points, the list is empty, so the recycler is
                // hidden and the no-data text is shown instead.
                if(graphModelArrayList.size()>0){
                    rvGraph.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }else {
                    rvGraph.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }

                mAdapter.notifyDataSetChanged();
              // The fragment can be detached before the background query ends, in which case
              // getActivity() is null and the spinner call is skipped.
              if(getActivity()!=null)
                ((BaseActivity) getActivity()).stopSppiner();
            }
        }.execute();
    }

    private void setAdapter() {
        // The adapter is handed the shared list reference that the chart task later refills.
        mAdapter = new GraphAdapter(graphModelArrayList,getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvGraph.setLayoutManager(mLayoutManager);
        rvGraph.setItemAnimator(new DefaultItemAnimator());
        rvGraph.setAdapter(mAdapter);
        rvGraph.setNestedScrollingEnabled(true);
    }


    private void setCallListVisibility() {
        if(GlobalMethods.isBranch() || GlobalMethods.isRM())
        {
            parentView.findViewById(R.id.ll_call_list).setVisibility(View.GONE);
        } else {
            parentView.findViewById(R.id.ll_call_list).setVisibility(View.GONE);
        }
    }

    private void fetchList() {
        engineerNameList.clear();
        // Reads hierarchy rows whose type is "lower" and maps each one to a UserModel carrying
        // first name, user id, org id and company code.
        DaoSession session = QuarirenApplication.getDaoSession();
        session.getUserTableDao();
        List<userHierarchyTable> hierarchyList = null;
        hierarchyList = session.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();
        List<UserModel> engineerList = null;
        if (hierarchyList.size() > 0) {
            // Guava's Lists.transform returns a lazy view: apply runs each time an element is
            // read, here once per row in the loop below.
            engineerList = Lists.transform(hierarchyList, new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(userHierarchyTable userHierarchyTable) {
                    UserModel userModel = new UserModel();
                    userModel.setUserName(userHierarchyTable.getFirstName());
                    userModel.setUserId(userHierarchyTable.getUserId());
                    userModel.setOrgId(userHierarchyTable.getOrgId());
                    userModel.setCompanyCd(userHierarchyTable.getCompanyCd());
                    return userModel;
                }
            });
        }

        // userList is never cleared, so each call appends the hierarchy rows to whatever it
        // already holds.
        if (userList == null) {
            userList = new ArrayList<>();
        }

        if (engineerList != null)
            for (UserModel userModel : engineerList) {
                userList.add(userModel);
            }

        // creating values to show in pop dialog.
        Function<UserModel, PopUpValues> engineerFunction = new Function<UserModel, PopUpValues>() {
            @Override
            public PopUpValues apply(UserModel userModel) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(userModel.getUserName());
                popUpValues.setValue(userModel.getUserId());
                return popUpValues;
            }
        };

        // A live view over userList: each popup entry takes the user name as its name and the user
        // id as its value, and anything added to userList later appears in it.
        engineerNameList = Lists.transform(userList, engineerFunction);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
        // Registered with the attaching context, which is stored so that onDetach unregisters with
        // the same one.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("bulletinNewsTable"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    private void setSubOrdinatesVisibility() {
        // Requires at least one row in the user table and a non-null role on the first row. Role
        // "2" (case-insensitive compare) hides the subordinate tile; any other role shows it.
        userTable userTable=QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0);
        String roleId=userTable.getUserRole();
        if (roleId.equalsIgnoreCase("2")){
            parentView.findViewById(R.id.ll_subordinate).setVisibility(View.GONE);
        }else {
            parentView.findViewById(R.id.ll_subordinate).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.dashboard),
                false, View.GONE, View.GONE,View.GONE, View.GONE,
                View.GONE, View.GONE,View.GONE, View.GONE,View.GONE,View.VISIBLE,View.VISIBLE);
    }

    private void handleClicks() {
        tv_refresh.setOnClickListener(this);
        // The refresh text and these five tiles all route to onClick, which switches on the view
        // id.
        for (int id : new int[]{R.id.ll_pending_request, R.id.ll_subordinate, R.id.ll_call_list, R.id.ll_atten_leave, R.id.ll_app_logs})
            parentView.findViewById(id).setOnClickListener(this);
    }

    /**
     * used to link views.
     */
    private void findViews() {
        tv_sync=parentView.findViewById(R.id.tv_time);
        bulletin_text = (TextView) parentView.findViewById(R.id.bulletin_text);
        tvEnginerName = (TextView) parentView.findViewById(R.id.tv_enginer_name);
        // Background and text colors come from the ColorUtil theme singleton rather than from the
        // layout.
        parentView.findViewById(R.id.rl).setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.rl1).setBackgroundColor(ColorUtil.getInstance().getC1());
        parentView.findViewById(R.id.rl).setBackgroundColor(ColorUtil.getInstance().getC12());
        bulletin_text.setTextColor(ColorUtil.getInstance().getC4());
        tvEnginerName.setTextColor(ColorUtil.getInstance().getC7());
        rvGraph = (RecyclerView) parentView.findViewById(R.id.rv_graph);
        tvNoData = (TextView) parentView.findViewById(R.id.nodata);
        tv_refresh = (TextView) parentView.findViewById(R.id.tv_refresh);

        ((TextView) parentView.findViewById(R.id.tv_performance)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.al)).setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.cl)).setTextColor(ColorUtil.getInstance().getC1());

        // Bulletin loading starts as soon as the bulletin view has been found.
        doBackTask();
    }

    private ArrayList<GraphModel> createDataForGraph() {
        ArrayList<GraphModel> graphs = new ArrayList<>();
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // Each "DBGRPDEC" row defines one graph: its value is the graph code and its description
        // the graph title.
        List<masterDataTable> graphLookUpList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("DBGRPDEC")).list();
            for (masterDataTable masterDataTable : graphLookUpList) {
                // The chart type is read from the "DBGRPTYP" row with the same value. greenDAO's
                // unique() returns null when nothing matches and throws when several rows match,
                // so each graph code needs exactly one type row.
                masterDataTable unique = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                        queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("DBGRPTYP"), masterDataTableDao.Properties.Value.eq(masterDataTable.getValue())).unique();
                GraphModel graphModel = new GraphModel();
                graphModel.setGraphLookUpCode(masterDataTable.getValue());
                graphModel.setGraphDesc(masterDataTable.getDescription());
                // The type description is trimmed of surrounding whitespace before it is stored.
                graphModel.setGraphType(unique.getDescription().trim());
                ArrayList<String> yAxis = new ArrayList<>();
                ArrayList<String> xAxis = new ArrayList<>();
                List<masterDataTable> graphTypeLookUpList;
                // Data points are rows whose lookup type is the graph code, whose parent lookup
                // code is the current user id, and whose delete flag is "F". For example, rows
                // (value "Jan", description "10") and ("Feb", "12") give xAxis [Jan, Feb] and
                // yAxis [10, 12].
                graphTypeLookUpList = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().where
                                (masterDataTableDao.Properties.LookupType.eq(masterDataTable.getValue()),
                                        masterDataTableDao.Properties.ParentLookupCode.eq(new CompanyPreference(getActivity()).getUserId()),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                list();
                 if(graphTypeLookUpList!=null && graphTypeLookUpList.size()>0) {
                      for (int i = 0; i < graphTypeLookUpList.size(); i++) {
                          yAxis.add(graphTypeLookUpList.get(i).getDescription());
                          xAxis.add(graphTypeLookUpList.get(i).getValue());
                      }

                }
                graphModel.setyAxis(yAxis);
                graphModel.setxAxis(xAxis);
                // Graphs with no points are dropped, so a graph code without matching rows never
                // reaches the adapter.
                if(graphModel.getyAxis().size()>0)
                graphs.add(graphModel);
        }
        return graphs;
    }

    /**
     * used to find icons.
     */
    private void findIcon() {
        // Only the first icon row is used. When the table is empty, a freshly constructed
        // AppIconTable is used instead, so the loads below read its unset fields.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (list.isEmpty()) {
            appIconTable = new AppIconTable();
        } else
            appIconTable = list.get(0);

        // Picasso loads the four tile icons asynchronously, showing user_icon while each load is
        // pending.
        Picasso.with(getActivity())
                .load(appIconTable.getIc57())
                .placeholder(R.drawable.user_icon)
                .into(((ImageView) parentView.findViewById(R.id.im_al)));

        Picasso.with(getActivity())
                .load(appIconTable.getIc58())
                .placeholder(R.drawable.user_icon)
                .into(((ImageView) parentView.findViewById(R.id.im_cl)));
        Picasso.with(getActivity())
                .load(appIconTable.getIc141())
                .placeholder(R.drawable.user_icon)
                .into(((ImageView) parentView.findViewById(R.id.im_sl)));
        Picasso.with(getActivity())
                .load(appIconTable.getIc142())
                .placeholder(R.drawable.user_icon)
                .into(((ImageView) parentView.findViewById(R.id.im_rp)));
    }

    /**
     * used to fetch bulletin from database
     */
    private void doBackTask() {
        new AsyncTask<Void, Void, String>() {
            Date resultdate;
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // The current time is the cutoff: only bulletins expiring after it are shown.
                    resultdate = new Date();
                } catch (Exception ex) {
                    resultdate = new Date();
                }
                // Loads every news row, so each run both builds the text and prunes the table.
                bulletinNews = QuarirenApplication.getDaoSession().getBulletinNewsTableDao().loadAll();
                bulletinText = "";
                for (BulletinNewsTable item : bulletinNews) {
                    try {
                        // A row is kept only if it has a non-empty message and an expiry later
                        // than now. Any other row is deleted from the database. An exception on
                        // one row is printed and the loop goes on to the next.
                        if (!TextUtils.isEmpty(item.getMessage()) &&
                                item.getExpiryDate() != null &&
                                item.getExpiryDate().after(resultdate)) {
                            // Messages are joined with " | ", which leaves one trailing separator.
                            bulletinText += item.getMessage() + " | ";
                        } else {
                            QuarirenApplication.getDaoSession().
                                    getBulletinNewsTableDao().deleteByKey(item.getId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(bulletinText))
                    bulletinText = bulletinText.substring(0, bulletinText.length() - 2);
                // Returns "1" on every path; onPostExecute decides visibility from whether the
                // text is empty.
                return "1";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result.equals("1")) {
                    if (!TextUtils.isEmpty(bulletinText)) {
                        bulletin_text.setText(bulletinText);
                        bulletin_text.setVisibility(View.VISIBLE);
                        // A TextView set to marquee ellipsizing only scrolls while it is selected.
                        bulletin_text.setSelected(true);
                    } else {
                        bulletin_text.setVisibility(View.GONE);
                    }
                } else {
                    bulletin_text.setVisibility(View.GONE);
                }
            }
        }.execute();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_refresh:
                    // Starts the refresh chain with request type 1; onSuccess continues it.
                    getData(JsonRequests.getGraphMasterJson(preference.getUserId(),preference.getAuthToken()), 1);
                break;
            case R.id.ll_pending_request:
               // The pending-request, call-list and attendance tiles only delegate to the host
               // activity.
               pendingListner.openPendingRequestListner();
                break;
            case R.id.ll_subordinate:
                openEngineerDialog();
                break;

            case R.id.ll_call_list:
                callListListner.onCallListListner();
                break;

            case R.id.ll_atten_leave:
                listner.openAttandenceListner();
                    break;

            case R.id.ll_app_logs:
                // Sending the log requires write-storage permission. If it is denied, the
                // permission is requested with code 55 and the send happens in
                // onRequestPermissionsResult.
                if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},55);
                }else {
                    GlobalMethods.sendEmailOfLog(getActivity(),new SharedPreference
                            (context).getDbOfCurrentCompany());
                }

                break;

        }
    }

    /**
     * Sends jsonObject to the base URL plus "/getMasterData", with the reply parsed as
     * MasterDataResponse and returned to this fragment tagged with requestType. A null JSON object
     * does nothing. With no network, only a snackbar is shown and no spinner is started.
     */
    public void getData(JSONObject jsonObject, int requestType) {

        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            if (jsonObject != null) {
                ((BaseActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getMasterData", jsonObject, requestType, this, new SharedPreference(getContext()).getDbOfCurrentCompany(), MasterDataResponse.class).executeToServer();
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.network_error)), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * The first three arguments are drawable resource ids and the last three are color resource
     * ids, resolved through ContextCompat.
     */
    private void setPerformanceBg(int daily, int weekly, int monthly, int dailyColor, int weeklyColor, int monthlyColor) {
        tvDaily.setBackgroundResource(daily);
        tvWeekly.setBackgroundResource(weekly);
        tvMonthly.setBackgroundResource(monthly);
        tvDaily.setTextColor(ContextCompat.getColor(getActivity(), dailyColor));
        tvWeekly.setTextColor(ContextCompat.getColor(getActivity(), weeklyColor));
        tvMonthly.setTextColor(ContextCompat.getColor(getActivity(), monthlyColor));
    }

    private void setImageView(int iv1) {
        this.iv1.setImageResource(iv1);
    }


    /**
     * used to open engineer list.
     */
    private void openEngineerDialog() {
        // The list name "engineerNameList" is echoed back to onItemSelect, which uses it to tell
        // this popup apart.
        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition, engineerNameList, this, false, getString(R.string.engineer));
        customPopupListDialog.show();
    }

    @Override
    public void onItemSelect(int position, String listName, String name, String value) {
        // Only the engineer popup is handled. The chosen name is displayed and its position kept,
        // but the value (user id) is not stored.
        switch (listName) {

            case "engineerNameList":
                tvEnginerName.setText(name);
                enginnerSelectedPosition = position;
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result (an interrupted request) or a denial does nothing. The request code is
        // not checked; the first permission name picks the action.
        if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            switch (permissions[0]){
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    GlobalMethods.sendEmailOfLog(getActivity(),new SharedPreference(context).getDbOfCurrentCompany());
                        break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel result) {

    }

    @Override
    public void onSuccess(BaseModel result, int requestCode) {
        ((BaseActivity) getActivity()).stopSppiner();
        // A null result ends the chain here, leaving the charts and the last-sync text unchanged.
        if (result != null) {
            if (requestCode == 1) {
                getData(JsonRequests.getGraphDataJson(preference.getUserId(), preference.getAuthToken()), 2);
                // The sync time is recorded once step 1 succeeds, before the graph data arrives.
                // Chain: refresh tap, then request 1 succeeds, the time is saved and request 2 is
                // sent, then request 2 succeeds and the charts are rebuilt.
                preference.setLastGraphData(DateFormating.getRegistrationDate(new Date()));
                setLastSync();
            } else if (requestCode == 2) {
                    // The charts are rebuilt from the local tables, not from the result object.
                    prepareDataAndCreateChart();
            }
        }
    }

    private void setLastSync() {
        // Shows the stored sync text exactly as the preference returns it.
        tv_sync.setText(preference.getLastGraphData());
    }


    @Override
    public void onError(String errorMsg) {
        ((BaseActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onNetworkError(String message, String tag) {
        ((BaseActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel result, String requestCode) {

    }
}
