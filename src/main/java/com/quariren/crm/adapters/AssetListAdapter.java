/*
 * Shows a list of asset records as rows of the asset_item layout and reports a tapped row back
 * through OnclickAssetItem. Each bind reads the row's fields straight from its
 * AssetInformationTable. To label the model and the product, each bind also runs two lookups in
 * the app's greenDAO session: modelMaster by model number, and masterDataTable under master type
 * PCAT by product group. The list passed to the constructor is kept by reference, so the row count
 * and contents follow that list.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.OnclickAssetItem;

import fenraDor.AssetInformationTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;

public class AssetListAdapter extends RecyclerView.Adapter<AssetListAdapter.AssetViewHolder> {

    /**
     * Backing rows. getItemCount and onBindViewHolder index into this list directly, so it must
     * not be null.
     */
    private ArrayList<AssetInformationTable> assetInformationTables;
    private Context context;
    private OnclickAssetItem onclickAssetItem;

    public AssetListAdapter(ArrayList<AssetInformationTable> assetInformationTables, Context context, OnclickAssetItem onclickAssetItem) {
        this.assetInformationTables = assetInformationTables;
        this.context = context;
        this.onclickAssetItem = onclickAssetItem;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.asset_item, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's entity.
        final AssetInformationTable assetInformationTable = assetInformationTables.get(position);
        holder.tv_asset_id.setText(assetInformationTable.getAssetLineNo());
        holder.tv_serial_number.setText(context.getString(R.string.serial_no) + ": " + assetInformationTable.getProductSerialNo());
        // Both lookups run on every bind. greenDAO's unique() returns null when no row matches and
        // throws when more than one does. PCAT entries must therefore be unique per product group
        // value, and modelMaster entries unique per model.
        masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                masterDataTableDao.Properties.Value.eq(assetInformationTable.getProductGroup())).unique();
        modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(assetInformationTable.getModelNo())).unique();
        // When no model row matches, tv_model is cleared during this bind. The same holds for
        // tv_product below.
        if (modelMaster!=null){
            holder.tv_model.setText(context.getString(R.string.model_default) + ": "+ assetInformationTable.getModelNo() + " / " + modelMaster.getDescEng());

        } else {
            holder.tv_model.setText("");
        }

        if (masterDataTable != null)
            holder.tv_product.setText(context.getString(R.string.str_product) + ": " + masterDataTable.getDescription());
        else
            holder.tv_product.setText("");

        holder.tv_date_of_purchase.setText(assetInformationTable.getPuchaseDate());
        holder.tv_date_of_activity.setText(assetInformationTable.getInstallationDate());

        // A fresh listener is set on every bind, so a recycled row reports the entity it currently
        // shows, not one from an earlier position.
        holder.ll_asset_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickAssetItem.onClickAssetItem(assetInformationTable);
            }
        });


    }


    @Override
    public int getItemCount() {
        return assetInformationTables.size();
    }

    /**
     * Holds the view lookups done once per inflated row and reused across binds.
     */
    class AssetViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_asset_item;
        TextView tv_date_of_activity, tv_date_of_purchase, tv_product, tv_model, tv_serial_number, tv_asset_id;

        public AssetViewHolder(View itemView) {
            super(itemView);
            ll_asset_item = itemView.findViewById(R.id.ll_asset_item);
            tv_date_of_activity = itemView.findViewById(R.id.tv_date_of_activity);
            tv_date_of_purchase = itemView.findViewById(R.id.tv_date_of_purchase);
            tv_product = itemView.findViewById(R.id.tv_product);
            tv_model = itemView.findViewById(R.id.tv_model);
            tv_serial_number = itemView.findViewById(R.id.tv_serial_number);
            tv_asset_id = itemView.findViewById(R.id.tv_asset_id);
        }
    }
}
