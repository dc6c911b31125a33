/*
 * Keeps course reminders in the device calendar through the CalendarContract content provider.
 * Each public call first resolves the app's local calendar through init. init renames calendars
 * left under an older account name, looks the calendar up by its fixed name, and creates it when
 * none is found. setCourseAlert and isCourseOn then find an event by calendar id, title and
 * description with findCourse. setCourseAlert deletes that event, or inserts a new event with one
 * reminder row, depending on the phoneNotice flag. All real state lives in the calendar provider;
 * the class holds only the singleton and three content URIs.
 */
package com.belnevik.sijiedu.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.belnevik.sijiedu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class CalendarUtils {

    private static CalendarUtils calendarUtils = null;

    /**
     * Lazily creates the one shared instance, which only groups these calendar helpers.
     */
    public static CalendarUtils getInstance() {
        if (calendarUtils == null) {
            synchronized (CalendarUtils.class) {
                if (calendarUtils == null) {
                    calendarUtils = new CalendarUtils();
                }
            }
        }
        return calendarUtils;
    }

    /**
     * Calendars table, searched by name in getCalendarId to get the id every event is filed under.
     */
    private static Uri calenderURL = CalendarContract.Calendars.CONTENT_URI;

    //事件URL
    private static Uri calenderEventURL = CalendarContract.Events.CONTENT_URI;

    //事件提醒的uri
    private static Uri calenderReminderURL = CalendarContract.Reminders.CONTENT_URI;

    // phoneNotice为"1"时确保本地有提醒，否则删除已有事件
    public void setCourseAlert(String phoneNotice,Context context, String startDate,String contestName,String contestEventUrl,String week,final String openTime) throws ParseException {
        // phoneNotice "1" means an event with an alarm must exist; any other value, null included,
        // removes the found event. If findCourse throws, map stays null and the event is inserted
        // when phoneNotice is "1".
        String calendarId = init(context);
        // Stays null when the lookup throws, so the branches below treat a failed lookup the same
        // as no matching event.
        Map<String, String> map = null;
        try {
            map = findCourse(context, calendarId, contestName, startDate);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        if (map != null) {
            //大赛日期存在
            if (TextUtils.equals(phoneNotice, "1")) {
                //phone_notice==1
                if (TextUtils.equals(map.get("hasAlarm"), "0")) {
                    //本地无提醒，需要插入提醒
                    delete(context, map.get("_id"));
                    // Deleting and reinserting replaces an event that lost its alarm with a fresh
                    // one that has a reminder. When hasAlarm already reads "1" nothing changes, so
                    // repeated calls with "1" never duplicate the event.
                    insertCourse(context, calendarId, contestName, contestEventUrl, startDate, week, openTime);
                }
            } else {
                delete(context, map.get("_id"));
            }
        } else if (TextUtils.equals(phoneNotice, "1")) {
            // insertCourse joins startDate to week and to openTime with no separator. So startDate
            // must be "yyyy-MM-dd" and both times "HH:mm", giving for example "yyyy-MM-dd08:30";
            // otherwise parse throws the declared ParseException.
            insertCourse(context, calendarId, contestName, contestEventUrl, startDate, week, openTime);
        }
    }

    /**
     * Returns true only when an event with this title exists in the app calendar with description
     * equal to digest and hasAlarm reading "1". A failed lookup, no match or any other value gives
     * false. insertCourse stores startDate as the description, so callers must pass that same date
     * string as digest.
     */
    public boolean isCourseOn(Context context, String contestName, String digest) {
        LogUtil.d("title>" + contestName + ";data>" + digest);
        String calendarId = init(context);
        Map<String, String> map = null;
        try {
            map = findCourse(context, calendarId, contestName, digest);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        if (map != null) {
            //大赛日期存在
            if (map.containsKey("hasAlarm")) {
                if (TextUtils.equals(map.get("hasAlarm"), "1")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Matches on all three of calendar_id, title and description. The do-while rebuilds the map on
     * each row, so with several matches only the last row's values come back. Returns null when
     * nothing matches or the query throws.
     */
    private Map<String, String> findCourse(Context context, String calendarId, String title, String description) {
        Map<String, String> map = null;
        String[] projection = {"_id", "title", "hasAlarm"};
        String[] selectionArgs = {calendarId, title, description};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(calenderEventURL, projection,
                    "calendar_id=? and title=? and description=?", selectionArgs, null);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }

        if (cursor != null && cursor.moveToFirst()) {
            do {
                map = new HashMap<>();
                for (String s : cursor.getColumnNames()) {
                    // Every column is read as text, which is why callers compare hasAlarm against
                    // the strings "0" and "1".
                    map.put(s, cursor.getString(cursor.getColumnIndex(s)));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     * Removes the single event whose _id equals key. setCourseAlert calls it before reinserting,
     * or when alerts are switched off.
     */
    private void delete(Context context, String key) {
        context.getContentResolver().delete(calenderEventURL, "_id=?", new String[]{key});
    }

    /**
     * Inserts an event from 09:00 to 17:00 on startDate, plus a reminder two hours before it
     * starts.
     */
    private void insertContest(Context context, String calendarId, String contestName, String startDate, String contestEventUrl) throws ParseException {
        ContentValues eventContentValues = new ContentValues();
        eventContentValues.put("calendar_id", calendarId);
        eventContentValues.put("title", contestName);
        // The description is built from a string resource formatted with the date and the event
        // URL.
        eventContentValues.put("description", context.getString(R.string.two_space, startDate, contestEventUrl));
        eventContentValues.put("eventLocation", contestEventUrl);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date startTimeDate = dateFormat.parse(startDate);
        // startDate parses to local midnight. Adding 9 × 3,600,000 = 32,400,000 ms gives 09:00,
        // and the next line's 17 hours (61,200,000 ms) gives 17:00 the same day.
        eventContentValues.put("dtstart", startTimeDate.getTime() + 1000 * 60 * 60 * 9);
        eventContentValues.put("dtend", startTimeDate.getTime() + 1000 * 60 * 60 * 17);
        eventContentValues.put("eventStatus", 1);
        eventContentValues.put("hasAlarm", 1);
        eventContentValues.put("eventTimezone", TimeZone.getDefault().getID());

        Uri eventUri = context.getContentResolver().insert(calenderEventURL, eventContentValues);
        LogUtil.e(JsonUtil.getInstance().toJson(eventContentValues));
        //添加事件提醒
        long eventId = Long.parseLong(eventUri.getLastPathSegment());
        ContentValues reminderContentValues = new ContentValues();
        reminderContentValues.put("event_id", eventId);
        // Reminder minutes count back from dtstart, so 120 before 09:00 alerts at 07:00.
        reminderContentValues.put("minutes", 120);

        LogUtil.e(JsonUtil.getInstance().toJson(reminderContentValues));


        context.getContentResolver().insert(calenderReminderURL, reminderContentValues);
    }

    private void insertCourse(Context context, String calendarId, String contestName, String contestEventUrl, String startDate, String week, String openTime) throws ParseException {
        ContentValues eventContentValues = new ContentValues();
        eventContentValues.put("calendar_id", calendarId);
        eventContentValues.put("title", contestName);
        eventContentValues.put("description", startDate);
        eventContentValues.put("eventLocation", contestEventUrl);
        // The pattern has no separator between date and time, to match the joined strings built
        // from startDate plus week or openTime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.getDefault());
        // week carries the start time of day and openTime the end time, both on the same
        // startDate.
        Date startTimeDate = dateFormat.parse(startDate + week);
        Date endTimeDate = dateFormat.parse(startDate + openTime);
        eventContentValues.put("dtstart", startTimeDate.getTime());
        eventContentValues.put("dtend", endTimeDate.getTime());


        eventContentValues.put("hasAttendeeData", "1");
        eventContentValues.put("eventStatus", 1);
        eventContentValues.put("hasAlarm", 1);
        eventContentValues.put("eventTimezone", TimeZone.getDefault().getID());

        Uri eventUri = null;
        // A failed insert is logged and leaves eventUri null, in which case no reminder row is
        // written.
        try {
            eventUri = context.getContentResolver().insert(calenderEventURL, eventContentValues);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }

        if (eventUri != null) {
            //添加事件提醒
            long eventId = Long.parseLong(eventUri.getLastPathSegment());
            ContentValues reminderContentValues = new ContentValues();
            reminderContentValues.put("event_id", eventId);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTimeDate);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            LogUtil.e("hour=" + hour + ";minute=" + minute);
            // For starts at or after 07:00 this is the gap back to 07:00: 08:30 gives 1 × 60 + 30
            // = 90 minutes, so the alert fires at 07:00. A 06:30 start gives |−60 + 30| = 30
            // minutes.
            reminderContentValues.put("minutes", Math.abs((hour - 7) * 60 + minute));
            // METHOD_ALERT asks the calendar for an on-device alert instead of another reminder
            // channel.
            reminderContentValues.put("method", CalendarContract.Reminders.METHOD_ALERT);

            context.getContentResolver().insert(calenderReminderURL, reminderContentValues);
        }

    }

    /**
     * 检查是否有现有账户，存在则使用，不存在则创建
     */
    private String init(Context context) {
        // A null context falls back to the xUtils application context, so provider calls still
        // have a resolver.
        if (context == null) {
            context = x.app();
        }
        // Runs before the lookup so calendars still named for the older account are renamed and
        // then found by getCalendarId.
        checkAccount(context);
        String calenderAppId = getCalendarId(context);
        // When no calendar carries the name, one is created and the lookup repeated. The id is
        // still null if the insert produced no row.
        if (TextUtils.isEmpty(calenderAppId)) {
            createAccount(context);
            calenderAppId = getCalendarId(context);
        }
        return calenderAppId;
    }

    /**
     * Returns the _id of the last calendar whose name equals the fixed account name, or null when
     * there is none.
     */
    private String getCalendarId(Context context) {
        String calenderAppId = null;
        String[] projection = new String[]{"_id"};
        String[] selectionArgs = new String[]{"planner@school.example"};
        Cursor calendarCursor = context.getContentResolver().query(calenderURL, projection, "name=?", selectionArgs, null);

        if (calendarCursor != null && calendarCursor.moveToFirst()) {
            do {
                calenderAppId = calendarCursor.getString(calendarCursor.getColumnIndex("_id"));
            } while (calendarCursor.moveToNext());
        }
        if (calendarCursor != null) {
            calendarCursor.close();
        }
        return calenderAppId;
    }

    /**
     * Creates a visible local calendar with owner access, its display name taken from the app_name
     * resource.
     */
    private void createAccount(Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, "planner@school.example");
        contentValues.put(CalendarContract.Calendars.NAME, "planner@school.example");
        contentValues.put(CalendarContract.Calendars.ACCOUNT_NAME, "planner@school.example");
        contentValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        contentValues.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name));
        contentValues.put(CalendarContract.Calendars.VISIBLE, 1);
        contentValues.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.GREEN);
        contentValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        contentValues.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        contentValues.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        contentValues.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1);

        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        // Inserting into Calendars must be done as a sync adapter: CALLER_IS_SYNCADAPTER plus
        // account name and type in the URI, matching the account values in contentValues.
        uri = uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "planner@school.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();

        context.getContentResolver().insert(uri, contentValues);
    }

    /**
     * Moves rows of the older local account onto the current account name, owner and calendar
     * name, so an earlier calendar is reused instead of a second one being created.
     */
    private void checkAccount(Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Calendars.ACCOUNT_NAME, "planner@school.example");
        contentValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, "planner@school.example");
        contentValues.put(CalendarContract.Calendars.NAME, "planner@school.example");


        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        uri = uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "planner@school-old.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();

        // A SecurityException, such as one caused by missing calendar permission, is printed and
        // ignored so init can go on to the lookup.
        try {
            context.getContentResolver().update(uri, contentValues, "account_name=?", new String[]{"planner@school-old.example"});
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without WRITE_CALENDAR permission it returns without doing anything. Otherwise it asks the
     * provider to delete calendars whose account_name equals the argument; the value compared is
     * an account name, whatever the parameter is called.
     */
    public void deleteAccount(Context context, String contestName) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.getContentResolver().delete(CalendarContract.Calendars.CONTENT_URI, "account_name=?", new String[]{contestName});
    }
}
