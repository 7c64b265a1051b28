/*
 * Lets the user filter knowledge-bank documents by title, document type, brand, product category,
 * product and model, and lists the matches in a RecyclerView. When the device is online the list
 * comes from the server; when it is offline the list comes from the local knowledgeBankTable.
 * Picker dialogs report back through onItemSelect, which stores each choice's code and row
 * position and clears the lower levels when a higher one changes. Tapping a row opens the stored
 * local copy through a FileProvider URI, or downloads the file with Ion and records its path.
 * Server replies come back by request type (1 for the list, 2 for an email share), and result code
 * 2121 imports documents described by a picked JSON file.
 */
package com.quariren.crm.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.KnowledgeBankListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.KnowledgeBankResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.JsonUtil;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.knowledgeBankTable;
import fenraDor.knowledgeBankTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class KnowledgeBankFragment extends Fragment implements View.OnClickListener, ListSelectListener, ServerResponseListener, AppConts {

    /**
     * Lookup codes of the current selections. An empty string means no filter at that level. They
     * are sent as they stand in the server request and tested with TextUtils.isEmpty when building
     * the offline query.
     */
    private String docTypeCode = "", brandCode = "", productCode = "", productCatCode = "", modelCode = "";
    private TextView tv_docType, tv_brand, tv_product, tv_productCat, tv_model;
    private View parentView;
    private TextView tv_no_of_documents;
    private EditText ed_title;
    private String callId;
    /**
     * Row index of each current choice in its picker dialog, -1 before any choice. The index is
     * passed back to the dialog so it preselects that row, and onItemSelect compares against it to
     * tell a new choice from a repeat. The reset methods set these to 0, not -1.
     */
    private int docTypePos = -1, brandPosition = -1, prodCatPos = -1, prodPos = -1, modelPos = -1;
    private TextView tv_search;
    private LinearLayout ll_search, ll_rv;
    /**
     * Parent lookup code that openDoctype uses to narrow the DOCTYPE master rows.
     */
    private String DOC_GROUP = "9";
    private CompanyPreference preference;
    /**
     * Raw value of the last document-type pick. Only the offline query reads it; the server
     * request uses docTypeCode instead.
     */
    private String selectedDocType;
    /**
     * The list the adapter displays. setAdapter hands this reference to a new adapter, so any code
     * that assigns a different list object must call setAdapter again for the view to show it.
     */
    private List<knowledgeBankTable> knowDocumentLists = new ArrayList<>();
    private RecyclerView rv_knowledgeBank;
    private KnowledgeBankListAdapter knowledgeBankListAdapter;
    private List<modelMaster> productModelLst;
    private List<masterDataTable> prodList;
    private List<masterDataTable> productCatList;
    /**
     * Cached picker entries. The open methods reload a list only when it is empty or
     * isBranCodeChange is set, and the reset methods clear the lists so the next open reloads.
     */
    private ArrayList<PopUpValues> productArray, modelArray, docTypeList = new ArrayList<>(), prodCatArray;

    private ProgressDialog progressDialog;
    /**
     * Blocks a second download while one is running. It is set before downloadDocument starts and
     * cleared on each of its exit paths: the path check, the error callback and the success
     * callback.
     */
    private Boolean isDownloading = false;
    private MasterDataFilter mstDataFilter;

    /**
     * Set by the first brand pick. No code here sets it back to false, so from then on every open
     * of product, category or model reloads its list from MasterDataFilter.
     */
    private boolean isBranCodeChange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.knowledge_bank, container, false);
        // Creates the knowledge bank folder up front, so downloads and JSON imports can write into
        // it without checking first.
        File file = new File(GlobalMethods.getKnowledgeBankPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The preference must exist before any request is built, and initviews must bind the views
        // before setIcon and the prefill below touch them.
        preference = new CompanyPreference(getActivity());
        initviews();
        setIcon();

        // Allocates the picker caches and the filter helper. This has to happen before anything
        // can call onItemSelect or the open methods.
        creatObjects();
        // Reads the call id from argument key "1". The arguments bundle is expected to be present
        // whenever this fragment is created.
        callId = getArguments().getString("1");

        // When the screen is opened for a call, the brand, category, product and model codes are
        // copied from that call's productDetailTable row and the search runs at once. greenDAO's
        // unique() throws if more than one row matches the call id.
        if (!TextUtils.isEmpty(callId)) {
            productDetailTable ordetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().
                    where(productDetailTableDao.Properties.CallId.eq(callId))
                    .unique();
            if (ordetailTable != null) {
                brandCode = ordetailTable.getBrand();
                productCatCode = ordetailTable.getProductCategory();
                productCode = ordetailTable.getProduct();
                modelCode = ordetailTable.getModel();
                // Runs the search with the prefilled codes, then shows their descriptions. The
                // offline query reads the code fields, not the text views, so this order gives the
                // same result either way.
                fetchListFromServer();
                setTextOnViews();

            }
        }
    }

    /**
     * Turns the prefilled codes back into display text. Brand and category are matched by
     * LookupCode, product by Value, and model by Model with DeleteFlag "F". A row that is not
     * found leaves its text view unchanged. For example, product value P1 with description Fan
     * displays as " (P1)-Fan".
     */
    private void setTextOnViews() {
        masterDataTable brandTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("BRND"), masterDataTableDao.Properties.LookupCode.eq(brandCode)).unique();
        masterDataTable productCatTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.LookupCode.eq(productCatCode)).unique();
        masterDataTable productTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(productCode)).unique();
        modelMaster modelMasterTable = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                .where(modelMasterDao.Properties.Model.eq(modelCode), modelMasterDao.Properties.DeleteFlag.eq("F")).unique();

        if (brandTable != null)
            tv_brand.setText(brandTable.getDescription());
        if (productCatTable != null)
            tv_productCat.setText(productCatTable.getDescription());
        if (productTable != null)
            tv_product.setText(" (" + productTable.getValue() + ")-" + productTable.getDescription());
        if (modelMasterTable != null)
            tv_model.setText(" (" + modelMasterTable.getModel() + ")-" + modelMasterTable.getDescEng());
    }

    /**
     * Loads the same Ic106 image from the first AppIconTable row into all five picker icons,
     * showing user_icon until each load finishes.
     */
    private void setIcon() {
        AppIconTable iconTable = null;
        List<AppIconTable> iconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!iconTableList.isEmpty()) {
            iconTable = iconTableList.get(0);
        } else {
            // When the icon table is empty, a new unsaved entity is used so the Picasso calls
            // below still have an object to read from.
            iconTable = new AppIconTable();
        }
        Picasso.with(getActivity())
                .load(iconTable.getIc106())
                .placeholder(R.drawable.user_icon)   // optional
                .into((ImageView) parentView.findViewById(R.id.iv_docType));

        Picasso.with(getActivity())
                .load(iconTable.getIc106())
                .placeholder(R.drawable.user_icon)   // optional
                .into((ImageView) parentView.findViewById(R.id.iv_brand));

        Picasso.with(getActivity())
                .load(iconTable.getIc106())
                .placeholder(R.drawable.user_icon)   // optional
                .into((ImageView) parentView.findViewById(R.id.iv_productCat));

        Picasso.with(getActivity())
                .load(iconTable.getIc106())
                .placeholder(R.drawable.user_icon)   // optional
                .into((ImageView) parentView.findViewById(R.id.iv_product));

        Picasso.with(getActivity())
                .load(iconTable.getIc106())
                .placeholder(R.drawable.user_icon)   // optional
                .into((ImageView) parentView.findViewById(R.id.iv_model));
    }

    /**
     * Binds the view fields and routes the search button and the five picker rows to onClick. It
     * also applies the theme colors and sets the field labels from AppConfig, so the labels match
     * the names used in the error messages in onClick.
     */
    private void initviews() {
        ed_title = (EditText) parentView.findViewById(R.id.ed_title);
        rv_knowledgeBank = (RecyclerView) parentView.findViewById(R.id.rv_knowledgeBank);
        tv_no_of_documents = (TextView) parentView.findViewById(R.id.tv_no_of_documents);

        tv_docType = (TextView) parentView.findViewById(R.id.tv_docType);
        tv_brand = (TextView) parentView.findViewById(R.id.tv_brand);
        tv_product = (TextView) parentView.findViewById(R.id.tv_product);
        tv_productCat = (TextView) parentView.findViewById(R.id.tv_productCat);
        tv_model = (TextView) parentView.findViewById(R.id.tv_model);


        tv_search = (TextView) parentView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

        LinearLayout ll_docType = (LinearLayout) parentView.findViewById(R.id.ll_docType);
        LinearLayout ll_brand = (LinearLayout) parentView.findViewById(R.id.ll_brand);
        LinearLayout ll_product = (LinearLayout) parentView.findViewById(R.id.ll_product);
        LinearLayout ll_productCat = (LinearLayout) parentView.findViewById(R.id.ll_productCat);
        LinearLayout ll_model = (LinearLayout) parentView.findViewById(R.id.ll_model);

        ll_docType.setOnClickListener(this);
        ll_brand.setOnClickListener(this);
        ll_product.setOnClickListener(this);
        ll_productCat.setOnClickListener(this);
        ll_model.setOnClickListener(this);

        ed_title.setTextColor(ColorUtil.getInstance().getC7());
        tv_docType.setTextColor(ColorUtil.getInstance().getC7());
        tv_brand.setTextColor(ColorUtil.getInstance().getC7());
        tv_product.setTextColor(ColorUtil.getInstance().getC7());
        tv_productCat.setTextColor(ColorUtil.getInstance().getC7());
        tv_model.setTextColor(ColorUtil.getInstance().getC7());
        tv_search.setTextColor(ColorUtil.getInstance().getC1());

        ((TextView) parentView.findViewById(R.id.brnd)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.prd_cat)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.prd)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.model)).setTextColor(ColorUtil.getInstance().getC14());

        ((TextView) parentView.findViewById(R.id.brnd)).setText(AppConfig.getInstance().getBrand());
        ((TextView) parentView.findViewById(R.id.prd_cat)).setText(AppConfig.getInstance().getProductCategory());
        ((TextView) parentView.findViewById(R.id.prd)).setText(AppConfig.getInstance().getProduct());
        ((TextView) parentView.findViewById(R.id.model)).setText(AppConfig.getInstance().getModel());

        ll_search = (LinearLayout) parentView.findViewById(R.id.ll_search);
        ll_rv = (LinearLayout) parentView.findViewById(R.id.ll_rv);

    }

    /**
     * Builds a new adapter around knowDocumentLists on each call and refreshes the document count.
     * It overrides the adapter's share, share-error and row-tap callbacks. Callers rebuild the
     * adapter rather than notify it whenever they replace or refill the list.
     */
    private void setAdapter() {
        knowledgeBankListAdapter = new KnowledgeBankListAdapter(knowDocumentLists, getActivity()) {
            @Override
            public void emailIdListner(String emailId, String documentId) {
                // Sends the share as request type 2, so onSuccess shows the server's message
                // instead of treating the reply as a document list.
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    ((LoginActivity) getActivity()).startSppiner();
                    JSONObject jsonObject = JsonRequests.getDocumentShareJson(preference.getCompanyCode(), preference.getAuthToken(), preference.getUserId(), emailId, documentId);
                    if (jsonObject != null) {
                        new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2, KnowledgeBankFragment.this, BaseModel.class).executeToServer();
                    } else {
                        ((LoginActivity) getActivity()).stopSppiner();
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                }
            }

            @Override
            public void emailIdListnerError() {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.valid_email_error), ColorUtil.getInstance().getC11());
            }

            @Override
            public void onListSelecion(View view, String url, String pos, String isDownloaded) {
                // pos arrives as a string and is parsed into an index into knowDocumentLists. An
                // isDownloaded value of Y means a local copy should exist. The row is looked up
                // again by FileID so its stored LocalUrl is used; if that path is empty, the tap
                // does nothing.
                if (isDownloaded.equalsIgnoreCase("Y")) {

                    knowledgeBankTable knowledgeBankTable1 = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder()
                            .where(knowledgeBankTableDao.Properties.FileID.eq(knowDocumentLists.get(Integer.parseInt(pos)).getFileID()))
                            .unique();
                    if (knowledgeBankTable1 != null) {
                        if (!TextUtils.isEmpty(knowledgeBankTable1.getLocalUrl()))
                            openFile(knowledgeBankTable1.getLocalUrl());
                    }

                } else {
                    if (Utility.getInstance().isNetworkConnected(getActivity())) {
                        // Only one download runs at a time. A tap during a download shows
                        // download_error, and the flag is cleared when that download ends.
                        if (!isDownloading) {
                            isDownloading = true;
                            downloadDocument(Integer.parseInt(pos), url);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.download_error), ColorUtil.getInstance().getC11());
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                    }
                }

            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_knowledgeBank.setLayoutManager(layoutManager);
        rv_knowledgeBank.setAdapter(knowledgeBankListAdapter);
        // The count text is the total_docs string, then " :", then the list size. For example,
        // three rows give the label followed by " :3".
        tv_no_of_documents.setText(getString(R.string.total_docs) + " :" + knowDocumentLists.size());
    }

    private void creatObjects() {
        prodCatArray = new ArrayList<>();
        productArray = new ArrayList<>();
        modelArray = new ArrayList<>();
        prodList = new ArrayList<masterDataTable>();
        productCatList = new ArrayList<masterDataTable>();
        mstDataFilter = new MasterDataFilter();
    }

    /**
     * The target path is the knowledge bank folder string with the FileID appended directly.
     * isInsideFolder rejects any FileID that resolves outside that folder, for example one
     * containing "../". It then clears isDownloading so later taps still work.
     */
    private void downloadDocument(final int pos, String url) {

        File targetFile = new File(GlobalMethods.getKnowledgeBankPath() + knowDocumentLists.get(pos).getFileID());
        if (!isInsideFolder(new File(GlobalMethods.getKnowledgeBankPath()), targetFile)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            isDownloading = false;
            return;
        }

        // Chooses the dialog theme by API level. Below Lollipop the Holo theme is used with a
        // transparent window background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        }

        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be dismissed by the user; only the completion callback below dismisses
        // it, so it stays up for the whole transfer.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Ion.with(getContext())
                .load(url)
                .progressHandler(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        // Percentage of bytes received. Multiplying as long before dividing keeps
                        // precision: 500 of 2000 bytes gives 500*100/2000 = 25.
                        progressDialog.setProgress((int) (downloaded * 100 / total));
                    }
                })
                .write(targetFile)
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        // On failure, the exception message is shown and the dialog and flag are
                        // reset on the UI thread. No database row is written for the failed file.
                        if (e != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utility.getInstance().showSnackBar(getActivity(), parentView, e.getMessage(), ColorUtil.getInstance().getC11());
                                    progressDialog.dismiss();
                                    isDownloading = false;
                                }
                            });
                        } else {
                            // Upserts the row by FileID. An existing row gets its document fields
                            // and LocalUrl refreshed but keeps its stored brand, group, type and
                            // model. A new row also takes those four fields, so the offline
                            // filters in fetchListFromServer can match it.
                            knowledgeBankTable knowledgeBankTable;
                            knowledgeBankTable = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder()
                                    .where(knowledgeBankTableDao.Properties.FileID.eq(knowDocumentLists.get(pos).getFileID()))
                                    .unique();
                            if (knowledgeBankTable != null) {
                                knowledgeBankTable.setFileID(knowDocumentLists.get(pos).getFileID());
                                knowledgeBankTable.setDocId(knowDocumentLists.get(pos).getDocId());
                                knowledgeBankTable.setDocURL(knowDocumentLists.get(pos).getDocURL());
                                knowledgeBankTable.setDocFileSize(knowDocumentLists.get(pos).getDocFileSize());
                                knowledgeBankTable.setDocFileType(knowDocumentLists.get(pos).getDocFileType());
                                knowledgeBankTable.setDocSeqNumber(knowDocumentLists.get(pos).getDocSeqNumber());
                                knowledgeBankTable.setDocType(knowDocumentLists.get(pos).getDocType());
                                knowledgeBankTable.setDocTitle(knowDocumentLists.get(pos).getDocTitle());
                                knowledgeBankTable.setLocalUrl(GlobalMethods.getKnowledgeBankPath() + knowDocumentLists.get(pos).getFileID());
                                QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().update(knowledgeBankTable);
                            } else {
                                knowledgeBankTable = new knowledgeBankTable();
                                knowledgeBankTable.setFileID(knowDocumentLists.get(pos).getFileID());
                                knowledgeBankTable.setDocId(knowDocumentLists.get(pos).getDocId());
                                knowledgeBankTable.setDocURL(knowDocumentLists.get(pos).getDocURL());
                                knowledgeBankTable.setDocFileSize(knowDocumentLists.get(pos).getDocFileSize());
                                knowledgeBankTable.setDocFileType(knowDocumentLists.get(pos).getDocFileType());
                                knowledgeBankTable.setDocSeqNumber(knowDocumentLists.get(pos).getDocSeqNumber());
                                knowledgeBankTable.setDocType(knowDocumentLists.get(pos).getDocType());
                                knowledgeBankTable.setDocTitle(knowDocumentLists.get(pos).getDocTitle());
                                knowledgeBankTable.setLocalUrl(GlobalMethods.getKnowledgeBankPath() + knowDocumentLists.get(pos).getFileID());
                                knowledgeBankTable.setBrand(knowDocumentLists.get(pos).getBrand());
                                knowledgeBankTable.setProductGroup(knowDocumentLists.get(pos).getProductGroup());
                                knowledgeBankTable.setProductTypeCode(knowDocumentLists.get(pos).getProductTypeCode());
                                knowledgeBankTable.setModel(knowDocumentLists.get(pos).getModel());
                                QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().insert(knowledgeBankTable);
                            }
                            // Copies the saved path into a final local so the UI runnable can read
                            // it.
                            final String localFile = knowledgeBankTable.getLocalUrl();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Redraws the rows so the list reflects the new download,
                                    // opens the file, and only then frees the dialog and the
                                    // download flag.
                                    knowledgeBankListAdapter.notifyDataSetChanged();
                                    if (!TextUtils.isEmpty(localFile))
                                        openFile(localFile);
                                    progressDialog.dismiss();
                                    isDownloading = false;
                                }
                            });

                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The pickers form a chain. Product needs a category on screen, and category and model
        // need a brand. The check reads the visible TextView text, not the code fields, and the
        // error text names the missing field with the AppConfig label.
        switch (v.getId()) {
            case R.id.tv_search:
                updatedViewAfterSearch();
                break;
            case R.id.ll_docType:
                openDoctype();
                break;
            case R.id.ll_brand:
                openBrands();
                break;
            case R.id.ll_product:
                if (!tv_productCat.getText().toString().trim().isEmpty()) {
                    openProductList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_productCat:
                if (!tv_brand.getText().toString().trim().isEmpty()) {
                    openProductCatList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_model:
                if (!tv_brand.getText().toString().trim().isEmpty()) {
                    oepnModelList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    /**
     * Tracks whether the results panel is showing. Each search-button tap flips it.
     */
    boolean isShowRecyclerView = false;

    /**
     * Switches between the filter form and the results. Only the switch to results runs a fetch;
     * going back to the form keeps the current filters and list so the user can adjust them.
     */
    private void updatedViewAfterSearch() {
        if (isShowRecyclerView) {
            ll_search.setVisibility(View.VISIBLE);
            ll_rv.setVisibility(View.GONE);
            tv_search.setText(R.string.search);
        } else {
            fetchListFromServer();
            ll_search.setVisibility(View.GONE);
            ll_rv.setVisibility(View.VISIBLE);
            tv_search.setText(R.string.modify_search);
        }
        isShowRecyclerView = !isShowRecyclerView;
    }

    /**
     * Builds the document-type picker from DOCTYPE rows with parent DOC_GROUP and DeleteFlag F,
     * sorted by description. A leading Select entry means each dialog index is the sorted-list
     * index plus one. For example, if the current text matches the third sorted row (index 2),
     * docTypePos becomes 3 and docTypeCode becomes that row's code.
     */
    private void openDoctype() {
        final List<masterDataTable> docTypeLst = QuarirenApplication.getDaoSession()
                .getMasterDataTableDao()
                .queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("DOCTYPE"), masterDataTableDao.Properties.ParentLookupCode.eq(DOC_GROUP),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();
        if (docTypeLst.size() > 0) {
            ArrayList<PopUpValues> doctypeList = new ArrayList<PopUpValues>();
            PopUpValues popuDoc = new PopUpValues();
            popuDoc.setValue(ParserString.SELECT_VALUE);
            popuDoc.setName("Select");
            doctypeList.add(popuDoc);
            Collections.sort(docTypeLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable customer, masterDataTable t1) {
                    return customer.getDescription().compareTo(t1.getDescription());
                }
            });
            PopUpValues popupValues;
            for (masterDataTable docType : docTypeLst) {
                if (docType.getDescription().equalsIgnoreCase(tv_docType.getText().toString().trim())) {
                    docTypePos = docTypeLst.indexOf(docType) + 1;
                    docTypeCode = docType.getLookupCode();
                }

                popupValues = new PopUpValues();
                popupValues.setName(docType.getDescription());
                popupValues.setValue(docType.getLookupCode());
                doctypeList.add(popupValues);
            }
            CustomPopupListDialog popupListDialog = new CustomPopupListDialog(getActivity(), "doctypeList", docTypePos, doctypeList, this, false, getString(R.string.doc_type));
            popupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Brands come from MasterDataFilter. Unlike the other pickers, a single entry is enough to
     * open this dialog.
     */
    private void openBrands() {
        ArrayList<PopUpValues> popUpValues = mstDataFilter.getBrands();
        if (popUpValues.size() > 0) {
            CustomPopupListDialog popupListDialog = new CustomPopupListDialog(getActivity(), "brandList", brandPosition, popUpValues, this, false, AppConfig.getInstance().getBrand());
            popupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Products are listed for the current productCatCode in a searchable dialog. More than one
     * entry is needed to open it, so a one-entry list is treated like an empty one.
     */
    private void openProductList() {
        if (productArray.size() == 0 || isBranCodeChange)
            productArray = mstDataFilter.getProductList(productCatCode);
        if (productArray.size() > 1) {
            CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(getActivity(), "prodList", prodPos, productArray, this, false,
                    AppConfig.getInstance().getProduct());
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openProductCatList() {
        QuarirenApplication.getDaoSession();

        // Categories are loaded for the current brandCode. The empty string passed here and the
        // false flag are given to MasterDataFilter as they stand.
        if (prodCatArray.size() == 0 || isBranCodeChange) {
            prodCatArray = mstDataFilter.getProductCatList(brandCode, false, "");
        }

        if (prodCatArray.size() > 1) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "prodCatList", prodCatPos, prodCatArray, this, false, AppConfig.getInstance().getProductCategory());
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void oepnModelList() {
        QuarirenApplication.getDaoSession().getModelMasterDao();

        // Models are filtered by both brandCode and productCode. While productCode is empty, the
        // list depends only on what MasterDataFilter does with an empty product.
        if (modelArray.size() == 0 || isBranCodeChange) {
            modelArray = mstDataFilter.getModelList(brandCode, productCode);
        }

        if (modelArray.size() > 1) {
            CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(getActivity(), "modelList", modelPos, modelArray, this, false, AppConfig.getInstance().getModel());

            customPopupListDialog.show();

            // Changes the shown dialog's window to wrap its width and fill the screen height.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(customPopupListDialog.getWindow().getAttributes());
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            customPopupListDialog.getWindow().setAttributes(layoutParams);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Opens a local file in an outside viewer. The file is wrapped in a content URI from
     * FileProvider; the authority given must match a provider declared in the manifest whose paths
     * include the knowledge bank folder. Read permission is granted to the receiving app. A
     * missing viewer shows no_activity_found_error; any other failure, such as getUriForFile
     * rejecting a path outside the configured roots, shows the generic error.
     */
    private void openFile(String url) {
        if (url != null && url.trim().length() != 0)
            try {
                File file = new File(url);
                Uri uri = FileProvider.getUriForFile(
                        getActivity(),
                        "com.servitium.kcems.provider",
                        file);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String type = getMimeType(file.getAbsolutePath());
                intent.setDataAndType(uri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_activity_found_error), ColorUtil.getInstance().getC11());
            } catch (Exception e) {
                e.printStackTrace();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix check. The trailing
     * separator stops a sibling such as /data/kbX from passing for /data/kb. For example,
     * /data/kb/../x becomes /data/x and fails. A path that cannot be resolved counts as outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    private String getMimeType(String url) {
        String type = null;
        // The extension is the text after the last dot, so /kb/123.pdf gives pdf and MimeTypeMap
        // returns application/pdf. A path with no dot uses the whole path as the extension, which
        // usually maps to no type, and the intent is sent with a null type.
        String[] arr = url.split("\\.");
        String extension = arr[arr.length - 1];
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * When online, every filter is posted as request type 1, and the reply reaches the adapter
     * through onSuccess and fillAdapterWithDataInBgThread. When offline, an AND query is built
     * from each non-empty filter; the discarded build() calls do not affect the conditions added
     * to the builder. With no filters at all, every stored row is loaded.
     */
    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject jsonObject = JsonRequests.getKnowledgeBankJson(preference.getUserId(), preference.getAuthToken(), ed_title.getText().toString(), docTypeCode, brandCode, productCatCode, productCode, modelCode);
            if (jsonObject != null) {
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getKnowledgeBank", jsonObject, 1, this, KnowledgeBankResponse.class).executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            QueryBuilder<knowledgeBankTable> queryBuilder = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder();
            boolean isQueryEmpty = true;

            if (!TextUtils.isEmpty(ed_title.getText().toString().trim())) {
                isQueryEmpty = false;
                // The title is upper-cased and wrapped in % wildcards for a substring match.
                // SQLite LIKE ignores ASCII case by default, so upper-casing does not narrow ASCII
                // matches.
                queryBuilder.where(knowledgeBankTableDao.Properties.DocTitle.like("%" + ed_title.getText().toString().trim().toUpperCase() + "%"));
            }

            // The document-type filter applies only when the field shows text and a value was
            // picked. Choosing Select clears both.
            if (!TextUtils.isEmpty(tv_docType.getText().toString().trim())) {
                if (!TextUtils.isEmpty(selectedDocType)) {
                    isQueryEmpty = false;
                    queryBuilder.where(knowledgeBankTableDao.Properties.DocType.eq(selectedDocType)).build();
                }
            }
            if (!TextUtils.isEmpty(brandCode)) {
                isQueryEmpty = false;
                queryBuilder.where(knowledgeBankTableDao.Properties.Brand.eq(brandCode)).build();
            }
            if (!TextUtils.isEmpty(productCatCode)) {
                isQueryEmpty = false;
                queryBuilder.where(knowledgeBankTableDao.Properties.ProductGroup.eq(productCatCode)).build();
            }
            if (!TextUtils.isEmpty(productCode)) {
                isQueryEmpty = false;
                queryBuilder.where(knowledgeBankTableDao.Properties.ProductTypeCode.eq(productCode)).build();
            }
            if (!TextUtils.isEmpty(modelCode)) {
                isQueryEmpty = false;
                queryBuilder.where(knowledgeBankTableDao.Properties.Model.eq(modelCode)).build();
            }
            // Empties the list object the current adapter still holds, then assigns a fresh list
            // and binds it with setAdapter.
            knowDocumentLists.clear();
            if (isQueryEmpty)
                knowDocumentLists = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().loadAll();
            else
                knowDocumentLists = queryBuilder.list();
            setAdapter();
            if (knowDocumentLists.size() == 0)
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.knowlege_bank_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onItemSelect(int pos, String listName, String name, String value) {
        // listName is the tag given when the dialog was opened. A null value means the user
        // picked the "Select" entry, so the field and its code are cleared. pos is stored so that
        // reopening the dialog preselects the same row.
        switch (listName) {
            // A new document type does not clear any other field, because document type is not
            // part of the brand-category-product-model chain.
            case "doctypeList":
                if (value == null) {
                    tv_docType.setText("");
                    docTypeCode = "";
                } else {
                    tv_docType.setText(name);
                    docTypeCode = value;
                }
                docTypePos = pos;
                selectedDocType = value;
                break;
            // A brand change affects everything below it. Select clears all lower levels; a
            // different row clears them and marks the caches for reload; picking the same row
            // again keeps the lower choices.
            case "brandList":
                if (value == null) {
                    tv_brand.setText("");
                    brandCode = "";
                    resetAllCode();
                } else {
                    tv_brand.setText(name);
                    brandCode = value;
                    isBranCodeChange = true;
                    if (pos != brandPosition) {
                        resetAllCode();
                    }
                }
                brandPosition = pos;
                break;

            // Changing or clearing the product clears only the model, since categories do not
            // depend on the product.
            case "prodList":
                if (value == null) {
                    tv_product.setText("");
                    productCode = "";
                    modelPos = 0;
                    modelCode = "";
                    modelArray.clear();
                } else {
                    productCode = value;
                    tv_product.setText(name);
                    if (pos != prodPos) {
                        tv_model.setText("");
                        modelPos = 0;
                        modelCode = "";
                        modelArray.clear();
                    }
                }
                prodPos = pos;
                break;

            // A new or cleared category removes the product and model chosen under the old one.
            case "prodCatList":
                if (value == null) {
                    tv_productCat.setText("");
                    productCatCode = "";
                    resetProdAndModelCode();
                } else {
                    productCatCode = value;
                    tv_productCat.setText(name);
                    if (pos != prodCatPos) {
                        resetProdAndModelCode();
                    }
                }
                prodCatPos = pos;
                break;

            // After a model is picked, the code fills in the levels above it. It reads the model's
            // product, then the PROD row with that Value, then the PCAT row whose LookupCode is
            // that product's ParentLookupCode. Product and category are set only when both rows
            // exist, and the product cache is cleared so it reloads for the new category.
            case "modelList":
                if (value == null) {
                    tv_model.setText("");
                    modelCode = "";
                } else {
                    modelCode = value;
                    tv_model.setText(name);
                    if (value != null) {
                        List<modelMaster> modelMasters = QuarirenApplication.getDaoSession()
                                .getModelMasterDao()
                                .queryBuilder()
                                .where(modelMasterDao.Properties.Model.eq(value), modelMasterDao.Properties.DeleteFlag.eq("F"))
                                .list();
                        if (modelMasters.size() > 0) {
                            modelMaster modelMaster = modelMasters.get(0);
                            String prodSubCode = modelMaster.getProduct();

                            masterDataTable productTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("PROD")
                                            , masterDataTableDao.Properties.DeleteFlag.eq("F")
                                            , masterDataTableDao.Properties.Value.eq(prodSubCode))
                                    .unique();

                            if (productTable != null) {
                                String prodCatCode = productTable.getParentLookupCode();

                                masterDataTable proucatTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                                                , masterDataTableDao.Properties.DeleteFlag.eq("F")
                                                , masterDataTableDao.Properties.LookupCode.eq(prodCatCode))
                                        .unique();
                                if (proucatTable != null) {

                                    productCode = prodSubCode;
                                    tv_product.setText(productTable
                                            .getDescription());
                                    productArray.clear();

                                    productCatCode = prodCatCode;
                                    tv_productCat.setText(proucatTable.getDescription());
                                }
                            }
                        }
                    }
                }
                modelPos = pos;
                break;
        }
    }

    /**
     * Clears the product and model choices and both caches, so the next open reloads them for the
     * new category.
     */
    private void resetProdAndModelCode() {
        productArray.clear();
        modelArray.clear();
        tv_product.setText("");
        prodPos = 0;
        productCode = "";
        tv_model.setText("");
        modelPos = 0;
        modelCode = "";
    }

    /**
     * Clears every level below brand and their caches, so the next picker opens reload for the new
     * brand.
     */
    private void resetAllCode() {
        prodCatArray.clear();
        productArray.clear();
        modelArray.clear();
        tv_productCat.setText("");
        prodCatPos = 0;
        productCatCode = "";
        tv_product.setText("");
        prodPos = 0;
        productCode = "";
        tv_model.setText("");
        modelPos = 0;
        modelCode = "";
    }

    /**
     * Server failures stop the host spinner and show the message. Both are skipped when the
     * fragment is no longer attached.
     */
    @Override
    public void onError(String error) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, error, ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Network failures always try to show the message, but the spinner is stopped only while
     * attached.
     */
    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
    }

    /**
     * Replies without a request type only stop the spinner.
     */
    @Override
    public void onSuccess(BaseModel response) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Request type 1 is the document search from fetchListFromServer and 2 is the email share from
     * the adapter. A null reply shows dialog_error_mssg.
     */
    @Override
    public void onSuccess(BaseModel responseModel, int mRequestType) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        if (responseModel != null) {
            switch (mRequestType) {
                case 1:// Fetch list from server
                    fillAdapterWithDataInBgThread(responseModel);
                    break;
                case 2: // send email to user
                    Utility.getInstance().showSnackBar(getActivity(), parentView, responseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    break;
                default:
                    if (getActivity() != null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                    }

                    break;
            }
        } else {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).stopSppiner();
            }
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Copies the server's documents into unsaved knowledgeBankTable entities off the main thread.
     * Nothing is written to the database, so LocalUrl stays unset on these entities. Request type
     * 1 is posted with KnowledgeBankResponse.class as the model type, which the cast below depends
     * on.
     */
    private void fillAdapterWithDataInBgThread(BaseModel responseModel) {
        new AsyncTask<BaseModel, Void, Void>() {

            private final List<knowledgeBankTable> fetchedList = new ArrayList<>();

            @Override
            protected Void doInBackground(BaseModel... params) {
                KnowledgeBankResponse knowledgeBankResponse = (KnowledgeBankResponse) params[0];
                ArrayList<KnowledgeBankResponse.DocumentList> getDocListFromJson = knowledgeBankResponse.getDocumentList();

                knowledgeBankTable knowledgeBankTable;

                if (getDocListFromJson.size() > 0) {
                    for (int i = 0; i < getDocListFromJson.size(); i++) {
                        knowledgeBankTable = new knowledgeBankTable();
                        knowledgeBankTable.setFileID(getDocListFromJson.get(i).getFileID());
                        knowledgeBankTable.setDocId(getDocListFromJson.get(i).getDocId());
                        knowledgeBankTable.setDocTitle(getDocListFromJson.get(i).getDocTitle());
                        knowledgeBankTable.setDocType(getDocListFromJson.get(i).getDocType());
                        knowledgeBankTable.setDocURL(getDocListFromJson.get(i).getDocURL());
                        knowledgeBankTable.setDocFileSize(getDocListFromJson.get(i).getDocFileSize());
                        knowledgeBankTable.setDocSeqNumber(getDocListFromJson.get(i).getDocSeqNumber());
                        knowledgeBankTable.setDocFileType(getDocListFromJson.get(i).getDocFileType());
                        knowledgeBankTable.setBrandCode(getDocListFromJson.get(i).getBrandCode());
                        knowledgeBankTable.setBrand(getDocListFromJson.get(i).getBrand());
                        knowledgeBankTable.setProductGroup(getDocListFromJson.get(i).getProductGroup());
                        knowledgeBankTable.setProductGroupCode(getDocListFromJson.get(i).getProductGroupCode());
                        knowledgeBankTable.setProductGroupDescription(getDocListFromJson.get(i).getProductGroupDescription());
                        knowledgeBankTable.setProductType(getDocListFromJson.get(i).getProductType());
                        knowledgeBankTable.setProductType(getDocListFromJson.get(i).getProductType());
                        knowledgeBankTable.setProductTypeDescription(getDocListFromJson.get(i).getProductTypeDescription());
                        knowledgeBankTable.setProductTypeCode(getDocListFromJson.get(i).getProductTypeCode());
                        knowledgeBankTable.setModel(getDocListFromJson.get(i).getModel());
                        fetchedList.add(knowledgeBankTable);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (getActivity() != null) {
                    knowDocumentLists.clear();
                    knowDocumentLists.addAll(fetchedList);
                    setAdapter();
                    if (getActivity() != null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                    }
                    if (knowDocumentLists.size() == 0)
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), R.color.color_11);
                }
            }
        }.execute(responseModel);
    }


    @Override
    public void onSuccess(BaseModel responseModel, String mRequestType) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Handles a file picked for import under request code 2121. The file must end in json. The
     * folder that holds it is kept in folderPath, because the import expects each document file to
     * sit beside the JSON, named by its FileID.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2121:
                if (resultCode == getActivity().RESULT_OK) {
                    Uri uri = data.getData();
                    String url = GlobalMethods.getPath(getActivity(), uri);
                    if (url != null && url.trim().length() != 0) {
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

                        if (!extension.equalsIgnoreCase("json")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_json), ColorUtil.getInstance().getC11());
                            return;
                        }

                        folderPath = url.substring(0, url.lastIndexOf("/"));
                        File jsonfile = new File(url);

                        if (jsonfile.exists() && !jsonfile.isDirectory()) {
                            JSONObject jsonObject = Utility.loadJSONFromFolder(getActivity(), jsonfile);
                            doBackTask(jsonObject);
                        } else {
                            if (getActivity() != null)
                                Utility.getInstance()
                                        .showSnackBar(getActivity(), parentView, getString(R.string.no_file_found, folderPath), ColorUtil.getInstance().getC11());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Written in onActivityResult just before doBackTask starts, and read on the import's
     * background thread to locate the source files.
     */
    private String folderPath;

    /**
     * Imports a JSON export of the document list. It needs WSState "1"; otherwise it returns "0".
     * Only FileIDs not already stored are inserted, and existing rows are left as they are. Each
     * new row also gets a local copy of its file when that file sits next to the JSON. A failed
     * copy returns "0" at once, and rows inserted before it stay in the database.
     */
    private void doBackTask(JSONObject jsonObject) {

        new AsyncTask<JSONObject, Void, String>() {

            int noOfFilesImported = 0;

            @Override
            protected String doInBackground(JSONObject... params) {
                try {
                    JSONObject jsonObject = params[0];
                    if (jsonObject == null) {
                        return "0";
                    } else {
                        KnowledgeBankResponse knowledgeBankResponse = JsonUtil.convertJsonToModel(jsonObject.toString(), KnowledgeBankResponse.class);

                        if (knowledgeBankResponse != null && "1".equals(knowledgeBankResponse.getWSState())) {

                            ArrayList<KnowledgeBankResponse.DocumentList> docList = knowledgeBankResponse.getDocumentList();
                            knowledgeBankTable knowledgeBankTable1;
                            // The eq value only reserves parameter slot 0. setParameter swaps in
                            // each document's FileID, so a single compiled query serves the whole
                            // loop.
                            Query<knowledgeBankTable> knowledgeBankTableQuery = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder()
                                    .where(knowledgeBankTableDao.Properties.FileID.eq("?"))
                                    .build();

                            for (int i = 0; i < docList.size(); i++) {
                                knowledgeBankTableQuery.setParameter(0, docList.get(i).getFileID());
                                knowledgeBankTable1 = knowledgeBankTableQuery.unique();

                                if (knowledgeBankTable1 == null) {
                                    knowledgeBankTable1 = new knowledgeBankTable();
                                    knowledgeBankTable1.setDocFileSize(docList.get(i).getDocFileSize());
                                    knowledgeBankTable1.setDocTitle(docList.get(i).getDocTitle());
                                    knowledgeBankTable1.setDocType(docList.get(i).getDocType());
                                    knowledgeBankTable1.setDocSeqNumber(docList.get(i).getDocSeqNumber());
                                    knowledgeBankTable1.setDocId(docList.get(i).getDocId());
                                    knowledgeBankTable1.setDocFileType(docList.get(i).getDocFileType());
                                    knowledgeBankTable1.setDocURL(docList.get(i).getDocURL());
                                    knowledgeBankTable1.setFileID(docList.get(i).getFileID());
                                    knowledgeBankTable1.setDocFileSize(docList.get(i).getDocFileSize());
                                    knowledgeBankTable1.setBrandCode(docList.get(i).getBrandCode());
                                    knowledgeBankTable1.setBrand(docList.get(i).getBrand());
                                    knowledgeBankTable1.setProductGroup(docList.get(i).getProductGroup());
                                    knowledgeBankTable1.setProductGroupCode(docList.get(i).getProductGroupCode());
                                    knowledgeBankTable1.setProductGroupDescription(docList.get(i).getProductGroupDescription());
                                    knowledgeBankTable1.setProductType(docList.get(i).getProductType());
                                    knowledgeBankTable1.setProductType(docList.get(i).getProductType());
                                    knowledgeBankTable1.setProductTypeDescription(docList.get(i).getProductTypeDescription());
                                    knowledgeBankTable1.setProductTypeCode(docList.get(i).getProductTypeCode());
                                    knowledgeBankTable1.setModel(docList.get(i).getModel());

                                    // Both containment checks must pass. The source must resolve
                                    // inside the JSON's folder, and the target must resolve inside
                                    // the knowledge bank folder, so a FileID with ".." cannot read
                                    // or write elsewhere.
                                    File doc = new File(folderPath + "/" + docList.get(i).getFileID());

                                    if (doc.exists() && !doc.isDirectory()
                                            && isInsideFolder(new File(folderPath), doc)
                                            && isInsideFolder(new File(GlobalMethods.getKnowledgeBankPath()),
                                            new File(GlobalMethods.getKnowledgeBankPath() + docList.get(i).getFileID()))) {
                                        try {

                                            File file = new File(GlobalMethods.getKnowledgeBankPath());
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }

                                            String sourceLocation = doc.toString();
                                            String targetLocation = GlobalMethods.getKnowledgeBankPath() + docList.get(i).getFileID();

                                            InputStream in = new FileInputStream(sourceLocation);

                                            OutputStream out = new FileOutputStream(targetLocation);

                                            // Copy the bits from input stream to output stream
                                            byte[] buf = new byte[1024];
                                            // The copy uses 1 KB chunks until read returns -1. The
                                            // stored LocalUrl is set only after the stream closes
                                            // without error.
                                            int len;
                                            while ((len = in.read(buf)) != -1) {
                                                out.write(buf, 0, len);
                                            }
                                            in.close();
                                            out.flush();
                                            out.close();

                                            knowledgeBankTable1.setLocalUrl(targetLocation);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                            return "0";
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return "0";
                                        }
                                    }
                                    // The row is inserted whether or not a file was copied.
                                    // Without a copy, its LocalUrl stays unset.
                                    QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().insert(knowledgeBankTable1);
                                    // This counts inserted rows, not copied files, and it feeds
                                    // the success message.
                                    noOfFilesImported += 1;
                                }
                            }
                            return "1";
                        } else {
                            return "0";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }

            @Override
            protected void onPreExecute() {
                // Starts the spinner through BaseActivity before the work begins. The rest of this
                // fragment casts the host to LoginActivity instead.
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).startSppiner(false);

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();
                // On success the message shows the count, for example "3 " followed by
                // files_import for three new rows. All stored rows are then reloaded, and the
                // adapter is rebuilt only when that list is not empty.
                if (s.equals("1")) {
                    Utility.getInstance()
                            .showSnackBar(getActivity()
                                    , parentView
                                    , noOfFilesImported + " " + getString(R.string.files_import)
                                    , ColorUtil.getInstance().getC10());

                    knowDocumentLists.clear();
                    knowDocumentLists = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().loadAll();
                    if (knowDocumentLists.size() > 0)
                        setAdapter();
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView
                            , getString(R.string.files_import)
                            , ColorUtil.getInstance().getC10());

                } else if (s.equals("0")) {
                    Utility.getInstance()
                            .showSnackBar(getActivity()
                                    , parentView
                                    , getString(R.string.files_not_supported)
                                    , ColorUtil.getInstance().getC11());
                }
            }
        }.execute(jsonObject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels Ion requests grouped under the host activity. The download was started with
        // getContext(), which is that same activity.
        Ion.getDefault(getActivity()).cancelAll(getActivity());
    }
}
