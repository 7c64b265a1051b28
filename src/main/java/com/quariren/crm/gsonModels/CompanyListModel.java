/*
 * Unlike the reply models, it has setters and no BaseModel parent, so it can be filled in code as
 * well as parsed. Each company carries a code, a name and a database name.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * The registered companies, kept as JSON in the shared preferences.
 */
public class CompanyListModel {
    /**
     * Null on a fresh instance until setCompanyInfoArrayList is called; the setter keeps the
     * passed list itself, so later changes to that list appear in the model.
     */
    private ArrayList<CompanyInfo> companyInfoArrayList;

    public ArrayList<CompanyInfo> getCompanyInfoArrayList() {
        return companyInfoArrayList;
    }

    public void setCompanyInfoArrayList(ArrayList<CompanyInfo> companyInfoArrayList) {
        this.companyInfoArrayList = companyInfoArrayList;
    }

    public static class CompanyInfo {
        private String companyCode;
        private String companyName;
        private String dbName;

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }
    }
}
