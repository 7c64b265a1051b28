/*
 * Stores per-company settings in the single row of a company database's user table, creating that
 * row with the master-data flag false if the table is empty. The one-argument constructor opens
 * the current company's database when no session exists; the others open the named database. Each
 * getter falls back to a default when no row was loaded. Each setter updates the cached row and
 * writes it back through the DAO, and does nothing without a row.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CallFilter;

import fenraDor.userTable;
import fenraDor.userTableDao;

public class CompanyPreference {
	/**
	 * Returned by getSortOrder when no sort order is stored.
	 */
	private static final String PREF_DEFAULT_SORT_ORDER = "2";
	/**
	 * Built once at class load from a fresh CallFilter, then parsed anew on each default read, so
	 * callers get separate objects.
	 */
	private static final String PREF_DEFAULT_FILTER = JsonUtil.convertModelToJson(new CallFilter());
	private userTable userTb;
	private userTableDao userTbDao;

	public CompanyPreference(Context mContext) {
		// With no open session, reopens the database named by SharedPreference for the current
		// company; an empty name leaves it closed.
		if(QuarirenApplication.getDaoSession() == null) {
			String dbName = new SharedPreference(mContext).getDbOfCurrentCompany();
			if (!TextUtils.isEmpty(dbName)) {
				QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(mContext, dbName, false));
			}
		}

		// If no session could be opened, userTb stays null and every accessor returns its
		// fallback.
		if(QuarirenApplication.getDaoSession() == null)
			return;
		userTbDao = QuarirenApplication.getDaoSession().getUserTableDao();
		// The table is treated as single-row: the first row is used, or one is inserted on first
		// access.
		if(userTbDao.loadAll().size() == 0) {
			userTb = new userTable();
			userTb.setIsMasterDataLoaded(false);
			userTbDao.insert(userTb);
		}
		else {
			userTb = userTbDao.loadAll().get(0);
		}
	}

	public CompanyPreference(Context mContext, String dbName) {
		this(mContext, dbName, true);
	}

	public CompanyPreference(Context mContext, String dbName, boolean createIfNotExists) {
		// An empty dbName skips loading, so the object behaves like one with no database.
		if (!TextUtils.isEmpty(dbName)) {
			userTbDao = QuarirenApplication.getDaoSession(mContext, dbName, true, createIfNotExists).getUserTableDao();
			if(userTbDao.loadAll().size() == 0) {
				userTb = new userTable();
				userTb.setIsMasterDataLoaded(false);
				userTbDao.insert(userTb);
			}
			else {
				userTb = userTbDao.loadAll().get(0);
			}
		}
	}

	public Boolean getIsMasterDataLoaded() {
		// A missing row or a null column both read as false.
		if(userTb == null || userTb.getIsMasterDataLoaded() == null)
			return false;
		else
			return userTb.getIsMasterDataLoaded();
	}
	public void setIsMasterDataLoaded(boolean masterDataLoaded) {
		if(userTb != null) {
			userTb.setIsMasterDataLoaded(masterDataLoaded);
			userTbDao.update(userTb);
			// Also mirrors the flag into QuarirenApplication.isMasterDataLoaded so the in-memory
			// state matches the stored row.
			QuarirenApplication.isMasterDataLoaded = masterDataLoaded;
		}
	}

	/**
	 * Without a row, string getters like this one return the empty string rather than null.
	 */
	public String getBaseUrl() {
		if(userTb != null) {
			return userTb.getBaseUrl();
		}
		else
			return "";
	}

	public void setBaseUrl(String baseUrl) {
		if(userTb != null) {
			userTb.setBaseUrl(baseUrl);
			userTbDao.update(userTb);
		}
	}

	public void setIsDeviceTokenSend(boolean deviceTokenSend) {
		if(userTb != null) {
			userTb.setIsDeviceTokenSend(deviceTokenSend);
			userTbDao.update(userTb);
		}
	}

	public Boolean getIsDeviceTokenSend() {
		if(userTb != null) {
			return userTb.getIsDeviceTokenSend();
		}
		else
			return false;
	}

	public String getMobileNo() {
		if(userTb != null) {
			return userTb.getMobileNumber();
		}
		else
			return "";
	}

	public String getSortOrder() {
		// Empty text counts as unset, the same as null.
		if(userTb == null || TextUtils.isEmpty(userTb.getSortOrder()))
			return PREF_DEFAULT_SORT_ORDER;
		else
			return userTb.getSortOrder();
	}

	public void setSortOrder(String sortOrder) {
		// Failures while updating are printed and swallowed, so the caller sees no error.
		try {
			if(userTb != null) {
				userTb.setSortOrder(sortOrder);
				userTbDao.update(userTb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getOrgId() {
		if(userTb != null) {
			return userTb.getOrgId();
		}
		else
			return "";
	}

	public String getCompanyCD() {
		if(userTb != null) {
			return userTb.getCompanyCd();
		}
		else
			return "";
	}

	public void setCompanyCode(String companyCode) {
		if(userTb != null) {
			userTb.setCompanyCode(companyCode);
			userTbDao.update(userTb);
		}
	}

	public String getCompanyCode() {
		if(userTb != null) {
			return userTb.getCompanyCode();
		}
		else
			return "";
	}

	public void setLastGraphData(String graphData) {
		if(userTb != null) {
			userTb.setLastGraphTime(graphData);
			userTbDao.update(userTb);
		}
	}

	public String getLastGraphData() {
		if(userTb != null) {
			return userTb.getLastGraphTime();
		}
		else
			return "";
	}

	public void setMobileNo(String mobileNo) {
		if(userTb != null) {
			userTb.setMobileNumber(mobileNo);
			userTbDao.update(userTb);
		}
	}

	public String getAuthToken() {
		if(userTb != null) {
			return userTb.getAuthToken();
		}
		else
			return "";
	}

	public void setAuthToken(String authToken) {
		if(userTb != null) {
			userTb.setAuthToken(authToken);
			userTbDao.update(userTb);
		}
	}

	public String getPassword() {
		if(userTb != null) {
			return userTb.getPassword();
		}
		else
			return "";
	}

	public void setPassword(String password) {
		if(userTb != null) {
			userTb.setPassword(password);
			userTbDao.update(userTb);
		}
	}

	public String getLoginId() {
		if(userTb != null) {
			return userTb.getLoginId();
		}
		else
			return "";
	}

	public void setLoginId(String loginId) {
		if(userTb != null) {
			userTb.setLoginId(loginId);
			userTbDao.update(userTb);
		}
	}

	public void setUserId(String userId) {
		if(userTb != null) {
			userTb.setUserId(userId);
			userTbDao.update(userTb);
		}
	}

	public String getUserId() {
		if(userTb != null) {
			return userTb.getUserId();
		}
		else
			return "";
	}

	/**
	 * Stored filters are JSON text in the row; empty or missing text yields the default filter.
	 */
	public CallFilter getFilterList() {
		if(userTb == null || TextUtils.isEmpty(userTb.getFilterCall()))
			return JsonUtil.convertJsonToModel(PREF_DEFAULT_FILTER, CallFilter.class);
		else
			return JsonUtil.convertJsonToModel(userTb.getFilterCall(), CallFilter.class);
	}

	public void setFilterList(CallFilter filtersObj) {
		if (userTb != null) {
			userTb.setFilterCall(JsonUtil.convertModelToJson(filtersObj));
			userTbDao.update(userTb);
		}
	}
}
