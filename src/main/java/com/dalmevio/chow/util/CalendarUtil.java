/*
 * Writes and reads events in the Android calendar provider through the ContentResolver. addEvent
 * takes the id of the first calendar row and inserts an event into it. It then inserts a reminder
 * tied to the new event's id. queryAllCalendar reads every event row into entities.
 * isOwnThisCalendarEvent compares a candidate with that full list.
 */
package com.dalmevio.chow.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.dalmevio.chow.entity.CalendarEventEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CalendarUtil {
	private Context mContext;

	/**
	 * These static URIs are empty until the first CalendarUtil is constructed, and every instance
	 * shares them.
	 */
	private static String calanderURL = "";

	private static String calanderEventURL = "";

	private static String calanderRemiderURL = "";

	public CalendarUtil(Context context) {
		this.mContext = context;
		calanderURL = "content://com.android.calendar/calendars";
		calanderEventURL = "content://com.android.calendar/events";
		calanderRemiderURL = "content://com.android.calendar/reminders";
	}

	/**
	 * 添加日历事件及提醒，没有日历账户时返回false
	 * 
	 * @param entity
	 */

	public boolean addEvent(CalendarEventEntity entity) {

		// 获取日历账户的Id
		Cursor userCursor = mContext.getContentResolver().query(Uri.parse(calanderURL), null,
				null, null, null);
		boolean result;
		int count = userCursor.getCount();
		if (count > 0) { // 存在现有账户，取第一个账户的Id
			userCursor.moveToFirst();
			// The event goes into whichever calendar the provider returns first, since the query
			// has no selection or sort order.
			String calId = userCursor.getString(userCursor.getColumnIndex(Calendars._ID));

			// 获取要插入的ContentValues对象
			ContentValues event = new ContentValues();
			event.put("calendar_id", calId);
			event.put(Events.TITLE, entity.getTitle());
			event.put(Events.DESCRIPTION, entity.getDescripition());
			event.put(Events.EVENT_LOCATION, entity.getLocation());
			// Start and end are stored as given, and queryAllCalendar reads them back as longs.
			event.put(Events.DTSTART, entity.getStartTime());
			event.put(Events.DTEND, entity.getEndTime());
			event.put(Events.HAS_ALARM, 1);// 设置有闹钟提醒
			event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); // 这个是时区，必须有

			// 把event插入数据库，mContext.getContentResolver()是ContentResolver的一个实例，他的到了全部已安装的contentProviders
			
			Uri newEvent = mContext.getContentResolver().insert(Uri.parse(calanderEventURL), event);
			// The provider returns the new row's URI; its last path segment is the event id that
			// links the reminder to this event.
			long id = Long.parseLong(newEvent.getLastPathSegment());
			ContentValues values = new ContentValues();
			values.put("event_id", id);
			// 提前提醒的分钟数
			values.put(Reminders.MINUTES, entity.getRemindTime());
			mContext.getContentResolver().insert(Uri.parse(calanderRemiderURL), values);
			result = true; // 添加日历事件成功
		} else {
			TipTool.onCreateToastDialog(mContext, "没有绑定账号");
			result = false;
		}
		// The cursor is closed on both branches, including when no calendar exists.
		userCursor.close();

		return result;
	}

	/**
	 * 查询全部日历事件
	 * @return
	 */
	public List<CalendarEventEntity> queryAllCalendar() {
		Cursor cursor = mContext.getContentResolver().query(Uri.parse(calanderEventURL),
				null, null, null, null);
		List<CalendarEventEntity> list = new ArrayList<CalendarEventEntity>();
		// A null cursor yields an empty list rather than an error.
		while (cursor != null && cursor.moveToNext()) {
			CalendarEventEntity entity = new CalendarEventEntity();
			entity.setTitle(cursor.getString(cursor.getColumnIndex(Events.TITLE)));
			entity.setDescripition(cursor.getString(cursor.getColumnIndex(Events.DESCRIPTION)));
			entity.setLocation(cursor.getString(cursor.getColumnIndex(Events.EVENT_LOCATION)));
			entity.setStartTime(cursor.getLong(cursor.getColumnIndex(Events.DTSTART)));
			entity.setEndTime(cursor.getLong(cursor.getColumnIndex(Events.DTEND)));
			list.add(entity);

		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}
	
	public boolean isOwnThisCalendarEvent(CalendarEventEntity entity){
		boolean result = false;
		if(entity==null ||entity.getLocation()==null){
			return result;
		}
		// Every lookup reads the whole event table again through queryAllCalendar.
		List<CalendarEventEntity> list = queryAllCalendar();
		if(list==null||list.size()==0){
			return result;
		}
		for(int i=0;i<list.size();i++){
			// Title is not compared: a match needs the same start, end, location and description.
			// Checking keeps going after a hit, and one match is enough to return true.
			if(entity.getStartTime() == list.get(i).getStartTime()
					&&entity.getEndTime() == list.get(i).getEndTime()
					&&entity.getLocation().equals(list.get(i).getLocation())
					&&entity.getDescripition().equals(list.get(i).getDescripition())){
				result = true;
			}
		}
		return result;
	}
	
	

}
