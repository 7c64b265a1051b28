/*
 * Lets the user add, edit or delete one asset record tied to a service call. The user picks brand,
 * product category, product, model, base area, base location and call type from master-data
 * popups, gives a serial number by typing, barcode scan or OCR, and picks a purchase date.
 * onCreate binds views and reads callId, product_category and assetId from the launching Intent.
 * When assetId is positive it loads the existing row and prefills the form. Popup choices come
 * back through onItemSelect, which stores each code in a field and clears the fields below it in
 * the brand → category → product → model chain. Submit checks the displayed texts, then updates or
 * inserts the row, returns RESULT_OK and finishes.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.quariren.crm.utilities.ocr.OcrActivity;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This class is used for to enter the create new asset details.
 */
public class AssetDetailsActivity extends AppCompatActivity implements View.OnClickListener, AppConts,
        ListSelectListener, DatePickerDialog.OnDateSetListener {
    /**
     * Number of years added to today to get the earliest date the purchase-date picker allows.
     * Being negative, it moves the lower bound back, so the picker spans from 50 years ago up to
     * today.
     */
    private static final int MAXIMUM_YEAR = -50;
    /**
     * The row being edited. It stays null in create mode, and that null decides whether
     * submitValueInDb inserts or updates. It is also the row that confirmDialog deletes.
     */
    private AssetInformationTable assetInformationTable;
    /**
     * Source of the brand, product category, product and model lists that the popups show.
     */
    private MasterDataFilter mstDataFilter;
    /**
     * Clickable rows that open the popups or the date picker; every one of them routes its click
     * to onClick.
     */
    private LinearLayout llBrand, ll_instalation_base_Area, ll_instalation_base_Area_location, llCallType,
            llProductCat, llProduct, llModel, llDateOfPurchase;
    /**
     * Display texts for the chosen items. allValidationPass and the guards in onClick check these
     * texts, not the code fields, so a code with no shown name counts as unset.
     */
    private TextView tvBrand, tvProductCat, tvProduct, tvModel, tvDateOfPurchase,
            tv_instalation_base_Area, tv_instalation_base_Area_location, tvCallType,
            tv_submit, toolbar_title;
    private ImageView iv_menu, bar_scanner, ocr_scanner, im_logo, clear_serial;
    private RelativeLayout parentView;
    /**
     * Index of the last chosen item in each popup. Each one is passed as the popup's initial
     * selection and, in onItemSelect, compared with the new index to decide whether dependent
     * fields are reset.
     */
    private int brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0;
    /**
     * Selected codes written into the asset row on submit. An empty string means nothing has been
     * chosen for that field.
     */
    private String brandCode = "", productValue = "", productCatCode = "", modelCode = "", baseAreaCode = "",
            baseAreaLocationCode = "", callTypeCode = "";
    /**
     * Popup lists. Category, product and model lists are loaded on first open and cached, and the
     * reset methods clear them so the next open reloads them for the new parent choice.
     */
    private ArrayList<PopUpValues> prodCatArray, productArray, modelArray, baseAreaList, baseAreaLocationList,
            callTypeList;
    private EditText ed_serial_num;
    /**
     * Registration time of the call, read in creatObjects. onDateSet uses it as the latest
     * purchase date it accepts.
     */
    private Date registrationDate;
    /**
     * Call id from the Intent. It keys the call lookups and the asset lookup, and it is stored on
     * newly inserted rows.
     */
    private String callId;
    private AssetInformationTableDao assetInformationTableDao;
    /**
     * Asset row id from the Intent. getLong returns 0 when the extra is missing, so 0 means create
     * mode and any positive value means edit mode.
     */
    private long assetId;
    /**
     * Passed to getProductCatList when the category list is first built.
     */
    private String parantProductCatagory;
    /**
     * Request code that tags the OCR activity's result so onActivityResult can tell it apart from
     * a barcode scan.
     */
    private static final int PHOTO_REQUEST = 10;

    /**
     * To inflate layout on activity creation
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_details);
        // Must run first: creatObjects writes to toolbar_title and im_logo, and setTextOnViews
        // fills the text views, so all of them have to be bound already.
        initViews();
        // Allocates the lists and reads callId. The three list builders that follow add to those
        // lists, and createCallTypeList queries by callId, so this call must come before them.
        creatObjects();
        createBaseAreaList();
        createCallTypeList();
        createBaseAreaLocationList();
    }

    /**
     * To create base Area list
     */
    private void createBaseAreaList() {
        try {
            // Loads every IBAREA master row whose DeleteFlag is "F". An empty result skips the
            // sort and leaves baseAreaList empty.
            List<masterDataTable> masterDataList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataList.size() > 0) {
                // Sorts by description so the popup shows names in order. String.compareTo is
                // case-sensitive, so names starting with an uppercase letter come before lowercase
                // ones.
                Collections.sort(masterDataList, new Comparator<masterDataTable>() {
                    @Override
                    public int compare(masterDataTable lhs, masterDataTable rhs) {
                        return lhs.getDescription().compareTo(rhs.getDescription());
                    }
                });
                // Each row becomes a popup entry: the lookup code is the value, which onItemSelect
                // stores in baseAreaCode, and the description is the shown name.
                for (masterDataTable masterData : masterDataList) {
                    PopUpValues values = new PopUpValues();
                    values.setValue(masterData.getLookupCode());
                    values.setName(masterData.getDescription());
                    baseAreaList.add(values);
                }
            }
        } catch (Exception e) {
            // A failure is only logged. The list keeps whatever was added before the exception,
            // and if it is still empty, openBaseAreaList shows an error snackbar instead of a
            // popup.
            e.printStackTrace();
        }
    }


    /**
     * To create base Area location list
     */

    private void createBaseAreaLocationList() {
        try {
            // Same steps as createBaseAreaList, but for IBLOC rows, filling baseAreaLocationList
            // for the base-location popup.
            List<masterDataTable> masterDataList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterDataList.size() > 0) {
                // Orders by description with the same case-sensitive comparison used for base
                // areas.
                Collections.sort(masterDataList, new Comparator<masterDataTable>() {
                    @Override
                    public int compare(masterDataTable lhs, masterDataTable rhs) {
                        return lhs.getDescription().compareTo(rhs.getDescription());
                    }
                });
                // The lookup code becomes the value that ends up in baseAreaLocationCode, and the
                // description becomes the shown name.
                for (masterDataTable masterData : masterDataList) {
                    PopUpValues values = new PopUpValues();
                    values.setValue(masterData.getLookupCode());
                    values.setName(masterData.getDescription());
                    baseAreaLocationList.add(values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To create call type list
     */
    private void createCallTypeList() {
        // The "Select" entry is added before any query, so callTypeList always has at least one
        // entry and openCallTypeList always opens its popup.
        PopUpValues select = new PopUpValues();
        select.setValue(ParserString.SELECT_VALUE);
        select.setName("Select");
        callTypeList.add(select);
        try {
            // Finds the call by callId. unique() gives the single match or null. With no call row,
            // callType stays empty and only the Select entry remains.
            callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().
                    queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            String callType = "";
            if (callDetailTable != null) callType = callDetailTable.getCallType();
            if (TextUtils.isEmpty(callType)) {
            } else {
                // Turns the call's type code into its CTYP master row. If none is found, the early
                // return leaves the list holding just Select.
                masterDataTable callTypeMstData = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                        queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                                masterDataTableDao.Properties.LookupCode.eq(callType),
                                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                if (callTypeMstData == null) {
                    return;
                }
                // The call's own type is offered as a second entry only when the master row's
                // value is one of these four codes. For any other value, the list keeps only
                // Select.
                if (callTypeMstData.getValue().equals("REIN") || callTypeMstData.getValue().equals("INST") ||
                        callTypeMstData.getValue().equals("DEIN") || callTypeMstData.getValue().equals("SVC")) {

                    if (callTypeMstData == null) return;
                    // The CTYP row for the call's type code supplies the lookup code and
                    // description of the added entry, so the user can choose only the call's
                    // current type.
                    masterDataTable callTypeMst = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                            queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                                    masterDataTableDao.Properties.LookupCode.eq(callType),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();

                    PopUpValues values = new PopUpValues();
                    values.setValue(callTypeMst.getLookupCode());
                    values.setName(callTypeMst.getDescription());
                    callTypeList.add(values);
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the list keeps the entries added so far, at least the
            // Select entry.
            e.printStackTrace();
        }

    }

    /**
     * To create object
     */
    private void creatObjects() {
        // The asset DAO is kept in a field for the insert or update done in submitValueInDb.
        assetInformationTableDao = QuarirenApplication.getDaoSession().getAssetInformationTableDao();
        mstDataFilter = new MasterDataFilter();
        prodCatArray = new ArrayList<>();
        productArray = new ArrayList<>();
        callTypeList = new ArrayList<>();
        baseAreaList = new ArrayList<>();
        baseAreaLocationList = new ArrayList<>();
        toolbar_title.setText(R.string.add_asset);
        modelArray = new ArrayList<>();
        // Extras are read only when the Intent carries them. Otherwise callId and
        // parantProductCatagory stay null and assetId stays 0, which means create mode.
        if (getIntent() != null && getIntent().getExtras() != null) {
            callId = getIntent().getExtras().getString("callId");
            parantProductCatagory = getIntent().getExtras().getString("product_category");
            assetId = getIntent().getExtras().getLong("assetId");
        }
        // The call's registration time is needed later by onDateSet. The first call row that
        // matches callId supplies it.
        if (!TextUtils.isEmpty(callId)) {
            callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                    .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list().get(0);
            registrationDate = callDetailTable.getRegistrationDateTime();
        }
        // Edit mode: the row must match both the asset id and callId. If nothing matches,
        // assetInformationTable stays null, and submit then inserts a new row instead of updating.
        if (assetId > 0) {
            //get asset table asset info for update
            assetInformationTable = assetInformationTableDao.queryBuilder().
                    where(AssetInformationTableDao.
                            Properties.Id.eq(assetId), AssetInformationTableDao.Properties.CallId.eq(callId)).unique();
            if (assetInformationTable != null) {
                // A row with an asset line number keeps the normal logo and cannot be deleted
                // here. A row without one gets a 60×60 pixel image whose click opens the delete
                // confirmation.
                if (!TextUtils.isEmpty(assetInformationTable.getAssetLineNo())) {
                } else {
                    ViewGroup.LayoutParams params = im_logo.getLayoutParams();
                    params.width = 60;
                    params.height = 60;
                    im_logo.setLayoutParams(params);
                    im_logo.setImageDrawable(getResources().getDrawable(R.drawable.deletepic));
                    im_logo.setOnClickListener(this);
                }
                // Prefills every field from the loaded row so the user edits the current values.
                setTextOnViews();
            }
        }
    }

    /**
     * To set text on view on Activity created
     */
    private void setTextOnViews() {
        String brand;
        String product;
        String productCat;
        String serialNumbber;
        String modelNumber;
        String baseAreaNumber;
        String callTypeNumber;
        String baseAreaLocation;
        String purchaseDate;
        List<masterDataTable> masterDataList;
        List<modelMaster> modelMasters;
        masterDataTableDao masterDataDao;
        // Each stored code is looked up in master data to show its name, and the code is copied
        // into its field. A resubmit with no changes then writes the same codes. A lookup that
        // finds nothing leaves its text view empty, so allValidationPass stops the submit until
        // the user picks again.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataDao = daoSession.getMasterDataTableDao();
        // The brand is matched against BRND rows by lookup code, and the first match's description
        // is shown.
        if (assetInformationTable.getBrand() != null) {
            brand = assetInformationTable.getBrand();
            brandCode = brand;
            if (brand != null) {
                masterDataList = masterDataDao.queryBuilder().where(masterDataTableDao.
                                Properties.MasterType.eq("BRND"),
                        masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getBrand())).list();
                if (masterDataList.size() > 0) {
                    tvBrand.setText(masterDataList.get(0).getDescription());
                }
            }
        }
        // The product group is stored as the master Value, not the lookup code. It is matched on
        // Value and the lookup code is kept in productCatCode; submitValueInDb turns it back into
        // the Value when saving.
        productCat = assetInformationTable.getProductGroup();
        if (productCat != null) {
            masterDataList = masterDataDao.queryBuilder().where(masterDataTableDao.
                            Properties.MasterType.eq("PCAT"),
                    masterDataTableDao.Properties.Value.eq(productCat)).list();
            if (masterDataList.size() > 0) {
                tvProductCat.setText(masterDataList.get(0).getDescription());
                productCatCode = masterDataList.get(0).getLookupCode();
            }
        }
        product = assetInformationTable.getProduct();
        // A product of "0" is treated like null: nothing is shown and productValue stays empty.
        if (product != null && !product.equals("0")) {
            productValue = product;
            masterDataList = masterDataDao.queryBuilder().where(masterDataTableDao.
                            Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.Value.eq(product)).list();
            if (masterDataList.size() > 0) {
                // Shown as the value in brackets, a dash, then the description. For example, value
                // A1 with description Fan gives " (A1)-Fan".
                String productCode = " (" + masterDataList.get(0).getValue() + ")";
                tvProduct.setText(productCode + "-" + masterDataList.get(0).getDescription());
            }
            llProduct.setClickable(true);
        }
        // The stored purchase date text is shown as it is, with no reformatting.
        purchaseDate = assetInformationTable.getPuchaseDate();
        if (!TextUtils.isEmpty(purchaseDate)) {
            tvDateOfPurchase.setText(purchaseDate);
        }
        modelNumber = assetInformationTable.getModelNo();
        if (!TextUtils.isEmpty(modelNumber)) {
            modelCode = modelNumber;
            // Models come from the modelMaster table, filtered by MasterType "modelMaster", the
            // model code and DeleteFlag "F". The first match is shown in the same "
            // (code)-description" form as products.
            modelMasters = daoSession.getModelMasterDao().queryBuilder().
                    where(modelMasterDao.Properties.MasterType.eq("modelMaster"),
                            modelMasterDao.Properties.Model.eq(modelNumber), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (modelMasters.size() > 0) {
                tvModel.setText(String.format(" (%s)-%s", modelMasters.get(0).getModel(), modelMasters.get(0).getDescEng()));
            }
        }
        serialNumbber = assetInformationTable.getProductSerialNo();
        if (!TextUtils.isEmpty(serialNumbber)) {
            // The serial number goes into the editable field, where the user can change it unless
            // the scan-only mode has disabled the field.
            ed_serial_num.setText(assetInformationTable.getProductSerialNo());
        }
        baseAreaNumber = assetInformationTable.getBaseArea();
        if (baseAreaNumber != null) {
                // Base area is stored as an IBAREA lookup code and shown by its description.
                baseAreaCode = assetInformationTable.getBaseArea();
                masterDataList = masterDataDao.queryBuilder().where(masterDataTableDao.
                                Properties.MasterType.eq("IBAREA"),
                        masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getBaseArea())).list();
                if (masterDataList.size() > 0) {
                    tv_instalation_base_Area.setText(masterDataList.get(0).getDescription());
            }
        }
        baseAreaLocation = assetInformationTable.getBaseLocation();
        if (baseAreaLocation != null) {
            // Base location is stored as an IBLOC lookup code and shown by its description.
            baseAreaLocationCode = assetInformationTable.getBaseLocation();
            masterDataList = masterDataDao.queryBuilder().where(masterDataTableDao.
                            Properties.MasterType.eq("IBLOC"),
                    masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getBaseLocation())).list();
            if (masterDataList.size() > 0) {
                tv_instalation_base_Area_location.setText(masterDataList.get(0).getDescription());
            }
        }
        callTypeNumber = assetInformationTable.getCallType();
        if (callTypeNumber != null) {
            // The call type is shown by its CTYP description. submitValueInDb reads that shown
            // text to choose which date to stamp.
            callTypeCode = assetInformationTable.getCallType();
            masterDataList = masterDataDao.queryBuilder().where(masterDataTableDao.
                            Properties.MasterType.eq("CTYP"),
                    masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getCallType())).list();
            if (masterDataList.size() > 0) {
                tvCallType.setText(masterDataList.get(0).getDescription());
            }
        }
    }

    /**
     * To Init views
     */
    private void initViews() {
        // Binds every view. The listeners set below send all clicks to onClick, which tells them
        // apart by view id.
        llBrand = findViewById(R.id.ll_brand);
        tvBrand = findViewById(R.id.tv_brand);
        llProductCat = findViewById(R.id.ll_product_cat);
        tvProductCat = findViewById(R.id.tv_product_cat);
        llProduct = findViewById(R.id.ll_product);
        tvProduct = findViewById(R.id.tv_product);
        llModel = findViewById(R.id.ll_model);
        tvModel = findViewById(R.id.tv_model);
        parentView = findViewById(R.id.parantView);
        llDateOfPurchase = findViewById(R.id.ll_date_of_purchase);
        tvDateOfPurchase = findViewById(R.id.tv_date_of_purchase);
        ll_instalation_base_Area = findViewById(R.id.ll_instalation_base_Area);
        tv_instalation_base_Area = findViewById(R.id.tv_instalation_base_Area);
        ll_instalation_base_Area_location = findViewById(R.id.ll_instalation_base_Area_location);
        tv_instalation_base_Area_location = findViewById(R.id.tv_instalation_base_Area_location);
        llCallType = findViewById(R.id.ll_call_type);
        tvCallType = findViewById(R.id.tv_call_type);
        tv_submit = findViewById(R.id.tv_submit);
        ed_serial_num = findViewById(R.id.ed_serial_num);
        toolbar_title = findViewById(R.id.toolbar_title);
        clear_serial = findViewById(R.id.clear_serial);
        bar_scanner = findViewById(R.id.bar_scanner);
        ocr_scanner = findViewById(R.id.ocr_scanner);
        bar_scanner.setOnClickListener(this);
        ocr_scanner.setOnClickListener(this);
        clear_serial.setOnClickListener(this);

        // Serial entry mode: "ON_MANUAL" hides both scanners; "ON_SCAN" locks the text field so
        // the serial can come only from a scan or OCR; any other value keeps typing and both
        // scanners.
        if (AppConfig.getInstance().getSerialNumberEntry().equals("ON_MANUAL")) {
            bar_scanner.setVisibility(View.GONE);
            ocr_scanner.setVisibility(View.GONE);
        } else {
            if (AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN")) {
                ed_serial_num.setEnabled(false);
                ed_serial_num.setTextColor(ColorUtil.getInstance().getC13());
            }
        }
        // The OCR button is hidden separately when this flag is "FALSE", whatever the serial entry
        // mode.
        if (AppConfig.getInstance().getOcrVisiblity().equals("FALSE"))
            ocr_scanner.setVisibility(View.GONE);
        iv_menu = findViewById(R.id.iv_menu);
        im_logo = findViewById(R.id.im_logo);
        // The first AppIconTable row, if any, supplies the menu icon image. With an empty table a
        // new AppIconTable is used instead, and the placeholder drawable is shown until an image
        // loads.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().
                queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(iv_menu);
        llBrand.setOnClickListener(this);
        llDateOfPurchase.setOnClickListener(this);
        llProductCat.setOnClickListener(this);
        llProduct.setOnClickListener(this);
        llModel.setOnClickListener(this);
        ll_instalation_base_Area.setOnClickListener(this);
        ll_instalation_base_Area_location.setOnClickListener(this);
        llCallType.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        // Makes the selection texts scroll as a marquee, so long master-data names stay readable
        // in one line.
        ViewUtil.makeMarquee(tvBrand);
        ViewUtil.makeMarquee(tvProductCat);
        ViewUtil.makeMarquee(tvProduct);
        ViewUtil.makeMarquee(tvModel);
        ViewUtil.makeMarquee(tv_instalation_base_Area);
        ViewUtil.makeMarquee(tv_instalation_base_Area_location);
        ViewUtil.makeMarquee(tvCallType);
    }

    /**
     * To handle on click listener
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_serial:
                // Clearing unlocks the field for typing, except in ON_SCAN mode, where it stays
                // locked until the next scan. The text color goes back from the locked color C13
                // to C7.
                if (!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN"))
                    ed_serial_num.setEnabled(true);
                ed_serial_num.setText("");
                ed_serial_num.setTextColor(ColorUtil.getInstance().getC7());
                break;
            case R.id.bar_scanner:
                openScanner();
                break;
            case R.id.ocr_scanner:
                // On API 23 and above, OCR first needs the storage permission. When it is missing,
                // the permission is requested and the click ends without opening OCR; otherwise
                // OCR starts with PHOTO_REQUEST.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                        return;
                    } else {
                        startActivityForResult(new Intent(this, OcrActivity.class), PHOTO_REQUEST);
                        return;
                    }
                } else {
                    startActivityForResult(new Intent(this, OcrActivity.class), PHOTO_REQUEST);
                }
                break;
            case R.id.ll_brand:
                openBrands();
                break;
            case R.id.ll_product_cat:
                // A product category can be chosen only after a brand, going by the shown brand
                // text.
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openProductCatList();
                } else {
                    Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.brand_error),
                            AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_product:
                // A product can be chosen only after a product category, going by the shown
                // category text.
                if (!tvProductCat.getText().toString().trim().equals("")) {
                    openProductList();
                } else {
                    Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.prod_selection_error),
                            AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_call_type:
                openCallTypeList();
                break;
            case R.id.ll_instalation_base_Area:
                openBaseAreaList();
                break;
            case R.id.ll_instalation_base_Area_location:
                openBaseAreaLocationList();
                break;
            case R.id.ll_model:
                // A model needs a brand. With AssetEnable "TRUE", a product is also required; with
                // "FALSE", the model list opens without a product; any other value shows the error
                // snackbar.
                if (!tvBrand.getText().toString().trim().equals("")) {
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        if (!tvProduct.getText().toString().trim().equals("")) {
                            openModelList("modelList", modelPos);
                        } else {
                            Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.model_selection_error),
                                    AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                        }
                    } else {
                        if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                            openModelList("modelList", modelPos);
                        } else {
                            Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.model_selection_error),
                                    AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                        }
                    }
                } else {
                    Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.brand_error),
                            AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_date_of_purchase:
                openDateDialog();
                break;
            case R.id.tv_submit:
                // Nothing is written unless every required field is filled. submitValueInDb also
                // closes the activity.
                if (allValidationPass()) {
                    submitValueInDb();
                }
                break;
            case R.id.iv_menu:
                // The menu icon closes the screen without setting a result, so nothing is saved.
                finish();
                break;
            case R.id.im_logo:
                // im_logo only gets this listener for rows without an asset line number, so this
                // branch opens the delete confirmation only for those rows.
                confirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * to delete asset entry
     */
    private void confirmDialog() {
        // The dialog cannot be dismissed by touching outside, so the user has to answer yes or no.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setCancelable(false);
        alertDialog
                .setMessage(getString(R.string.confirm_delete))
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Deletes the loaded row, then returns RESULT_OK and finishes, the
                                // same result a successful submit gives.
                                QuarirenApplication.
                                        getDaoSession().getAssetInformationTableDao().delete(assetInformationTable);
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * To open scanner
     */

    private void openScanner() {
        // Starts the ZXing scan activity. Its result comes back through onActivityResult under
        // IntentIntegrator.REQUEST_CODE.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is parsed for every request, but it is read only in the barcode branch below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, intent);
        // A successful scan puts its contents into the serial field and locks it, shown in color
        // C13, until clear_serial is tapped.
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            ed_serial_num.setText(scanningResult.getContents());
            ed_serial_num.setEnabled(false);
            ed_serial_num.setTextColor(ColorUtil.getInstance().getC13());
        } else if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK) {
            // The OCR activity returns the recognized text in the "result" extra. It is put in the
            // serial field and locked the same way as a scan.
            String result = intent.getStringExtra("result");
            ed_serial_num.setText(result);
            ed_serial_num.setEnabled(false);
            ed_serial_num.setTextColor(ColorUtil.getInstance().getC13());
        }
    }

    /**
     * To validate input
     *
     * @return true when all required fields are filled
     */
    private boolean allValidationPass() {
        // Checks the fields in a fixed order and stops at the first empty one with a single
        // snackbar. The brand, category, product and model messages fill the brand_error format
        // with the configured label for that field.
        if (TextUtils.isEmpty(tvBrand.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.brand_error),
                    AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvProductCat.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.brand_error),
                    AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvProduct.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.brand_error),
                    AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvModel.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, String.format(getString(R.string.brand_error),
                    AppConfig.getInstance().getModel()), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(ed_serial_num.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_serial_no_error),
                    ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvDateOfPurchase.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_purchase_date_error),
                    ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tv_instalation_base_Area.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_base_area_error),
                    ColorUtil.getInstance().getC11());
            return false;
        }  else if (TextUtils.isEmpty(tv_instalation_base_Area_location.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_base_area_location_error),
                    ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvCallType.getText().toString())) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_call_type_error),
                    ColorUtil.getInstance().getC11());
            return false;
        } else {
            return true;
        }
    }

    /**
     * To open date dialog
     */
    private void openDateDialog() {
        // The picker opens on today. Its allowed range runs from MAXIMUM_YEAR years before today
        // up to today, so a future purchase date cannot be picked.
        Calendar current = Calendar.getInstance(Locale.US);
        Calendar minDate = Calendar.getInstance(Locale.US);
        Calendar maxDate = Calendar.getInstance(Locale.US);
        DatePickerDialog mDatePickerDialog
                = new DatePickerDialog(this, this, current.get(Calendar.YEAR), current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.setCancelable(true);
        try {
            minDate.setTime(new Date());
        } catch (Exception e) {
            minDate.setTime(new Date());
        }
        // Moves the lower bound back 50 years from today, for example from day D of year Y to day
        // D of year Y−50.
        minDate.add(Calendar.YEAR, MAXIMUM_YEAR);
        try {
            maxDate.setTime(new Date());
        } catch (Exception e) {
            maxDate.setTime(new Date());
        }

        // DatePicker takes its bounds as epoch milliseconds, hence getTime().getTime() on each
        // Calendar.
        mDatePickerDialog.getDatePicker().setMinDate(minDate.getTime().getTime());
        mDatePickerDialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
        mDatePickerDialog.show();
    }

    /**
     * To open call type list
     */

    private void openCallTypeList() {
        // Because of the Select entry, this list is never empty here, so the popup always opens.
        if (callTypeList.size() > 0) {
            new CustomPopupListDialog(this, "callTypeList", 0, callTypeList, this,
                    false, getString(R.string.call_type_header)).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * To open base Area list
     */

    private void openBaseAreaList() {
        // The base-area list is built once in onCreate. It is empty only if no IBAREA rows were
        // found or the load failed.
        if (baseAreaList.size() > 0) {
            new CustomPopupListDialog(this, "baseAreaList", 0, baseAreaList, this,
                    false, getString(R.string.base_area_header)).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * To open base Area location list
     */

    private void openBaseAreaLocationList() {
        // The base-location list is built once in onCreate and never reloaded while the screen is
        // open.
        if (baseAreaLocationList.size() > 0) {
            new CustomPopupListDialog(this, "baseAreaLocationList", 0, baseAreaLocationList, this,
                    false, getString(R.string.base_area_location_header)).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * To open Model List
     */
    private void openModelList(String listName, int defaultPos) {
        // The model list is loaded on first open from brandCode and productValue. productValue is
        // empty when AssetEnable is "FALSE" and no product has been chosen. The list stays cached
        // until a reset clears it.
        if (modelArray.size() == 0) {
            modelArray = mstDataFilter.getModelList(brandCode, productValue);
        }
        // A probe that holds only modelCode is looked up in the list. If it is not found,
        // defaultPos (modelPos) becomes the initial selection.
        PopUpValues val = new PopUpValues();
        val.setValue(modelCode);
        int index = modelArray.indexOf(val);
        if (index == -1) {
            index = defaultPos;
        }
        // The popup opens only when there is more than one entry. A list with exactly one entry
        // shows the same error snackbar as an empty list.
        if (modelArray.size() > 1) {
            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(this,
                    listName, index, modelArray, this, false, AppConfig.getInstance().getModel());
            dialog.show();
            // Once the dialog is shown, its window is resized to wrap the content in width and
            // fill the parent in height, so the search list gets the full screen height.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);

        } else {
            Utility.getInstance().showSnackBar(this, parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * To open Product List
     */

    private void openProductList() {
        // The product list is loaded on first open from productCatCode. It stays cached until a
        // brand, category or model choice clears it.
        if (productArray.size() == 0) {
            productArray = mstDataFilter.getProductList(productCatCode);
        }
        PopUpValues val = new PopUpValues();
        val.setValue(productValue);
        // Products are matched by value. When the current product is not found, prodPos keeps its
        // last index.
        int index = productArray.indexOf(val);
        if (index != -1) {
            prodPos = index;
        }
        // Like the model list, the product popup needs more than one entry to open.
        if (productArray.size() > 1) {
            new CustomPopupSearchListDialog(
                    this, "prodList", prodPos, productArray, AssetDetailsActivity.this, false,
                    AppConfig.getInstance().getProduct()).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * To open Product CAt list
     */
    private void openProductCatList() {
        // Categories are built from the brand and the parent category in the Intent. Unlike
        // products, the current choice is found by its shown name, not by its code.
        if (prodCatArray.size() == 0) {
            prodCatArray = mstDataFilter.getProductCatList(brandCode, true, parantProductCatagory);
        }
        PopUpValues val = new PopUpValues();
        val.setName(tvProductCat.getText().toString());
        int index = prodCatArray.indexOf(val);
        if (index != -1) {
            prodCatPos = index;
        }
        if (prodCatArray.size() > 1) {
            new CustomPopupListDialog(this, "prodCatList", prodCatPos, prodCatArray, AssetDetailsActivity.this, false,
                    AppConfig.getInstance().getProductCategory()).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * To open brands
     */
    private void openBrands() {
        // Brands are fetched again on every open and are not cached. Any non-empty list opens the
        // popup.
        ArrayList<PopUpValues> array = mstDataFilter.getBrands();
        PopUpValues val = new PopUpValues();
        val.setName(tvBrand.getText().toString());
        int index = array.indexOf(val);
        if (index != -1) {
            brandPosition = index;
        }
        if (array.size() > 0) {
            new CustomPopupListDialog(this, "brandList", brandPosition, array, AssetDetailsActivity.this, false,
                    AppConfig.getInstance().getBrand()).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * To reset model code
     */

    private void resetModelAndSecondaryModel() {
        // Clears the model's text, code, index and cached list, so the next open loads models for
        // the newly chosen product.
        tvModel.setText("");
        modelPos = 0;
        modelCode = "";
        modelArray.clear();
    }

    /**
     * To reset product and model code
     */
    private void resetProdAndModelCode() {
        // Clears product and model together, including both cached lists, so each reloads for the
        // new category.
        productArray.clear();
        modelArray.clear();
        tvProduct.setText("");
        prodPos = 0;
        productValue = "";
        tvModel.setText("");
        modelPos = 0;
        modelCode = "";
    }

    /**
     * To reset product, Product category and model code
     */
    private void resetProdCatAndProdAndModelCode() {
        // Clears category, product and model, the full chain below a brand.
        prodCatArray.clear();
        tvProductCat.setText("");
        prodCatPos = 0;
        productCatCode = "";
        resetProdAndModelCode();
    }

    /**
     * To handle itemm select
     *
     * @param itemPosition position of the selected item
     * @param listName     name of the list the item was selected from
     * @param itemName     display name of the selected item
     * @param itemCode     code of the selected item
     */
    @Override
    public void onItemSelect(int itemPosition, String listName, String itemName, String itemCode) {
        String value;
        switch (listName) {
            case "brandList":
                // A null code clears the brand and everything that depends on it.
                if (itemCode == null) {
                    tvBrand.setText("");
                    brandCode = "";
                    resetProdCatAndProdAndModelCode();
                } else {
                    // Dependent fields are cleared only when the index changes, so choosing the
                    // same brand again keeps the category, product and model.
                    if (itemPosition != brandPosition) {
                        resetProdCatAndProdAndModelCode();
                    }
                    brandCode = itemCode;
                    tvBrand.setText(itemName);
                }
                // The index is stored even when the choice is cleared, so it becomes the popup's
                // initial selection next time.
                brandPosition = itemPosition;
                break;
            case "prodCatList":
                // A null code clears the category along with its product and model. prodCatPos is
                // left unchanged in this case.
                if (itemCode == null) {
                    tvProductCat.setText("");
                    productCatCode = "";
                    resetProdAndModelCode();
                } else {
                    // A different category index clears product and model, including their cached
                    // lists.
                    if (itemPosition != prodCatPos) {
                        resetProdAndModelCode();
                    }
                    productCatCode = itemCode;
                    tvProductCat.setText(itemName);
                    prodCatPos = itemPosition;
                }
                break;
            case "prodList":
                // A null code clears the model and the product text. productValue and prodPos keep
                // their old values.
                if (itemCode == null) {
                    resetModelAndSecondaryModel();
                    tvProduct.setText("");
                } else {
                    // A different product index clears only the model. The category is left as it
                    // is.
                    if (itemPosition != prodPos) {
                        resetModelAndSecondaryModel();
                    }
                    masterDataTable mstDataTabVal;
                    mstDataTabVal = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                    masterDataTableDao.Properties.Value.eq(itemCode)).unique();
                    // prodPos is updated only when the code matches a PROD row whose DeleteFlag is
                    // "F". The chosen code and name are stored either way.
                    if (mstDataTabVal != null) {
                        prodPos = itemPosition;
                    }
                    productValue = itemCode;
                    tvProduct.setText(itemName);
                }
                break;
            case "modelList":
                // The shown name is set even for a null code, and modelCode then becomes null
                // below.
                tvModel.setText(itemName);
                if (itemCode != null) {
                    // Choosing a model fills in its product and category: model → its product
                    // value → PROD row → ParentLookupCode → PCAT row. The fields are overwritten
                    // only when both rows are found.
                    List<modelMaster> modelMasters = QuarirenApplication.getDaoSession().getModelMasterDao()
                            .queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(itemCode),
                                    modelMasterDao.Properties.DeleteFlag.eq("F"))
                            .list();
                    if (modelMasters.size() > 0) {
                        value = modelMasters.get(0).getProduct();
                        masterDataTable mstDataTabVal;
                        mstDataTabVal = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                        masterDataTableDao.Properties.Value.eq(value)).unique();
                        if (mstDataTabVal != null) {
                            String productGroupLookUp = mstDataTabVal.getParentLookupCode();
                            masterDataTable productCatTabVal = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                    where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                            masterDataTableDao.Properties.LookupCode.eq(productGroupLookUp))
                                    .unique();
                            if (productCatTabVal != null) {
                                productValue = value;
                                // Here the product text is the plain description, without the "
                                // (value)-" prefix that setTextOnViews adds.
                                tvProduct.setText(mstDataTabVal.getDescription());
                                // Clearing the cached product list makes the next product popup
                                // reload for the category just set.
                                productArray.clear();
                                productCatCode = productGroupLookUp;
                                tvProductCat.setText(productCatTabVal.getDescription());
                            }
                        }
                    }
                }
                // Code and index are stored for every model choice, so a reopened popup starts at
                // this entry.
                modelCode = itemCode;
                modelPos = itemPosition;
                break;
            case "baseAreaList":
                // A null code clears the base area. Otherwise its lookup code is kept for submit.
                if (itemCode == null) {
                    tv_instalation_base_Area.setText("");
                    baseAreaCode = "";
                } else {
                    tv_instalation_base_Area.setText(itemName);
                    baseAreaCode = itemCode;
                }
                break;
            case "baseAreaLocationList":
                // A null code clears the base location. Otherwise its lookup code is kept for
                // submit.
                if (itemCode == null) {
                    tv_instalation_base_Area_location.setText("");
                    baseAreaLocationCode = "";
                } else {
                    tv_instalation_base_Area_location.setText(itemName);
                    baseAreaLocationCode = itemCode;
                }
                break;
            case "callTypeList":
                // A null code clears the call type. The shown text stored here later decides which
                // date submit stamps.
                if (itemCode == null) {
                    tvCallType.setText("");
                    callTypeCode = "";
                } else {
                    tvCallType.setText(itemName);
                    callTypeCode = itemCode;
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picked date is formatted, and both it and the call's registration date are converted
        // without the time part before comparing. A result of 1 rejects the pick with a snackbar
        // and keeps the earlier text; any other result accepts it.
        String date = GlobalMethods.getAppointmentDate(year, month, day, true);
        String currentDate = DateFormating.getRegistrationDate(registrationDate);
        currentDate = DateFormating.convert12To24WdOutTm(currentDate);
        String modifiedCurrentDate = DateFormating.convert12To24WdOutTm(date);
        int compareResult = DateFormating.mCompairDateWdOutTm(modifiedCurrentDate, currentDate);
        if (compareResult == 1) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.warranty_dt_error),
                    ColorUtil.getInstance().getC11());
        } else {
            tvDateOfPurchase.setText(date);
        }
    }

    /**
     * To Submit the value in db
     */
    private void submitValueInDb() {
        // A loaded row is updated in place. Otherwise a new row carrying callId is built from the
        // same fields and inserted.
        if (assetInformationTable != null) {
            assetInformationTable.setBrand(brandCode);
            // The category lookup code is turned back into the PCAT Value for storage, mirroring
            // setTextOnViews. If no row matches, the product group is not set.
            masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                    queryBuilder().where(masterDataTableDao.Properties.MasterType.
                            eq("PCAT"),
                            masterDataTableDao.Properties.LookupCode.eq(productCatCode)).unique();
            if (masterDataTable != null) {
                assetInformationTable.setProductGroup(masterDataTable.getValue());
            }
            assetInformationTable.setProduct(productValue);
            assetInformationTable.setModelNo(modelCode);
            assetInformationTable.setProductSerialNo(ed_serial_num.getText().toString().trim());
            assetInformationTable.setPuchaseDate(tvDateOfPurchase.getText().toString());
            assetInformationTable.setBaseArea(baseAreaCode);
            assetInformationTable.setBaseLocation(baseAreaLocationCode);
            assetInformationTable.setCallType(callTypeCode);
            // Both dates are cleared first, so exactly one is filled: a shown call type of
            // "De-Installation" sets the de-installation date to now, and any other text sets the
            // installation date.
            assetInformationTable.setInstallationDate("");
            assetInformationTable.setDeInstallationDate("");
            if (tvCallType.getText().toString().trim().equals("De-Installation")) {
                try {
                    assetInformationTable.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                } catch (Exception e) {
                    assetInformationTable.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }
            } else {
                try {
                    assetInformationTable.setInstallationDate(
                            DateFormating.getCurrentDateLeave(new Date()));
                } catch (Exception e) {
                    assetInformationTable.setInstallationDate(
                            DateFormating.getCurrentDateLeave(new Date()));
                }
            }
            // Writes the changed fields back to the existing row by its key.
            assetInformationTableDao.update(assetInformationTable);
        } else {
            AssetInformationTable newAsset = new AssetInformationTable();
            newAsset.setCallId(callId);
            newAsset.setBrand(brandCode);
            // The same lookup code to Value conversion as in the update branch above.
            masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                    queryBuilder().where(masterDataTableDao.Properties.MasterType.
                            eq("PCAT"),
                            masterDataTableDao.Properties.LookupCode.eq(productCatCode)).unique();
            if (masterDataTable != null) {
                newAsset.setProductGroup(masterDataTable.getValue());
            }
            newAsset.setProduct(productValue);
            newAsset.setModelNo(modelCode);
            newAsset.setProductSerialNo(ed_serial_num.getText().toString().trim());
            newAsset.setPuchaseDate(tvDateOfPurchase.getText().toString());
            newAsset.setBaseArea(baseAreaCode);
            newAsset.setBaseLocation(baseAreaLocationCode);
            newAsset.setCallType(callTypeCode);
            // The same rule applies to a new row: only one of the two dates is stamped, based on
            // the shown call type text.
            newAsset.setInstallationDate("");
            newAsset.setDeInstallationDate("");
            if (tvCallType.getText().toString().trim().equals("De-Installation")) {
                try {
                    newAsset.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                } catch (Exception e) {
                    newAsset.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }
            } else {
                try {
                    newAsset.setInstallationDate(
                            DateFormating.getCurrentDateLeave(new Date()));
                } catch (Exception e) {
                    newAsset.setInstallationDate(
                            DateFormating.getCurrentDateLeave(new Date()));
                }
            }
            // Inserts the new row for this call.
            assetInformationTableDao.insert(newAsset);
        }
        // Returns RESULT_OK with an empty Intent and closes the screen.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
