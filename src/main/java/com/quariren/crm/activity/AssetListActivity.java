/*
 * Reads the call id and product category from the intent, wires up the toolbar and the list, then
 * loads the call's assets from the local database. The list shows either rows or an empty text. A
 * row tap and the toolbar logo both lead to openAssetDetails, which starts the details screen with
 * ASSET_REQUEST. onActivityResult matches that code and re-runs fetchAssetList, so the list and
 * its adapter are rebuilt.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.AssetListAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.OnclickAssetItem;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the assets stored for one call (extras "callId" and "product_category", the PCAT Value of
 * the call's product category), from the product page of WorkDetailsActivity. The toolbar logo
 * adds an asset and a row opens it, both in AssetDetailsActivity with the same extras (plus
 * "assetId" for a row). The list is read again when AssetDetailsActivity returns RESULT_OK.
 */
public class AssetListActivity extends BaseActivity implements View.OnClickListener, OnclickAssetItem {

    /**
     * The only request code this screen starts for a result; onActivityResult ignores any other.
     */
    private static final int ASSET_REQUEST = 1;

    private RecyclerView rvAssetList;
    private TextView tvNoRecord;
    private String callId;
    private String productCategory;
    /**
     * Replaced as a whole by each fetchAssetList, and the fresh adapter is given that new list
     * rather than the old one.
     */
    private ArrayList<AssetInformationTable> assetList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_list);
        // Without extras both fields stay null, and they are passed to the query and to
        // AssetDetailsActivity as null.
        if (getIntent().getExtras() != null) {
            callId = getIntent().getExtras().getString("callId");
            productCategory = getIntent().getExtras().getString("product_category");
        }
        // findViews has to run before fetchAssetList, which uses rvAssetList and tvNoRecord.
        findViews();
        setIcon();
        fetchAssetList();
    }

    private void findViews() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.asset));
        ImageView ivMenu = toolbar.findViewById(R.id.iv_menu);
        ImageView imLogo = toolbar.findViewById(R.id.im_logo);
        ivMenu.setOnClickListener(this);
        imLogo.setOnClickListener(this);
        rvAssetList = findViewById(R.id.rv_asset_list);
        tvNoRecord = findViewById(R.id.tv_no_record);
        tvNoRecord.setTextColor(ColorUtil.getInstance().getC7());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAssetList.setLayoutManager(layoutManager);
    }

    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder().limit(1).list();
        // An empty icon table gives a blank row instead of failing on get(0); the placeholder
        // user_icon is set on the request.
        AppIconTable appIconTable = appIconTables.isEmpty() ? new AppIconTable() : appIconTables.get(0);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon)
                .into((ImageView) findViewById(R.id.iv_menu));
        ((ImageView) findViewById(R.id.im_logo)).setImageResource(R.drawable.logoplus);
    }

    /**
     * All assets of the call, as counted on the product page.
     */
    private void fetchAssetList() {
        // Copied into an ArrayList because the field and the adapter use that type.
        assetList = new ArrayList<>(QuarirenApplication.getDaoSession().getAssetInformationTableDao().queryBuilder()
                .where(AssetInformationTableDao.Properties.CallId.eq(callId)).list());
        if (assetList.isEmpty()) {
            rvAssetList.setVisibility(View.GONE);
            tvNoRecord.setText(getString(R.string.no_data_found));
            tvNoRecord.setVisibility(View.VISIBLE);
        } else {
            tvNoRecord.setVisibility(View.GONE);
            rvAssetList.setVisibility(View.VISIBLE);
        }
        // The adapter is set even when the list is empty, so rows from an earlier fetch do not
        // stay on screen.
        rvAssetList.setAdapter(new AssetListAdapter(assetList, this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.im_logo:
                // The logo passes 0, which leaves out the "assetId" extra so a new asset is added.
                openAssetDetails(0);
                break;
        }
    }

    @Override
    public void onClickAssetItem(AssetInformationTable assetInformationTable) {
        openAssetDetails(assetInformationTable.getId());
    }

    /**
     * An assetId of 0 makes AssetDetailsActivity add a new asset.
     */
    private void openAssetDetails(long assetId) {
        Intent intent = new Intent(this, AssetDetailsActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("product_category", productCategory);
        // Only a real id (above 0) is put in the intent.
        if (assetId > 0) {
            intent.putExtra("assetId", assetId);
        }
        startActivityForResult(intent, ASSET_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the current list as it is.
        if (requestCode == ASSET_REQUEST && resultCode == RESULT_OK) {
            fetchAssetList();
        }
    }
}
