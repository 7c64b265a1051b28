/*
 * Routes log messages to Android logcat and also, when logging is enabled in SharedPreference,
 * appends them to a log file. The path for that file comes from GlobalMethods. Each of the four
 * level methods writes to logcat first and then passes the same tag, message and company DB name
 * to saveLog. saveLog creates the log directories and file when they are missing and truncates
 * very long messages. It then appends one timestamped line per call.
 */
package com.quariren.crm.utilities;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;

public class Logger implements AppConts {
    PackageInfo pInfo;
    public static Logger instance;

    private Logger() {
    }

    public static Logger getInstance() {
        // The instance is created lazily on the first call and reused after that.
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }


    public void LogV(String TAG, String Message, String companyDbName) {
        // Prefixing with "" turns a null tag or message into the text "null" rather than passing
        // null to Log.
        Log.v("" + TAG, "" + Message);

        saveLog(TAG, Message, companyDbName);
    }

    public void LogE(String TAG, String Message, String companyDbName) {
        Log.e("" + TAG, "" + Message);

        saveLog(TAG, Message, companyDbName);
    }

    public void LogI(String TAG, String Message, String companyDbName) {
        Log.i("" + TAG, "" + Message);
        saveLog(TAG, Message, companyDbName);
    }

    public void LogD(String TAG, String Message, String companyDbName) {
        Log.d("" + TAG, "" + Message);
        saveLog(TAG, Message, companyDbName);
    }


    private void saveLog(String tag, String message, String companyDbName) {
        SharedPreference sp = new SharedPreference(QuarirenApplication.getInstance().getApplicationContext());
        // The preference is read again on every call, so turning logging on or off takes effect on
        // the next message.
        if (!sp.isLogOn()) return;
        File logFile = new File(GlobalMethods.getServitiumLogFilePath(QuarirenApplication.getInstance().getApplicationContext(), -1, false));
        try {
            if (!logFile.exists()) {
                GlobalMethods.createLogDirs(QuarirenApplication.getInstance().getApplicationContext());
                logFile.createNewFile();
            }

            // keep only the head and tail of very long messages
            if (message.length() >19000){
                // For example, a 20000-character message keeps its first 9500 and last 9500
                // characters joined by "...", so 19003 characters are written.
                message = message.substring(0, 9500) + "..." + message.substring(message.length() - 9500, message.length());
            }

            // Appends in the form newline, timestamp, company DB name, tag, then message, using
            // the platform default charset.
            FileUtils.writeStringToFile(logFile, "\n" + DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm:ss") + ":  - " + companyDbName + " - " + tag + " : " + message, Charset.defaultCharset(), true);
        } catch (Exception e) {
            // Any failure is only printed, including a null message reaching length(). The caller
            // is never told that the file write did not happen.
            e.printStackTrace();
        }

    }

}
