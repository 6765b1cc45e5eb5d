/*
 * Writes events with a 20-minute alert into the device calendar through the calendar content
 * provider, creating a local calendar when none exists. addCalendarEvent runs its steps in order:
 * it checks read and write calendar permission, rejects an event whose title, description, start
 * and end all match an existing one, and finds or creates a calendar id. It then inserts the
 * event, and finally the reminder for the new event id. deleteCalendarEvent removes events whose
 * title matches exactly.
 */
package com.cyvozo.lib.basic.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyvozo.lib.basic.log.LogUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarEventUtils {

    //日历的地址
    private static String CALENDER_URL = "content://com.android.calendar/calendars";

    //日历的事件的地址
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";

    //日历提醒的 地址
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";

    //日历的名称
    private static String CALENDARS_NAME = "zhangmeng";

    // 账号的名称
    private static String CALENDARS_ACCOUNT_NAME = "calendar-owner@mail.example";

    // 账号类型
    private static String CALENDARS_ACCOUNT_TYPE = "cyvozo";

    //日历的显示名称
    private static String CALENDARS_DISPLAY_NAME = "cyvozo";

    /**
     * 检查是否存在日历
     * 如果不存在就 添加日历账号
     * <p>
     * 如果添加不成功 返回-1
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Returns an existing calendar id if the provider has any. Otherwise it inserts a calendar
        // and queries again, so the id comes from the same lookup as in the existing case, not
        // from the insert's uri. Any exception gives -1, which addCalendarEvent treats as failure.
        try {
            // 检查是否存在日历账户
            int oldId = checkCalendarAccount(context);
            if (oldId >= 0) {
                return oldId;
            } else {
                long addId = addCalendarAccount(context);
                if (addId >= 0) {
                    return checkCalendarAccount(context);
                } else {
                    // 添加日历账户失败直接返回
                    return -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 检查是否存在日历 如果不存在 就返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // The query has no selection, so the id comes from the first calendar row the provider
        // returns, whichever account owns it. An empty result gives -1.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户
     */
    private static long addCalendarAccount(Context context) {
        // Builds a visible, synced local calendar owned by the class's account constants, with
        // owner access and the default time zone.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The calendar provider accepts new calendar rows from sync adapters. The uri therefore
        // carries the caller-is-sync-adapter flag together with the account name and type the row
        // belongs to.
        calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE).build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // The new row id is parsed from the returned uri; a null uri means the insert failed and
        // gives -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startTime, long endTime) {
        if (context == null) {
            LogUtils.d("CalendarEventUtils - addCalendarEvent : context == null");
            return false;
        }
        // 权限检查
        if (isMissingCalendarPermission(context)) {
            LogUtils.d("CalendarEventUtils - addCalendarEvent : 没有权限");
            return false;
        }

        // The duplicate check receives the raw start and end, before the zero defaults below are
        // applied. An event passed with 0 times is therefore matched against stored times of 0.
        if (checkCalendarEvent(context, title, description, startTime, endTime)) {
            LogUtils.d("CalendarEventUtils-line:121 - addCalendarEvent : 查询到重复日历 添加停止");
            return false;
        }

        int calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {
            // 获取账户id失败直接返回.
            LogUtils.d("CalendarEventUtils - addCalendarEvent : 获取账户以及创建账户都失败");
            return false;
        }

        long start = startTime;
        // A start of 0 means now, and an end of 0 means one hour after the start. For example, a
        // start of 1,000 ms with an end of 0 stores an end of 3,601,000 ms.
        if (start == 0) {
            start = Calendar.getInstance().getTimeInMillis();
        }

        try {
            long end = endTime;
            if (end == 0) {
                end = start + (60 * 60 * 1000);
            }
            ContentValues event = new ContentValues();
            // Title and description are stored under literal column names, and calendar_id ties
            // the event to the calendar found or created above.
            event.put("title", title);
            event.put("description", description);
            // 插入账户 获取账户id
            event.put("calendar_id", calendarId);

            //添加的时间以毫秒为单位 DTSTART时间
            event.put(CalendarContract.Events.DTSTART, start);
            //添加的时间以毫秒为单位 DTEND时间
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            //时区
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            //插入日历
            Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
            // An event id of 0 is treated like a failed insert, and the reminder is then not
            // added.
            if (newEvent == null || ContentUris.parseId(newEvent) == 0) {
                LogUtils.d("CalendarEventUtils - addCalendarEvent : 添加事件失败");
                return false;
            }
            //事件提醒的设定
            ContentValues values = new ContentValues();

            //提前20分钟提醒
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            values.put(CalendarContract.Reminders.MINUTES, 20);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);
            // A failed reminder insert is only logged; the event stays and the method still
            // returns true.
            if (uri == null || ContentUris.parseId(uri) == 0) {
                LogUtils.d("CalendarEventUtils - addCalendarEvent : 添加事件提醒失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 系统没有给权限 或者被禁用，那么就返回true
    private static boolean isMissingCalendarPermission(Context context) {
        try {
            // Both write and read permission are required. Missing either one, or an exception
            // during the check, counts as missing.
            int hasCreatePermission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR");
            int hasReadPermission = ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR");
            return !(hasCreatePermission == PackageManager.PERMISSION_GRANTED
                    && hasReadPermission == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 删除标题相同的日历事件
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (context == null) {
            return;
        }
        // The query has no selection, so every event row is read and compared in memory. This
        // method does not run the permission check that addCalendarEvent runs.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                for (; !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // A null or empty title matches no row, so nothing is deleted in that case.
                    if (TextUtils.isEmpty(title) || !title.equals(eventTitle)) {
                        continue;
                    }
                    int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                    int rows = context.getContentResolver().delete(deleteUri, null, null);
                    // The loop stops early only when the provider reports -1 rows; any other
                    // count, including 0, moves on to the next row.
                    if (rows == -1) {
                        return;
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    //查询是否有相同日历
    public static boolean checkCalendarEvent(Context context, String title, String description, long startTime, long endTime) {
        if (context == null) {
            return false;
        }
        // Like the delete, this scans every event row because the query has no selection.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return false;
        }
        try {
            if (eventCursor.getCount() <= 0) {
                return false;
            }
            // The cursor starts before the first row, so moveToNext visits every row including the
            // first.
            while (eventCursor.moveToNext()) {
                String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                String eventDescription = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                String eventStartTime = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART));
                String eventEndTime = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DTEND));
                // Rows without a start or end are skipped. The times are epoch-millisecond values
                // read as strings, then parsed to long for an exact comparison.
                if (TextUtils.isEmpty(eventStartTime) || TextUtils.isEmpty(eventEndTime)) {
                    continue;
                }
                long globalStartTime = Long.parseLong(eventStartTime);
                long globalEndTime = Long.parseLong(eventEndTime);
                // A null title or description matches only a null column value, and all four
                // fields must match for a row to count as a duplicate.
                boolean isTheSameTitle = (title == null ? eventTitle == null : title.equals(eventTitle));
                boolean isTheSameDescription = (description == null ? eventDescription == null : description.equals(eventDescription));
                if (isTheSameTitle && isTheSameDescription && startTime == globalStartTime && endTime == globalEndTime) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A parse or column error is logged and the scan ends with false, so addCalendarEvent
            // goes ahead with the insert.
            LogUtils.e("checkCalendarEvent" + e.getMessage());
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return false;
    }
}
