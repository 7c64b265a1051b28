/*
 * Shows and edits the product part of one service call: a brand, category, product and model
 * cascade with an optional secondary model, plus purchase date, dealer, invoice, serial numbers
 * typed or read by barcode or OCR, and proof images. Every choice is written into the shared
 * SubmitCallData singleton, which the hosting WorkDetailsActivity turns into database updates and
 * server requests. Warranty is checked online through the verifyWarranty service or, when offline
 * and allowed by app config, picked from a status list. Either result is saved to the greenDAO
 * product and call rows, the fields are locked, and other screens are told to refresh.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.AssetListActivity;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.SelectDealerActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.VerifyWarrantyResponse;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PagerItemListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.SKUListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.quariren.crm.utilities.ocr.OcrActivity;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

/**
 * Product work detail page of the work details screen.
 * Verifies the warranty of the product and saves or submits the product details.
 */
public class ProductWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener,
        ListSelectListener, ServerResponseListener, DatePickerDialog.OnDateSetListener,
        ImageNameListner, PermissionListener, RemoveImageListner {

    /**
     * Document group passed to CustomImageDialog when the user attaches proof images from this
     * page.
     */
    public static final String DOC_GROUP = "1";
    /**
     * Event type stamped on every DocValue built here, both for documents reloaded from the
     * database and for new camera or gallery files.
     */
    private static final String EVENT_TYPE = "CALL";
    /**
     * Added to the current year to get the earliest selectable purchase date: in year Y the picker
     * starts at Y - 50.
     */
    private static final int MAXIMUM_YEAR = -50;
    private static final int DELAY_TIME = 2000;
    /**
     * Request code for OcrActivity; onActivityResult reads the "result" string extra for this
     * code.
     */
    private static final int PHOTO_REQUEST = 10;
    /**
     * Index of the current entry in each popup list. It is passed as the preselected row, and it
     * is compared with the newly picked index to decide whether dependent selections must be
     * reset.
     */
    private int brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0, chargablePos = 0, secndMdlPos = 0,
            dealerPos = 0, statePos = 0;
    private View parentView;
    private TextView tvDateOfPurchase, tvVerify, tvBrand, tvProductCat, tvProduct, tvModel, tvSecndryModel,
            currentStatus, tvSubmit, coveragePeriod, amcContractNumber,
            tvCoveragePeriod, amcHeading, tvSaveInDraft;
    private ImageView barScanner, imClear, ivClearSerial, scndBarScanner, reBarScanner, ivReClearSerial,
            ivSecondClearSerial, ivReOcrScanner, ivOcrScanner, ivSecondOcrScanner;
    private LinearLayout tvUploadProof, llDateOfPurchase, llProduct, llProductCat, llBrand, llModel,
            llCoveragePeriod, llAmcContract, llCurrentStatus, llSecondryModel;
    /**
     * Shared collector of every prod* value on this page; the hosting activity reads it when
     * saving or building the update JSON.
     */
    private SubmitCallData submitData;
    /**
     * Not filled anywhere in this class; the popup lists below are used instead.
     */
    private List<modelMaster> productModelLst;
    private List<masterDataTable> productCatList, prodList;
    /**
     * Codes of the current selections, sent to verifyWarranty and used to filter the next list.
     * imageName and imageId are set by imageNameListner before an image is picked and handed to
     * DocumentAsyncTask.
     */
    private String callId, customerCode, productSequence, brandCode = "", productValue = "",
            productCatCode = "", modelCode = "", secondaryModelCode = "", imageName, imageId;
    private MasterDataFilter mstDataFilter;
    /**
     * Popup lists loaded lazily on first open. The reset methods clear them so the next open
     * reloads them for the new parent selection.
     */
    private ArrayList<PopUpValues> productArray, prodCatArray, warrantyArray, modelArray, secondryModelArray;
    private PagerItemListner listner;
    private Date registrationDate;
    private RecyclerView recycleView;
    private ImageListAdapter adapter;
    private CompanyPreference prefrence;
    private EditText edSerialNo, edReSerialNo, edPurchaseInNo, edSecondrySerialNo, tvDealer;
    private TextView tvDealerHint;
    /**
     * Picks the server path in saveOnServer: closeCall with request code 2 when true, otherwise
     * sending or queueing through the activity.
     */
    private boolean isCallForClosure;
    private SKUListner skuListner;
    private String dayStatus = "START";
    private CustomImageDialog customImageDialog;
    private ChangeServiceChargeListner serviceChangelistner;
    /**
     * Read only inside onActivityResult, so it only has to hold the right value by the time the
     * scanner or OCR result comes back.
     */
    private int whichScanner;// 0 serial number, 1 re-entered serial number, 2 secondary serial number
    /**
     * "M" after manual entry or a clear, "B" after a barcode scan of the primary serial, "O" after
     * OCR of it. It is saved after a "~" with the primary serial, e.g. "AB123~B".
     */
    private String serialNoMode;
    private TextView tv_asset;
    /**
     * Number of adapter items that came from stored documents. They sit first in the adapter,
     * ahead of the new images held in submitData, so removeImageFromList subtracts this count to
     * map an adapter position to an image list index.
     */
    private int storedDocCount;


    /**
     * Sets fields directly instead of using arguments. The context must implement both
     * PagerItemListner and SKUListner, or the casts throw ClassCastException. onCreateView
     * overwrites callId and isCallForClosure from the arguments bundle, so that bundle must carry
     * matching "callId" and "call_closure" values and must not be null.
     */
    public static ProductWorkDetailFragment productInstance(String callId, boolean isCallForClosure, Context context,
                                                            ChangeServiceChargeListner listner) {
        ProductWorkDetailFragment fragment = new ProductWorkDetailFragment();
        fragment.callId = callId;
        fragment.isCallForClosure = isCallForClosure;
        fragment.serviceChangelistner = listner;
        fragment.listner = (PagerItemListner) context;
        fragment.skuListner = (SKUListner) context;
        return fragment;
    }

    /**
     * The order matters. Views are found first. creatObjects builds warrantyArray before
     * createList fills it and sets up submitData before checkVerifiedProduct writes to it.
     * setAdapter must come before checkVerifiedProduct, which adds stored documents to the adapter
     * and counts them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.product_work_detail_item, container, false);
        prefrence = new CompanyPreference(getActivity());
        callId = getArguments().getString("callId", "");
        isCallForClosure = getArguments().getBoolean("call_closure", false);
        findViews();
        setIcon();
        creatObjects();
        createList();
        setAdapter();
        checkVerifiedProduct();
        handleClicks();
        return parentView;
    }

    /*
        this method create warranty List from master data table and Populate object to add in Warranty status dialog.
     */
    private void createList() {
        // Each non-deleted WARN master row becomes one PopUpValues, with its lookup code as value
        // and description as name. These entries fill the offline warranty status dialog, whose
        // value "1" is treated specially in onItemSelect. An empty table leaves the dialog list
        // empty.
        List<masterDataTable> warranyList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("WARN"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (warranyList.size() > 0) {
            for (masterDataTable warranyData : warranyList) {
                PopUpValues warStatus = new PopUpValues();
                warStatus.setValue(warranyData.getLookupCode());
                warStatus.setName(warranyData.getDescription());
                warrantyArray.add(warStatus);
            }
        }
    }

    /**
     * This method define the orientation of recycler view which is horizontal.
     */
    private void setAdapter() {
        // The count is reset here because checkVerifiedProduct recounts the stored documents it
        // adds to this new adapter.
        adapter = new ImageListAdapter(getActivity(), this);
        storedDocCount = 0;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * The image list on the singleton is replaced, so this page starts with no newly added images.
     * Images loaded from the database go only into the adapter, never into this list.
     */
    private void creatObjects() {
        mstDataFilter = new MasterDataFilter();
        prodCatArray = new ArrayList<>();
        productArray = new ArrayList<>();
        warrantyArray = new ArrayList<>();
        modelArray = new ArrayList<>();
        secondryModelArray = new ArrayList<>();
        submitData = SubmitCallData.getInstance();
        submitData.setImageList(new ArrayList<SubmitCallData.DocValue>());
    }

    /**
     * Only the attach icon and the three action buttons are wired here; the other click targets
     * are wired in findViews.
     */
    private void handleClicks() {
        parentView.findViewById(R.id.img_attach).setOnClickListener(this);
        tvVerify.setOnClickListener(this);
        tvSaveInDraft.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Needs at least one product, customer and call detail row for callId, because each list is
     * read with get(0). A stored product flag of "Y" loads the fields locked, and the warranty
     * flag then decides between showing the verify button and showing the warranty details. A null
     * or other flag loads the fields editable through viewVisibility.
     */
    private void checkVerifiedProduct() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<productDetailTable> productDetailLst = daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        List<customerDetailTable> customerDetailLst = daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetailLst = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        customerCode = customerDetailLst.get(0).getCustomerCode();
        productSequence = productDetailLst.get(0).getCustomerProductSeq();
        registrationDate = callDetailLst.get(0).getRegistrationDateTime();
        if (productDetailLst.get(0).getIsProductVerified() != null) {
            if (productDetailLst.get(0).getIsProductVerified()
                    .equalsIgnoreCase("Y")) {
                submitData.setProdIsVerifiedProduct("Y");
                if ("Y".equalsIgnoreCase(productDetailLst.get(0).getIsWarrantyVerified())) {
                    tvVerify.setVisibility(View.GONE);
                    setVerifyWarrantyViewVisibility(View.VISIBLE);
                } else {
                    tvVerify.setVisibility(View.VISIBLE);
                    setVerifyWarrantyViewVisibility(View.GONE);
                }
                setTextOnViews(false, productDetailLst.get(0));
            } else {
                submitData.setProdIsVerifiedProduct("N");
                viewVisibility();
                setTextOnViews(true, productDetailLst.get(0));
            }
        } else {
            submitData.setProdIsVerifiedProduct("N");
            viewVisibility();
            setTextOnViews(true, productDetailLst.get(0));
        }

        // find verifyProdID document Id
        String verifyProdDocIdStr = productDetailLst.get(0).getVerifyProductDocId();
        // The stored value is a comma-separated list of DocumentTable ids, e.g. "10,11,12".
        if (!TextUtils.isEmpty(verifyProdDocIdStr)) {
            String[] verifyProdDocId = verifyProdDocIdStr.split("\\,");

            // populate value from DB
            Query<DocumentTable> documentTableQuery = daoSession.getDocumentTableDao().queryBuilder()
                    .where(DocumentTableDao.Properties.Id.eq("?")).build();

            // Ids whose rows and files were found, used below to rewrite the stored list without
            // the rest.
            List<String> processedFileList;
            String joinedString = "";
            processedFileList = new ArrayList<>();
            // For each id, a found row whose local file exists becomes a DocValue in the adapter
            // and is counted in storedDocCount. A missing file throws into the catch, so that id
            // is logged and left out. An id with no row is also left out, but silently.
            for (int count = 0; count < verifyProdDocId.length; count++) {
                SubmitCallData.DocValue field;
                try {
                    // The query is built once with a placeholder; parameter 0 is swapped for each
                    // id. unique() throws when more than one row matches, which lands in the same
                    // catch.
                    DocumentTable document = documentTableQuery.setParameter(0, verifyProdDocId[count]).unique();
                    if (document != null) {
                        File file = new File(document.getDocLocalPath());
                        if (file.exists()) {
                            field = new SubmitCallData.DocValue();
                            field.setFilepath(document.getDocLocalPath());
                            field.setFileType(document.getFileType());
                            field.setDocname(document.getDocName());
                            field.setFileSize(document.getFileSize());
                            field.setDocId(document.getDocTypeId());
                            field.setEventType(EVENT_TYPE);
                            field.setUri(Uri.fromFile(file));
                            field.setMimeType(GlobalMethods.getMimeTypeFromUri(getContext(), field.getUri()));
                            adapter.addObject(field);
                            storedDocCount++;
                            processedFileList.add(verifyProdDocId[count]);
                        } else {
                            throw new Exception("File not exists " + document.getDocLocalPath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().LogE(ProductWorkDetailFragment.class.getSimpleName(),
                            "checkVerifiedProduct " + Log.getStackTraceString(e), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
                }
            }

            // Writes the id list back only when some ids were dropped. For "10,11,12" where file
            // 11 is gone, the processed list is [10, 12] and "10,12" is stored. When nothing was
            // dropped, no update runs.
            if (processedFileList.size() != verifyProdDocId.length) {
                for (String value : processedFileList) {
                    if (!TextUtils.isEmpty(joinedString))
                        joinedString += ",";
                    joinedString += value;
                }

                productDetailLst.get(0).setVerifyProductDocId(joinedString);
                QuarirenApplication.getDaoSession().getProductDetailTableDao()
                        .update(productDetailLst.get(0));
            }
        }

        // For a call whose status value is 2 and whose warranty flag is "Y", the verify button is
        // hidden again.
        if (callDetailLst != null && callDetailLst.size() > 0) {
            if (callDetailLst.get(0).getCallStatus() == 2) {
                if (productDetailLst != null && productDetailLst.size() > 0
                        && productDetailLst.get(0).getIsWarrantyVerified() != null
                        && "Y".equalsIgnoreCase(productDetailLst.get(0).getIsWarrantyVerified())) {
                    tvVerify.setVisibility(View.GONE);
                }
            }

        }

        // Locks the brand, category, product and model rows when GlobalMethods reports the SKU
        // disabled or when either the pending part table or the fresh/defective table has any row
        // for this call.
        if (!TextUtils.isEmpty(callId)) {
            boolean isSkuDisable = GlobalMethods.isDisableSKU(daoSession, callId);

            long fresDefectivelong = daoSession.getPendingPartTableDao().queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).count();
            long pendingPartLong = daoSession.getFreshDefectiveTableDao().queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId)).count();

            if (isSkuDisable || fresDefectivelong > 0 || pendingPartLong > 0) {
                disableClickableStatusForSKU();
            }

        }


    }

    /**
     * Puts the page in its editable, unverified state: verify and upload shown, warranty details
     * hidden, the C7 color on the selection fields, and the rows and serial fields accepting
     * touches again.
     */
    private void viewVisibility() {
        tvVerify.setVisibility(View.VISIBLE);
        tvUploadProof.setVisibility(View.VISIBLE);
        setVerifyWarrantyViewVisibility(View.GONE);
        tvBrand.setTextColor(ColorUtil.getInstance().getC7());
        tvBrand.setHintTextColor(ColorUtil.getInstance().getC7());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC7());
        tvProductCat.setHintTextColor(ColorUtil.getInstance().getC7());
        tvProduct.setTextColor(ColorUtil.getInstance().getC7());
        tvProduct.setHintTextColor(ColorUtil.getInstance().getC7());
        tvModel.setTextColor(ColorUtil.getInstance().getC7());
        tvSecndryModel.setTextColor(ColorUtil.getInstance().getC7());
        tvModel.setHintTextColor(ColorUtil.getInstance().getC7());
        tvDateOfPurchase.setTextColor(ColorUtil.getInstance().getC7());
        tvDateOfPurchase.setHintTextColor(ColorUtil.getInstance().getC7());
        edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
        edSerialNo.setHintTextColor(ColorUtil.getInstance().getC7());
        edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
        edReSerialNo.setHintTextColor(ColorUtil.getInstance().getC7());

        llBrand.setClickable(true);
        llProductCat.setClickable(true);
        llProduct.setClickable(true);
        llModel.setClickable(true);
        llSecondryModel.setClickable(true);
        llDateOfPurchase.setClickable(true);
        edSerialNo.setClickable(true);
        edSerialNo.setFocusableInTouchMode(true);
        edReSerialNo.setClickable(true);
        edReSerialNo.setFocusableInTouchMode(true);
    }

    /**
     * Refreshes the asset count each time the page resumes, such as after returning from
     * AssetListActivity. This only happens when the asset feature flag is exactly "TRUE".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            int mAssetCount = QuarirenApplication.getDaoSession().getAssetInformationTableDao().queryBuilder()
                    .where(AssetInformationTableDao.Properties.CallId.eq(callId)).list().size();
            tv_asset.setText(getString(R.string.total_asset) + " : " + mAssetCount);
        }
    }

    /**
     * This method set of value which present in Data Base in various textViews. and also some text Watcher in Some EditTexts like Serial No etc.
     * load product detail from DB according to warranty is verified or not.
     *
     * @param isProductVerified true while the product is not verified yet, so the fields stay editable.
     * @param productDetail     productDetailTable object that load product detail.
     */
    private void setTextOnViews(boolean isProductVerified, productDetailTable productDetail) {
        // Also needs at least one call list row and one call detail row for callId, since both are
        // read with get(0) near the end.
        DaoSession mDaoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao mDao = mDaoSession.getMasterDataTableDao();
        List<callDetailTable> callDetails = mDaoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callListTable> callLists = mDaoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).list();
        submitData.setProdWarrantyStatus(productDetail.getWarrantyStatus());
        submitData.setProdDealerCode(productDetail.getDelearCode());

        // With manual dealer entry, the typed text is stored both as dealer name and as dealer
        // code on every change.
        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getDealerNameManualEntry())) {
            submitData.setProdDealer(productDetail.getDelearName());

            tvDealer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    submitData.setProdDealer(s.toString());
                    submitData.setProdDealerCode(s.toString());
                }
            });
        }

        // Only the label changes here; an asterisk marks the dealer as required.
        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getDealerNameMandatory())) {
            tvDealerHint.setText(String.format("%s*", getString(R.string.dealer)));
        } else {
            tvDealerHint.setText(getString(R.string.dealer));
        }

        // The asset label is only ever made visible here. That happens when the product group row
        // for the stored category exists and has assetEnable "Y"; the same row is fetched up to
        // three times for these checks.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            if (productDetail.getProductCategory() != null) {
                if (mDaoSession.getProductGroupMasterTableDao().queryBuilder()
                        .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productDetail.getProductCategory())).unique() != null) {
                    if (!TextUtils.isEmpty(mDaoSession.getProductGroupMasterTableDao().queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productDetail.getProductCategory())).unique().getAssetEnable())) {
                        if (mDaoSession.getProductGroupMasterTableDao().queryBuilder()
                                .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productDetail.getProductCategory())).unique().getAssetEnable().equals("Y")) {
                            tv_asset.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            int mAssetCount = QuarirenApplication.getDaoSession().getAssetInformationTableDao().queryBuilder()
                    .where(AssetInformationTableDao.Properties.CallId.eq(callId)).list().size();
            tv_asset.setText(getString(R.string.total_asset) + " : " + mAssetCount);
        }
        // A stored brand sets both the code and the singleton value. The text is only filled when
        // a BRND master row matches, so an unknown code keeps the code while the text stays as it
        // was.
        if (productDetail.getBrand() != null) {
            brandCode = productDetail.getBrand();
            submitData.setProdtBrand(productDetail.getBrand());
            List<masterDataTable> brandList = mDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                            masterDataTableDao.Properties.LookupCode.eq(productDetail.getBrand())).list();
            if (brandList.size() > 0)
                tvBrand.setText(brandList.get(0).getDescription());
        } else {
            submitData.setProdtBrand("");
        }
        llBrand.setClickable(true);

        //to set product category value
        if (productDetail.getProductCategory() != null) {
            // The category is handled like the brand, but is looked up among PCAT rows.
            productCatCode = productDetail.getProductCategory();
            submitData.setProdProductCat(productDetail.getProductCategory());
            List<masterDataTable> productList = mDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                            masterDataTableDao.Properties.LookupCode.eq(productDetail.getProductCategory())).list();
            if (productList.size() > 0)
                tvProductCat.setText(productList.get(0).getDescription());
        } else {
            submitData.setProdProductCat("");
        }
        llProductCat.setClickable(true);

        //to set product value
        if (productDetail.getProduct() != null && !productDetail.getProduct().equals("0")) {
            // A product of "0" counts as none. The text is built as " (value)-description", e.g.
            // value "P10" with description "Fan" gives " (P10)-Fan". The product code comes from
            // that row's lookup code.
            productValue = productDetail.getProduct();
            submitData.setProdProduct(productValue);
            List<masterDataTable> modelList = mDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                            masterDataTableDao.Properties.Value.eq(productDetail.getProduct())).list();
            if (!modelList.isEmpty()) {
                tvProduct.setText(" (" + modelList.get(0).getValue() + ")-" + modelList.get(0).getDescription());
                submitData.setProdProductCode(modelList.get(0).getLookupCode());
            }
            llProduct.setClickable(true);
        } else {
            submitData.setProdProduct("");
            submitData.setProdProductCode("");
        }

        llDateOfPurchase.setClickable(isProductVerified);//make Date of purchase editable or not if warranty product is not verify or warranty verify yet.
        if (!TextUtils.isEmpty(productDetail.getDelearName()))
            tvDealer.setText(productDetail.getDelearName());

        if (!TextUtils.isEmpty(productDetail.getPurchaseInvoice()))
            edPurchaseInNo.setText(productDetail.getPurchaseInvoice());


        // Purchase date clickability first follows isProductVerified, then is forced off when the
        // stored product flag is "Y". The clear icon below follows whichever state results.
        String purchaseDate = productDetail.getDateOfPurchase();
        if (!TextUtils.isEmpty(purchaseDate)) {
            submitData.setProdDate(purchaseDate);
            tvDateOfPurchase.setText(purchaseDate);
        }

        if ("Y".equalsIgnoreCase(productDetail.getIsProductVerified())) {
            llDateOfPurchase.setClickable(false);
        }

        if (llDateOfPurchase.isClickable()) {
            imClear.setVisibility(View.VISIBLE);
        } else {
            imClear.setVisibility(View.GONE);
        }

        // to set primary model and his serial number.
        String[] models = null;

        // Models are stored as "primary&&secondary". "M100&&M200" gives models[0] "M100" and
        // models[1] "M200"; a value without "&&" yields only the primary.
        if (!TextUtils.isEmpty(productDetail.getModel())) {
            models = productDetail.getModel().split("&&");
        }

        if (models != null && !TextUtils.isEmpty(models[0])) {
            submitData.setProdModel(models[0]);
            modelCode = models[0];
            List<modelMaster> modelMstLst = mDaoSession.getModelMasterDao().queryBuilder()
                    .where(modelMasterDao.Properties.MasterType.eq("modelMaster"),
                            modelMasterDao.Properties.Model.eq(models[0]), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (!modelMstLst.isEmpty()) {
                // Shown as " (model)-English description". findDualModel then decides from the
                // stored product whether the secondary model row is visible.
                tvModel.setText(String.format(" (%s)-%s", modelMstLst.get(0).getModel(), modelMstLst.get(0).getDescEng()));
                findDualModel(productDetail.getProduct());
            }
        } else {
            submitData.setProdModel("");
            setVisibilityOfDualModel(View.GONE);
        }
        llModel.setClickable(true);

        //to set secondry model value
        if (models != null && models.length > 1 && !TextUtils.isEmpty(models[1])) {
            // The secondary model fills its own text, and its first model master row decides
            // through setSecSrlNumber whether the secondary serial field shows. With no secondary
            // model, that field is hidden.
            submitData.setProdSecondaryModel(models[1]);
            secondaryModelCode = models[1];
            List<modelMaster> secondryModelLst = mDaoSession.getModelMasterDao().queryBuilder()
                    .where(modelMasterDao.Properties.MasterType.eq("modelMaster"),
                            modelMasterDao.Properties.Model.eq(models[1]), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (secondryModelLst.size() > 0) {
                tvSecndryModel.setText(String.format(" (%s)-%s", secondryModelLst.get(0).getModel(), secondryModelLst.get(0).getDescEng()));
                setSecSrlNumber(secondryModelLst);
            }
        } else {
            submitData.setProdSecondaryModel("");
            setVisibilityOfSecSrlNumber(View.GONE);
        }
        llSecondryModel.setClickable(true);

        //to set product serial number value, stored as "serial~mode"
        String[] serialnumber = null;
        // Serials are stored as "serial~mode&&secondary". "AB123~B&&XY9" splits into "AB123~B" and
        // "XY9". The first part then splits into "AB123" and mode "B". A serial without "~" gets
        // mode "M".
        if (!TextUtils.isEmpty(productDetail.getSerialNo())) {
            serialnumber = productDetail.getSerialNo().split("&&");
        }
        String[] serialWithType = null;
        if (serialnumber != null && !TextUtils.isEmpty(serialnumber[0])) {
            serialWithType = serialnumber[0].split("~");
        }

        if (serialWithType != null && !TextUtils.isEmpty(serialWithType[0])) {
            // The re-entry field is prefilled with the same stored serial, so a reloaded record
            // passes the match check in isAllValidationPass.
            edSerialNo.setText(serialWithType[0]);
            edReSerialNo.setText(serialWithType[0]);
        } else {
            serialNoMode = "M";
        }

        if (serialWithType != null && serialWithType.length > 1 && !TextUtils.isEmpty(serialWithType[1])) {
            serialNoMode = serialWithType[1];
        } else {
            serialNoMode = "M";
        }

        // In the editable state, manual serials stay typeable while scanned or OCR serials are
        // locked in the C13 color. App config then overrides this: "ON_MANUAL" hides the scanner
        // icons, "ON_SCAN" disables typing in all three fields, and an OCR flag of "FALSE" hides
        // the OCR icons. In the locked state, every serial field and icon is off.
        if (isProductVerified) {
            if ("M".equals(serialNoMode)) {//if serial number is manual
                edSerialNo.setEnabled(true);
                edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                edReSerialNo.setEnabled(true);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                edSecondrySerialNo.setEnabled(true);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());
            } else {
                edSerialNo.setEnabled(false);
                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edReSerialNo.setEnabled(false);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edSecondrySerialNo.setEnabled(false);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
            }
            ivOcrScanner.setVisibility(View.VISIBLE);
            barScanner.setVisibility(View.VISIBLE);
            ivClearSerial.setVisibility(View.VISIBLE);
            ivReOcrScanner.setVisibility(View.VISIBLE);
            reBarScanner.setVisibility(View.VISIBLE);
            ivReClearSerial.setVisibility(View.VISIBLE);

            ivSecondOcrScanner.setVisibility(View.VISIBLE);
            scndBarScanner.setVisibility(View.VISIBLE);
            ivSecondClearSerial.setVisibility(View.VISIBLE);

            // serial number entry mode comes from the dynamic app config
            if (AppConfig.getInstance().getSerialNumberEntry().equals("ON_MANUAL")) {
                barScanner.setVisibility(View.GONE);
                ivOcrScanner.setVisibility(View.GONE);
                ivReOcrScanner.setVisibility(View.GONE);
                reBarScanner.setVisibility(View.GONE);
                scndBarScanner.setVisibility(View.GONE);
                ivSecondOcrScanner.setVisibility(View.GONE);
            } else if (AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN")) {
                edSerialNo.setEnabled(false);
                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edReSerialNo.setEnabled(false);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edSecondrySerialNo.setEnabled(false);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
            }

            if (AppConfig.getInstance().getOcrVisiblity().equals("FALSE")) {
                ivOcrScanner.setVisibility(View.GONE);
                ivReOcrScanner.setVisibility(View.GONE);
                ivSecondOcrScanner.setVisibility(View.GONE);
            }
        } else {
            edSerialNo.setEnabled(false);
            edSerialNo.setFocusableInTouchMode(false);
            edReSerialNo.setEnabled(false);
            edReSerialNo.setFocusableInTouchMode(false);
            edSecondrySerialNo.setEnabled(false);
            edSecondrySerialNo.setFocusableInTouchMode(false);

            edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
            edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
            edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());

            ivClearSerial.setVisibility(View.GONE);
            ivOcrScanner.setVisibility(View.GONE);
            barScanner.setVisibility(View.GONE);
            ivReClearSerial.setVisibility(View.GONE);
            ivReOcrScanner.setVisibility(View.GONE);
            reBarScanner.setVisibility(View.GONE);

            ivSecondClearSerial.setVisibility(View.GONE);
            ivSecondOcrScanner.setVisibility(View.GONE);
            scndBarScanner.setVisibility(View.GONE);
        }

        //to set secondary serial number value
        if (serialnumber != null && serialnumber.length > 1 && !TextUtils.isEmpty(serialnumber[1])) {
            // Secondary serial is the part after "&&" and carries no mode suffix.
            submitData.setProdSecondarySerailNo(serialnumber[1]);
            edSecondrySerialNo.setText(serialnumber[1]);
        }
        // These run after the branch above, so the secondary field's enabled state ends up
        // following isProductVerified alone.
        edSecondrySerialNo.setEnabled(isProductVerified);
        edSecondrySerialNo.setFocusableInTouchMode(isProductVerified);

        //to set coverage period
        String coverage = productDetail.getCoveragePeriod();
        // Coverage is copied only when present. The AMC contract number below is copied even when
        // null.
        if (!TextUtils.isEmpty(coverage)) {
            submitData.setProdCoveragePeriod(coverage);
            coveragePeriod.setText(coverage);
        }

        //to set amc contract number
        String contractNumber = productDetail.getContractNumber();
        submitData.setProdAmcContactNumber(contractNumber);
        amcContractNumber.setText(contractNumber);

        //to set product Status
        String prodStatus = productDetail.getProductStatus();
        submitData.setProdCurrentStatus(prodStatus);
        String warrantyStatus = productDetail.getWarrantyStatus();
        // The status label uses the WARN master description when a row exists. Otherwise it falls
        // back to built-in strings for "1", "2" and "3"; any other code leaves the label
        // unchanged.
        if (!TextUtils.isEmpty(warrantyStatus)) {
            masterDataTable mst = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("WARN"),
                            masterDataTableDao.Properties.LookupCode.eq(warrantyStatus)).unique();
            if (mst != null) {
                currentStatus.setText(mst.getDescription());
            } else {
                switch (warrantyStatus) {
                    case "1":
                        currentStatus.setText(getString(R.string.in_warranty));
                        break;
                    case "2":
                        currentStatus.setText(getString(R.string.out_of_warranty));
                        break;
                    case "3":
                        currentStatus.setText(getString(R.string.amc_warranty));
                        break;
                }
            }
        }

        // Runs after the status label so the draft button reflects the call's current list and
        // detail rows.
        checkCallStatus(callLists.get(0), callDetails.get(0));

        // Nothing is written on change here. The primary serial reaches submitData in
        // submitDataInDb, with its mode suffix, and is read directly from the field when
        // verifying.
        edSerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Trims the secondary serial as it is typed, so submitData never holds surrounding spaces
        // for it.
        edSecondrySerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setProdSecondarySerailNo(s.toString().trim());
            }
        });


        // The invoice number is stored exactly as typed, without trimming.
        edPurchaseInNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setProdPurchaseInNo(s.toString());
            }
        });
    }

    /**
     * To Change the visibility of the save in draft button according to call status.
     */
    private void checkCallStatus(callListTable callList, callDetailTable callDetail) {
        // Only the draft button depends on GlobalMethods.isShowSubmitBtn here; the submit button's
        // visibility is not changed.
        if (!GlobalMethods.isShowSubmitBtn(callList, callDetail)) {
            tvSaveInDraft.setVisibility(View.GONE);
        } else {
            tvSaveInDraft.setVisibility(View.VISIBLE);
        }
    }


    /**
     * findViewById
     */
    private void findViews() {
        // Must run before any method that touches views, since every view field is assigned here.
        ivClearSerial = parentView.findViewById(R.id.clear_serial);
        ivReClearSerial = parentView.findViewById(R.id.clear_serial_re);
        ivSecondClearSerial = parentView.findViewById(R.id.secnd_clear_serial);
        ivClearSerial.setOnClickListener(this);
        ivReClearSerial.setOnClickListener(this);
        ivSecondClearSerial.setOnClickListener(this);

        recycleView = parentView.findViewById(R.id.image_list);

        //Brand attribute
        llBrand = parentView.findViewById(R.id.ll_brand);
        tvBrand = parentView.findViewById(R.id.tv_brand);

        //ProductCat attribute
        llProductCat = parentView.findViewById(R.id.ll_product_cat);
        tvProductCat = parentView.findViewById(R.id.tv_product_cat);

        //Product attribute
        llProduct = parentView.findViewById(R.id.ll_product);
        tvProduct = parentView.findViewById(R.id.tv_product);
        edPurchaseInNo = parentView.findViewById(R.id.ed_purchase);

        //Model attribute
        llModel = parentView.findViewById(R.id.ll_model);
        tvModel = parentView.findViewById(R.id.tv_model);

        llSecondryModel = parentView.findViewById(R.id.ll_secndry_model);
        tvSecndryModel = parentView.findViewById(R.id.tv_secndry_model);

        llDateOfPurchase = parentView.findViewById(R.id.ll_date_of_purchase);
        tvDateOfPurchase = parentView.findViewById(R.id.tv_date_of_purchase);

        //upload of proof attribute
        tvUploadProof = parentView.findViewById(R.id.upload_proof);

        tvVerify = parentView.findViewById(R.id.tv_verify);

        tv_asset = parentView.findViewById(R.id.tv_asset);

        amcHeading = parentView.findViewById(R.id.tv_amc_warranty);

        imClear = parentView.findViewById(R.id.clear);
        barScanner = parentView.findViewById(R.id.bar_scanner);

        scndBarScanner = parentView.findViewById(R.id.secnd_bar_scanner);
        tvCoveragePeriod = parentView.findViewById(R.id.tv_coverage_period);
        coveragePeriod = parentView.findViewById(R.id.coverage_period);
        currentStatus = parentView.findViewById(R.id.current_status);
        amcContractNumber = parentView.findViewById(R.id.amc_contract_number);
        tvSubmit = parentView.findViewById(R.id.tv_submit);
        tvSaveInDraft = parentView.findViewById(R.id.tv_draft);
        llAmcContract = parentView.findViewById(R.id.ll_amc_contract);
        llCurrentStatus = parentView.findViewById(R.id.ll_current_status);
        edSerialNo = parentView.findViewById(R.id.ed_serial_num);
        edSecondrySerialNo = parentView.findViewById(R.id.ed_scnd_serial_num);
        llCoveragePeriod = parentView.findViewById(R.id.ll_coverage_period);

        // The filter field is set by the instance initializer before onCreateView runs, so it is
        // ready here. One filter instance is shared by the three serial fields.
        edSerialNo.setFilters(new InputFilter[]{filter});
        edSecondrySerialNo.setFilters(new InputFilter[]{filter});

        edReSerialNo = parentView.findViewById(R.id.ed_serial_num_re);
        edReSerialNo.setFilters(new InputFilter[]{filter});

        reBarScanner = parentView.findViewById(R.id.bar_scanner_re);
        ivOcrScanner = parentView.findViewById(R.id.ocr_scanner);
        ivReOcrScanner = parentView.findViewById(R.id.ocr_scanner_re);
        ivSecondOcrScanner = parentView.findViewById(R.id.secnd_ocr_scanner);
        tvDealer = parentView.findViewById(R.id.tv_dealer);
        tvDealerHint = parentView.findViewById(R.id.tv_dealer_hint);

        llBrand.setOnClickListener(this);
        llDateOfPurchase.setOnClickListener(this);
        llProductCat.setOnClickListener(this);
        llProduct.setOnClickListener(this);

        View dealerClickView = parentView.findViewById(R.id.dealer_click_view);

        // Only the exact value "FALSE" (any case) switches to picking the dealer through
        // SelectDealerActivity with request code 3333. Any other value lets the user type the
        // dealer name directly.
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getDealerNameManualEntry())) {
            dealerClickView.setOnClickListener(this);
            dealerClickView.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.img_arrow_dealer).setVisibility(View.VISIBLE);
            tvDealer.setClickable(false);
            tvDealer.setEnabled(false);
        } else {
            dealerClickView.setOnClickListener(null);
            dealerClickView.setVisibility(View.GONE);
            parentView.findViewById(R.id.img_arrow_dealer).setVisibility(View.GONE);
            tvDealer.setClickable(true);
            tvDealer.setEnabled(true);
        }

        llModel.setOnClickListener(this);
        llSecondryModel.setOnClickListener(this);
        imClear.setOnClickListener(this);
        barScanner.setOnClickListener(this);
        reBarScanner.setOnClickListener(this);
        scndBarScanner.setOnClickListener(this);
        ivOcrScanner.setOnClickListener(this);
        ivReOcrScanner.setOnClickListener(this);
        ivSecondOcrScanner.setOnClickListener(this);
        tv_asset.setOnClickListener(this);


        // Default colors applied at setup; viewVisibility and updateScreenForProductVerified later
        // switch them between C7 and C13 for the editable and locked states.
        tvBrand.setTextColor(ColorUtil.getInstance().getC13());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC13());
        tvProduct.setTextColor(ColorUtil.getInstance().getC13());
        edPurchaseInNo.setTextColor(ColorUtil.getInstance().getC7());
        tvDealer.setTextColor(ColorUtil.getInstance().getC7());
        edPurchaseInNo.setHintTextColor(ColorUtil.getInstance().getC13());
        tvModel.setTextColor(ColorUtil.getInstance().getC13());
        tvSecndryModel.setTextColor(ColorUtil.getInstance().getC13());
        tvDateOfPurchase.setTextColor(ColorUtil.getInstance().getC13());
        tvVerify.setTextColor(ColorUtil.getInstance().getC1());
        tvCoveragePeriod.setTextColor(ColorUtil.getInstance().getC13());
        coveragePeriod.setTextColor(ColorUtil.getInstance().getC5());
        currentStatus.setTextColor(ColorUtil.getInstance().getC5());
        amcContractNumber.setTextColor(ColorUtil.getInstance().getC5());
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        tvSaveInDraft.setTextColor(ColorUtil.getInstance().getC1());
        edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
        edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edSecondrySerialNo.setHintTextColor(ColorUtil.getInstance().getC13());

        ((TextView) parentView.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pc)).setText(AppConfig.getInstance().getBrand());

        ((TextView) parentView.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.secndry_model)).setTextColor(ColorUtil.getInstance().getC4());

        ((TextView) parentView.findViewById(R.id.sc)).setText(String.format(getString(R.string.wd_prod_category_astr), AppConfig.getInstance().getProductCategory()));
        ((TextView) parentView.findViewById(R.id.mr)).setText(String.format(getString(R.string.wd_product_astr), AppConfig.getInstance().getProduct()));
        ((TextView) parentView.findViewById(R.id.s)).setText(String.format(getString(R.string.wd_model), AppConfig.getInstance().getModel()));
        ((TextView) parentView.findViewById(R.id.secndry_model)).setText(String.format(String.format(getString(R.string.wd_model_second), AppConfig.getInstance().getModel())));
        ((TextView) parentView.findViewById(R.id.secndry_srl_heading)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.sn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.sn_re)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.tv_dealer_hint)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pin)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.dop)).setTextColor(ColorUtil.getInstance().getC4());

        parentView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());
        parentView.findViewById(R.id.view1).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.cs)).setTextColor(ColorUtil.getInstance().getC13());
        ((TextView) parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC13());

        // Turns on marquee scrolling so long master descriptions stay readable on one line.
        ViewUtil.makeMarquee(tvBrand);
        ViewUtil.makeMarquee(tvProductCat);
        ViewUtil.makeMarquee(tvProduct);
        ViewUtil.makeMarquee(tvModel);
        ViewUtil.makeMarquee(tvSecndryModel);

        // The re-entry row and its label stay visible only when the config flag is exactly "TRUE".
        if (!AppConfig.getInstance().getShowReenterSerialNo().equals("TRUE")) {
            parentView.findViewById(R.id.ll_serial_prod_re).setVisibility(View.GONE);
            parentView.findViewById(R.id.sn_re).setVisibility(View.GONE);
        }
    }

    /**
     * This method is for setting Icon with the help of picasso.
     */
    private void setIcon() {
        // Uses the first AppIconTable row, or an empty one when the table is empty. In that case
        // each Picasso load gets a null path and the user_icon placeholder stays.
        List<AppIconTable> iconList = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder().limit(1).list();
        AppIconTable icons;
        if (!iconList.isEmpty())
            icons = iconList.get(0);
        else icons = new AppIconTable();

        Picasso.with(getActivity())
                .load(icons.getIc112())
                .placeholder(R.drawable.user_icon)
                .into(imClear);

        Picasso.with(getActivity())
                .load(icons.getIc33())
                .placeholder(R.drawable.user_icon)
                .into((ImageView) parentView.findViewById(R.id.sd_cal));

        Picasso.with(getActivity())
                .load(icons.getIc123())
                .placeholder(R.drawable.user_icon)
                .into((ImageView) parentView.findViewById(R.id.img_attach));
    }


    // rejects any input that is not plain ASCII
    private final InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            try {
                StandardCharsets.US_ASCII.newEncoder().encode(CharBuffer.wrap(source));
            } catch (CharacterCodingException e) {
                return "";
            }
            Matcher m = Pattern.compile("[^\\x00-\\x7F]").matcher(source);
            if (m.find()) {
                return "";
            }
            return null;
        }
    };


    /**
     * The selection cascade is enforced through the displayed text. A category needs a brand, a
     * product needs a category, and a model needs a brand. When the asset flag is "TRUE", a model
     * also needs a product. An asset flag that is neither "TRUE" nor "FALSE" shows the model
     * error.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand://brand list open on arrow click
                openBrands();
                break;

            case R.id.ll_product_cat://product category list open on arrow click
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openProductCatList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), (ColorUtil.getInstance().getC11()));
                }
                break;

            case R.id.ll_product://product(Sub- Category) open on arrow click
                if (!tvProductCat.getText().toString().trim().equals("")) {
                    openProductList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().getProductCategory()), (ColorUtil.getInstance().getC11()));
                }
                break;

            case R.id.ll_model://model open on click
                if (!tvBrand.getText().toString().trim().equals("")) {
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && !tvProduct.getText().toString().trim().equals(""))
                        openModelList("modelList", modelPos);
                    else if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                        openModelList("modelList", modelPos);
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProduct()), (ColorUtil.getInstance().getC11()));

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), (ColorUtil.getInstance().getC11()));
                }
                break;

            case R.id.ll_secndry_model://Secondary model open on click
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openSecondaryModelList("secondModelList", secndMdlPos);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), (ColorUtil.getInstance().getC11()));
                }
                break;

            // Only the visible text is cleared; the date already stored in submitData is left as
            // it was.
            case R.id.clear://clear date of warranty
                tvDateOfPurchase.setText("");
                break;

            case R.id.clear_serial://clear serial no
                // Only clearing the primary serial resets the entry mode, so the next typed serial
                // saves as "~M". Under "ON_SCAN" the field stays disabled and must be filled by
                // scanning.
                serialNoMode = "M";
                if (!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN"))
                    edSerialNo.setEnabled(true);
                edSerialNo.setText("");
                edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                break;

            case R.id.clear_serial_re://clear serial no
                if (!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN"))
                    edReSerialNo.setEnabled(true);
                edReSerialNo.setText("");
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                break;

            case R.id.secnd_clear_serial://clear serial no
                if (!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN"))
                    edSecondrySerialNo.setEnabled(true);
                edSecondrySerialNo.setText("");
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());
                break;

            case R.id.ll_date_of_purchase://calander open on calander icon click
                openDateDialog();
                break;

            case R.id.img_attach://upload image on attach button
                openImageDialog();
                break;
            case R.id.bar_scanner_re:
                whichScanner = 1;
                openScanner();
                break;

            // Setting the index after launching still works, because onActivityResult reads it
            // only when the scan result comes back.
            case R.id.bar_scanner:
                openScanner();
                whichScanner = 0;
                break;


            case R.id.secnd_bar_scanner:
                whichScanner = 2;
                openScanner();
                break;

            // On API 23 and later, a missing write-storage permission triggers the storage request
            // (55) and returns without opening OCR, so the user taps again after granting. Both
            // paths then record which field receives the text and start OcrActivity with
            // PHOTO_REQUEST.
            case R.id.ocr_scanner://open ocr
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        onPermissionRequest(55);
                        return;
                    }
                    whichScanner = 0;
                    getActivity().startActivityForResult(new Intent(getActivity(), OcrActivity.class),
                            PHOTO_REQUEST);
                } else {
                    whichScanner = 0;
                    getActivity().startActivityForResult(new Intent(getActivity(), OcrActivity.class),
                            PHOTO_REQUEST);
                }
                break;
            case R.id.ocr_scanner_re://open ocr
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        onPermissionRequest(55);
                        return;
                    }
                    whichScanner = 1;
                    getActivity().startActivityForResult(new Intent(getActivity(), OcrActivity.class),
                            PHOTO_REQUEST);
                } else {
                    whichScanner = 1;
                    getActivity().startActivityForResult(new Intent(getActivity(), OcrActivity.class),
                            PHOTO_REQUEST);
                }
                break;
            case R.id.secnd_ocr_scanner://open ocr
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        onPermissionRequest(55);
                        return;
                    }
                    whichScanner = 2;
                    getActivity().startActivityForResult(new Intent(getActivity(), OcrActivity.class),
                            PHOTO_REQUEST);
                } else {
                    whichScanner = 2;
                    getActivity().startActivityForResult(new Intent(getActivity(), OcrActivity.class),
                            PHOTO_REQUEST);
                }

                break;

            case R.id.tv_verify: // verify button
                verifyProdFromServer();
                break;

            // Dealer picking returns through onActivityResult with request code 3333 and
            // "dealerName" and "dealerCode" extras.
            case R.id.dealer_click_view: // Open on Click of dealer lay
                startActivityForResult(new Intent(getActivity(), SelectDealerActivity.class), 3333);
                break;

            case R.id.tv_draft: // save in Draft
                Utility.getInstance().hideKeyBoard(getActivity());
                // Drafts use the full check (false), then move the pager to page 2 and pass the
                // model to the SKU listener before saving. The boolean returned by submitDataInDb
                // is not checked here.
                if (isAllValidationPass(false)) {
                    if (listner != null)
                        listner.pagerCurrentItem(2);
                    if (skuListner != null) {
                        skuListner.skuListner(submitData.getProdModel());
                    }
                    submitDataInDb(false);//if all validation pass then submit data in Database but not data on server.
                }
                break;

            case R.id.tv_submit: //submit
                // Submitting runs no field validation of its own. It relies on the activity's
                // updateCall inside submitDataInDb returning true before sending to the server.
                if (submitDataInDb(false)) {//if all validation pass then submit data in Database
                    saveOnServer();//here this call submit data on server
                }
                break;

            case R.id.tv_call_closure_submit://for call closure only
                if (submitDataInDb(false)) {
                    saveOnServer();
                }
                break;

            case R.id.tv_asset:
                // The asset list needs a category. The matching non-deleted PCAT row's value, not
                // its lookup code, is passed as "product_category"; with no row, nothing opens.
                if (TextUtils.isEmpty(submitData.getProdProductCat())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            String.format(getString(R.string.brand_error), AppConfig.getInstance().getProductCategory()),
                            ColorUtil.getInstance().getC11());
                    break;
                }
                masterDataTable mstData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                masterDataTableDao.Properties.LookupCode.in(submitData.getProdProductCat().trim()),
                                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();

                if (mstData != null) {
                    Intent assetIntent = new Intent(getActivity(), AssetListActivity.class);
                    assetIntent.putExtra("callId", callId);
                    assetIntent.putExtra("product_category", mstData.getValue());
                    getActivity().startActivity(assetIntent);
                }

                break;
        }
    }

    private void openScanner() {
        // ZXing scan started from the activity; the result comes back with
        // IntentIntegrator.REQUEST_CODE and is parsed in onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.initiateScan();
    }

    /**
     * open openImageDialog when user click on upload icon.
     */
    private void openImageDialog() {
        // The two numbers are the request codes handled in onActivityResult: 1111 goes to the
        // camera branch and 2222 to the gallery branch. This fragment is also passed as the name
        // listener that supplies imageName and imageId.
        customImageDialog = new CustomImageDialog(getActivity(),
                getString(R.string.doc_type), DOC_GROUP, this,
                this, 1111,
                2222);
        customImageDialog.show();
    }

    /**
     * The picker opens on today. The maximum is today, so future dates cannot be picked, and the
     * minimum is today shifted by MAXIMUM_YEAR.
     */
    private void openDateDialog() {
        Calendar c = Calendar.getInstance(Locale.US);
        Calendar minDate = Calendar.getInstance(Locale.US);
        Calendar maxDate = Calendar.getInstance(Locale.US);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            minDate.setTime(new Date());
        } catch (Exception e) {
            minDate.setTime(new Date());
        }
        minDate.add(Calendar.YEAR, MAXIMUM_YEAR);
        try {
            maxDate.setTime(new Date());
        } catch (Exception e) {
            maxDate.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(minDate.getTime().getTime());
        dialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
        dialog.show();

    }

    /**
     * This method is used for verify product through server. When the device is online the product details
     * are sent to the verifyWarranty api.
     * When it is offline the offline warranty flag in app config is checked: if it is allowed, the warranty
     * status dialog is shown, otherwise a network error is shown.
     */
    private void verifyProdFromServer() {
        // First checks that the call may still be submitted. Online, it runs the verify-mode
        // validation, starts the spinner and posts to verifyWarranty with request code 1, which is
        // handled in onSuccess. Offline, it either refuses through the config flag or runs full
        // validation and opens the "verifyList" status dialog. Both list reads use get(0), so the
        // call rows must exist.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<callDetailTable> callDetails = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        if (!GlobalMethods.isShowSubmitBtn(daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).list().get(0), callDetails.get(0))) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.submit_form_error), (ColorUtil.getInstance().getC11()));
            return;
        }
        if (Utility.getInstance().isNetworkConnected(getActivity())) {// internet connection is available.
            if (isAllValidationPass(true)) {
                /*creating an object for sending data to server*/
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).startSppiner();
                }
                // Codes come from the fields, not from the text views. Serial and date come from
                // the views: the primary serial is trimmed, while the date and secondary serial
                // are sent as shown.
                JSONObject mJsonObject = JsonRequests.getverifyWarrantyJson(prefrence.getAuthToken(),
                        prefrence.getUserId(), callId, customerCode, productSequence,
                        brandCode, productCatCode, productValue, modelCode, edSerialNo.getText().toString().trim(),
                        tvDateOfPurchase.getText().toString(), secondaryModelCode,
                        edSecondrySerialNo.getText().toString());
                if (mJsonObject != null) {
                    new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/verifyWarranty",
                            mJsonObject, 1, this,
                            VerifyWarrantyResponse.class).executeToServer();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),
                            ColorUtil.getInstance().getC11());
                }
            }
        } else {//internet connection is not available
            if (AppConfig.getInstance().getIsOfflineWarrantyAllow().equalsIgnoreCase("FALSE")) {//show appropriate error
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), (ColorUtil.getInstance().getC11()));
            } else {
                if (isAllValidationPass(false)) {
                    // open Warranty Status dialog
                    new CustomPopupListDialog(getActivity(), "verifyList",
                            chargablePos, warrantyArray, this, false, getString(R.string.warranty_status)).show();
                }
            }
        }
    }

    /**
     * This boolean return according to validation pass succesfully or not. on the basis of verfy button
     * whether it is clicked or not.
     *
     * @param isVerifyButtonCliked verify button
     * @return true when all checks pass
     */
    private boolean isAllValidationPass(boolean isVerifyButtonCliked) {
        // The selection checks are skipped only when the verify button was tapped and product
        // details are QR-filled, because the server response then supplies them. Drafts and
        // offline verification always run them. The secondary model is required only while its row
        // is visible.
        if (!isVerifyButtonCliked || "FALSE".equalsIgnoreCase(AppConfig.getInstance().getProductDetailFilledByQR())) {
            if (TextUtils.isEmpty(tvBrand.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), (ColorUtil.getInstance().getC11()));
                return false;
            } else if (TextUtils.isEmpty(tvProductCat.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProductCategory()),
                        (ColorUtil.getInstance().getC11()));
                return false;
            } else if (TextUtils.isEmpty(tvProduct.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProduct()),
                        (ColorUtil.getInstance().getC11()));
                return false;
            } else if (TextUtils.isEmpty(tvModel.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getModel()),
                        (ColorUtil.getInstance().getC11()));
                return false;
            } else if (llSecondryModel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvSecndryModel.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.sku_selection_error) + " 2", AppConfig.getInstance().getModel()),
                        (ColorUtil.getInstance().getC11()));
                return false;
            }

        }

        // Serial checks run only when the selected model code is a non-deleted row with serialize
        // "Y". No match, or any other flag, lets an empty serial pass.
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getSerialNumberFilledByQR()) || !isVerifyButtonCliked) {
            modelMaster mMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(modelCode == null ? "" : modelCode),
                    modelMasterDao.Properties.DeleteFlag.eq("F")).unique();

            // Checks run in order and stop at the first failure. Primary serial "AB1" with
            // re-entry "AB1 " passes, since only the re-entry is trimmed. Re-entry "ab1" fails,
            // since the comparison is case-sensitive. The secondary serial is required only while
            // its field is visible.
            if (mMaster != null && "Y".equalsIgnoreCase(mMaster.getSerialize())) {
                if (TextUtils.isEmpty(edSerialNo.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_serial_no_error), (ColorUtil.getInstance().getC11()));
                    return false;

                } else if (edReSerialNo.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edReSerialNo.getText().toString().trim())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_re_serial_no_error), (ColorUtil.getInstance().getC11()));
                    return false;
                } else if ((edReSerialNo.getVisibility() == View.VISIBLE && !edSerialNo.getText().toString().equals(edReSerialNo.getText().toString().trim()))) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error__serial_no_not_match), (ColorUtil.getInstance().getC11()));
                    return false;
                } else if (edSecondrySerialNo.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edSecondrySerialNo.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_serial_no_2_error), (ColorUtil.getInstance().getC11()));
                    return false;
                }
            }
        }


        return true;
    }

    /**
     * This method is for open secondary model list in a dialog box.
     *
     * @param dialogName pass to show which dailog we open here it is openSecondaryModelList
     */
    private void openSecondaryModelList(String dialogName, int secondryModelPos) {
        // The list is loaded once per brand and product pair and cleared on reset. indexOf matches
        // the current code through PopUpValues equality; when no entry matches, the passed
        // position is used. A list with one entry or none shows the error instead of the dialog.
        if (secondryModelArray.size() == 0)
            secondryModelArray = mstDataFilter.getSecondaryModelList(brandCode, productValue);
        PopUpValues item = new PopUpValues();
        item.setValue(secondaryModelCode);
        int index = secondryModelArray.indexOf(item);
        if (index != -1)
            secondryModelPos = index;
        if (secondryModelArray.size() > 1) {
            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), dialogName,
                    secondryModelPos, secondryModelArray, this,
                    false, AppConfig.getInstance().getModel());
            dialog.show();
            // The window attributes are changed after show(), and the dialog is stretched to full
            // height so long lists fit.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * This method open model list dialog
     */
    private void openModelList(String dialogName, int model) {
        // Works like the secondary list, but for primary models of the current brand and product.
        if (modelArray.size() == 0)
            modelArray = mstDataFilter.getModelList(brandCode, productValue);
        PopUpValues item = new PopUpValues();
        item.setValue(modelCode);
        int index = modelArray.indexOf(item);
        if (index != -1)
            model = index;
        if (modelArray.size() > 1) {
            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), dialogName,
                    model, modelArray, this,
                    false, AppConfig.getInstance().getModel());
            dialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * This method open Product category  list dailog
     */
    private void openProductCatList() {
        // Categories are matched by displayed name, while products and models are matched by code,
        // so a renamed description falls back to the last stored position.
        if (prodCatArray.size() == 0) {
            prodCatArray = mstDataFilter.getProductCatList(brandCode, false, "");
        }

        PopUpValues item = new PopUpValues();
        item.setName(tvProductCat.getText().toString());
        int index = prodCatArray.indexOf(item);
        if (index != -1) prodCatPos = index;
        if (prodCatArray.size() > 1) {
            new CustomPopupListDialog(getActivity(), "prodCatList", prodCatPos, prodCatArray, this, false, AppConfig.getInstance().getProductCategory()).show();
        } else

            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * This method open product(Sub- category) list dailog
     */
    private void openProductList() {
        if (productArray.size() == 0) {
            productArray = mstDataFilter.getProductList(productCatCode);
        }

        PopUpValues item = new PopUpValues();
        item.setValue(productValue);
        int index = productArray.indexOf(item);
        if (index != -1) prodPos = index;
        if (productArray.size() > 1) {
            new CustomPopupSearchListDialog(getActivity(), "prodList", prodPos, productArray,
                    this, false, AppConfig.getInstance().getProduct()).show();
        } else

            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * This method open Brand dialog for selection
     */
    private void openBrands() {
        // Brands are reloaded on every open, and unlike the other lists a single entry is enough
        // to show the dialog.
        ArrayList<PopUpValues> brands = mstDataFilter.getBrands();

        PopUpValues item = new PopUpValues();
        item.setName(tvBrand.getText().toString());
        int index = brands.indexOf(item);
        if (index != -1) brandPosition = index;
        if (brands.size() > 0) {
            new CustomPopupListDialog(getActivity(), "brandList", brandPosition, brands, this, false, AppConfig.getInstance().getBrand()).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * Dialogs call back with their tag. Server auto-fill in onSuccess calls this with mainPos -1,
     * which keeps the model branch from touching the verify button.
     */
    @Override
    public void onItemSelect(int mainPos, String dialogTag, String name, String value) {
        switch (dialogTag) {
            case "brandList":
                // A null value clears the brand and everything below it. Picking a different
                // position resets category, product and models, while picking the same position
                // again keeps them. The singleton gets the code, which is "" after a clear.
                if (value == null) {
                    tvBrand.setText("");
                    brandCode = "";
                    resetProdCatAndProdAndModelCode();
                } else {
                    if (mainPos != brandPosition) {
                        resetProdCatAndProdAndModelCode();
                    }
                    brandCode = value;
                    tvBrand.setText(name);
                }
                submitData.setProdtBrand(brandCode);
                brandPosition = mainPos;
                break;

            case "verifyList":
                // Status "1" requires a purchase date first. Otherwise the choice is saved, and
                // chargeable is set to 1 unless the status is "1" and the asset flag is "FALSE",
                // which gives 0. For example, "1" with asset "TRUE" stays 1, and "2" is always 1.
                if ("1".equalsIgnoreCase(value) && TextUtils.isEmpty(tvDateOfPurchase.getText().toString().trim())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.provide_date_of_purchase), (ColorUtil.getInstance().getC11()));
                } else {
                    chargablePos = mainPos;
                    submitData.setProdWarrantyStatus(value);
                    llCurrentStatus.setVisibility(View.VISIBLE);
                    currentStatus.setText(name);
                    // This saves the offline verification and reloads the fields before the call
                    // row's chargeable value is updated and reported to the activity.
                    updateWarrantyStatus(value);
                    // the code below sets the chargeable value.

                    callDetailTable mCallDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                            .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    mCallDetailTable.setChargeable(1);

                    if (!TextUtils.isEmpty(value) && "1".equals(value)) {
                        if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                            mCallDetailTable.setChargeable(0);
                        }
                    }
                    QuarirenApplication.getDaoSession().getCallDetailTableDao().update(mCallDetailTable);
                    if (getActivity() != null && (getActivity() instanceof WorkDetailsActivity) && mCallDetailTable != null) {
                        ((WorkDetailsActivity) getActivity()).warrantyStatusChanged(mCallDetailTable.getChargeable(), value);
                    }

                }
                break;

            case "prodCatList":
                if (value == null) {
                    tvProductCat.setText("");
                    productCatCode = "";
                    resetProdAndModelCode();
                    tv_asset.setVisibility(View.GONE);
                } else {
                    // A changed category clears product and models. The asset label shows only
                    // when the asset flag is "TRUE", exactly one product group row has this code,
                    // and its assetEnable is "Y".
                    if (mainPos != prodCatPos) {
                        resetProdAndModelCode();
                    }
                    if (!(AppConfig.getInstance().getAssetEnable().equals("TRUE")) || QuarirenApplication.getDaoSession().getProductGroupMasterTableDao().queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(value)).count() != 1
                            || TextUtils.isEmpty(QuarirenApplication.getDaoSession().getProductGroupMasterTableDao().queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(value)).unique().getAssetEnable())
                            || !QuarirenApplication.getDaoSession().getProductGroupMasterTableDao().queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(value)).unique().getAssetEnable().equals("Y")) {
                        tv_asset.setVisibility(View.GONE);
                    } else tv_asset.setVisibility(View.VISIBLE);
                    productCatCode = value;
                    tvProductCat.setText(name);
                }
                prodCatPos = mainPos;
                submitData.setProdProductCat(value);
                break;

            case "prodList":
                if (value == null) {
                    resetModelAndSecondaryModel();
                    tvProduct.setText("");
                } else {
                    // A different product clears both models and hides the secondary model row.
                    // findDualModel then shows that row again if the product has a DUALMODL entry.
                    // The product code is taken from the non-deleted PROD row with this value.
                    if (mainPos != prodPos) {
                        resetModelAndSecondaryModel();
                    }
                    masterDataTable prod = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                    masterDataTableDao.Properties.Value.eq(value)).unique();
                    if (prod != null) {
                        submitData.setProdProductCode(prod.getLookupCode());
                    }
                    submitData.setProdProduct(value);
                    prodPos = mainPos;
                    productValue = value;
                    tvProduct.setText(name);
                    findDualModel(value);
                }
                break;

            case "modelList":
                // The model is stored even when null, and the service charge is recalculated
                // through the listener before the secondary model is cleared.
                submitData.setProdModel(value);
                tvModel.setText(name);
                if (serviceChangelistner != null) {
                    serviceChangelistner.changeServiceCharge();
                }
                if (value != null) {
                    secondryModelArray.clear();
                    secondaryModelCode = "";
                    tvSecndryModel.setText("");
                    submitData.setProdSecondaryModel("");
                    setVisibilityOfSecSrlNumber(View.GONE);
                    List<modelMaster> modelMstLst = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(value),
                                    modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    // Back-fills product and category from the picked model: model row, then its
                    // product value, then the PROD row, then its parent lookup code as PCAT. For a
                    // model whose product is "P10" under category "C1", product and category texts
                    // and codes are replaced, but only when the PCAT row also exists.
                    if (modelMstLst.size() > 0) {
                        // this code is to set product value bcoz if product value is not already come
                        String prodVal = modelMstLst.get(0).getProduct();
                        masterDataTable prodMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                        masterDataTableDao.Properties.Value.eq(prodVal)).unique();
                        if (prodMaster != null) {
                            findDualModel(prodVal);
                            String procCatCode = prodMaster.getParentLookupCode();
                            masterDataTable prodCatMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                            masterDataTableDao.Properties.LookupCode.eq(procCatCode)).unique();
                            if (prodCatMaster != null) {
                                submitData.setProdProduct(prodVal);
                                submitData.setProdProductCode(prodMaster.getLookupCode());
                                productValue = prodVal;
                                tvProduct.setText(prodMaster.getDescription());
                                productArray.clear();
                                submitData.setProdProductCat(procCatCode);
                                productCatCode = procCatCode;
                                tvProductCat.setText(prodCatMaster.getDescription());
                            }
                        }
                    }
                    // Compared with the old modelCode before it is overwritten below, so the
                    // assignment must stay after this check. A new model hides the warranty
                    // details and resets verification in the database, while re-picking the same
                    // model hides the verify button.
                    if (mainPos != -1) {
                        //if model is changed then warranty has to be verified again
                        if (!value.equalsIgnoreCase(modelCode)) {
                            tvVerify.setVisibility(View.VISIBLE);
                            resetViewForVerifyWarranty();
                        } else {
                            tvVerify.setVisibility(View.GONE);
                        }
                    }
                }
                modelCode = value;
                modelPos = mainPos;
                break;

            case "secondModelList":
                submitData.setProdSecondaryModel(value);
                tvSecndryModel.setText(name);
                // Handled like the primary model: a changed secondary model resets verification,
                // and the secondary serial field follows the model's svcModel flag. A null pick
                // hides that field.
                if (value != null) {
                    List<modelMaster> modelMstLst = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(value),
                                    modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    if (modelMstLst.size() > 0) {
                        setSecSrlNumber(modelMstLst);
                    }
                    //if model is changed then warranty has to be verified again
                    if (!value.equalsIgnoreCase(secondaryModelCode)) {
                        tvVerify.setVisibility(View.VISIBLE);
                        resetViewForVerifyWarranty();
                    } else {
                        tvVerify.setVisibility(View.GONE);
                    }
                } else {
                    setVisibilityOfSecSrlNumber(View.GONE);
                }
                secondaryModelCode = value;
                secndMdlPos = mainPos;
                break;
        }


    }

    /**
     * This method is used to reset Product and Secondry model and also reset there code.
     */
    private void resetModelAndSecondaryModel() {
        // Also hides the secondary model row, which stays hidden until findDualModel shows it for
        // the next product.
        tvModel.setText("");
        modelPos = 0;
        modelCode = "";
        modelArray.clear();
        submitData.setProdModel("");

        tvSecndryModel.setText("");
        secndMdlPos = 0;
        secondaryModelCode = "";
        secondryModelArray.clear();
        submitData.setProdSecondaryModel("");
        setVisibilityOfSecSrlNumber(View.GONE);

        setVisibilityOfDualModel(View.GONE);

    }

    /**
     * This method set Visibility of Secndry Serial No according to  " SVC_MODEL " Flag in in model master table.
     */
    private void setSecSrlNumber(List<modelMaster> modelMstLst) {
        // Only the first matching model row is consulted; svcModel "Y" shows the secondary serial
        // field, and anything else, including null, hides it.
        if (modelMstLst.get(0).getSvcModel() != null && "Y".equalsIgnoreCase(modelMstLst.get(0).getSvcModel())) {
            setVisibilityOfSecSrlNumber(View.VISIBLE);
        } else {
            setVisibilityOfSecSrlNumber(View.GONE);
        }
    }

    /**
     * This method find whether secondry model exist in selected model. we check in DUALMODL lookup of
     * in master data table.
     */
    private void findDualModel(String product) {
        // The DUALMODL row is matched by product value. Any exception from unique(), such as
        // duplicate rows, is swallowed and leaves the row's visibility as it was.
        try {
            masterDataTable dualMdl = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DUALMODL"),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.Value.eq(product)).unique();
            if (dualMdl != null) {
                setVisibilityOfDualModel(View.VISIBLE);
            } else {
                setVisibilityOfDualModel(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * This method make hide Secondry model when you need to hide secondry model.
     */
    private void setVisibilityOfDualModel(int item) {
        llSecondryModel.setVisibility(item);
        parentView.findViewById(R.id.secndry_model).setVisibility(item);
    }

    /**
     * This method is to set Visibility of Secondry serial no and its label.
     *
     * @param item get view visibility , visible or View.gone
     */
    private void setVisibilityOfSecSrlNumber(int item) {
        edSecondrySerialNo.setVisibility(item);
        parentView.findViewById(R.id.ll_secondry_serial).setVisibility(item);
        parentView.findViewById(R.id.secndry_srl_heading).setVisibility(item);
    }

    /**
     * This method is used to reset value to make it empty in veryfy warranty scenario; Model, secondry model,serial number, secondry serial number
     * if warranty is not verify then again change so reset the value.
     * here we make old value to blank
     */
    private void resetViewForVerifyWarranty() {
        // Needs both rows for callId to exist. In the database, the warranty becomes unverified
        // with status "2", chargeable becomes 1, and dates, coverage and AMC fields are emptied.
        // The purchase date becomes editable again, and other screens are notified.
        callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable productDetails = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();

        productDetails.setIsWarrantyVerified("N");
        submitData.setProdIsWarrantyVerified("N");
        callDetailTable.setChargeable(1);

        productDetails.setWarrantyStatus("2");
        productDetails.setStartDate("");
        productDetails.setEndDate("");
        productDetails.setCoveragePeriod("");
        productDetails.setAmcId("");
        productDetails.setAmcDescription("");
        llDateOfPurchase.setClickable(true);
        tvDateOfPurchase.setTextColor(getResources().getColor(R.color.color_5));
        tvDateOfPurchase.setHintTextColor(ColorUtil.getInstance().getC13());
        QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productDetails);
        QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTable);
        updateWarrantyStatusOnOtherScreen(productDetails, callDetailTable);
        setVerifyWarrantyViewVisibility(View.GONE);
    }

    /**
     * Saves the warranty status picked in the offline warranty status dialog.
     */
    private void updateWarrantyStatus(String warrantyStatus) {
        // Marks both product and warranty verified with AMC description "offline". It copies the
        // current selections and serials into the product row. The model is written as
        // "M100&&M200" when both are set, and the serial as "AB1", or "AB1&&XY9" when the
        // secondary field is visible and filled.
        productDetailTable productDetail = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list().get(0);
        submitData.setProdIsVerifiedProduct("Y");
        productDetail.setIsProductVerified("Y");
        productDetail.setIsWarrantyVerified("Y");
        submitData.setProdAMCDesc("offline");
        productDetail.setAmcDescription("offline");
        productDetail.setWarrantyStatus(warrantyStatus);
        submitData.setProdWarrantyStatus(warrantyStatus);

        productDetail.setBrand(submitData.getProdtBrand());
        productDetail.setProductCategory(submitData.getProdProductCat());
        productDetail.setProduct(submitData.getProdProduct());
        productDetail.setModel(submitData.getProdModel());

        if (!TextUtils.isEmpty(submitData.getProdSecondaryModel()) && !TextUtils.isEmpty(submitData.getProdModel())) {
            productDetail.setModel(submitData.getProdModel() + "&&" + submitData.getProdSecondaryModel());
        }

        productDetail.setDateOfPurchase(tvDateOfPurchase.getText().toString());
        String serialNumber = edSerialNo.getText().toString().trim();
        if (!TextUtils.isEmpty(serialNumber)) {
            productDetail.setSerialNo(serialNumber);
            if (edSecondrySerialNo.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(submitData.getProdSecondarySerailNo())) {
                productDetail.setSerialNo(productDetail.getSerialNo() + "&&" + submitData.getProdSecondarySerailNo());
            }
        }
        // After persisting, documents are linked by the activity, the fields are locked, and the
        // fields are reloaded in their locked state from the saved row.
        QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productDetail);
        ((WorkDetailsActivity) getActivity()).updateDocumentTable(productDetail, submitData,
                QuarirenApplication.getDaoSession().getDocumentTableDao());
        updateScreenForProductVerified();

        setTextOnViews(false, productDetail);

    }

    /**
     * This method is used to reset Product and Model code and also reset there code.
     * if product value is  change then reset Model and Secondry Model.
     */
    private void resetProdAndModelCode() {
        // Clears product and both models along with their cached lists, so the next opens reload
        // for the new category.
        productArray.clear();
        modelArray.clear();
        secondryModelArray.clear();

        tvProduct.setText("");
        prodPos = 0;
        productValue = "";

        tvModel.setText("");
        modelPos = 0;
        modelCode = "";

        tvSecndryModel.setText("");
        secndMdlPos = 0;
        secondaryModelCode = "";

        submitData.setProdProduct("");
        submitData.setProdModel("");
        submitData.setProdProductCode("");
        submitData.setProdSecondaryModel("");

    }

    /**
     * This method is used to reset prod category and model category and also reset there code.
     * In case if brand value is change then reset product category
     */
    private void resetProdCatAndProdAndModelCode() {
        // Brand changes reset the whole chain: category here, then product and models through
        // resetProdAndModelCode.
        prodCatArray.clear();
        tvProductCat.setText("");
        prodCatPos = 0;
        productCatCode = "";
        submitData.setProdProductCat("");
        resetProdAndModelCode();
    }

    @Override
    public void onSuccess(BaseModel responseData, int requestCode) {
        // The host must be a WorkDetailsActivity, as these casts assume.
        if (getActivity() != null)
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        switch (requestCode) {
            case 1://verify warranty
                // A WSState of "1" counts as success. The product and call rows for callId must
                // exist, since they are used without null checks.
                if (responseData.getWSState().equalsIgnoreCase("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, responseData.getMessageDescription(), (ColorUtil.getInstance().getC10()));
                    productDetailTable productDetail = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                            .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();

                    callDetailTable mCallDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                            .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();

                    submitData.setProdIsVerifiedProduct("Y");
                    submitData.setProdIsWarrantyVerified("Y");
                    productDetail.setIsProductVerified("Y");
                    productDetail.setIsWarrantyVerified("Y");

                    if (responseData instanceof VerifyWarrantyResponse) {
                        VerifyWarrantyResponse warrantyResponse = (VerifyWarrantyResponse) responseData;
                        if (warrantyResponse.getWarranty() != null) {
                            // With QR-filled details, the server's brand, category, product and
                            // model go through onItemSelect with position -1, in cascade order, so
                            // each step resets the one below before it is set. Values missing from
                            // the master tables are skipped.
                            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getProductDetailFilledByQR())) {
                                masterDataTable brandMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                                masterDataTableDao.Properties.LookupCode.eq(warrantyResponse.getWarranty().getBrand())).unique();
                                if (brandMaster != null) {
                                    onItemSelect(-1, "brandList", brandMaster.getDescription(), brandMaster.getLookupCode());
                                }
                                masterDataTable prodCatMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                                masterDataTableDao.Properties.LookupCode.eq(warrantyResponse.getWarranty().getProductCategory())).unique();
                                if (prodCatMaster != null) {
                                    onItemSelect(-1, "prodCatList", prodCatMaster.getDescription(), prodCatMaster.getLookupCode());
                                }

                                if (!TextUtils.isEmpty(warrantyResponse.getWarranty().getProduct())) {
                                    masterDataTable prodMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                                    masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                                    masterDataTableDao.Properties.Value.eq(warrantyResponse.getWarranty().getProduct())).unique();
                                    if (prodMaster != null) {
                                        onItemSelect(-1, "prodList", "( " + prodMaster.getValue() + " )-" + prodMaster.getDescription(), prodMaster.getValue());
                                    }
                                }
                                if (!TextUtils.isEmpty(warrantyResponse.getWarranty().getModel())) {
                                    modelMaster skuMaster = QuarirenApplication.getDaoSession().getModelMasterDao()
                                            .queryBuilder().where(modelMasterDao.Properties.Model.eq(warrantyResponse.getWarranty().getModel()),
                                                    modelMasterDao.Properties.DeleteFlag.eq("F")).unique();
                                    if (skuMaster != null) {
                                        onItemSelect(-1, "modelList", "( " + skuMaster.getModel() + " )-" + skuMaster.getDescEng(), skuMaster.getModel());
                                    }
                                }
                            }

                            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getSerialNumberFilledByQR())) {
                                edSerialNo.setText(warrantyResponse.getWarranty().getSerialNumber());
                            }

                            // Chargeable defaults to 1 and becomes 0 only for status "1" with the
                            // asset flag "FALSE". An empty status is stored as "2".
                            final String warrantyText = warrantyResponse.getWarranty().getWarrantyStatus();
                            mCallDetailTable.setChargeable(1);
                            if (!TextUtils.isEmpty(warrantyText)) {
                                productDetail.setWarrantyStatus(warrantyText);
                                if (warrantyText.equals("1")) {
                                    if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                                        mCallDetailTable.setChargeable(0);
                                    }
                                }
                                submitData.setProdWarrantyStatus(warrantyText);
                            } else {
                                productDetail.setWarrantyStatus("2");
                                submitData.setProdWarrantyStatus("2");
                            }
                            submitData.setProdStartDate(warrantyResponse.getWarranty().getStartDate());
                            submitData.setProdEndDate(warrantyResponse.getWarranty().getEndDate());
                            // Coverage is set only when both dates are present, e.g. "01-01-2020 -
                            // 31-12-2021". Otherwise the previous coverage in submitData is kept
                            // and written to the product row below.
                            if (!TextUtils.isEmpty(warrantyResponse.getWarranty().getStartDate()) && !TextUtils.isEmpty(warrantyResponse.getWarranty().getEndDate())) {
                                submitData.setProdCoveragePeriod(warrantyResponse.getWarranty().getStartDate() + " - " + warrantyResponse.getWarranty().getEndDate());
                            }
                            productDetail.setStartDate(warrantyResponse.getWarranty().getStartDate());
                            productDetail.setEndDate(warrantyResponse.getWarranty().getEndDate());

                            productDetail.setBrand(submitData.getProdtBrand());
                            productDetail.setProductCategory(submitData.getProdProductCat());
                            productDetail.setProduct(submitData.getProdProduct());
                            productDetail.setModel(submitData.getProdModel());

                            if (!TextUtils.isEmpty(submitData.getProdSecondaryModel()) && !TextUtils.isEmpty(submitData.getProdModel())) {
                                productDetail.setModel(submitData.getProdModel() + "&&" + submitData.getProdSecondaryModel());
                            }

                            productDetail.setCoveragePeriod(submitData.getProdCoveragePeriod());
                            productDetail.setDateOfPurchase(tvDateOfPurchase.getText().toString());

                            // The online path stores the primary serial with its mode, e.g.
                            // "AB1~B", and appends "&&" plus the secondary serial when that field
                            // is visible and filled.
                            String serialNumber = edSerialNo.getText().toString().trim();
                            if (!TextUtils.isEmpty(serialNumber)) {
                                productDetail.setSerialNo(serialNumber + "~" + serialNoMode);
                                if (edSecondrySerialNo.getVisibility() == View.VISIBLE
                                        && !TextUtils.isEmpty(submitData.getProdSecondarySerailNo())) {
                                    productDetail.setSerialNo(productDetail.getSerialNo() + "&&" + submitData.getProdSecondarySerailNo());
                                }
                            }

                            if (warrantyResponse.getWarranty().getAmcType() != null) {
                                submitData.setProdAMCId(warrantyResponse.getWarranty().getAmcType().getId());
                                productDetail.setAmcId(warrantyResponse.getWarranty().getAmcType().getId());
                            }
                            productDetail.setAmcDescription("online");
                            submitData.setProdAMCDesc("online");
                        }
                    }
                    // Persists both rows before reloading the fields from the updated product row,
                    // then notifies other screens with the new chargeable value.
                    QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productDetail);
                    QuarirenApplication.getDaoSession().getCallDetailTableDao().update(mCallDetailTable);
                    ((WorkDetailsActivity) getActivity()).updateDocumentTable(productDetail, submitData,
                            QuarirenApplication.getDaoSession().getDocumentTableDao());
                    updateScreenForProductVerified();
                    setTextOnViews(false, productDetail);
                    updateWarrantyStatusOnOtherScreen(productDetail, mCallDetailTable);

                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            responseData.getMessageDescription(),
                            ColorUtil.getInstance().getC11());
                break;

            case 2://call closure submit
                // On success, every table's rows for this call are deleted before the activity
                // finishes with the server message.
                if (responseData.getWSState().equals("1")) {
                    ((WorkDetailsActivity) getActivity()).deleteCallIdFromAllTable(callId);
                    ((WorkDetailsActivity) getActivity()).finishActivity(responseData.getMessageDescription());
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            responseData.getMessageDescription(),
                            ColorUtil.getInstance().getC11());
                break;
        }
    }

    /**
     * Updates the host's chargeable state and warranty status, then sends an extras-free local
     * broadcast with action "callListTable" so listeners reload the call list.
     */
    private void updateWarrantyStatusOnOtherScreen(productDetailTable productDetails, callDetailTable callDetailTable) {
        if (getActivity() != null && (getActivity() instanceof WorkDetailsActivity) && callDetailTable != null) {
            ((WorkDetailsActivity) getActivity()).warrantyStatusChanged(callDetailTable.getChargeable(), productDetails.getWarrantyStatus());
        }
        Intent intent = new Intent();
        intent.setAction("callListTable");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

    }

    @Override
    public void onSuccess(BaseModel responseData) {
    }

    @Override
    public void onSuccess(BaseModel responseData, String productCode) {
    }

    @Override
    public void onError(String error) {
        // Stops the spinner started for verification before showing the error.
        if (getActivity() != null)
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, (ColorUtil.getInstance().getC11()));
    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null)
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
    }

    /**
     * Submit customer Detail and call Details in Draft and submit in the database.
     *
     * @param isForClosure when true, shows the saved message
     */
    private boolean submitDataInDb(boolean isForClosure) {
        // Saves the primary serial with its mode, e.g. "AB1~M". A hidden secondary serial is wiped
        // from both the field and the singleton, so it is not saved.
        if (!TextUtils.isEmpty(edSerialNo.getText())) {
            submitData.setProdSerailNo(edSerialNo.getText() + "~" + serialNoMode);
        }
        if (edSecondrySerialNo.getVisibility() != View.VISIBLE) {
            edSecondrySerialNo.setText("");
            submitData.setProdSecondarySerailNo("");
            edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());
        }
        DaoSession daoSession = QuarirenApplication.getDaoSession();

        productDetailTableDao productDetailDao = daoSession.getProductDetailTableDao();
        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
        List<customerDetailTable> callCustomerDetailTabLst = daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callCallDetailTabLst = callDetailDao.queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        callListTable callListTab = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        List<productDetailTable> callProductDetailTabLst = productDetailDao.queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        // to save product Details data in DB
        if (!((WorkDetailsActivity) getActivity()).updateCall(callCustomerDetailTabLst.get(0),
                callProductDetailTabLst.get(0), callCallDetailTabLst.get(0), submitData)) {
            return false;
        }

        if (isForClosure) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.save_mssg), ColorUtil.getInstance().getC10());
        }
        if (callListTab != null) {
            callListTab.setIsDraft(true);
            callListTab.setIsQueued(false);
            daoSession.getCallListTableDao().update(callListTab);
        }
        return true;
    }

    /**
     * This method is is used to make json and save it on the Server.
     * This method is also call from Click of call closure submit button click;
     * At Call closure we need to close a call after saving a data.
     * and at the time of another product submit button we need to change the screen.
     */
    private void saveOnServer() {
        // Does nothing when the activity returns no JSON. Otherwise the call row must exist,
        // because it is updated without a null check before the request goes out.
        JSONObject jsonObject = ((WorkDetailsActivity) getActivity()).getCallUpdateJSON(callId,
                prefrence, submitData);
        if (jsonObject != null) {

            callListTable callListTab = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                    .where(callListTableDao.Properties.CallId.eq(callId)).unique();

            callListTab.setIsDraft(false);
            QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTab);
            // closeCall
            if (isCallForClosure) {
                ((WorkDetailsActivity) getActivity()).closeCall(jsonObject,
                        2, this);
            } else {
                ((WorkDetailsActivity) getActivity()).sendRequestToServerOrAddInQueue(jsonObject, callId);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Both dates are converted to the same format without time before comparison. A result of
        // 1 rejects the picked date with an error; any other result fills the field and the
        // singleton.
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        String purchaseDate = DateFormating.convert12To24WdOutTm(date);
        String registerDate = DateFormating.convert12To24WdOutTm(DateFormating.getRegistrationDate(registrationDate));
        /* This method is used to compare warranty date with the call registration date    if it is greater than
         then shows dialog as in below condition.  */
        int comparePurchasedate = DateFormating.mCompairDateWdOutTm(purchaseDate, registerDate);
        if (1 == comparePurchasedate) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.warranty_dt_error), (ColorUtil.getInstance().getC11()));
        } else {
            tvDateOfPurchase.setText(date);
            submitData.setProdDate(date);
        }

    }

    /**
     * Locked state after verification: the date and primary serials stop accepting input, the
     * verify button gives way to the warranty details, and the fields switch to the C13 color.
     */
    private void updateScreenForProductVerified() {
        llDateOfPurchase.setClickable(false);
        edSerialNo.setEnabled(false);
        edSerialNo.setFocusableInTouchMode(false);
        edReSerialNo.setEnabled(false);
        edReSerialNo.setFocusableInTouchMode(false);
        imClear.setVisibility(View.GONE);
        tvVerify.setVisibility(View.GONE);
        setVerifyWarrantyViewVisibility(View.VISIBLE);
        tvBrand.setTextColor(ColorUtil.getInstance().getC13());
        tvBrand.setHintTextColor(ColorUtil.getInstance().getC13());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC13());
        tvProductCat.setHintTextColor(ColorUtil.getInstance().getC13());
        tvProduct.setTextColor(ColorUtil.getInstance().getC13());
        tvProduct.setHintTextColor(ColorUtil.getInstance().getC13());
        tvModel.setTextColor(ColorUtil.getInstance().getC13());
        tvModel.setHintTextColor(ColorUtil.getInstance().getC13());
        tvSecndryModel.setTextColor(ColorUtil.getInstance().getC13());
        tvSecndryModel.setHintTextColor(ColorUtil.getInstance().getC13());
        tvDateOfPurchase.setTextColor(ColorUtil.getInstance().getC13());
        tvDateOfPurchase.setHintTextColor(ColorUtil.getInstance().getC13());
        edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
    }

    /*
        This method is used to set Visibility of warranty details view.
        @param visibility assign visibility of warranty view.
     */
    private void setVerifyWarrantyViewVisibility(int visibility) {
        // Shows or hides the AMC contract, current status and coverage rows together with the AMC
        // heading.
        llAmcContract.setVisibility(visibility);
        llCurrentStatus.setVisibility(visibility);
        llCoveragePeriod.setVisibility(visibility);
        amcHeading.setVisibility(visibility);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parsed before branching; it is used only in the barcode branch for
        // IntentIntegrator.REQUEST_CODE.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {// camera
            // Camera result (true) turns the captured file into a DocValue off the main thread. On
            // success, the item joins both the singleton's image list and the adapter, after the
            // stored documents. A null result shows the size error.
            new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getContext(), callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue field) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    if (field != null) {
                        submitData.getImageList().add(field);
                        adapter.addObject(field);
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                }

            }.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {// gallery
            try {
                if (getActivity() != null) {
                    if (data.getData() != null) {
                        // Keeps only the read grant from the returned flags before persisting
                        // access to the picked URI. A failure here is logged and reported as
                        // non-fatal, and the document is still processed below.
                        int takeFlags = data.getFlags();
                        takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }

            new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getContext(), callId) {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue field) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    if (field != null) {
                        submitData.getImageList().add(field);
                        adapter.addObject(field);
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                }

            }.execute(data);
        } else if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {// dealer selection
            // The name is shown only when non-empty, but both name and code are stored in the
            // singleton even when null.
            String dealerName = data.getStringExtra("dealerName");
            String manufactureId = data.getStringExtra("dealerCode");

            if (!TextUtils.isEmpty(dealerName))
                tvDealer.setText(dealerName);
            submitData.setProdDealer(dealerName);
            submitData.setProdDealerCode(manufactureId);

        } else if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {// from bar code scanner
            // Only a scan into the primary field changes the entry mode to "B". Every scanned
            // field is disabled so the value cannot be edited by hand.
            if (whichScanner == 0) {
                edSerialNo.setText(result.getContents());
                edSerialNo.setEnabled(false);
                serialNoMode = "B";
                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
            } else if (whichScanner == 1) {
                edReSerialNo.setText(result.getContents());
                edReSerialNo.setEnabled(false);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());

            } else if (whichScanner == 2) {
                edSecondrySerialNo.setText(result.getContents());
                edSecondrySerialNo.setEnabled(false);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());

            }

        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {// from ocr
            // Same routing as the barcode branch, with mode "O" for the primary field and the text
            // taken from the "result" extra.
            if (whichScanner == 0) {
                edSerialNo.setText(data.getStringExtra("result"));
                edSerialNo.setEnabled(false);
                serialNoMode = "O";
                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
            } else if (whichScanner == 1) {
                edReSerialNo.setText(data.getStringExtra("result"));
                edReSerialNo.setEnabled(false);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
            } else if (whichScanner == 2) {
                edSecondrySerialNo.setText(data.getStringExtra("result"));
                edSecondrySerialNo.setEnabled(false);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void imageNameListner(String imageName, String docId) {
        this.imageName = imageName;
        this.imageId = docId;
    }

    /**
     * Public and null-checked, so it can be called before the views exist; it only stops taps on
     * the selection rows.
     */
    public void disableClickableStatusForSKU() {
        if (llBrand != null)
            llBrand.setClickable(false);

        if (llProductCat != null)
            llProductCat.setClickable(false);

        if (llProduct != null)
            llProduct.setClickable(false);

        if (llModel != null) {
            llModel.setClickable(false);
        }

        if (llSecondryModel != null)
            llSecondryModel.setClickable(false);
    }

    @Override
    public void onPermissionRequest(int requestId) {
        switch (requestId) {
            case 55:// storage
                // Request code 55 asks for read and write storage, and 56 asks for the camera;
                // results come back to onRequestPermissionsResult.
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 55);
                break;

            case 56:// camera
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {


        // Only the first permission's result is checked, and only while an image dialog exists. A
        // granted camera permission reopens the dialog's camera path, while storage reopens its
        // gallery path.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && customImageDialog != null) {
                switch (permissions[0]) {
                    case Manifest.permission.CAMERA:
                        customImageDialog.onClickCamera();
                        break;

                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        customImageDialog.onClickGallary();
                        break;
                }
            }
        }


    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue image) {

    }

    @Override
    public void removeImageFromList(int position, int size) {
        // Positions below storedDocCount are stored documents, so only the count shrinks. Later
        // positions map into the singleton's image list. With 2 stored documents and 3 new images,
        // position 3 removes index 1 and position 1 lowers the count to 1.
        if (position < storedDocCount) {
            storedDocCount--;
        } else if (position - storedDocCount <= (submitData.getImageList().size() - 1)) {
            submitData.getImageList().remove(position - storedDocCount);
        }
    }
}
