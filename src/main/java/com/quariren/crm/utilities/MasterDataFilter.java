package com.quariren.crm.utilities;

import android.text.TextUtils;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;

import fenraDor.AssetMappingMasterTable;
import fenraDor.AssetMappingMasterTableDao;
import fenraDor.DaoSession;
import fenraDor.ProductGroupMasterTable;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * This class is the helper class that help to make the list for brand, Product category and model.
 * This filters the data from the local DB.
 * </p>
 */
public class MasterDataFilter implements AppConts {

    /**
     * Models graded P1, or with no grade, go into the primary model list. P2 models go into the
     * secondary list only when a product code is given.
     */
    private static final String GRADE_VALUE = "P1";
    private static final String GRADE_VALUE_SEC_MODEL = "P2";
    /**
     * Shared by getProductCatList and getProductList. Whichever runs last decides its contents,
     * since each one assigns to it or appends to it.
     */
    private List<masterDataTable> prodList = new ArrayList<>(); // saves the which type product comes based on the product category
    /**
     * Shared by getProductCatList, getModelList and getSecondaryModelList. Each call replaces it
     * with its own query result.
     */
    private List<modelMaster> productModelLst; // for saving model  based on the selection of product category and brand
    private List<masterDataTable> productCatList = new ArrayList<>(); // for saving the list of product category
    private List<masterDataTable> brandList; // for snapping the condition from table based on brand

    /**
     * Each list is filled once and then returned as it is. One instance therefore holds one
     * selection, and a changed brand, product or category needs a new filter.
     */
    private ArrayList<PopUpValues> brandArray = new ArrayList<>();
    private ArrayList<PopUpValues> prodCatArray = new ArrayList<>();
    private ArrayList<PopUpValues> productArray = new ArrayList<>();
    private ArrayList<PopUpValues> modelArray = new ArrayList<>();
    private ArrayList<PopUpValues> secondaryModel = new ArrayList<>();


