package com.quariren.crm.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Every pattern uses English month names and AM/PM markers, whatever the device
 * language, because the same text is sent to the server and parsed back.
 * <p>
 * Formats in use:
 * <ul>
 * <li>"dd-MMM-yyyy HH:mm:ss" (05-Jan-2024 14:30:00): time stamps exchanged with the server
 * (attendance start/end, submit and draft times, SLA, call dates).</li>
 * <li>"dd-MMM-yyyy" (05-Jan-2024): dates exchanged with the server (dataAfter, attendance and
 * leave dates, expense dates).</li>
 * <li>"dd-MMM hh:mm a" (05-Jan 02:30 PM): work start/end times picked on the call screens, kept
 * without a year; the current year is assumed when one is needed.</li>
 * <li>"dd-MMM-yyyy hh:mm a": date and time shown to the user, and the registration time that the
 * work time checks convert with convert12To24.</li>
 * <li>"dd-MMM-yyyy HH:mm": the form mCompairDate compares.</li>
 * </ul>
 * Parsers return null and text converters return their input (or "" for display of a missing
 * value) when the text does not fit; none of them throws.
 */
public class DateFormating {

    private static final String SERVER_DATE_TIME = "dd-MMM-yyyy HH:mm:ss";
    private static final String SERVER_DATE_TIME_NO_SECONDS = "dd-MMM-yyyy HH:mm";
    private static final String SERVER_DATE = "dd-MMM-yyyy";
    private static final String DISPLAY_DATE_TIME = "dd-MMM-yyyy hh:mm a";
    private static final String DISPLAY_TIME = "hh:mm a";
    /**
     * The form of Date.toString().
     */
    private static final String DATE_TO_STRING = "EEE MMM dd HH:mm:ss zzz yyyy";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Tries the patterns in order and returns the first date parsed, or null. Text after the
     * pattern is ignored, so longer patterns must come first.
     */
    private static Date parse(String text, String... patterns) {
        if (text == null)
            return null;
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- current time

    /**
     * Now in the given pattern, e.g. "dd-MMM-yyyy HH:mm:ss" or "hh:mm a".
     */
    public static String getCurrentDateByPattern(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * Date in "dd-MMM-yyyy HH:mm:ss", the server's time stamp form; getStringToDate reads it back.
     */
    public static String getCurrentDateTime(Date date) {
        return format(date, SERVER_DATE_TIME);
    }

    /**
     * Date in "dd-MMM-yyyy", the server's date form.
     */
    public static String getCurrentDateLeave(Date date) {
        return format(date, SERVER_DATE);
    }

    /**
     * Milliseconds since 1970 in "dd-MMM-yyyy", the expense claim date form.
     */
    public static String getExpenseDate(long timeInMillis) {
        return format(new Date(timeInMillis), SERVER_DATE);
    }

    public static String getStringFromDate(Date date, String pattern) {
        return format(date, pattern);
    }

    // ---------------------------------------------------------------- whole days

    /**
     * Midnight at the start of today.
     */
    public static Date getTodayDateWithOutTime() {
        return removeTime(new Date());
    }

    /**
     * Midnight at the start of the given day.
     */
    public static Date getTodayDateWithOutTime(Date date) {
        return removeTime(date);
    }

    /**
     * Midnight at the start of the given day: 05-Jan-2024 14:30 gives 05-Jan-2024 00:00.
     */
    public static Date removeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Midnight at the start of tomorrow, the end of today's range.
     */
    public static Date getNextDayMidnightDate() {
        return getNextDayMidnightDate(new Date());
    }

    /**
     * Midnight at the start of the day after the given one.
     */
    public static Date getNextDayMidnightDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(removeTime(date));
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * Now minus three calendar months.
     */
    public static Date getThreeMonthAgoDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTime();
    }

    public static String getThreeMonthAgoDateByPattern(String pattern) {
        return format(getThreeMonthAgoDate(), pattern);
    }

    // ---------------------------------------------------------------- text to date

    /**
     * "dd-MMM-yyyy HH:mm:ss", or a date alone ("dd-MMM-yyyy", as leave days come back), to a Date;
     * null for null, empty or other text.
     */
    public static Date getStringToDate(String dateTime) {
        return parse(dateTime, SERVER_DATE_TIME, SERVER_DATE);
    }

    /**
     * A server time stamp cut to the minute: "05-Jan-2024 14:30:45" gives 05-Jan-2024 14:30:00.
     * Null for text that does not start with "dd-MMM-yyyy HH:mm".
     */
    public static Date getStringToDateRemovingSeconds(String dateTime) {
        return parse(dateTime, SERVER_DATE_TIME_NO_SECONDS);
    }

    /**
     * An SLA time ("dd-MMM-yyyy HH:mm:ss", or without seconds) to a Date, or null.
     */
    public static Date getSLAResponseAndResolution(String dateTime) {
        return parse(dateTime, SERVER_DATE_TIME, SERVER_DATE_TIME_NO_SECONDS);
    }

    /**
     * "dd-MMM-yyyy" (time ignored) to midnight of that day, or null.
     */
    public static Date convertStringToDate(String date) {
        return parse(date, SERVER_DATE);
    }

    /**
     * "dd-MMM-yyyy" to midnight of that day, or null.
     */
    public static Date getAppointmentDate(String date) {
        return parse(date, SERVER_DATE);
    }

    /**
     * Null when the text does not fit the pattern.
     */
    public static Date getStringToDateByFormat(String date, String pattern) {
        return parse(date, pattern);
    }

    /**
     * A work time "dd-MMM hh:mm a" to a Date in the current year, or null.
     */
    public static Date getDateFromString(String workDateTime) {
        if (workDateTime == null)
            return null;
        return parse(addCurrentYear(workDateTime), DISPLAY_DATE_TIME);
    }

    /**
     * A work end time "dd-MMM hh:mm a" to the pending date of the call, in the current year, or
     * null.
     */
    public static Date getPendingDate(String workDateTime) {
        return getDateFromString(workDateTime);
    }

    // ---------------------------------------------------------------- text to text

    /**
     * Puts the current year after the day and month: "05-Jan 02:30 PM" gives
     * "05-Jan-2024 02:30 PM", the form convert12To24 takes.
     */
    public static String addCurrentYear(String workDateTime) {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        int space = workDateTime.indexOf(' ');
        if (space < 0)
            return workDateTime + "-" + year;
        return workDateTime.substring(0, space) + "-" + year + workDateTime.substring(space);
    }

    /**
     * "dd-MMM-yyyy hh:mm a" to "dd-MMM-yyyy HH:mm": "05-Jan-2024 02:30 PM" gives
     * "05-Jan-2024 14:30". Other text is returned as it is.
     */
    public static String convert12To24(String dateTime) {
        Date date = parse(dateTime, DISPLAY_DATE_TIME);
        return date == null ? dateTime : format(date, SERVER_DATE_TIME_NO_SECONDS);
    }

    /**
     * Keeps only the date, as "dd-MMM-yyyy": "05-Jan-2024 02:30 PM" and "5-Jan-2024" both give
     * "05-Jan-2024". Other text (null included) is returned as it is.
     */
    public static String convert12To24WdOutTm(String dateTime) {
        Date date = parse(dateTime, SERVER_DATE);
        return date == null ? dateTime : format(date, SERVER_DATE);
    }

    /**
     * A work time "dd-MMM hh:mm a" to the server's "dd-MMM-yyyy HH:mm:ss", in the current year.
     * Other text (null included) is returned as it is.
     */
    public static String getDateFormatToSubmitOnServer(String workDateTime) {
        Date date = getDateFromString(workDateTime);
        return date == null ? workDateTime : format(date, SERVER_DATE_TIME);
    }

    // ---------------------------------------------------------------- comparisons

    /**
     * Compares two date-times to the minute: -1 when first is earlier, 0 when equal, 1 when later.
     * Each may be "dd-MMM-yyyy HH:mm" or "dd-MMM-yyyy hh:mm a". 0 when either cannot be read.
     */
    public static int mCompairDate(String first, String second) {
        Date firstDate = parse(first, DISPLAY_DATE_TIME, SERVER_DATE_TIME_NO_SECONDS);
        Date secondDate = parse(second, DISPLAY_DATE_TIME, SERVER_DATE_TIME_NO_SECONDS);
        if (firstDate == null || secondDate == null)
            return 0;
        return Integer.signum(firstDate.compareTo(secondDate));
    }

    /**
     * Compares the "dd-MMM-yyyy" dates at the start of two texts: -1, 0 or 1 as in mCompairDate,
     * 0 when either cannot be read.
     */
    public static int mCompairDateWdOutTm(String first, String second) {
        Date firstDate = parse(first, SERVER_DATE);
        Date secondDate = parse(second, SERVER_DATE);
        if (firstDate == null || secondDate == null)
            return 0;
        return Integer.signum(firstDate.compareTo(secondDate));
    }

    // ---------------------------------------------------------------- display

    /**
     * "dd-MMM-yyyy hh:mm a", or null for a null date (the work time checks test for null).
     */
    public static String getRegistrationDate(Date date) {
        if (date == null)
            return null;
        return format(date, DISPLAY_DATE_TIME);
    }

    /**
     * Date.toString() text of a call date to "dd-MMM-yyyy hh:mm a"; "" when it cannot be read.
     */
    public static String getRegistrationAndAppointmenttime(String dateToString) {
        Date date = parseDateToString(dateToString);
        return date == null ? "" : format(date, DISPLAY_DATE_TIME);
    }

    /**
     * Date.toString() text of a call date to "dd-MMM-yyyy hh:mm a"; "" when it cannot be read.
     */
    public static String getAppointmenttime(String dateToString) {
        return getRegistrationAndAppointmenttime(dateToString);
    }

    private static Date parseDateToString(String dateToString) {
        if (dateToString == null)
            return null;
        try {
            return new SimpleDateFormat(DATE_TO_STRING, Locale.US).parse(dateToString.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "dd-MMM-yyyy hh:mm a"; "" for null.
     */
    public static String getRegistrationAndAppointmentTimeFromDate(Date date) {
        return date == null ? "" : format(date, DISPLAY_DATE_TIME);
    }

    /**
     * A server SLA time shown as "dd-MMM-yyyy hh:mm a"; other text is shown as it is.
     */
    public static String getSLADate(String slaDateTime) {
        Date date = getSLAResponseAndResolution(slaDateTime);
        return date == null ? slaDateTime : format(date, DISPLAY_DATE_TIME);
    }

    /**
     * "dd-MMM-yyyy hh:mm a"; "" for null.
     */
    public static String getDateForContact(Date date) {
        return date == null ? "" : format(date, DISPLAY_DATE_TIME);
    }

    /**
     * "dd-MMM-yyyy hh:mm a"; "" for null.
     */
    public static String getWarRoomSendDate(Date date) {
        return date == null ? "" : format(date, DISPLAY_DATE_TIME);
    }

    /**
     * "dd-MMM-yyyy hh:mm a"; "" for null.
     */
    public static String getLastSynTime(Date date) {
        return date == null ? "" : format(date, DISPLAY_DATE_TIME);
    }

    /**
     * "dd-MMM-yyyy HH:mm:ss" (also the log time stamp); "" for null.
     */
    public static String getAttandenceFormat(Date date) {
        return date == null ? "" : format(date, SERVER_DATE_TIME);
    }

    /**
     * A server time stamp shown as "dd-MMM-yyyy HH:mm:ss"; other text as it is, "" for null.
     */
    public static String getAttandenceFormat(String dateTime) {
        if (dateTime == null)
            return "";
        Date date = parse(dateTime, SERVER_DATE_TIME, SERVER_DATE_TIME_NO_SECONDS);
        return date == null ? dateTime : format(date, SERVER_DATE_TIME);
    }

    /**
     * "dd-MMM-yyyy"; "" for null.
     */
    public static String getAttendanceAdapterFormat(Date date) {
        return date == null ? "" : format(date, SERVER_DATE);
    }

    /**
     * A server date shown as "dd-MMM-yyyy"; other text as it is, "" for null.
     */
    public static String getAttendanceAdapterFormat(String date) {
        if (date == null)
            return "";
        Date parsed = parse(date, SERVER_DATE);
        return parsed == null ? date : format(parsed, SERVER_DATE);
    }

    /**
     * Time of a server time stamp as "hh:mm a"; "" for null, empty or other text.
     */
    public static String getAttendanceReportFormat(String dateTime) {
        Date date = parse(dateTime, SERVER_DATE_TIME, SERVER_DATE_TIME_NO_SECONDS);
        return date == null ? "" : format(date, DISPLAY_TIME);
    }

    /**
     * Time as "hh:mm a"; "" for null (a day not ended yet).
     */
    public static String getStringFormattedAttendanceDate(Date date) {
        return date == null ? "" : format(date, DISPLAY_TIME);
    }

    /**
     * Time as "hh:mm a"; "" for null.
     */
    public static String getTimeFromDate(Date date) {
        return date == null ? "" : format(date, DISPLAY_TIME);
    }

    /**
     * A visit target date shown as "dd-MMM-yyyy"; other text as it is.
     */
    public static String getVisitFormat(String date) {
        Date parsed = parse(date, SERVER_DATE);
        return parsed == null ? date : format(parsed, SERVER_DATE);
    }
}
