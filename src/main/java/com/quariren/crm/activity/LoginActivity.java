/*
 * Runs the main screen: a navigation drawer whose menu is built from a local menu table, or
 * requested from the server when that table has no rows with menu location "1", next to a content
 * frame where fragments are swapped in. Drawer clicks pass a screen id to openScreen, whose cases
 * call the open… helpers. Most of these end in changeFragment plus setTitleAndIcon, which sets the
 * toolbar title and the visibility of its eleven icons. Fragments call back through the listener
 * interfaces the class implements. The back-stack listener locks the drawer and swaps the menu
 * icon while entries exist. Activity results, location-settings outcomes and server responses
 * arrive here and are either forwarded to the fragment in the content frame or turned into new
 * screens.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.MenuListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomEditDialog;
import com.quariren.crm.customDialog.CustomSortingDialog;
import com.quariren.crm.dto.MenuListModel;
import com.quariren.crm.dto.MenuValues;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fragments.AMCEligibility;
import com.quariren.crm.fragments.AMCFragment;
import com.quariren.crm.fragments.AccessorySelling;
import com.quariren.crm.fragments.AttendanceReportFragment;
import com.quariren.crm.fragments.AuditingFragment;
import com.quariren.crm.fragments.CallAllocationFragment;
import com.quariren.crm.fragments.CallDetailFragment;
import com.quariren.crm.fragments.CallHistoryFragment;
import com.quariren.crm.fragments.CallListFragment;
import com.quariren.crm.fragments.CallMapFragment;
import com.quariren.crm.fragments.CollectionFormFragment;
import com.quariren.crm.fragments.ContactDetailsFragment;
import com.quariren.crm.fragments.CustomerVisitFragment;
import com.quariren.crm.fragments.DashBoardFragment;
import com.quariren.crm.fragments.DealerVisitFragment;
import com.quariren.crm.fragments.EstimateFragment;
import com.quariren.crm.fragments.ExpenseFragment;
import com.quariren.crm.fragments.FeedbackFragment;
import com.quariren.crm.fragments.InventoryFragment;
import com.quariren.crm.fragments.KnowledgeBankFragment;
import com.quariren.crm.fragments.MarkAttendanceFragment;
import com.quariren.crm.fragments.MarkLeaveFragment;
import com.quariren.crm.fragments.OfflineRequestCount;
import com.quariren.crm.fragments.PartSaleFragment;
import com.quariren.crm.fragments.PartSearchFragment;
import com.quariren.crm.fragments.PaymentHistoryPage;
import com.quariren.crm.fragments.QuotationListFragment;
import com.quariren.crm.fragments.SalesQuotationListFragment;
import com.quariren.crm.fragments.SettingFragment;
import com.quariren.crm.fragments.SmsListFragment;
import com.quariren.crm.fragments.TrainingScheduleFragment;
import com.quariren.crm.fragments.VerifyProductFragment;
import com.quariren.crm.fragments.WarRoomFragment;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.MenuListResponse;
import com.quariren.crm.interfaces.CallClosureListner;
import com.quariren.crm.interfaces.CallDetailListner;
import com.quariren.crm.interfaces.CallListMapsListener;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.quariren.crm.interfaces.KnowledgeBankListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.OnCallListListner;
import com.quariren.crm.interfaces.OnMarkAttendacneListner;
import com.quariren.crm.interfaces.OnMarkLeaveListner;
import com.quariren.crm.interfaces.OpenAttandenceListListner;
import com.quariren.crm.interfaces.PendingRequestListner;
import com.quariren.crm.interfaces.RedirectToCallListListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.interfaces.WarRoomListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.services.ConnectivityReceiver;
import com.quariren.crm.singleTon.SubmitSalesData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fenraDor.AppIconTable;
import fenraDor.AppIconTableDao;
import fenraDor.DaoSession;
import fenraDor.WarRoomQueryTable;
import fenraDor.WarRoomQueryTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.productDetailTable;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * One object acts as listener for server requests, dialogs, the drawer and many fragments; each
 * callback below either opens a screen in R.id.content_frame or hands a result to the fragment
 * shown there. Fields holding fragment references only point at the fragment a given helper last
 * created, so they can be stale after another screen replaces it.
 */
