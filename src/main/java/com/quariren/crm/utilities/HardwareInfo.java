/*
 * Collects device hardware and build details for the app: CPU and memory text read from /proc
 * through a shell `cat`, storage sizes from StatFs, and fields from Build, TelephonyManager,
 * TelephonyInfo and the default display. The stream helpers turn the process output either into
 * one comma-joined string with spaces stripped or into a key/value map split on the first colon.
 * formatSize renders byte counts as KB or MB with thousands commas. The private JSON builders map
 * selected /proc keys to fixed snake_case names. Read failures are logged through Logger and
 * turned into empty results, so callers never see the IOException.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quariren.crm.TelephonyInfo.TelephonyInfo;
import com.quariren.crm.application.QuarirenApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This class will be responsible to get hardware(CPU , Memory , screen) related info..
 */
public class HardwareInfo {

    /**
     * the tag to print in log.
     */

    private static final String TAG = HardwareInfo.class.getSimpleName();

    /**
     * @return (HardwareInfo) singleton instance of this class.
     */

    public static HardwareInfo getInstance() {
        // The holder class is loaded only on this first call, so the instance is created lazily
        // and the JVM's class initialization makes that creation happen once even across threads.
        return HardwareInfoHolder.instance;
    }


    public void printAllHardwareInfo(Context context) {
    }

    /**
     * @return contents of cpuinfo file in string format.
     */
    public static String getCpuInfo() {
        // The same variable holds the path first and is later reused to hold the file contents.
        String str1 = "/proc/cpuinfo";
        InputStream in = null;

        try {

            // Runs `cat` as a child process and reads its stdout instead of opening the file
            // directly; the stream is read to end-of-file before the process is destroyed.
            Process process = Runtime.getRuntime().exec("cat " + str1);
            in = process.getInputStream();
            str1 = getStringFromInputStream(in);
            process.destroy();
            if (!TextUtils.isEmpty(str1)) {
                // Tabs are removed here because the stream helper strips only spaces, so "cpu
                // MHz\t: 1800" ends up as "cpuMHz:1800," in the result.
                str1 = str1.replace("\t", "");
            }
            return str1;
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from starting the process or reading is logged with the current
            // company DB name, and the method then falls through to return an empty string.
            Logger.getInstance().LogE(TAG, "cpu ------ getCpuInfo " + e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());


        }

        return "";

    }


