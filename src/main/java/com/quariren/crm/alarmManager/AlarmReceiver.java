package com.quariren.crm.alarmManager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.DaoSession;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.userTable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives the two day-end alarms that Utility.scheduleBothAlarms arms at day start (request codes
 * 9 and 12, cancelled by MarkAttendanceFragment at day end). The alarms carry nothing, so the
 * action is chosen from the open (START) days of the current company and the clock:
 * <ul>
 * <li>before a day's second alarm time (Utility.getSecondAlarmCal of its start) the user is
 * reminded to mark the day end;</li>
 * <li>from that time on the day is closed with that time as its end, the same way
 * MarkAttendanceFragment.sendMarkRequestEnd closes a leftover day: the row is updated (which
 * broadcasts "com.quariren.alarmManager.ATTENDANCE_MARKED" so an open attendance screen reloads),
 * the markAttendance request is queued, location tracking stops and the user is told.</li>
 * </ul>
 * Tapping either notification opens LoginActivity with "fromNotification", which starts on the
 * attendance screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * One notification id for both messages, so a day-end notice replaces the reminder.
     */
    private static final int NOTIFICATION_ID = 912;
    private static final String CHANNEL_ID = "channel_servitium_attendance";

    @Override
    public void onReceive(Context context, Intent intent) {
        String dbName = new SharedPreference(context).getDbOfCurrentCompany();
        if (TextUtils.isEmpty(dbName))
            return;

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        List<attandenceLeaveTable> openDays = daoSession.getAttandenceLeaveTableDao().queryBuilder()
                .where(attandenceLeaveTableDao.Properties.DayStatus.eq("START"))
                .list();

        boolean isReminderDue = false;
        String endedAt = null;
        for (attandenceLeaveTable openDay : openDays) {
            if (openDay.getSDateTime() == null)
                continue;
            Calendar dayEnd = Utility.getSecondAlarmCal(openDay.getSDateTime());
            if (System.currentTimeMillis() < dayEnd.getTimeInMillis()) {
                isReminderDue = true;
            } else if (endDay(context, daoSession, openDay, dayEnd.getTime(), dbName)) {
                endedAt = DateFormating.getTimeFromDate(dayEnd.getTime());
            }
        }

        if (endedAt != null) {
            // Tracking is only needed while a day is open.
            new SharedPreference(context).setLocationTrackingShouldBeOn(false);
            GlobalMethods.stopLocationTracking(context, dbName);
            showNotification(context, context.getString(R.string.day_end_auto_mssg, endedAt));
        } else if (isReminderDue) {
            showNotification(context, context.getString(R.string.day_end_reminder_mssg));
        }
    }

    /**
     * Closes the open day at endTime and queues its markAttendance request. Technician, org and
     * company come from the first stored user row, as in sendMarkRequestEnd. Returns false when
     * nothing was closed.
     */
    private boolean endDay(Context context, DaoSession daoSession, attandenceLeaveTable openDay, Date endTime, String dbName) {
        List<userTable> users = daoSession.getUserTableDao().loadAll();
        if (users.isEmpty())
            return false;
        CompanyPreference preference = new CompanyPreference(context, dbName);
        String dateTime = DateFormating.getCurrentDateTime(new Date());

        AttendanceRequestModel attendance = new AttendanceRequestModel();
        attendance.setTechnician(users.get(0).getUserId());
        attendance.setDayStartDateTime("");
        attendance.setDayEndDateTime(DateFormating.getCurrentDateTime(endTime));
        attendance.setAttendanceType(openDay.getAttandenceType());
        attendance.setReason("");
        attendance.setLatitude("0");
        attendance.setLongitude("0");
        attendance.setLatLongDatetime(dateTime);
        attendance.setRemarks("");
        attendance.setOrgId(users.get(0).getOrgId());
        attendance.setCompanyCd(users.get(0).getCompanyCd());
        attendance.setCreateDate(dateTime);
        attendance.setDayStatus("END");
        attendance.setDate(openDay.getDate());

        JSONObject obj = JsonRequests.getMarkAttendanceRqstJson(
                preference.getAuthToken(),
                preference.getUserId(),
                attendance, "markAttendance");

        long id = SaveValuesInDb.updateSingleAttendanceLeave(attendance, context, dbName);
        if (id == -1)
            return false;
        String mPrimaryKey = "tb_" + "attandenceLeaveTable" + "_primarykey_" + attandenceLeaveTableDao.Properties.AttendanceId.columnName + "_value_" + id;
        MiddleLayerDispatcher.getInstance(context).scheduleJob(obj.toString(), mPrimaryKey, Utility.getInstance().getBaseUrl(context, dbName) + "/submitData", "attandenceLeaveTable", dbName);
        return true;
    }

    private void showNotification(Context context, String message) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fromNotification", true);
        // CLEAR_TOP without SINGLE_TOP recreates a running LoginActivity, so onCreate reads the
        // extra from this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, flags);

        GlobalMethods.showNotification(context, context.getString(R.string.mark_attendance), message, false, false,
                NOTIFICATION_ID, context.getString(R.string.channelname_attendance), CHANNEL_ID,
                context.getString(R.string.attendance_channel_description), NotificationManager.IMPORTANCE_DEFAULT, pendingIntent);
    }
}