    /**
     * <p>
     * get list of for product category, based on the brand
     * only once it will be executed and it will store the list into local prodCatArray;
     * on later calls, if it already has data we return it or else we build and return the list
     * </p>
     */
    public ArrayList<PopUpValues> getProductCatList(String brand, boolean assetFlag, String parentLookupCode) {
        // The arguments only count on the first call that finds categories. After that, later
        // calls return the same list even for another brand. If nothing was found, the list stays
        // empty and the next call queries again.
        if (prodCatArray.size() == 0) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            /**
             * based on the brand getting the model for that brand and creating a list of models for the given Brand
             */
            modelMasterDao mModelMasterDao = daoSession.getModelMasterDao();
            // Only models of this brand that are not flagged deleted. Their product codes drive
            // the category lookup below.
            productModelLst = mModelMasterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brand),
                    modelMasterDao.Properties.DeleteFlag.eq("F")).list();

            /**
             * from the model list we are get the product names into list
             */
            Function<modelMaster, String> getProductsFromModels = new Function<modelMaster, String>() {
                @Override  // appling the transformation for getting the list of products from models
                public String apply(modelMaster input) {
                    return input.getProduct();
                }
            };

            // Lists.transform gives a view over the models. Copying it into a HashSet drops
            // repeated product codes, so each code is bound once in the IN list.
            List<String> prodLookupCode = Lists.transform(productModelLst, getProductsFromModels);
            Set<String> lookupCode = new HashSet<>(prodLookupCode);

            /**
             * from the list of products we are build a query on product master to get the names
             */
            masterDataTableDao masterDao = daoSession.getMasterDataTableDao();

            /** when queries with in, for products its only supporting 900 * due that we are break the query into parts */
            if (lookupCode.size() > 900) {
                // An IN list binds one parameter per value, and SQLite caps bound parameters per
                // statement, so codes go in batches of 900. For example, 2050 codes give mod 2 and
                // rem 250: two queries of 900 and one of 250.
                int mod = lookupCode.size() / 900;
                int rem = lookupCode.size() % 900;
                for (int i = 0; i < mod; i++) {
                    // Iterables.limit takes the first 900 codes in the set's iteration order.
                    // Copying them fixes the batch before removeAll changes the set underneath.
                    ImmutableSet immutableSet = ImmutableSet.copyOf(Iterables.limit(lookupCode, 900));
                    List<masterDataTable> innerLst = masterDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                    masterDataTableDao.Properties.Value.in(immutableSet),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .orderAsc(masterDataTableDao.Properties.Description).list();
                    // Removing the batch makes the next limit() return codes not yet queried.
                    // Without it every pass would query the same 900 codes.
                    lookupCode.removeAll(immutableSet);
                    // Appended, not assigned, so prodList collects every batch. Each batch is
                    // sorted on its own, so the merged list is ordered only within each batch.
                    prodList.addAll(innerLst);
                }
                // After mod full batches, exactly rem codes are left in the set.
                ImmutableSet immutableSet = ImmutableSet.copyOf(Iterables.limit(lookupCode, rem));
                List<masterDataTable> innerLst = masterDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                masterDataTableDao.Properties.Value.in(immutableSet),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(masterDataTableDao.Properties.Description).list();
                lookupCode.removeAll(immutableSet);
                prodList.addAll(innerLst);
            } else {
                // Up to 900 codes fit in one query. Here prodList is replaced outright rather than
                // appended to.
                prodList = masterDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value
                                .in(lookupCode), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(masterDataTableDao.Properties.Description).list();
            }

            Function<masterDataTable, String> masterTableToParentLookups = new Function<masterDataTable, String>() {
                @Override  //appling the transformation for getting parent lookup codes
                public String apply(masterDataTable input) {
                    return input.getParentLookupCode();
                }
            };

            // A product's parent lookup code is its category's lookup code. The set collapses
            // products that share a category into one entry.
            List<String> parentLookups = Lists.transform(prodList, masterTableToParentLookups);
            Set<String> uniqParentLokups = new HashSet<>(parentLookups);
            // Same batching as for products, but matched on the LookupCode of PCAT rows.
            if (uniqParentLokups.size() > 900) {
                int mod = uniqParentLokups.size() / 900;
                int rem = uniqParentLokups.size() % 900;
                for (int i = 0; i < mod; i++) {
                    ImmutableSet immutableSet = ImmutableSet.copyOf(Iterables.limit(uniqParentLokups, 900));
                    List<masterDataTable> innerProdCatLst = masterDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                    masterDataTableDao.Properties.LookupCode.in(immutableSet),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .orderAsc(masterDataTableDao.Properties.Description).list();
                    uniqParentLokups.removeAll(immutableSet);
                    productCatList.addAll(innerProdCatLst);
                }
                ImmutableSet immutableSet = ImmutableSet.copyOf(Iterables.limit(uniqParentLokups, rem));
                List<masterDataTable> innerProdCatLst = masterDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                masterDataTableDao.Properties.LookupCode.in(immutableSet),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(masterDataTableDao.Properties.Description).list();
                uniqParentLokups.removeAll(immutableSet);
                productCatList.addAll(innerProdCatLst);
            } else {
                productCatList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                        masterDataTableDao.Properties.LookupCode.in(uniqParentLokups), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(masterDataTableDao.Properties.Description).list();

            }

            // Select is added before the asset checks below. If those checks reject every
            // category, the list holds only Select.
            if (productCatList.size() > 0) {
                PopUpValues tempV1 = new PopUpValues();
                tempV1.setValue(ParserString.SELECT_VALUE);
                tempV1.setName("Select");
                prodCatArray.add(tempV1);
            }

            for (masterDataTable temp : productCatList) {
                PopUpValues tempV = new PopUpValues();
                // With assets disabled, every category is listed. With them enabled, a category
                // needs a ProductGroupMasterTable row, and a category with no row is left out.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    // Without assetFlag, only groups whose CallRegisterFlag is Y are offered.
                    if (!assetFlag) {
                        ProductGroupMasterTable table = daoSession
                                .getProductGroupMasterTableDao().queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode
                                        .eq(temp.getLookupCode())).unique();
                        if (table != null && table.getCallRegisterFlag().equals("Y")) {
                            tempV.setValue(temp.getLookupCode());
                            tempV.setName(temp.getDescription());
                            prodCatArray.add(tempV);
                        }
                    } else {
                        ProductGroupMasterTable table = daoSession
                                .getProductGroupMasterTableDao().queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode
                                        .eq(temp.getLookupCode())).unique();
                        // With assetFlag, only groups whose CallRegisterFlag and AssetEnable are
                        // both N qualify.
                        if (table != null && table.getCallRegisterFlag().equals("N") && table.getAssetEnable().equals("N")) {
                            //Formula: If asset mapping is ON - check if corresponding mapped product to be added or not ?
                            AssetMappingMasterTable assetTable = daoSession
                                    .getAssetMappingMasterTableDao().
                                            queryBuilder().where(AssetMappingMasterTableDao.Properties.ParentProductGroup.eq(parentLookupCode),
                                            AssetMappingMasterTableDao.Properties.ChildProductGroup.
                                                    eq(temp.getLookupCode())).unique();
                            // The mapping row is matched on the category's lookup code. It only
                            // matters when AssetMappingEnable is TRUE.
                            if (AppConfig.getInstance().getAssetMappingEnable().equals("TRUE") && assetTable ==
                                    null) {
                                // not mapped to the parent product group, so skipped
                            } else {
                                tempV.setValue(temp.getLookupCode());
                                tempV.setName(temp.getDescription());
                                prodCatArray.add(tempV);
                            }
                        }
                    }
                } else {
                    tempV.setValue(temp.getLookupCode());
                    tempV.setName(temp.getDescription());
                    prodCatArray.add(tempV);
                }
            }
        }
        return prodCatArray;
    }

    /**
     * <p>
     * get the list of product for the given product category
     * </p>
     */
    public ArrayList<PopUpValues> getProductList(String parentLcookup) {
        // Filled once. A later call with another parentLcookup returns the first category's
        // products. This query also replaces the prodList built by getProductCatList.
        if (productArray.size() == 0) {
            /** get the list of product based on the parent lookup */
            prodList = QuarirenApplication.getDaoSession()
                    .getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                            masterDataTableDao.Properties.ParentLookupCode.eq(parentLcookup),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .orderAsc(masterDataTableDao.Properties.Description).list();

            if (prodList.size() > 0) {
                PopUpValues tempV1 = new PopUpValues();
                tempV1.setValue(ParserString.SELECT_VALUE);
                tempV1.setName("Select");
                productArray.add(tempV1);
            }

            //creating drop down for product screen
            for (masterDataTable temp : prodList) {
                PopUpValues tempV = new PopUpValues();
                tempV.setValue(temp.getValue());
                // Value holds the code alone, and the label shows both. For example, value X1 with
                // description Fan gives "( X1 )-Fan".
                tempV.setName("( " + temp.getValue() + " )-" + temp.getDescription());
                productArray.add(tempV);
            }
        }
        return productArray;
    }


    /**
     * <p>
     * get the list of modles,
     * if product code is given we get the list based on the brand and product odervise only
     * bases on the brands list,
     * when  product filed appears based on the brand and product list of model fileds appears
     * otherwise it shows the list of model or else it creats list for dropdown behalf of list values
     * </p>
     */
    public ArrayList<PopUpValues> getModelList(String brandCode, String product) {
        // Filled once, so a later call with another brand or product returns the first result.
        if (modelArray.size() == 0) {
            modelMasterDao mModelMasterDao = QuarirenApplication.getDaoSession().getModelMasterDao();
            // With a product, whereOr is ANDed with the where conditions. The query becomes brand,
            // product and not deleted, and grade null or P1. Without a product, every grade of the
            // brand is listed.
            if (!TextUtils.isEmpty(product)) {
                productModelLst = mModelMasterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.
                        Product.eq(product), modelMasterDao.Properties.DeleteFlag.eq("F")).
                        whereOr(modelMasterDao.Properties.Grade.isNull(), modelMasterDao.Properties.Grade.eq(GRADE_VALUE)).
                        orderAsc(modelMasterDao.Properties.DescEng).list();
            } else {
                productModelLst = mModelMasterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao
                        .Properties.DeleteFlag.eq("F")).
                        orderAsc(modelMasterDao.Properties.DescEng).list();
            }

            if (productModelLst.size() > 0) {
                PopUpValues tempV1 = new PopUpValues();
                tempV1.setValue(ParserString.SELECT_VALUE);
                tempV1.setName("Select");
                modelArray.add(tempV1);
            }
            for (modelMaster temp : productModelLst) {
                PopUpValues tempV = new PopUpValues();
                tempV.setValue(temp.getModel());
                tempV.setName("( " + temp.getModel() + " )-" + temp.getDescEng());
                modelArray.add(tempV);
            }
        }
        return modelArray;
    }

    /**
     * Like getModelList, but limited to grade P2 when a product is given. Without a product it
     * lists every model of the brand, the same as getModelList. Cached in its own list, separate
     * from modelArray.
     */
    public ArrayList<PopUpValues> getSecondaryModelList(String brandCode, String product) {
        if (secondaryModel.size() == 0) {
            modelMasterDao mModelMasterDao = QuarirenApplication.getDaoSession().getModelMasterDao();
            if (!TextUtils.isEmpty(product)) {
                productModelLst = mModelMasterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.
                        Product.eq(product), modelMasterDao.Properties.Grade.eq(GRADE_VALUE_SEC_MODEL), modelMasterDao.Properties.DeleteFlag.eq
                        ("F")).
                        orderAsc(modelMasterDao.Properties.DescEng).list();
            } else {
                productModelLst = mModelMasterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao
                        .Properties.DeleteFlag.eq("F")).
                        orderAsc(modelMasterDao.Properties.DescEng).list();
            }

            if (productModelLst.size() > 0) {
                PopUpValues tempV1 = new PopUpValues();
                tempV1.setValue(ParserString.SELECT_VALUE);
                tempV1.setName("Select");
                secondaryModel.add(tempV1);
            }
            for (modelMaster temp : productModelLst) {
                PopUpValues tempV = new PopUpValues();
                tempV.setValue(temp.getModel());
                tempV.setName("( " + temp.getModel() + " )-" + temp.getDescEng());
                secondaryModel.add(tempV);
            }
        }
        return secondaryModel;
    }

    /**
     * <p>
     * get brands from the db
     * For every event , we get this call, only one time the db will be queried and saves the
     * list into brandList for future refrence.
     * </p>
     */
    public ArrayList<PopUpValues> getBrands() {
        // Brands are read once per instance. An empty table leaves the list empty, so the next
        // call queries again.
        if (brandArray.size() == 0) {
            /**
             * Quring from the masterData Table to get the brands
             * returns list of brands
             */
            brandList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.
                            MasterType.eq("BRND")
                    , masterDataTableDao.Properties.DeleteFlag.eq("F")).
                    orderAsc(masterDataTableDao.Properties.Description).list();

            if (brandList.size() > 0) {
                PopUpValues tempV1 = new PopUpValues();
                tempV1.setValue(ParserString.SELECT_VALUE);
                tempV1.setName("Select");
                brandArray.add(tempV1);
            }

            for (masterDataTable temp : brandList) {
                PopUpValues tempV = new PopUpValues();
                tempV.setName(temp.getDescription());
                tempV.setValue(temp.getLookupCode());
                brandArray.add(tempV);
            }
        }
        return brandArray;
    }


    /**
     * <p>
     * def : Get the Popup for AMC brandcodes
     * when set, only this codes brands are returned
     * if else it goes to cal get brands
     * </p>
     */
    public ArrayList<PopUpValues> getBrands(String amcBrandCodes) {
        // Null or empty falls back to the cached full brand list.
        if (TextUtils.isEmpty(amcBrandCodes))
            return getBrands();

        // Not cached: every call queries the table and builds a fresh list.
        ArrayList<PopUpValues> brands = new ArrayList<>();

        // Codes are split on commas only, so "A, B" yields " B" with its leading space, which only
        // matches a lookup code stored that way.
        List<masterDataTable> filterBrandList = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                queryBuilder().where(masterDataTableDao.Properties.
                        MasterType.eq("BRND")
                , masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.in(amcBrandCodes.split(",")))
                .orderAsc(masterDataTableDao.Properties.Description).list();

        if (filterBrandList.size() > 0) {
            PopUpValues tempV1 = new PopUpValues();
            tempV1.setValue(ParserString.SELECT_VALUE);
            tempV1.setName("Select");
            brands.add(tempV1);
        }

        for (masterDataTable temp : filterBrandList) {
            PopUpValues tempV = new PopUpValues();
            tempV.setName(temp.getDescription());
            tempV.setValue(temp.getLookupCode());
            brands.add(tempV);
        }

        return brands;
    }
}
