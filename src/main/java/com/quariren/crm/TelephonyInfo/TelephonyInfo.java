package com.quariren.crm.TelephonyInfo;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device id (IMEI) of each SIM slot. The ids are read again on every getInstance, so a permission
 * granted later is picked up. A slot that is empty, or whose id the system refuses to give (from
 * Android 10 on, apps without the privileged phone permission are always refused), gives null.
 */
public final class TelephonyInfo {

    private static TelephonyInfo telephonyInfo;
    private String imsiSIM1;
    private String imsiSIM2;

    private TelephonyInfo() {
    }

    public static TelephonyInfo getInstance(Context context) {
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyInfo.imsiSIM1 = getDeviceIdBySlot(telephonyManager, 0);
        telephonyInfo.imsiSIM2 = getDeviceIdBySlot(telephonyManager, 1);
        return telephonyInfo;
    }

    public String getImsiSIM1() {
        return imsiSIM1;
    }

    public String getImsiSIM2() {
        return imsiSIM2;
    }

    /**
     * True only when the second slot gave an id.
     */
    public boolean isDualSIM() {
        return imsiSIM2 != null;
    }

    private static String getDeviceIdBySlot(TelephonyManager telephonyManager, int slot) {
        if (telephonyManager == null)
            return null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.getImei(slot);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return telephonyManager.getDeviceId(slot);
            } else {
                return slot == 0 ? telephonyManager.getDeviceId() : null;
            }
        } catch (SecurityException e) {
            return null;
        }
    }
}
