/*
 * Wraps one private SharedPreferences file for subclasses, giving typed get and set helpers over a
 * stored Context; longs and doubles are kept as strings and parsed back on read.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AbsPrefs {

	// Every helper reads and writes this single file name, so all subclasses share one key space.
	private static final String MY_PREF_NAME = "CRM_PREFRENCE";

	protected Context mContext;

	protected AbsPrefs(Context context) {
		mContext = context;
	}

	// commit() writes synchronously, so the value is on disk when the setter returns.
	protected void setString(String key, String txt) {
		mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.edit()
				.putString(key, txt)
				.commit();
	}

	protected String getString(String key, String defaultValue) {
		return mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.getString(key, defaultValue);
	}

	protected void setBoolean(String key, boolean txt) {
		mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.edit()
				.putBoolean(key, txt)
				.commit();
	}

	protected boolean getBoolean(String key, boolean defaultValue) {
		return mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.getBoolean(key, defaultValue);
	}

	protected void setInt(String key, int txt) {
		mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.edit()
				.putInt(key, txt)
				.commit();
	}

	protected int getInt(String key, int defaultValue) {
		return mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.getInt(key, defaultValue);
	}

	// Stored as text rather than with putLong, so getLong must read it back with getString.
	protected void setLong(String key, long value) {
		mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.edit()
				.putString(key, Long.toString(value))
				.commit();
	}

	// parseLong throws NumberFormatException if the key holds non-numeric text; the default goes
	// through the same string round trip.
	protected long getLong(String key, long defaultValue) {
		return Long.parseLong(
				mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.getString(key, Long.toString(defaultValue))
		);
	}

	protected void setDouble(String key, double value) {
		mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
				.edit()
				.putString(key, Double.toString(value))
				.commit();
	}

	protected double getDouble(String key, double defaultValue) {
		return Double.parseDouble(
				mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
						.getString(key, Double.toString(defaultValue))
		);
	}

	// Removes every key in the file; apply() queues the write instead of blocking like the
	// setters' commit().
	protected void clearAllPrefrence() {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.apply();
	}
}