public class LoginActivity extends BaseActivity implements AppConts,
        ServerResponseListener, View.OnClickListener, OnCallListListner,
        CallListMapsListener, CallDetailListner, ContactDetailListener, OnMarkAttendacneListner,
        OnMarkLeaveListner, OpenAttandenceListListner, ConnectivityReceiver.ConnectivityReceiverListener, CallMapFragment.OnFragmentInteractionListener,
        FragmentManager.OnBackStackChangedListener, ListSelectListener, CallClosureListner, WarRoomListener, PendingRequestListner,
        KnowledgeBankListner, RedirectToCallListListner,OnCompleteListener<LocationSettingsResponse> {
    /**
     * Built in setUpDrawer and registered with addDrawerListener. Each call to setUpDrawer, from
     * onCreate and again from onNewIntent, builds a new toggle and adds it as another listener.
     */
    public ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar;
    /**
     * The sliding panel that toggleDrawer opens and closes; setDrawerWidth sizes it to seven
     * eighths of the screen width.
     */
    private LinearLayout drawer;
    private FrameLayout frameLayout;
    /**
     * Shows menuList through MenuListAdapter; the group and child click handlers index menuList
     * with the positions this view reports, so the list and the adapter data must stay the same
     * object.
     */
    private ExpandableListView leftMenu;
    private TextView userName;
    private TextView userCompanyName;
    private ImageView userImage;
    private TextView title;
    /**
     * Toolbar icons whose images come from the icon table in setIcon and whose visibility is set
     * per screen by setVisibiltiyOfSortandFilterOfIcon; all except ivLogo send clicks to onClick.
     */
    private ImageView ivMenu, ivSetting, ivLogo, iv_import, ivSort, iv_refresh,iv_refresh_refreshgraph,
            ivFilter, iv_forwardWebview , iv_backWebview, iv_startnavigation, iv_locationUser;
    /**
     * Drawer groups, rebuilt from scratch by arrageList; each entry's group list holds exactly one
     * MenuValues, and its child list is null for a leaf item.
     */
    private ArrayList<MenuListModel> menuList;
    /**
     * Set by the first back press at the root screen and cleared 4000 ms later; a second press
     * while it is set lets the activity finish.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Replaced by openScreen case 6001 and by setUpDrawer for non-engineers; the graph refresh
     * icon calls getData on it.
     */
    private DashBoardFragment dashBoardFragment;
    /**
     * Last call list created by openCallListFragment or setUpDrawer; the filter click, the refresh
     * click and sort selection all go to it.
     */
    private CallListFragment callFragment;
    /**
     * Assigned only when screen id 6013 opens the inventory, so the refresh icon can reach that
     * instance when InventoryFragment is on screen.
     */
    private InventoryFragment inventryFrag;
    /**
     * Mirrors the lock mode set by lockdrawer and openDrawer; the menu icon toggles the drawer
     * only when this is false.
     */
    private boolean isDrawerLocked;
    private String callId;
    /**
     * Id typed into the call-closure dialog, kept here so searchCallIdOnServer can build its
     * request without arguments.
     */
    private String callClosureId;
    /**
     * Index preselected in the sort dialog; starts at 2 and is replaced by the position the user
     * picks in onItemSelect.
     */
    private int sortingListPos = 2;
    /**
     * Options for the sort dialog, built once on first use by openSortDialog and reused
     * afterwards.
     */
    private ArrayList<PopUpValues> sortingArray;
    private CompanyPreference companyPreference;
    /**
     * When set, receives every toolbar click before the activity's own switch; only
     * callListMapListner assigns it, pointing it at the map fragment, and it stays set afterwards.
     */
    private View.OnClickListener clickListener;
    private SharedPreference sharedPreference;
    /**
     * Last title passed to setTitle; setLogo writes the toolbar text directly and does not update
     * it.
     */
    private String currentTitle;
    /**
     * Holds the sync-schedule flag, the location-tracking flag and the current company database
     * name used in request tags.
     */
    private SharedPreference prefrence;
    private View ivView;
    /**
     * Read from the "fromNotification" intent extra; when true, setUpDrawer starts on the
     * attendance screen instead of the role-based default.
     */
    private boolean fromNotification;
    /**
     * While true, onBackPressed returns at once; set when feedback is mandatory for a call with
     * status 2 and cleared by redirectToCallListPage.
     */
    private boolean backPressDisable = false;
    public SubmitSalesData.Product tempProduct;
    private Timer timer;
    private Handler timerHandler;
    private TimerTask timerTask;
    Double totalAmount;
    /**
     * Request codes that onActivityResult forwards unchanged to the fragment in the content frame,
     * whatever the result code.
     */
    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: findViews must run before setDrawerWidth, setIcon and setUpDrawer, which
        // all dereference the view fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefrence = new SharedPreference(this);
        companyPreference = new CompanyPreference(this);
        sortingArray = new ArrayList<>();
        sharedPreference = new SharedPreference(this);
        // With no extras, fromNotification keeps its default false and the role-based first screen
        // is used.
        if (getIntent().getExtras() != null) {
            fromNotification = getIntent().getExtras().getBoolean("fromNotification");
        }
        findViews();
        setDrawerWidth();
        setIcon();
        setUpDrawer();
        // Runs after setUpDrawer so the drawer list exists; the click handlers registered next
        // read menuList only when a click arrives.
        getMenuList();
        handleClicks();
        // Schedules background syncing only if the preference flag says it was not done before, so
        // the job is set up once across launches.
        checkSchedulerSynTime();
        // Call to listen register backstage change listener

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Logs user information to Crashlytics

        logUser();


    }


    /**
     * This method check schedular is running for syncing time or not
     */
    private void checkSchedulerSynTime() {

        // The flag is written after scheduling, so if scheduleJob throws, the next launch tries
        // again.
        if (!prefrence.isSyncSchedule()) {
            // The dispatcher instance is obtained with this activity before the static scheduleJob
            // call; the returned instance is not kept.
            MiddleLayerDispatcher.getInstance(this);
            MiddleLayerDispatcher.scheduleJob();

            prefrence.setSyncSchedule(true);

        }


    }

    /**
     * This method set width for drawer
     */

    private void setDrawerWidth() {
        // Reads the full display width in pixels to size the drawer panel.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        ViewGroup.LayoutParams params = drawer.getLayoutParams();
        // Multiplies before dividing so integer truncation happens once: a 1079 px screen gives
        // 1079*7/8 = 944 px, while 1079/8*7 would give 938. The drawer's existing LayoutParams
        // object is changed in place.
        params.width = width * 7 / 8;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reached when an intent is delivered to this existing instance; it repeats the
        // notification check and rebuilds the first screen.
        super.onNewIntent(intent);
        // Without extras, fromNotification keeps whatever value it had before, so a previous
        // notification launch still routes to attendance.
        if (intent.getExtras() != null) {
            fromNotification = intent.getExtras().getBoolean("fromNotification");
        }
        // Replaces the content fragment with the starting screen and closes the drawer, discarding
        // whatever screen was shown.
        setUpDrawer();

    }

    private void setIcon() {

        // Only the first row of the icon table is used; with an empty table a blank AppIconTable
        // is created so the getters can still be called.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        AppIconTableDao appIconTableDao = daoSession.getAppIconTableDao();
        List<AppIconTable> appIconTables = appIconTableDao.queryBuilder().limit(1).list();

        AppIconTable appIconTable;
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }


        // Images loaded through an anonymous Target are set only in onBitmapLoaded; the
        // placeholder is passed to onPrepareLoad, which does nothing, so these views keep their
        // layout image until a bitmap arrives or after a failure.
        Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                ivSort.setImageBitmap(bitmap);


            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        // Loaded straight into the ImageView, so here Picasso shows the user_icon placeholder
        // while loading.
        Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);
        Picasso.with(this).load(appIconTable.getIc11()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                iv_import.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                ivFilter.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        Picasso.with(this).load(appIconTable.getIc85()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                ivMenu.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        Picasso.with(this).load(appIconTable.getIc10()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                iv_refresh.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        Picasso.with(this).load(appIconTable.getIc144()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                ivSetting.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        Picasso.with(this).load(appIconTable.getIc7()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                iv_backWebview.setImageBitmap(bitmap);

              }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        Picasso.with(this).load(appIconTable.getIc8()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                iv_forwardWebview.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        Picasso.with(this).load(appIconTable.getIc23()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                iv_startnavigation.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        Picasso.with(this).load(appIconTable.getIc13()).placeholder(R.drawable.user_icon).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                iv_locationUser.setImageBitmap(bitmap);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        // The drawer header photo also loads directly into its view, with the placeholder shown
        // until the bitmap arrives.
        Picasso.with(this).load(appIconTable.getIc140()).placeholder(R.drawable.user_icon).into(userImage);

    }


    /**
     * This method handle click of Menu Item and Sub Menu click
     */

    private void handleClicks() {
        // A group without children opens its screen from its single group entry; a group with
        // children opens nothing here and only expands.
        leftMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {

                if (menuList.get(groupPosition).getChildList() == null) {
                    // getGroupList() holds exactly one entry, as arrageList builds it, so index 0
                    // is the group's own menu row.
                    MenuValues values = menuList.get(groupPosition).getGroupList().get(0);
                    String menuName = menuList.get(groupPosition).getGroupList().get(0).getMenuName();
                    openScreen(menuName, values);
                }
                // Returning false leaves the click to ExpandableListView's default handling, which
                // expands or collapses groups that have children.
                return false;
            }
        });

        leftMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Guards against a child click on a leaf group, whose child list is null.
                if (menuList.get(groupPosition).getChildList() != null) {
                    MenuValues values = menuList.get(groupPosition).getChildList().get(childPosition);
                    String menuName = values.getMenuName();
                    openScreen(menuName, values);
                }
                return false;
            }
        });
    }

    /**
     * Applies the saved language to the process default and to this activity's resources; called
     * from onResume so a change made elsewhere takes effect when the user returns.
     */
    private void setLanguage() {
        SharedPreference preference = new SharedPreference(this);
        String lang = preference.getLanguage();
        // An empty saved language means no override, so the current locale is left as it is.
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        final Locale myLocale = new Locale(lang);
        // Locale.setDefault changes the default for the whole process, not just this screen.
        Locale.setDefault(myLocale);
        final Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity for connectivity changes each time it comes to the front;
        // onNetworkConnectionChanged below ignores the events.
        QuarirenApplication.getInstance().setConnectivityListener(this);
        setLanguage();

        // Tracking starts only once every location permission the platform requires is held; each
        // missing one is requested under code 9000, and a later onResume reaches the else branch
        // once it is granted.
        if (prefrence.isLocationgTrackingShouldBeOn()
        ) {
            // Fine location is asked for first; background location exists only from Android Q, so
            // older versions go straight to tracking once fine location is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                //ask for fine location permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                //ask for background location permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 9000);
            } else {
                //already have the permission
                GlobalMethods.startLocationTracking(QuarirenApplication.getInstance().getApplicationContext());
            }
        }
    }

    // This method called on click of each and every menu item and sub menu

    private void openScreen(String menuName, MenuValues values) {
        // menuName is only used in this log line; routing depends solely on the screen id.
        Log.d("MenuName", menuName + values.getScreenData());
        Utility.getInstance().hideKeyBoard(this);
        // Screen ids are strings from the menu table; an id with no case reaches default and does
        // nothing, leaving the drawer open.
        switch (values.getScreenId()) {
            case "6001":
                dashBoardFragment = new DashBoardFragment();
                // The dashboard shows only the last two icons, graph refresh and settings; every
                // other icon is hidden.
                setTitleAndIcon(this.getString(R.string.dashboard), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE,View.VISIBLE);
                changeFragment(dashBoardFragment, false);
                // Dashboard closes the drawer outright; the other cases call toggleDrawer(false),
                // which flips the state, and since the drawer is open when a menu item is clicked,
                // that also closes it.
                toggleDrawer(true);
                break;
            case "6005":
                toggleDrawer(false);
                openCallListFragment();
                break;

            case "6007":
                toggleDrawer(false);
                openEstimateFragment(values.getMenuName(), false, null);
                break;
            case "6003":
                openMarkAttendanceFragment();
                toggleDrawer(false);
                break;
            case "6004":
                openMarkLeaveFragment();
                toggleDrawer(false);
                break;
            case "6043":
                openAttendanceReportFragment();
                toggleDrawer(false);
                break;
            case "6022":
                toggleDrawer(false);
                openExpenseFragment(true);
                break;

            case "6014":
                toggleDrawer(false);
                openPartSearchFragment(values.getMenuName(), "true", false, false);
                break;

            case "6049":
                toggleDrawer(false);
                openAccessorySellingFragment();
                break;

            // 9999 opens the web screen with the menu's screen data sent as a screen id; 9998
            // sends the same data as a URL.
            case "9999":
                toggleDrawer(false);
                openWebViewFragment(values, false, false);
                break;

            case "9998":
                toggleDrawer(false);
                openWebViewFragment(values, true, false);
                break;

            // 6006, 6008 and 7864 all open the collection form and differ only in the fromScreen
            // value the fragment receives.
            case "6006":
                toggleDrawer(false);
                openCollectionFormFragment("6006");
                break;

            case "6008":
                toggleDrawer(false);
                openCollectionFormFragment("6008");
                break;

            case "7863":
                toggleDrawer(false);
                openPaymentHistory();
                break;

            // Opens the menu's screen data in whatever app handles the URL; the drawer state is
            // not changed.
            case "8888":
                Intent urlIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(values.getScreenData().trim()));
                startActivity(urlIntent);
                break;

            case "6024":
                toggleDrawer(false);
                openKnowledgeBankFragment(null, false);
                break;

            case "6023":
                toggleDrawer(false);
                openTrainingScheduleFragment();
                break;

            case "6072":
                toggleDrawer(false);
                openDealerVisitFragment();
                break;
            case "6073":
                toggleDrawer(false);
                openCustomerVisitFragment();
                break;

            case "6016":
                toggleDrawer(false);
                openVerifyProductFragment();
                break;

            case "6042":
                toggleDrawer(false);
                openAuditingFragment();
                break;

            // The dialog reports the typed call id back through callClosureListenr, which starts
            // the server lookup.
            case "6047":
                CustomEditDialog alertDialog = new CustomEditDialog(this, this.getString(R.string.call_closure_text),
                        this.getString(R.string.search), this);
                alertDialog.show();
                break;

            case "6048":
                toggleDrawer(false);
                openCallAlocationFragment();
                break;
            case "6013":
                // The new inventory instance is kept in inventryFrag so the refresh icon, made
                // visible here, can call it.
                changeFragment(inventryFrag = new InventoryFragment(), false);
                setTitleAndIcon(this.getString(R.string.my_inventory), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,View.GONE,View.GONE);
                toggleDrawer(false);
                break;
            // Leaves this activity entirely: registration is started and this instance is
            // finished.
            case "9001":
                Intent intent = new Intent(this, RegistrationActivity.class);
                startActivity(intent);
                finish();
                break;


            case "7864":
                toggleDrawer(false);
                openCollectionFormFragment("7864");
                break;

            case "8001":
                openCallHistoryScreen("8001");
                toggleDrawer(false);
                break;

            default:
                break;
        }
    }


    /**
     * Opened from the menu with fromScreen "8001" and not added to the back stack, so the drawer
     * stays usable.
     */
    private void openCallHistoryScreen(String fromScreen) {
        CallHistoryFragment fragment = new CallHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fromScreen", fromScreen);
        fragment.setArguments(bundle);
        changeFragment(fragment, false);
        setTitleAndIcon(this.getString(R.string.call_history), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openAccessorySellingFragment() {

        AccessorySelling accessorySelling = new AccessorySelling();
        changeFragment(accessorySelling, false);
        setTitleAndIcon(this.getString(R.string.accessory_selling), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    /**
     * Added to the back stack, so onBackStackChanged locks the drawer and back returns to the
     * previous screen.
     */
    private void openOfflineRequestFragment() {
        OfflineRequestCount countFragment = new OfflineRequestCount();
        changeFragment(countFragment, true);
        setTitleAndIcon(this.getString(R.string.pending_request), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }



    /**
     * Passing true to setTitleAndIcon makes the logo visible; removeLogo then swaps it for the
     * plain user icon and disables it.
     */
    public void openAmcRegistration(String title, boolean isAddtoBackStack, Bundle bundle) {
        AMCFragment amcFragment = new AMCFragment();
        amcFragment.setArguments(bundle);
        changeFragment(amcFragment, isAddtoBackStack);
        setTitleAndIcon(title, true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
        removeLogo();

    }

    public void openPartSale(String title, boolean isAddtoBackStack, Bundle bundle) {
        PartSaleFragment partSaleFragment = new PartSaleFragment();
        partSaleFragment.setArguments(bundle);
        changeFragment(partSaleFragment, isAddtoBackStack);
        setTitleAndIcon(title, true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
        removeLogo();
    }

    public void openCallHistoryFragment(String title, boolean isAddtoBackStack, Bundle bundle) {
        CallHistoryFragment callHistoryfragment = new CallHistoryFragment();
        callHistoryfragment.setArguments(bundle);
        changeFragment(callHistoryfragment, isAddtoBackStack);
        setTitleAndIcon(title, true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
        removeLogo();
    }

    /**
     * Sizes are raw pixels, 60 by 60. Disabling the view stops it from delivering the click
     * listener that setLogo installs.
     */
    public void removeLogo() {
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        layoutParams.width = 60;
        layoutParams.height = 60;
        ivLogo.setLayoutParams(layoutParams);
        Picasso.with(this).load(R.drawable.user_icon).placeholder(R.drawable.user_icon).into(ivLogo);
        ivLogo.setEnabled(false);
    }

    public void openQuotationPage(String title, boolean isAddtoBackStack, Bundle bundle) {
        QuotationListFragment fragment = new QuotationListFragment();
        fragment.setArguments(bundle);
        changeFragment(fragment, isAddtoBackStack);
        setTitleAndIcon(title, true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    public void openSalesQuotationPage(String title, boolean isAddtoBackStack, Bundle bundle) {
        SalesQuotationListFragment fragment = new SalesQuotationListFragment();
        fragment.setArguments(bundle);
        changeFragment(fragment, isAddtoBackStack);
        setTitleAndIcon(title, true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }


    /**
     * Writes the title straight to the toolbar text, so currentTitle and the logo visibility rule
     * in setTitle are bypassed. whichScreen 1 opens AMC registration, 2 opens part sale, and any
     * other value makes the logo click do nothing.
     */
    public void setLogo(final Bundle bundle, String s, final int whichScreen) {
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        layoutParams.width = 60;
        layoutParams.height = 60;
        ivLogo.setLayoutParams(layoutParams);
        title.setText(s);
        Picasso.with(this).load(R.drawable.add_amc_logo).placeholder(R.drawable.user_icon).into(ivLogo);
        ivLogo.setEnabled(true);
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured bundle is changed in place on every click: the quotation list is
                // dropped and the quotation flag cleared before it is handed to the next fragment.
                bundle.remove("quotationList");
                bundle.putBoolean("isfromquotation", false);
                if (whichScreen == 1) {
                    openAmcRegistration(getString(R.string.amc_registration), true, bundle);
                } else if (whichScreen == 2) {
                    openPartSale(getString(R.string.part_sale), true, bundle);
                }
            }
        });
    }

    /**
     * Starts a separate activity rather than swapping a fragment, so the toolbar and back stack
     * here are untouched. useUrl chooses whether the screen data travels under "url" or
     * "screenId".
     */
    public void openWebViewFragment(MenuValues values, Boolean useUrl, boolean isFromActionLog) {
        Intent intent = new Intent(this, WebviewActivity.class);
        Bundle bundle = new Bundle();
        if (useUrl) {
            bundle.putString("url", values.getScreenData());
        } else {
            bundle.putString("screenId", values.getScreenData());
        }
        bundle.putString("title", values.getMenuName());
        bundle.putBoolean("isFromActionLog", isFromActionLog);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openEstimateFragment(String title, boolean isfromCallList, String callid) {
        EstimateFragment fragment = new EstimateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("submit", isfromCallList);
        // The call id is only sent when opened from a call list; opening from the menu passes
        // null, which is ignored.
        if (isfromCallList) {
            bundle.putString("callid", callid);
        }
        fragment.setArguments(bundle);
        // Added to the back stack only when opened from a call list, so back returns there; from
        // the menu it replaces the root screen.
        changeFragment(fragment, isfromCallList);
        setTitleAndIcon(title, true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }


    private void findViews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (LinearLayout) findViewById(R.id.drawer);
        frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        userName = (TextView) findViewById(R.id.tv_user_name);
        // Header text colour comes from the dynamic theme rather than the layout.
        userName.setTextColor(ColorUtil.getInstance().getC1());
        userCompanyName = (TextView) findViewById(R.id.tv_company_name);
        userCompanyName.setTextColor(ColorUtil.getInstance().getC1());
        userImage = (ImageView) findViewById(R.id.user_icon);
        leftMenu = (ExpandableListView) findViewById(R.id.lv_left_menu);
        // The title and icons are looked up under the toolbar, the view that contains them.
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
        ivSetting = (ImageView) toolbar.findViewById(R.id.iv_settings);
        ivLogo = (ImageView) toolbar.findViewById(R.id.im_logo);
        iv_import = (ImageView) toolbar.findViewById(R.id.iv_import);
        ivSort = (ImageView) toolbar.findViewById(R.id.iv_sorting);
        iv_refresh = (ImageView) toolbar.findViewById(R.id.iv_refreshCalllist);
        iv_refresh_refreshgraph = (ImageView) toolbar.findViewById(R.id.iv_refreshGraph);
        ivFilter = (ImageView) toolbar.findViewById(R.id.im_filter);
        iv_backWebview = (ImageView) toolbar.findViewById(R.id.iv_backWebview);
        iv_forwardWebview = (ImageView) toolbar.findViewById(R.id.iv_forwardWebview);
        iv_startnavigation = (ImageView) toolbar.findViewById(R.id.iv_startnavigation);
        iv_locationUser = (ImageView) toolbar.findViewById(R.id.iv_locationUser);
        ivView = toolbar.findViewById(R.id.im_view);
        // Every toolbar icon that gets a listener here sends clicks to onClick; ivView, the
        // webview arrows and ivLogo get none from this method.
        ivFilter.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        iv_refresh_refreshgraph.setOnClickListener(this);
        iv_import.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivSort.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        iv_startnavigation.setOnClickListener(this);
        iv_locationUser.setOnClickListener(this);
        setSupportActionBar(toolbar);

        // Hides the action bar's own title and up arrow because the toolbar's custom TextView and
        // menu icon play those roles.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Builds the menu from the local table, or fetches it from the server when the table is empty.
     */


    private void getMenuList() {

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        userTableDao userDao = daoSession.getUserTableDao();
        // The user name is filled from the first user row only when the table has rows.
        if (userDao.loadAll().size() > 0) {
            setUpUserName(userDao.loadAll());
        }
        menuListTableDao menuDao = daoSession.getMenuListTableDao();
        // Rows with MenuLocation "1" are the candidates for drawer entries; their children are
        // looked up separately in arrageList.
        List<menuListTable> rowData = menuDao.queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("1")).list();
        if (rowData.size() > 0) {
            arrageList(rowData, menuDao);
        } else {
            // With no such rows the menu is requested from the server; onSuccess case 1 rebuilds
            // it afterwards.
            fetchListFromServer(userDao.loadAll());
        }

    }


    /**
     * Shows the first user row's name and company name in the drawer header.
     */
    private void setUpUserName(List<userTable> userTables) {
        userName.setText(userTables.get(0).getUserName());
        userCompanyName.setText(userTables.get(0).getCompanyName());
    }


    /**
     * Turns the flat table into drawer groups. For rows A (id 10, parent 0) and B (id 11, parent
     * 0) plus C and D with parent 10, A becomes a group with children C and D and B becomes a leaf
     * group. Child rows are matched by ParentId alone, whatever their menu location.
     */
    private void arrageList(List<menuListTable> rowData, menuListTableDao menuDao) {
        menuList = new ArrayList<>();
        for (int i = 0; i < rowData.size(); i++) {
            Log.e("Location", " " + rowData.get(i).getMenuLocation());
            // One query per top-level row fetches the rows whose ParentId equals this row's
            // MenuId.
            List<menuListTable> rowData2 = menuDao.queryBuilder().where(menuListTableDao.Properties.ParentId.eq(rowData.get(i).getMenuId())).list();
            if (rowData2.size() > 0) {
                MenuListModel model = new MenuListModel();
                ArrayList<MenuValues> list = new ArrayList<>();
                for (menuListTable row : rowData2) {
                    MenuValues values = new MenuValues();
                    values.setMenuId(row.getMenuId());
                    values.setMenuName(row.getMenuName());
                    values.setScreenData(row.getScreenData());
                    values.setScreenId(row.getScreenId());
                    values.setParentId(row.getParentId());
                    list.add(values);
                }

                // A group with children keeps its own row as the single group entry, which the
                // group click handler reads only for leaf groups.
                model.setChildList(list);
                ArrayList<MenuValues> mainValues = new ArrayList<>();
                MenuValues values = new MenuValues();
                values.setMenuId(rowData.get(i).getMenuId());
                values.setMenuName(rowData.get(i).getMenuName());
                values.setScreenData(rowData.get(i).getScreenData());
                values.setScreenId(rowData.get(i).getScreenId());
                values.setParentId(rowData.get(i).getParentId());
                mainValues.add(values);
                model.setGroupList(mainValues);
                menuList.add(model);
            } else {
                // A row without children is shown only when its parent is "0"; rows with another
                // parent and no children of their own are left out here.
                if (rowData.get(i).getParentId().equals("0")) {
                    ArrayList<MenuValues> mainValues = new ArrayList<>();
                    MenuListModel model = new MenuListModel();
                    MenuValues values = new MenuValues();
                    values.setScreenId(rowData.get(i).getScreenId());
                    values.setMenuId(rowData.get(i).getMenuId());
                    values.setMenuName(rowData.get(i).getMenuName());
                    values.setScreenData(rowData.get(i).getScreenData());
                    values.setParentId(rowData.get(i).getParentId());
                    mainValues.add(values);
                    model.setGroupList(mainValues);
                    menuList.add(model);

                }

            }

        }
        // A new adapter is built on every rebuild, replacing the drawer's previous contents.
        setAdapter(menuList);

    }

    /**
     * Uses request code 1, which sends the reply to case 1 of onSuccess; without a network or a
     * request body a snackbar is shown and the menu stays empty.
     */
    private void fetchListFromServer(List<userTable> userTables) {
        if (Utility.getInstance().isNetworkConnected(this)) {
            JSONObject userObject = JsonRequests.getMenuList(companyPreference.getAuthToken(), userTables.get(0).getUserId());
            if (userObject != null) {
                startSppiner();
                ServerRequest request = new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/getMenuList", userObject, 1, this, prefrence.getDbOfCurrentCompany(), MenuListResponse.class);
                request.executeToServer();
            } else
                Utility.getInstance().showSnackBar(this, mDrawerLayout, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        } else
            Utility.getInstance().showSnackBar(this, mDrawerLayout, getString(R.string.network_error), ColorUtil.getInstance().getC11());
    }

    private void setUpDrawer() {
        // Closes the drawer before swapping in the starting screen, so a renewed intent never
        // leaves it open.
        mDrawerLayout.closeDrawer(drawer);
        Fragment fragment;
        // Notification launches take priority over the role check, and the attendance branch does
        // not call setTitle, so the toolbar keeps its previous title.
        if (fromNotification) {
            fragment = new MarkAttendanceFragment();
        } else if (GlobalMethods.isEngineer()) {
            fragment = callFragment = new CallListFragment();
            setTitle(getString(R.string.call_list), false);
        } else {
            // For non-engineers, a pending device-token upload opens TransparentActivity on top,
            // while the dashboard is still placed underneath.
            if (!companyPreference.getIsDeviceTokenSend()) {
                Intent intent = new Intent(this, TransparentActivity.class);
                startActivity(intent);
            }
            fragment = dashBoardFragment = new DashBoardFragment();
            setTitle(getString(R.string.dashboard), false);
        }
        // commitNow runs the replace synchronously and keeps it off the back stack, so the first
        // screen is in place before the toggle is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open_drawer, R.string.close_drawer) {
            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();

            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Slides the content alongside the drawer: a 945 px drawer at offset 0.5 shifts
                // the content 472.5 px.
                frameLayout.setTranslationX(slideOffset * drawerView.getWidth());
                // Brings the drawer to the front so it is drawn over the shifted content, then
                // requests a new layout pass.
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();

            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }


    /**
     * Parameter order matters: after the title and the logo flag come filter, view, sort,
     * location, start navigation, call refresh, webview back, webview forward, import, graph
     * refresh and settings. Despite its name, isDrawerLocked only controls logo visibility through
     * setTitle; the drawer lock is set separately.
     */
    public void setTitleAndIcon(String title, boolean isDrawerLocked, int visible, int view, int sort, int location, int startNavigation, int refreshCall, int backWebview, int forwardWebview,int importIcon, int Refresh, int settingIcon){
        setTitle(title, isDrawerLocked);
        setVisibiltiyOfSortandFilterOfIcon(visible, view, sort, location, startNavigation, refreshCall, backWebview, forwardWebview, importIcon,Refresh,settingIcon);
    }
    private void setTitle(String title, boolean isDrawerLock) {
        this.title.setText(title);
        // Screens passing true show the logo icon; the rest hide it.
        if(isDrawerLock){
            ivLogo.setVisibility(View.VISIBLE);
        }else {
            ivLogo.setVisibility(View.GONE);
        }

        currentTitle = title;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The single-argument callback only ends the spinner; results are handled in the
        // request-code and tag variants.
        stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        // The spinner is stopped before any branch, so it clears even when the request code has no
        // case.
        stopSppiner();
        DaoSession daoSession = QuarirenApplication.getDaoSession();

        switch (requestCode) {
            case 1:
                // A WSState of "1" counts as success; the menu is then rebuilt by re-reading the
                // table rather than from the response object.
                if(model.getWSState().equals("1")) {
                    menuListTableDao menuDao = daoSession.getMenuListTableDao();
                    List<menuListTable> rowData = menuDao.queryBuilder().
                            where(menuListTableDao.Properties.MenuLocation.eq("1")).list();
                    arrageList(rowData, menuDao);


                }else {
                    Utility.getInstance().showSnackBar(this,
                            mDrawerLayout, model.getMessageDescription(), ColorUtil.getInstance().getC11());
                }

                break;

            // Reached through the "closure_db_" tag variant below. The first call in the response
            // is opened for closure; an empty list shows the closure error.
            case 2:
                ArrayList<CallListResponse.CallDetails> callDetails = ((CallListResponse) model).getCallList();
                if (callDetails.size() > 0) {
                    String callId = callDetails.get(0).getCallId();
                    if (callId != null) {

                        createListForCallClosure(callId);

                    }
                } else {
                    Utility.getInstance().showSnackBar(LoginActivity.this,
                            mDrawerLayout, getString(R.string.call_closure_error), ColorUtil.getInstance().getC11());
                }
                break;

            // Request code 5 only logs success.
            case 5:
                Log.e("Orlen", "Success");

                break;

        }

    }


    /**
     * Opens the work-details screen at position 0 in closure mode for the given call id.
     */
    private void createListForCallClosure(String callId) {

        Intent intent = new Intent(this, WorkDetailsActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("current_position", 0);
        intent.putExtra("call_closure", true);
        startActivity(intent);
    }

    private void setAdapter(ArrayList<MenuListModel> menuList2) {
        MenuListAdapter adapter = new MenuListAdapter(this, menuList2, leftMenu);
        leftMenu.setAdapter(adapter);

    }

    @Override
    public void onError(String error) {
        // Request failures stop the spinner and show the message text in the theme's error colour.
        stopSppiner();
        Utility.getInstance().showSnackBar(this, mDrawerLayout, error,ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String msg, String tag) {
        // Network failures show the given message; the tag is not used.
        stopSppiner();
        Utility.getInstance().showSnackBar(this, mDrawerLayout, msg,  R.color.color_11);
    }

    /**
     * true always closes; false toggles, opening a closed drawer and closing an open one. Nothing
     * happens before the layout is found.
     */
    private void toggleDrawer(boolean isClose) {
        if (mDrawerLayout != null) {
            if (isClose)
                mDrawerLayout.closeDrawer(drawer);
            else {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.closeDrawer(drawer);
                else
                    mDrawerLayout.openDrawer(drawer);
            }
        }

    }


    @Override
    public void onClick(View view) {
        // A registered listener, set only by the map screen, sees the click first, and the
        // activity's own handling below still runs.
        if (clickListener != null)
            clickListener.onClick(view);
        switch (view.getId()) {
            case R.id.im_filter:
                // Acts on the last call list created, even when another screen has replaced it.
                callFragment.openFilterDialog();
                break;

            case R.id.iv_sorting:
                openSortDialog();
                break;

            case R.id.iv_import:
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When it is denied, storage permission is requested under code 55 instead of
                // opening the chooser.
                if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            55);
                } else {
                    openDocuments();
                }
                break;

            case R.id.iv_refreshCalllist:

                // The refresh icon means different things depending on the fragment now in the
                // content frame.
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame);

                if (fragment instanceof InventoryFragment) {
                    // Uses the inventory instance stored by screen id 6013, which is the one on
                    // screen when this branch is taken.
                    inventryFrag.getInventoryFromServer(LoginActivity.this);
                } else if (fragment instanceof MarkAttendanceFragment) {
                    GlobalMethods.triggerGetPushAPI(getApplicationContext(), prefrence.getDbOfCurrentCompany());

                } else {

                    // Call-list refresh is skipped when no call list has been created; the push
                    // request is triggered in either case.
                    if (callFragment != null) {
                        callFragment.refreshCallList();
                    }
                    GlobalMethods.triggerGetPushAPI(getApplicationContext(), prefrence.getDbOfCurrentCompany());
                }
                break;

            case R.id.iv_refreshGraph:
                // Builds the graph request from the stored user id and auth token and hands it to
                // the dashboard with code 1.
                JSONObject mainObject = JsonRequests.getGraphMasterJson(companyPreference.getUserId(), companyPreference.getAuthToken());
                dashBoardFragment.getData(mainObject,1);
                break;

            case R.id.iv_menu:
                Utility.getInstance().hideKeyBoard(this);
                // With back-stack entries the menu icon works as a back button; at the root it
                // toggles the drawer unless it is locked.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    onBackPressed();
                } else {

                    if (!isDrawerLocked)
                        toggleDrawer(false);
                }
                break;

            case R.id.iv_settings:
                openeSettingFragment(false);
                break;


        }
    }

    /**
     * Added to the back stack without changing the title or icons, so those stay as the previous
     * screen left them.
     */
    private void openeSettingFragment(boolean isShowSettingMessage) {
        SettingFragment settingFragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowMessage", isShowSettingMessage);
        settingFragment.setArguments(bundle);
        changeFragment(settingFragment, true);
    }


    /**
     * Lets the user pick a file of any type; the result comes back under code 2121, which
     * onActivityResult forwards to the current fragment. When no chooser can be shown the
     * exception is printed and nothing opens.
     */
    private void openDocuments() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_files)
            ), 2121);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    private void openSortDialog() {
        // Built on first use only: four entries with values "0" to "3", the names repeating in
        // pairs.
        if (sortingArray.size() == 0) {
            String[] sortingArrayText = {"Appointment date", "Appointment date", "Call Registration date", "Call Registration date"};

            for (int i = 0; i < sortingArrayText.length; i++) {

                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(sortingArrayText [i]);
                popUpValues.setValue(String.valueOf(i));
                sortingArray.add(popUpValues);
            }

        }

        // The "sortingList" key routes the choice to the matching case of onItemSelect;
        // sortingListPos is the preselected entry.
        CustomSortingDialog alertDialog = new CustomSortingDialog(this, "sortingList", sortingListPos, sortingArray,
                this, false, getString(R.string.order_of_sorting));
        alertDialog.show();

    }

    @Override
    public void onCallListListner() {
        openCallListFragment();
    }

    private void openCallListFragment() {
        // Creates a fresh list each time and keeps it in callFragment, so filter, sort and refresh
        // act on this instance.
        callFragment = new CallListFragment();
        changeFragment(callFragment, false);
        // The call list shows filter, view, sort and call-refresh icons; location, navigation,
        // webview, import, graph and settings icons are hidden.
        setTitleAndIcon( this.getString(R.string.call_list), false, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,View.GONE,View.GONE);
    }


    /**
     * Takes an already configured fragment and shows it as the root screen.
     */
    public void openPartSearchhFragment(PartSearchFragment partSearchFragment) {

        changeFragment(partSearchFragment, false);
        setTitleAndIcon(this.getString(R.string.part_search), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    public void openEstimateFragment(EstimateFragment estimateFragment) {
        changeFragment(estimateFragment, false);
        setTitleAndIcon(this.getString(R.string.estimate), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);


    }


    public void openVerifyProductFragment() {
        VerifyProductFragment verifyProduct = new VerifyProductFragment();
        changeFragment(verifyProduct, false);
        setTitleAndIcon(this.getString(R.string.verify_product), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);

    }

    public void openAuditingFragment() {
        AuditingFragment verifyProduct = new AuditingFragment();
        changeFragment(verifyProduct, false);
        setTitleAndIcon(this.getString(R.string.auditing), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    /**
     * The first argument drives the filter icon, which is named visible in setTitleAndIcon, so
     * callers must follow the order given there.
     */
    private void setVisibiltiyOfSortandFilterOfIcon(int filter, int view, int sort, int location, int startNavigation,int refreshCall, int backwebview, int forwardwebview, int importDocument, int Refresh,int settingIcon) {
        ivView.setVisibility(view);
        ivFilter.setVisibility(filter);
        ivSort.setVisibility(sort);
        iv_locationUser.setVisibility(location);
        iv_refresh.setVisibility(refreshCall);
        iv_refresh_refreshgraph.setVisibility(Refresh);
        iv_startnavigation.setVisibility(startNavigation);
        iv_backWebview.setVisibility(backwebview);
        iv_forwardWebview.setVisibility(forwardwebview);
        iv_import.setVisibility(importDocument);
        ivSetting.setVisibility(settingIcon);


    }


    /**
     * Replaces whatever is in the content frame and tags the fragment "fragment". With back stack
     * on, onBackStackChanged locks the drawer. commitAllowingStateLoss lets the commit go through
     * even after the state has been saved, at the cost of losing it if the activity is later
     * restored.
     */
    private void changeFragment(Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment, "fragment");
        ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        if (isAddToBackStack)
            ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds on top instead of replacing, so the previous fragment stays in the container
     * underneath; findFragmentById then returns the one added last.
     */
    private void changemyFragment(Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_frame, fragment, "fragment");
        ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        if (isAddToBackStack)
            ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // Back is ignored while a mandatory feedback screen is pending.
        if (backPressDisable)
            return;

        // With entries on the back stack, call details ask for confirmation before leaving; other
        // screens pop one entry at once.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

            if (fragment instanceof CallDetailFragment) {
                showConfirmationDialog(getString(R.string.exit_dialog), false);
            } else {
                getSupportFragmentManager().popBackStackImmediate();
            }
        } else {
            // At the root, a second press within the 4000 ms window exits through the default
            // behaviour.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // A root-level expense screen asks for confirmation; yes finishes the activity instead
            // of using the double-press rule.
            if (fragment instanceof ExpenseFragment) {
                showConfirmationDialog(getString(R.string.expanse_exit_dialog), true);
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, this.getString(R.string.back_press), Toast.LENGTH_SHORT).show();

                // Example: presses at 0 s and 3 s exit; presses at 0 s and 5 s only show the toast
                // twice, because the flag was reset at 4 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 4000);
            }


        }
    }

    /**
     * isCloseApp true finishes the activity on yes; false pops one back-stack entry. No only
     * dismisses.
     */
    private void showConfirmationDialog(String msg, final boolean isCloseApp) {
        // Build the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.alert))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        if (isCloseApp)
                            finish();
                        else
                            getSupportFragmentManager().popBackStackImmediate();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        alert.show();
    }

    @Override
    public void callListMapListner(String callId, List<customerDetailTable> allCustomers, List<productDetailTable> allProductDetails, List<callDetailTable> allCallDetails) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        AppIconTableDao appIcon = daoSession.getAppIconTableDao();
        // Same first-row lookup of the icon table as setIcon, with a blank row when the table is
        // empty.
        List<AppIconTable> ics = appIcon.queryBuilder().limit(1).list();
        AppIconTable ic;

        if (!ics.isEmpty()) {
            ic = ics.get(0);
        } else {
            ic = new AppIconTable();
        }
        CallMapFragment callMapFragment = CallMapFragment.newInstance();
        callMapFragment.setDataBaseObjects(callId, allCustomers, allProductDetails, allCallDetails);
        // The map fragment becomes the click listener, so the location and navigation icons made
        // visible below reach it through onClick.
        this.clickListener = callMapFragment;
        changeFragment(callMapFragment, true);
        // Location and start-navigation icons are the only ones shown for the map.
        setTitleAndIcon(getString(R.string.title_activity_call_list_maps), false, View.GONE, View.GONE,View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
        lockdrawer();
        // While a pushed screen is shown, the menu icon gets the getIc108 image and acts as back
        // in onClick.
        Picasso.with(this).load(ic.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        stopSppiner();
    }

    @Override
    public void warRoomListener(String callId,String responseId, String warRoomId) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        AppIconTableDao appIcon = daoSession.getAppIconTableDao();
        List<AppIconTable> ics = appIcon.queryBuilder().limit(1).list();
        AppIconTable ic;
        Long  warRoomRowId;

        if (!ics.isEmpty()) {
            ic = ics.get(0);
        } else {
            ic = new AppIconTable();
        }

        // Looks for an active war room for this call, one whose status is "ON".
        List<WarRoomTable> warRoomLst = daoSession.getWarRoomTableDao().queryBuilder().where(WarRoomTableDao.Properties.CallId.eq(callId), WarRoomTableDao.Properties.WarRoomStatus.eq("ON")).list();
        if (warRoomLst.size() > 0) {
            warRoomRowId = warRoomLst.get(0).getId();

            // The stored war room id, when present, replaces the one passed in; the response id is
            // replaced only by a non-empty one from the first sent query of that war room.
            if(!TextUtils.isEmpty(warRoomLst.get(0).getWarRoomId())) {
                warRoomId = warRoomLst.get(0).getWarRoomId();

                List<WarRoomQueryTable> warRoomQueryTable = daoSession.getWarRoomQueryTableDao().queryBuilder().where(
                        WarRoomQueryTableDao.Properties.IsSent.eq(true), WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warRoomRowId)).list();
                if (warRoomQueryTable.size() > 0 && !TextUtils.isEmpty(warRoomQueryTable.get(0).getResponseId()))
                    responseId = warRoomQueryTable.get(0).getResponseId();
            }
        } else {
            // No active room: a new "ON" row is inserted and its generated row id used, while the
            // passed-in ids are kept unchanged.
            WarRoomTable warRoomTable = new WarRoomTable();
            warRoomTable.setCallId(callId);
            warRoomTable.setWarRoomStatus("ON");
            warRoomRowId = daoSession.getWarRoomTableDao().insert(warRoomTable);
        }


        WarRoomFragment warRoomFragment = new WarRoomFragment();
        warRoomFragment.setDataBaseObjects(callId, warRoomId, responseId, warRoomRowId);
        changeFragment(warRoomFragment, true);
        setTitleAndIcon(getString(R.string.war_room), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
        lockdrawer();
        Picasso.with(this).load(ic.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }


    @Override
    public void contactDetailListener(String callId, String customerName, boolean isOpenHistory) {

        // Both the call id and the customer name must be non-empty; otherwise nothing opens.
        if (!TextUtils.isEmpty(callId) && !TextUtils.isEmpty(customerName)) {
            ContactDetailsFragment fragment = new ContactDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("callId", callId);
            bundle.putString("customerName", customerName);
            bundle.putBoolean("isOpenHistory", isOpenHistory);
            fragment.setArguments(bundle);

            changeFragment(fragment, true);
            setTitleAndIcon(getString(R.string.contact_details), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
            lockdrawer();
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            AppIconTableDao appIcon = daoSession.getAppIconTableDao();
            List<AppIconTable> ics = appIcon.queryBuilder().limit(1).list();
            AppIconTable ic;

            if (!ics.isEmpty()) {
                ic = ics.get(0);
            } else {
                ic = new AppIconTable();
            }
            Picasso.with(this).load(ic.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        }

    }

    /**
     * Opens the SMS template list for the call and mobile number as a pushed screen with the
     * drawer locked.
     */
    public void smsFragment(String callId, String mobileNumber) {
        SmsListFragment smsListFragment = new SmsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        bundle.putString("mobileNumber", mobileNumber);
        smsListFragment.setArguments(bundle);
        changeFragment(smsListFragment, true);
        setTitleAndIcon(getString(R.string.sms_template), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
        lockdrawer();
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        AppIconTableDao appIcon = daoSession.getAppIconTableDao();
        List<AppIconTable> ics = appIcon.queryBuilder().limit(1).list();
        AppIconTable ic;

        if (!ics.isEmpty()) {
            ic = ics.get(0);
        } else {
            ic = new AppIconTable();
        }
        Picasso.with(this).load(ic.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    // Opens the feedback screen when called from call history, otherwise the call details screen

    @Override
    public void callDetailListner(String callId, String fromScreen) {
        // Call history gets the feedback screen added on top, with the history fragment left
        // underneath; any other source opens call details.
        if (fromScreen.equalsIgnoreCase("callHistory")) {
            FeedbackFragment feedbackFragment = FeedbackFragment.newInstane(callId);
            Bundle bundle = new Bundle();
            bundle.putString("fromScreen", "callHistory");
            feedbackFragment.setArguments(bundle);
            changemyFragment(feedbackFragment, true);
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            callDetailTableDao callDetailTableDao = daoSession.getCallDetailTableDao();
            // unique() expects at most one detail row per trimmed call id.
            callDetailTable callDetailTable = callDetailTableDao.queryBuilder().where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId.trim())).unique();

            // When feedback is mandatory and the call status is 2, the menu icon is hidden and
            // back is blocked until redirectToCallListPage restores both.
            if (AppConfig.getInstance().getFeedbackMandatory().equals("TRUE")) {
                if (callDetailTable.getCallStatus() == 2) {
                    ivMenu.setVisibility(View.GONE);
                    backPressDisable = true;
                }
            }

            setTitleAndIcon(getString(R.string.call_history), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
        } else {
            CallDetailFragment callDetailFragment = new CallDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("callId", callId);
            callDetailFragment.setArguments(bundle);
            // Call details go on the back stack, so onBackPressed shows the exit confirmation for
            // them.
            changeFragment(callDetailFragment, true);
            setTitleAndIcon(getString(R.string.call_Details), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
            lockdrawer();
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            AppIconTableDao appIconTableDao = daoSession.getAppIconTableDao();
            List<AppIconTable> appIcons = appIconTableDao.queryBuilder().limit(1).list();
            AppIconTable appIcon;

            if (!appIcons.isEmpty()) {
                appIcon = appIcons.get(0);
            } else {
                appIcon = new AppIconTable();
            }
            Picasso.with(this).load(appIcon.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
            stopSppiner();
        }
    }

    /**
     * Keeps the drawer closed and unswipeable; the flag also stops the menu icon from toggling it.
     */
    public void lockdrawer() {
        isDrawerLocked = true;
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Only unlocks the drawer; it does not open it.
     */
    public void openDrawer() {
        isDrawerLocked = false;
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    @Override
    public void onMarkAttendanceListner() {
        openMarkAttendanceFragment();
    }

    @Override
    public void onMarkLeaveListner() {
        openMarkLeaveFragment();
    }

    /**
     * Leave and the screens that follow pass true for the logo flag, so the logo is shown while
     * every other icon is hidden.
     */
    private void openMarkLeaveFragment() {
        changeFragment(new MarkLeaveFragment(), false);
        setTitleAndIcon(this.getString(R.string.mark_leave), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openCallAlocationFragment() {
        CallAllocationFragment callAlocation = new CallAllocationFragment();
        changeFragment(callAlocation, false);
        setTitleAndIcon(this.getString(R.string.call_allocation), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openAttendanceReportFragment() {

        AttendanceReportFragment attendenceReportAlocation = new AttendanceReportFragment();
        changeFragment(attendenceReportAlocation, false);
        setTitleAndIcon(this.getString(R.string.attendance_report), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openDealerVisitFragment() {
        DealerVisitFragment dealerVisitFragment = new DealerVisitFragment();
        changeFragment(dealerVisitFragment, false);
        setTitleAndIcon(this.getString(R.string.dealer_visit), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openCustomerVisitFragment() {
        CustomerVisitFragment dealerVisitFragment = new CustomerVisitFragment();
        changeFragment(dealerVisitFragment, false);
        setTitleAndIcon(this.getString(R.string.customer_visit), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openTrainingScheduleFragment() {
        TrainingScheduleFragment trainingScheduleFragment = new TrainingScheduleFragment();
        changeFragment(trainingScheduleFragment, false);
        setTitleAndIcon(this.getString(R.string.training_schedule), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    public void openAMCEligibilityFragment() {
        AMCEligibility amcFragment = new AMCEligibility();
        changeFragment(amcFragment, false);
        setTitleAndIcon(this.getString(R.string.amc_eligibility), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    /**
     * The caller's id travels under the key "1", null when opened from the menu. Only the import
     * icon is visible here, so files can be picked for this screen.
     */
    private void openKnowledgeBankFragment(String  from, boolean isAddToBackStack) {
        KnowledgeBankFragment knowledgeBankFragment = new KnowledgeBankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("1",from);
        knowledgeBankFragment.setArguments(bundle);
        changeFragment(knowledgeBankFragment, isAddToBackStack);
        setTitleAndIcon(this.getString(R.string.know_bank), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE,View.GONE);

    }

    private void openCollectionFormFragment(String fromScreen) {
        CollectionFormFragment collectionFormFragment = new CollectionFormFragment();

        Bundle bundle = new Bundle();
        bundle.putString("fromScreen", fromScreen);
        collectionFormFragment.setArguments(bundle);

        changeFragment(collectionFormFragment, false);
        setTitleAndIcon(this.getString(R.string.collection), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openPaymentHistory() {
        changeFragment(new PaymentHistoryPage(), false);
        setTitleAndIcon(this.getString(R.string.all_payment_requests), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
    }

    /**
     * fromLogin is passed as a string, "true" from the menu, alongside the part-sale flag.
     */
    public void openPartSearchFragment(String title, String fromLogin, boolean fromPartSale, boolean isAddToBackStack) {
        PartSearchFragment partSearch = new PartSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fromLogin", fromLogin);
        bundle.putBoolean("fromPartSales", fromPartSale);
        partSearch.setArguments(bundle);
        changeFragment(partSearch, isAddToBackStack);
        setTitleAndIcon(title, false, View.GONE, View.GONE, View.GONE, View.GONE,  View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }

    private void openMarkAttendanceFragment() {
        MarkAttendanceFragment markAttendanceFragment = new MarkAttendanceFragment();
        changeFragment(markAttendanceFragment, false);
        setTitleAndIcon(getString(R.string.mark_attendance), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE);
    }


    /**
     * This method open Attendance fragment if user can directly  selecting mark attendance from menul list
     */

    @Override
    public void openAttandenceListner() {
        // Opens attendance and closes the drawer outright instead of toggling it.
        openMarkAttendanceFragment();
        toggleDrawer(true);

    }


    /**
     * This method handle fragment interaction responded from FeedbackFragment
     *
     * @param uri
     */

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Only URIs whose authority is "feedbackfragment" are handled; the call id comes from the
        // callId query parameter.
        if (uri.getAuthority().equals("feedbackfragment")) {
            String callId = uri.getQueryParameter("callId");
            //Change fragment
            changeFragment(FeedbackFragment.newInstane(callId), true);
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            callDetailTableDao callDetailTableDao = daoSession.getCallDetailTableDao();
            callDetailTable callDetailTable = callDetailTableDao.queryBuilder().where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId.trim())).unique();

            // Same mandatory-feedback rule as callDetailListner: status 2 hides the menu icon and
            // blocks back.
            if (AppConfig.getInstance().getFeedbackMandatory().equals("TRUE")) {
                if (callDetailTable.getCallStatus() == 2) {
                    ivMenu.setVisibility(View.GONE);
                    backPressDisable = true;
                }
            }
            setTitleAndIcon(getString(R.string.titel_feedback), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
        }
    }

    /**
     * Called whenever the contents of the back stack change.
     */
    @Override
    public void onBackStackChanged() {
        // Any back-stack entry locks the drawer and switches the menu icon to the getIc108 image;
        // an empty stack unlocks it and restores the getIc85 image that setIcon uses.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            lockdrawer();
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            AppIconTableDao appIconTableDao = daoSession.getAppIconTableDao();
            List<AppIconTable> appIcons = appIconTableDao.queryBuilder().limit(1).list();
            AppIconTable appIcon;

            if (!appIcons.isEmpty()) {
                appIcon = appIcons.get(0);
            } else {
                appIcon = new AppIconTable();
            }
            Picasso.with(LoginActivity.this).load(appIcon.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        } else {
            openDrawer();
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            AppIconTableDao appIconTableDao = daoSession.getAppIconTableDao();
            List<AppIconTable> appIcons = appIconTableDao.queryBuilder().limit(1).list();
            AppIconTable appIcon;

            if (!appIcons.isEmpty()) {
                appIcon = appIcons.get(0);
            } else {
                appIcon = new AppIconTable();
            }
            Picasso.with(LoginActivity.this).load(appIcon.getIc85()).placeholder(R.drawable.user_icon).into(ivMenu);

        }
    }

    /**
     * This method gets data from sorting and filtration and called
     * according to tag name.
     */
    @Override
    public void onItemSelect(int position, String listName, String name, String sortOrder) {
        // Only the "sortingList" key is handled. The chosen order is saved first so the call list
        // reads it when it re-queries its table; other keys are ignored.
        switch (listName) {
            case "sortingList":
                companyPreference.setSortOrder(sortOrder);
                callFragment.fetchDataFromTb();
                sortingListPos = position;
                break;
        }
    }

    private void logUser() {
        // Tags crash reports with the user id and with mobile number, login id and company code as
        // custom keys.
        FirebaseCrashlytics.getInstance().setUserId(companyPreference.getUserId());
        FirebaseCrashlytics.getInstance().setCustomKey("MobileNumber", companyPreference.getMobileNo());
        FirebaseCrashlytics.getInstance().setCustomKey("LoginID ", companyPreference.getLoginId());
        FirebaseCrashlytics.getInstance().setCustomKey("CompanyCode", companyPreference.getCompanyCD());
    }


    @Override
    public void callClosureListenr(String callClosureId) {
        // An empty id shows an error snackbar instead of searching.
        if (callClosureId.length() > 0) {
            this.callClosureId = callClosureId;
            searchCallIdOnServer();
        } else {
            Utility.getInstance().showSnackBar(LoginActivity.this, mDrawerLayout,
                    getString(R.string.call_id_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Without a network or a request body a snackbar is shown and no request is sent. The reply's
     * tag starts with "closure_db_", which the tag variant of onSuccess maps to request code 2.
     */
    private void searchCallIdOnServer() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            JSONObject userObject = JsonRequests.getCallClosureJson(companyPreference.getUserId(), companyPreference.getAuthToken(), callClosureId);
            if (userObject != null) {
                startSppiner();
                // Saved as a delta (isFromPush): a full-list save would drop the engineer's other
                // calls. The tag links the response to the call-closure branch of onSuccess.
                ServerRequest request = new ServerRequest(this,
                        Utility.getInstance().getBaseUrl() + "/getCallList", userObject,
                        "closure_db_" + prefrence.getDbOfCurrentCompany(), true, CallListResponse.class, this, true, true);
                request.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(LoginActivity.this, mDrawerLayout,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(LoginActivity.this, mDrawerLayout, getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
        }
    }


    /**
     * From the menu the screen replaces the root and the menu icon keeps the getIc85 image;
     * otherwise it is pushed onto the back stack and gets the getIc108 image.
     */
    private void openExpenseFragment(boolean isFromMenuClick) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        AppIconTableDao appIconTableDao = daoSession.getAppIconTableDao();
        List<AppIconTable> appIconTables = appIconTableDao.queryBuilder().limit(1).list();
        AppIconTable appIcon;
        if (!appIconTables.isEmpty()) {
            appIcon = appIconTables.get(0);
        } else {
            appIcon = new AppIconTable();
        }
        changeFragment(new ExpenseFragment(), !isFromMenuClick);
        setTitleAndIcon(getString(R.string.expense_book), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
        if (!isFromMenuClick)
            Picasso.with(this).load(appIcon.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        else
            Picasso.with(this).load(appIcon.getIc85()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // 7777 hands control back to GlobalMethods.enableLocationService with the same code
            // and this activity as listener.
            if (requestCode == 7777) {
                GlobalMethods.enableLocationService(this, 7777, this);
            } else if (requestCode == 2121) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);

            }  else if (requestCode == 1111) {
                if (resultCode == Activity.RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if (fragment != null)
                        fragment.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == REQUEST_CODE_INITIALIZE) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == REQUEST_CODE_PREPARE) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }  else if (requestCode == REQUEST_CODE_GET_INCOMPLETE_TXN) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 2222) {
                if (resultCode == Activity.RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getParcelableExtra("uri");
                    if (uri != null) {
                        onFragmentInteraction(uri);
                    } else {
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        if (fragment != null)
                            fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if (fragment != null)
                        fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connectivity changes are received but not acted on.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    public void openPendingRequestListner() {
        openOfflineRequestFragment();
    }

    @Override
    public void knowledgeBankListner(String id) {
        openKnowledgeBankFragment(id, true);

    }

    @Override
    public void redirectToCallListPage(boolean isRedirectToCallList) {
        if (isRedirectToCallList) {
            // The count is read each pass, but popBackStack is asynchronous, so the count does not
            // drop during the loop: with 3 entries, 3 pops are queued and the stack empties.
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
                getSupportFragmentManager().popBackStack();
            }
            // Undoes the mandatory-feedback lock before the call list becomes the root screen.
            ivMenu.setVisibility(View.VISIBLE);
            backPressDisable = false;
            openCallListFragment();
        }
    }

    /**
     * Passes the result of the location settings check on to the current fragment,
     * asking the user to resolve the settings where possible.
     *
     * @param task
     */

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        // Settings outcomes are reported to the current fragment under 7777, as if they came from
        // onActivityResult.
        int LOCATION_PERMISSION_REQUEST = 7777;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        try {
            // A successful check sends RESULT_OK with an empty intent; the response object itself
            // is not used.
            LocationSettingsResponse response = task.getResult(ApiException.class);
            if (fragment != null)
                fragment.onActivityResult(LOCATION_PERMISSION_REQUEST, RESULT_OK, new Intent());

        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                // The resolution dialog reports back under 7777, which onActivityResult hands to
                // enableLocationService; if it cannot be shown, the fragment gets RESULT_CANCELED.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        resolvable.startResolutionForResult(
                                this,
                                LOCATION_PERMISSION_REQUEST);


                    } catch (IntentSender.SendIntentException e) {
                        if (fragment != null)
                            fragment.onActivityResult(LOCATION_PERMISSION_REQUEST, RESULT_CANCELED, new Intent());
                    } catch (ClassCastException castException) {
                        if (fragment != null)
                            fragment.onActivityResult(LOCATION_PERMISSION_REQUEST, RESULT_CANCELED, new Intent());
                    }
                    break;
                // Settings that cannot be changed give RESULT_CANCELED; any other status code is
                // ignored.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way
                    // to fix the settings so we won't show the dialog.
                    if (fragment != null)
                        fragment.onActivityResult(LOCATION_PERMISSION_REQUEST, RESULT_CANCELED, new Intent());
                    break;
            }
        }

    }

    @Override
    public void onSuccess(BaseModel baseModel, String service) {
        // Only tags starting with "closure_db_" are handled, mapped to request code 2; other tags
        // are ignored and the spinner is left as it is.
        if (service.startsWith("closure_db_"))
            onSuccess(baseModel, 2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The spinner is stopped when the activity leaves the screen, so it is not left showing
        // after a request is abandoned.
        stopSppiner();
    }
}
