/*
 * Lets the user pick a state and then a dealer in that state, and returns the dealer to the
 * caller. onCreate wires the views, loads the icons and builds the state list from master data
 * once. Tapping a row opens a list dialog, and the dialog reports the choice back through
 * onItemSelect, which stores the code, name and position. Choosing a different state clears the
 * dealer. Submit sends dealerCode and dealerName back with RESULT_OK only when a dealer code is
 * set.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectDealerActivity extends BaseActivity implements View.OnClickListener, AppConts, ListSelectListener {

    private Toolbar toolBar;
    private LinearLayout llState, llDealer;
    private TextView title,tvState,tvDealer;
    private View parentView;
    private ImageView ivFilter, ivMenu, ivSort, ivLogo;
    /**
     * The chosen dealer's id and name. They are filled by the dealer dialog and reset to null when
     * the state changes, and submit checks dealerCode.
     */
    private String dealerCode,dealerName;
    /**
     * Index 0 always holds the "Select" placeholder, and the states follow sorted by description,
     * so a dialog position maps straight to an index here.
     */
    private ArrayList<PopUpValues> stateArray;
    private String stateCode;
    private View ivView;
    /**
     * The last chosen positions, passed to the dialogs as their preselected rows. A change of
     * state resets dealerPos to 0.
     */
    private int statePos = 0, dealerPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dealer);
        stateArray = new ArrayList<>();
        // findViews must run before setIcon, because setIcon loads into ivMenu, which findViews
        // assigns.
        findViews();
        setIcon();
        fetchStateList();
    }

    private void setIcon() {
        // Reads only the first icon row, or a blank AppIconTable when there is none. Ic108 goes to
        // the toolbar menu button and Ic106 to both row icons.
        List<AppIconTable> iconDetailList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable iconObj = iconDetailList.size() != 0 ? iconDetailList.get(0) : new AppIconTable();
        Picasso.with(this).load(iconObj.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        Picasso.with(this).load(iconObj.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.im_s));
        Picasso.with(this).load(iconObj.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.im_d));
    }

    private void fetchStateList() {
        // Loads master rows of type "STAT" whose DeleteFlag is "F".
        List<masterDataTable> masterList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("STAT"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        PopUpValues popUpValues;
        popUpValues = new PopUpValues();
        popUpValues.setName("Select");
        popUpValues.setValue(ParserString.SELECT_VALUE);
        stateArray.add(popUpValues);

        // Sorts by description with String.compareTo, which is case-sensitive. For example,
        // "Kerala" and "Assam" give the list Select, Assam, Kerala at positions 0, 1 and 2.
        Collections.sort(masterList, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable lhs, masterDataTable rhs) {
                return lhs.getDescription().compareTo(rhs.getDescription());
            }
        });
        for (masterDataTable masterObj : masterList) {
            popUpValues = new PopUpValues();
            // The lookup code is stored as the value and comes back through onItemSelect as
            // stateCode.
            popUpValues.setValue(masterObj.getLookupCode());
            popUpValues.setName(masterObj.getDescription());
            stateArray.add(popUpValues);
        }
    }

    private void findViews() {
        parentView = findViewById(R.id.activity_select_dealer);
        llState = findViewById(R.id.ll_state);
        // The casts need these layout views to be Roboto_Light_Textview instances.
        tvState = (Roboto_Light_Textview) findViewById(R.id.tv_state);
        llDealer = findViewById(R.id.ll_dealer);
        tvDealer = (Roboto_Light_Textview) findViewById(R.id.tv_dealer);
        llDealer.setOnClickListener(this);
        llState.setOnClickListener(this);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivLogo = toolbar.findViewById(R.id.im_logo);
        ivSort = toolbar.findViewById(R.id.iv_sorting);
        ivFilter = toolbar.findViewById(R.id.im_filter);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivView = toolbar.findViewById(R.id.im_view);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.select_dealer));

        TextView tv_s = findViewById(R.id.tv_s);
        // Labels use colour C4, the chosen-value texts use C7, and the submit text uses C1.
        tv_s.setTextColor(ColorUtil.getInstance().getC4());

        TextView tv_d = findViewById(R.id.tv_d);
        tv_d.setTextColor(ColorUtil.getInstance().getC4());

        tvState.setTextColor(ColorUtil.getInstance().getC7());
        tvDealer.setTextColor(ColorUtil.getInstance().getC7());
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.ll_state:
                openStateDialog();
                break;
            case R.id.ll_dealer:
                // This only checks that some state label is shown. It does not check that
                // stateCode differs from the placeholder value.
                if (!TextUtils.isEmpty(tvState.getText().toString())) {
                    openDealerDialog();
                }else {
                    Utility.getInstance().showSnackBar(SelectDealerActivity.this, parentView, getString(R.string.state_error), ColorUtil.getInstance().getC11());
                }


                break;
            case R.id.tv_submit:
                // An empty or null dealerCode, which a state change also causes, shows an error
                // instead of returning.
                if(!TextUtils.isEmpty(dealerCode)){
                    Intent intent = new Intent();
                    intent.putExtra("dealerCode",dealerCode);
                    intent.putExtra("dealerName",dealerName);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Utility.getInstance().showSnackBar(SelectDealerActivity.this, parentView, getString(R.string.dealer_error), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    private void openDealerDialog() {
        ArrayList<PopUpValues> values = new ArrayList<>();
        // Partners are matched on their State field equal to the stored stateCode. With no state
        // chosen, stateCode is null.
        List<partnerMaster> partneList = QuarirenApplication.getDaoSession().getPartnerMasterDao().queryBuilder().where(partnerMasterDao.Properties.State.eq(stateCode)).list();
        // An empty result shows a snackbar and opens no dialog, so the dealer list never holds
        // only the placeholder.
        if (partneList.size()> 0)
        {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName("Select");
            popUpValues.setValue(ParserString.SELECT_VALUE);
            values.add(popUpValues);
            try {
                Collections.sort(partneList, new Comparator<partnerMaster>() {
                    @Override
                    public int compare(partnerMaster lhs, partnerMaster rhs) {
                        // A compare that throws, for example on a null dealer name, returns 0 and
                        // treats the pair as equal. The outer catch keeps the query order if the
                        // sort itself fails.
                        try {
                            return lhs.getDealerName().compareTo(rhs.getDealerName());
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                });

            } catch (Exception e) {
            }

            for (partnerMaster partnerList : partneList) {
                popUpValues = new PopUpValues();
                // The dealer id becomes the value that onItemSelect stores in dealerCode.
                popUpValues.setValue(partnerList.getDealerId());
                popUpValues.setName(partnerList.getDealerName());
                values.add(popUpValues);
            }

            CustomPopupSearchListDialog popUpDialog = new CustomPopupSearchListDialog(SelectDealerActivity.this, "dealerNameList", dealerPos, values, SelectDealerActivity.this, false, getString(R.string.dealer));
            popUpDialog.show();
            // After show(), the window's current attributes are copied and only the width and
            // height are changed, to wrap content and fill the screen height.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popUpDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            popUpDialog.getWindow().setAttributes(layoutParams);
        }
        else
        {
            Utility.getInstance().showSnackBar(SelectDealerActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

        }
    }

    private void openStateDialog() {
        // The count must be above 1, because index 0 is always the placeholder; when only the
        // placeholder exists, no states were loaded.
        if (stateArray.size() > 1) {
            CustomPopupListDialog popUpDialog = new CustomPopupListDialog(SelectDealerActivity.this, "state_list", statePos, stateArray, SelectDealerActivity.this, false, getString(R.string.state));
            popUpDialog.show();

        } else {
            Utility.getInstance().showSnackBar(SelectDealerActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onItemSelect(int position, String dialogNumber, String stateDescription, String stateEditTextValue) {
        // The tags "state_list" and "dealerNameList" match the strings passed to the dialog
        // constructors. The last two parameters carry the chosen item's display name and value for
        // either dialog.
        switch (dialogNumber) {
            case "state_list":
                // Changing state, for example from position 2 to 3, clears the dealer fields and
                // dealerPos. Picking the same position again keeps the chosen dealer.
                if (position != statePos) {
                    dealerPos = 0;
                    dealerCode = null;
                    dealerName = null;
                    tvDealer.setText("");
                }
                statePos = position;
                stateCode = stateEditTextValue;
                tvState.setText(stateDescription);
                break;
            case "dealerNameList":
                dealerPos = position;
                dealerCode = stateEditTextValue;
                dealerName = stateDescription;
                tvDealer.setText(stateDescription);
                break;
        }
    }
}