    /**
     * @return contents of meminfo file in string format.
     */
    public static String getMemoryInfo() {
        try {

            String filePath = "/proc/meminfo";
            // Same pipeline as getCpuInfo: the flattened text of /proc/meminfo, for example
            // "MemTotal:2048000kB,MemFree:...", or an empty string on failure.
            Process process = Runtime.getRuntime().exec("cat " + filePath);
            InputStream in = process.getInputStream();
            filePath = getStringFromInputStream(in);
            process.destroy();
            if (!TextUtils.isEmpty(filePath)) {
                filePath = filePath.replace("\t", "");
            }
            return filePath;

        } catch (IOException e) {

            Logger.getInstance().LogE(TAG, "Memory info  ------ getMemoryInfo " + e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

        }


        return "";
    }

    /**
     * @return contents of meminfo file in HashMap format.
     */
    public HashMap<String, String> getMemoryInfoMap() {
        String filePath = "/proc/meminfo";
        HashMap<String, String> memInfoMap = new HashMap<>();
        InputStream in = null;
        try {
            Process process = Runtime.getRuntime().exec("cat " + filePath);
            in = process.getInputStream();
            // Unlike getMemoryInfo, spaces are kept here; the map helper trims only around each
            // key and value, so "MemTotal:  2048000 kB" gives key "MemTotal" and value "2048000
            // kB".
            memInfoMap = getHashMapFromInputStream(in);
            process.destroy();

        } catch (IOException e) {
            Logger.getInstance().LogE(TAG, "Memory info  ------ getMemoryInfo " + e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

        }

        // On failure this is the empty map created above, never null.
        return memInfoMap;

    }


    /**
     * @param in input stream
     * @return inputstream to string.
     */
    private static String getStringFromInputStream(final InputStream in) {

        final StringBuilder data = new StringBuilder();
        final BufferedReader bReader = new BufferedReader(new InputStreamReader(in));

        try {

            String line;

            while ((line = bReader.readLine()) != null) {


                // All spaces inside each line are dropped, so multi-word keys lose their spacing
                // ("model name" becomes "modelname").
                line = line.replace(" ", "");

                data.append(line);
                // Every line, including the last, is followed by a comma, so non-empty output
                // always ends with a trailing comma.
                data.append(",");
            }
        } catch (IOException e) {

            Logger.getInstance().LogE(TAG, "------ getStringFromInputStream " + e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());


        } finally {
            try {
                // The reader is closed even after a read error, which also closes the process
                // stream it wraps.
                bReader.close();
            } catch (IOException e) {

                Logger.getInstance().LogE(TAG, "------ getStringFromInputStream " + e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

            }
        }

        return data.toString();
    }

    /**
     * @return returns hash map for particular input stream.
     */
    private static HashMap<String, String> getHashMapFromInputStream(final InputStream in) {


        final HashMap<String, String> result = new HashMap<String, String>();
        String[] temArray;
        final BufferedReader bReader = new BufferedReader(
                new InputStreamReader(in));

        try {
            String line;

            while ((line = bReader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {

                    // Only the first two pieces are kept, so a value that itself contains a colon
                    // is cut at that colon; lines without any colon are skipped.
                    temArray = line.split(":");

                    if (temArray.length > 1) {
                        // A repeated key overwrites the earlier one, so with /proc/cpuinfo listing
                        // one block per processor, the values from the last block win.
                        result.put(temArray[0].trim(), temArray[1].trim());
                    }

                }

            }
        } catch (IOException e) {

            Logger.getInstance().LogE(TAG, "------ getStringFromInputStream " + e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

        } finally {
            try {
                bReader.close();
            } catch (IOException e) {

                Logger.getInstance().LogE(TAG, "------ getStringFromInputStream " + e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

            }
        }

        return result;
    }


    /**
     * @return true/false on availability of external memory on this device.
     */
    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts as available; read-only or removed states return false.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * @return available internal memory of this device in string format.
     */
    public static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Available bytes are the available block count times block size, both as longs, and the
        // product is then passed to formatSize.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * @return Total internal memory of this device in string format.
     */
    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return formatSize(totalBlocks * blockSize);
    }

    /**
     * @return Available external memory of this device in string format.
     */
    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long availableBlocks = statFs.getAvailableBlocks();
            long blocksize = statFs.getBlockSize();
            return formatSize(availableBlocks * blocksize);
        } else {
            // When external storage is not mounted, this fixed text is returned in place of a
            // size, so callers get a string either way.
            return "No Available";
        }
    }

    /**
     * @return Total external memory of this device in string format.
     */
    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long totalBlocks = statFs.getBlockCount();
            long blockSize = statFs.getBlockSize();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "No Available";
        }
    }

    /**
     * @return Operation system
     */
    public static String getOSType() {
        return "Android";
    }

    /**
     * @return Manufacturer of the mobile
     */
    public static String getBuildManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * @return model
     */
    public static String getBuildModel() {
        return android.os.Build.MODEL;
    }

    /**
     * @return build version of this product
     */
    public static int getBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return build version release
     */
    public static String getBuildVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return use to return device name
     */
    public static String getDeviceName() {
        // Combines manufacturer and model, for example a manufacturer "Acme" with model "X1" gives
        // "Acme(X1)".
        return getBuildManufacturer() + "(" + getBuildModel() + ")";
    }

    /**
     * @return return android version
     */
    public static String getAndroidVersion() {
        // Combines the SDK integer and the release string, for example SDK 29 with release "10"
        // gives "29(10)".
        return getBuildVersion() + "(" + getBuildVersionRelease() + ")";
    }

    /**
     * @param context
     * @return return Network operator name
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Looks up TelephonyManager from the given context on every call; no result is cached.
        return telephonyManager.getNetworkOperatorName();
    }


    /**
     * @param context
     * @return IMEI of the mobile
     */
    public static ArrayList<String> getIMEIList(Context context) {
        final TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
        ArrayList<String> imeiList = new ArrayList<>();

        // The SIM1 value from TelephonyInfo is always added, even when it is null; a second entry
        // is added only when TelephonyInfo reports a dual-SIM device.
        imeiList.add(telephonyInfo.getImsiSIM1());
        if (telephonyInfo.isDualSIM()) {
            imeiList.add(telephonyInfo.getImsiSIM2());
        }

        return imeiList;
    }

    /**
     * @param context
     * @return screen resolution of the mobile
     */
    public static String getScreenResolution(Context context) {
        Display mdisp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics object in place; the result is formatted as width*height in pixels,
        // for example "1080*1920".
        mdisp.getMetrics(metrics);
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * @return Version code
     */
    public static String getCurrentVersionCode() {

        return String.valueOf(116);
    }

    /**
     * @return Serial
     */
    public static String getBuildSerial() {
        return Build.SERIAL;
    }

    /**
     * @return ID of the build
     */
    public static String getBuildID() {
        return Build.ID;
    }

    /**
     * @return Brand of build
     */
    public static String getBuildBrand() {
        return Build.BRAND;
    }

    /**
     * @return Type of build
     */
    public static String getBuildType() {
        return Build.TYPE;
    }

    /**
     * @return User
     */
    public static String getBuildUser() {
        return Build.USER;
    }

    /**
     * @return Version base code
     */
    public static String getBuildVersionCodeBase() {
        return String.valueOf(1);
    }

    /**
     * @return Version Incremental
     */
    public static String getBuildVersionIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    /**
     * @return Build version SDK
     */
    public static String getBuildVersionSDK() {
        return Build.VERSION.SDK;
    }

    /**
     * @return Build board
     */
    public static String getBuildBoard() {
        return Build.BOARD;
    }

    /**
     * @return build host
     */
    public static String getBuildHost() {
        return Build.HOST;
    }

    /**
     * @return build fingerprint
     */
    public static String getBuildFingerPrint() {
        return Build.FINGERPRINT;
    }

    /**
     * @param size
     * @return format the total available internal memory & external memory
     */
    public static String formatSize(long size) {
        // Stays null when size is below 1024, so small values are printed as a bare number with no
        // unit.
        String suffix = null;

        // Integer division at each step truncates, and MB is the largest unit. For example,
        // 1,500,000,000 bytes gives 1464843 KB, then 1430 MB.
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Commas are inserted from the right every three digits, so "1430" becomes "1,430". With
        // the suffix added, the result is "1,430MB".
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * @param cpuInfoMap
     * @return return the jsonobject of cpu
     */
    private JSONObject getCpuJson(HashMap<String, String> cpuInfoMap) {
        JSONObject cpuJson = new JSONObject();

        try {

            // Each lookup uses the trimmed key exactly as it appears in /proc/cpuinfo. A missing
            // or empty value is stored as "", so every output key is always present.
            cpuJson.put("model_name", TextUtils.isEmpty(cpuInfoMap.get("model name")) ? "" : cpuInfoMap.get("model name"));
            cpuJson.put("cpu_cores", TextUtils.isEmpty(cpuInfoMap.get("cpu cores")) ? "" : cpuInfoMap.get("cpu cores"));
            cpuJson.put("cache_size", TextUtils.isEmpty(cpuInfoMap.get("cache size")) ? "" : cpuInfoMap.get("cache size"));
            cpuJson.put("vendor_id", TextUtils.isEmpty(cpuInfoMap.get("vendor_id")) ? "" : cpuInfoMap.get("vendor_id"));
            cpuJson.put("address_sizes", TextUtils.isEmpty(cpuInfoMap.get("address sizes")) ? "" : cpuInfoMap.get("address sizes"));
            cpuJson.put("cpu_MHz", TextUtils.isEmpty(cpuInfoMap.get("cpu MHz")) ? "" : cpuInfoMap.get("cpu MHz"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cpuJson;
    }

    /**
     * @param memInfoMap
     * @return return the jsonobject of memory
     */
    private JSONObject getMemoryJson(HashMap<String, String> memInfoMap) {
        JSONObject memJson = new JSONObject();
        try {
            // Same pattern for /proc/meminfo keys. The values keep their unit text as parsed, for
            // example "2048000 kB".
            memJson.put("memtotal", TextUtils.isEmpty(memInfoMap.get("MemTotal")) ? "" : memInfoMap.get("MemTotal"));
            memJson.put("memfree", TextUtils.isEmpty(memInfoMap.get("MemFree")) ? "" : memInfoMap.get("MemFree"));
            memJson.put("active", TextUtils.isEmpty(memInfoMap.get("Active")) ? "" : memInfoMap.get("Active"));
            memJson.put("inactive", TextUtils.isEmpty(memInfoMap.get("Inactive")) ? "" : memInfoMap.get("Inactive"));
            memJson.put("swaptotal", TextUtils.isEmpty(memInfoMap.get("SwapTotal")) ? "" : memInfoMap.get("SwapTotal"));
            memJson.put("swapfree", TextUtils.isEmpty(memInfoMap.get("SwapFree")) ? "" : memInfoMap.get("SwapFree"));
            memJson.put("swapcached", TextUtils.isEmpty(memInfoMap.get("SwapCached")) ? "" : memInfoMap.get("SwapCached"));
            memJson.put("cached", TextUtils.isEmpty(memInfoMap.get("Cached")) ? "" : memInfoMap.get("Cached"));
            memJson.put("mapped", TextUtils.isEmpty(memInfoMap.get("Mapped")) ? "" : memInfoMap.get("Mapped"));
            memJson.put("buffers", TextUtils.isEmpty(memInfoMap.get("Buffers")) ? "" : memInfoMap.get("Buffers"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return memJson;
    }


    /**
     * holder of the singleton instance
     */

    private static final class HardwareInfoHolder {

        /**
         * Built during initialization of the holder class, which happens on the first getInstance
         * call.
         */
        private static final HardwareInfo instance = new HardwareInfo();
    }

}
