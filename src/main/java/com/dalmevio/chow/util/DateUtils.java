/*
 * Turns Unix timestamps in seconds, given as numeric strings or longs, into display strings, and
 * formats today's date. Each method multiplies seconds by 1000 to get the milliseconds
 * SimpleDateFormat expects. Each call builds its own formatter, so no state is shared, and output
 * follows the JVM default time zone and locale.
 */
package com.dalmevio.chow.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	
	/**
	 * Both values must be present, or the result is empty. Each is cut to year-month and the two
	 * are joined with 至, giving a string such as "2023-11至2024-01".
	 */
	public static String getStartTimeAndEndTime(String startTime,String endTime){
		String timeStr = "";
		if(!IsNullOrEmpty.isEmpty(startTime) && !IsNullOrEmpty.isEmpty(endTime)){
			// Non-numeric input makes parseLong throw NumberFormatException.
			long curStartTime = Long.parseLong(startTime);
			long curEndTime = Long.parseLong(endTime);

			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM");
			String startDate = formatter.format(curStartTime*1000);
			String endDate = formatter.format(curEndTime*1000);
			timeStr = startDate+"至"+endDate;
		}
		return timeStr;
	}
	
	public static String getMonthDayWeekHourMimute(String time){
		String timeStr = "";
		if(!IsNullOrEmpty.isEmpty(time)){
			long curTime = Long.parseLong(time);
			// E renders the weekday name in the default locale.
			SimpleDateFormat formatter = new SimpleDateFormat ("MM月dd日 E HH时mm分");
			timeStr = formatter.format(curTime*1000);
		}
		return timeStr;
	}
	
	public static String getYearMonthDayHourMimuteSecondWeek(String time){
		String timeStr = "";
		if(!IsNullOrEmpty.isEmpty(time)){
			long curTime = Long.parseLong(time);
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日 HH时mm分ss秒 E");
			timeStr = formatter.format(curTime*1000);
		}
		return timeStr;
	}
	
	public static String getYearMonthDayHourMinute(String time){
		String timeStr = "";
		if(!IsNullOrEmpty.isEmpty(time)){
			long curTime = Long.parseLong(time);
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
			timeStr = formatter.format(curTime*1000);
		}
		return timeStr;
	}
	/**
	 * Reads the current clock rather than a timestamp.
	 */
	public static String getStringDate() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	/** 
	 * 时间戳转成字符串，格式为yyyy-MM-dd
	 * @param strTime 秒时间戳
	 */
	public static String getDateFromString(String strTime){
		String timeStr = "未知";
		// An input that isEmptyZero rejects yields the fallback 未知 instead of a date.
		if(!IsNullOrEmpty.isEmptyZero(strTime)){
			long time=Long.parseLong(strTime);
			Date currentTime = new Date(time*1000);
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
			timeStr = formatter.format(currentTime);
		}
		return timeStr;
	}
	
	/** 
	 * 时间戳转成字符串，格式为yyyy-MM-dd
	 * @param time 秒时间戳
	 */
	public static String getDateFromString(long time){
		Date currentTime = new Date(time*1000);
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
		String dateString = formatter.format(currentTime);
		return dateString;
	}
	
	/** 
	 * 时间戳转成字符串，格式为MM-dd
	 * @param time 秒时间戳
	 */
	public static String getDateHourMinuteFromString(long time){
		String dateString = "";
		// Zero or negative seconds give an empty string rather than a 1970 date.
		if(time <= 0){
			return dateString;
		}
		Date currentTime = new Date(time*1000);
		SimpleDateFormat formatter = new SimpleDateFormat ("MM-dd");
		dateString = formatter.format(currentTime);
		return dateString;
	}
	
	/** 
	 * 时间戳转成字符串，格式为yyyy-MM
	 * @param strTime 秒时间戳
	 */
	public static String getYearMonthFromString(String strTime){
		// Nothing checks the input first, so a null or empty string throws NumberFormatException.
		long time=Long.parseLong(strTime);
		Date currentTime = new Date(time*1000);
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM");
		String dateString = formatter.format(currentTime);
		return dateString;
	}
}
