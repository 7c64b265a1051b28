package com.quariren.crm.interfaces;

import fenraDor.AssetInformationTable;

/**
 * Told when an asset row is tapped.
 */
public interface OnclickAssetItem {
    void onClickAssetItem(AssetInformationTable assetInformationTable);
}
