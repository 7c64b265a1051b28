/*
 * Shows one service call, picked by the "callId" argument, as three swipeable pages (customer,
 * product, call), with header labels filled from the local greenDAO database and tab arrows kept
 * in step with the selected page. onCreateView binds the views and loads the icons, onViewCreated
 * builds the pager adapter, and onResume sets the title, fills the labels, attaches the adapter
 * and restores the last tapped page. A floating button appears only when menu rows for location
 * "3" exist; it opens a bottom-right dialog listing them, and a tapped entry is routed by its
 * screen id to a screen opened through the host. The host must be a LoginActivity that also
 * implements ContactDetailListener, because both casts are unchecked.
 */
package com.quariren.crm.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CallDetailsPagerAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.MenuValues;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.List;

public class CallDetailFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private View parentView;
    private TextView cuatomerName, productName, callName;
    private String customerName;
    private FloatingActionButton floatingActionButton;
    private RelativeLayout customerTab, productTab, callTab;
    private ViewPager viewPager;
    private ImageView imCall, imCustomer, imProduct;
    /**
     * position is the page restored on resume and is set only by tab taps. currentPagePossition is
     * the page last reported by onPageSelected and is handed to the adapter with activity results.
     */
    private int position, currentPagePossition;
    private String callId;
    private CallDetailsPagerAdapter callDetailAdapter;
    private List<menuListTable> menuList;
    /**
     * Loaded in setTextOnView; the "6008" menu entry reads it and only closes the dialog when it
     * is null.
     */
    private customerDetailTable custTb;
    private Dialog dialog;
    private ContactDetailListener contactDetailListener;
    /**
     * url and webViewTitle are filled only while the dialog builds a "9999" entry, and both web
     * view cases reuse them.
     */
    private String url;
    private String webViewTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spinner started next stays up until setAdapter stops it during onResume.
        parentView = inflater.inflate(R.layout.call_detail_fragment, container, false);
        ((LoginActivity) getActivity()).startSppiner();
        // Defaults to an empty string, so later string concatenation never sees a missing argument
        // as null.
        callId = getArguments().getString("callId", "");
        findViews();
        // Must run after findViews, because it loads images into the views found there.
        setIcon();
        contactDetailListener = (ContactDetailListener) getActivity();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built each time the view is created, from the raw argument, which
        // unlike the callId field has no empty default.
        callDetailAdapter = new CallDetailsPagerAdapter(getChildFragmentManager(), getArguments().getString("callId"));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.call_Details), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        // Labels are refilled, the adapter is attached, and then the page and its arrow are
        // restored, so a tab chosen before pausing is shown again.
        setTextOnView();
        setAdapter();
        viewPager.setCurrentItem(position);
        setImageArrow(position);
    }

    private void setTextOnView() {
        String callID = getArguments().getString("callId");
        // finish() does not end this method, so the same empty check below also pops the back
        // stack instead of querying.
        if (TextUtils.isEmpty(callID)) {
            getActivity().finish();
        }
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getMasterDataTableDao();
        if (TextUtils.isEmpty(callID))
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        else {
            // greenDAO's unique() gives null when no row has this call id, and the null checks
            // below rely on that.
            custTb = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callID)).unique();
            productDetailTable productDetailTable = daoSession.getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callID)).unique();
            if (custTb != null) {
                customerName = custTb.getCustomerName();
                cuatomerName.setText(customerName);
            }
            if (productDetailTable != null) {
                String model = productDetailTable.getModel();
                if (!TextUtils.isEmpty(model)) {
                    // Only the text before the first "&&" is shown; for example "X200&&black"
                    // shows "X200". A model without "&&" is shown whole.
                    String deleData[] = model.split("&&");
                    productName.setText(deleData[0]);
                }
            }
            callName.setText(callID);
        }
    }

    private void findViews() {
        // Menu rows at location "3" decide both whether the floating button shows and which
        // entries the dialog lists.
        menuList = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("3")).list();
        customerTab = (RelativeLayout) parentView.findViewById(R.id.customer_tab);
        cuatomerName = (TextView) parentView.findViewById(R.id.cuatomer_name);
        productTab = (RelativeLayout) parentView.findViewById(R.id.product_tab);
        productName = (TextView) parentView.findViewById(R.id.product_name);
        callTab = (RelativeLayout) parentView.findViewById(R.id.call_d_tab);
        callName = (TextView) parentView.findViewById(R.id.call_name);
        viewPager = (ViewPager) parentView.findViewById(R.id.payment_pager);
        imCall = (ImageView) parentView.findViewById(R.id.call_im);
        imCustomer = (ImageView) parentView.findViewById(R.id.customer_im);
        imProduct = (ImageView) parentView.findViewById(R.id.product_im);
        floatingActionButton = (FloatingActionButton) parentView.findViewById(R.id.fab);
        if (menuList.size() > 0) {
            floatingActionButton.setVisibility(View.VISIBLE);
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
        customerTab.setOnClickListener(this);
        productTab.setOnClickListener(this);
        callTab.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);
        floatingActionButton.setImageResource(R.drawable.floating_button);
        // Theme colours and the product label come from shared singletons, not from the layout.
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC16());
        ((TextView) parentView.findViewById(R.id.product)).setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.product)).setText(AppConfig.getInstance().getProduct());
    }

    private void setIcon() {
        // Only the first icon row is read. An empty AppIconTable stands in when there is none, so
        // the Picasso loads below still have an object to read from.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc121()).placeholder(R.drawable.user_icon).into(floatingActionButton);
        // The same image is used for all three arrows, and setImageArrow later shows only one of
        // them.
        Picasso.with(getActivity()).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCall);
        Picasso.with(getActivity()).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCustomer);
        Picasso.with(getActivity()).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imProduct);
    }
    private void setAdapter() {
        viewPager.setAdapter(callDetailAdapter);
        // An offscreen limit equal to the page count keeps every page alive, so switching tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(callDetailAdapter.getCount());
        // onResume calls this on every resume, so the listener is removed before it is added
        // again, to avoid being registered twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Guarded because the spinner lives on the host, which may already be detached.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for this request code are passed to the adapter together with the page last
        // selected, so the right page can react.
        if (requestCode == 7777) {
            callDetailAdapter.workStartCallBack(currentPagePossition, resultCode);
        }
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    @Override
    public void onPageSelected(int i) {
        // Runs for swipes and for tab taps. It updates only currentPagePossition, not the position
        // restored on resume.
        setImageArrow(i);
        switch (i) {
            case 0:
                Log.e("currentpage", "customer");
                currentPagePossition = 0;
                break;
            case 1:
                Log.e("currentpage", "product");
                currentPagePossition = 1;
                break;
            case 2:
                Log.e("currentpage", "call");
                currentPagePossition = 2;
                break;
        }
    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }
    /**
     * Shows the arrow for the selected page and hides the other two. Any value outside 0–2 leaves
     * them as they are.
     */
    private void setImageArrow(int position) {
        switch (position) {
            case 0:
                imCustomer.setVisibility(View.VISIBLE);
                imProduct.setVisibility(View.INVISIBLE);
                imCall.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imCustomer.setVisibility(View.INVISIBLE);
                imProduct.setVisibility(View.VISIBLE);
                imCall.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imCustomer.setVisibility(View.INVISIBLE);
                imProduct.setVisibility(View.INVISIBLE);
                imCall.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_tab:
                // Tab taps also store position, so onResume returns to this tab. Pages reached by
                // swiping are not remembered this way.
                viewPager.setCurrentItem(0);
                position = 0;
                break;
            case R.id.product_tab:
                viewPager.setCurrentItem(1);
                position = 1;
                break;
            case R.id.call_d_tab:
                viewPager.setCurrentItem(2);
                position = 2;
                break;
            case R.id.fab:
                customDialog();
                break;
        }
    }

    private void customDialog() {
        // A new dialog is built on every tap, and the field always points to the latest one so the
        // menu handlers can dismiss it.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.floating_item_view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Touches outside do not close it; only the hide button or a handled entry dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.fab_item_layout);
        if (menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.floating_item, null);
                LinearLayout llMain = (LinearLayout) view.findViewById(R.id.floating_icon);
                TextView textView = (TextView) view.findViewById(R.id.fb_txt);
                ImageView imageView = (ImageView) view.findViewById(R.id.fb_image);
                textView.setTextColor(ColorUtil.getInstance().getC1());
                textView.setText(menuList.get(i).getMenuName());
                // The screen id is stored as the tag, and the click handler below reads it back to
                // choose the route.
                llMain.setTag(menuList.get(i).getScreenId());
                // The web view entry supplies the base URL and title used by the web screens
                if (menuList.get(i).getScreenId().equals("9999")) {
                    url = menuList.get(i).getScreenData();
                    webViewTitle = menuList.get(i).getMenuName();
                }
                // Each entry's icon is read from the app files directory by screen id; for screen
                // "6008" that is "<filesDir>/im_6008.png". The placeholder shows when the file
                // cannot be loaded.
                String imagePath = "file://" + getActivity().getFilesDir() + "/im_" + menuList.get(i).getScreenId() + ".png";
                Picasso.with(getActivity()).load(imagePath).placeholder(R.drawable.logoplus).into(imageView);
                llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFloatingScreen(view.getTag().toString());
                    }
                });
                linearLayout.addView(view);
            }
        }
        final FloatingActionButton floatingHideButton = (FloatingActionButton) dialog.findViewById(R.id.fab_hide);
        setIconOfFloatingButtonDialog();
        floatingHideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Every dismissal, whether from the hide button or a handled entry, makes the main
        // floating button visible.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Routes a tapped dialog entry by its screen id. Each handled case closes the dialog; an id
     * with no case does nothing and leaves the dialog open.
     */
    private void openFloatingScreen(String screenId) {
        MenuValues menu;
        switch (screenId) {
            case "6008":
                Bundle bundle = new Bundle();
                final customerDetailTable customerDetailTable = custTb;
                // With no customer row for this call there is nothing to pass on, so the dialog
                // just closes.
                if (customerDetailTable == null) {
                    dialog.dismiss();
                    break;
                }
                bundle.putString("priority", customerDetailTable.getCustomerPriority());
                bundle.putString("customerName", customerDetailTable.getCustomerName());
                bundle.putString("customerAddress1", customerDetailTable.getAddress());
                bundle.putString("city", customerDetailTable.getCity());
                bundle.putString("state", customerDetailTable.getState());
                bundle.putString("statecode", customerDetailTable.getStateCode());
                bundle.putString("area", customerDetailTable.getArea());
                bundle.putString("callId", customerDetailTable.getCallId());
                bundle.putString("customerCode", customerDetailTable.getCustomerCode());
                bundle.putString("customerAddress2", customerDetailTable.getLandmark());
                bundle.putString("landmark", customerDetailTable.getLandmark());
                bundle.putString("customerType", customerDetailTable.getCustomerType());
                bundle.putString("pin", customerDetailTable.getPincode());
                // Marks the registration screen as opened from a call rather than from login, and
                // not from a quotation.
                bundle.putString("isFromLogin", "N");
                bundle.putString("customerMobile", customerDetailTable.getCustomerRegisteredNumber());
                bundle.putBoolean("isfromquotation", false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundle);
                dialog.dismiss();
                break;
            case "9999":
                // The call id is appended straight to the base URL; for example, base "X" and call
                // id "C42" give "XC42".
                String urlTemp = url + callId;
                menu = new MenuValues();
                menu.setMenuName(webViewTitle);
                menu.setScreenData(urlTemp);
                menu.setScreenId("9999");
                ((LoginActivity) getActivity()).openWebViewFragment(menu, false, true);
                dialog.dismiss();
                break;
            case "9998":
                // Unlike "9999", this entry opens the base URL unchanged, with the title taken
                // from the "9999" entry, and passes true as the first flag.
                menu = new MenuValues();
                menu.setMenuName(webViewTitle);
                menu.setScreenData(url);
                menu.setScreenId("9998");
                ((LoginActivity) getActivity()).openWebViewFragment(menu, true, true);
                dialog.dismiss();
                break;
            case "6192":
                ((LoginActivity) getActivity()).openPartSearchFragment(getString(R.string.part_search), "false", false, true);
                dialog.dismiss();
                break;
            case "6191":
                ((LoginActivity) getActivity()).openEstimateFragment(getString(R.string.part_search), true, callId);
                dialog.dismiss();
                break;
            case "6187":
                // Hands the call id and the customer name loaded in setTextOnView to the host's
                // contact handler; the name stays null when no customer row was found.
                contactDetailListener.contactDetailListener(callId, customerName, true);
                dialog.dismiss();
                break;
        }
    }

    private void setIconOfFloatingButtonDialog() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }
}
