/*
 * Formats and parses times for display. Unix timestamps in seconds become fixed-pattern dates,
 * relative descriptions or countdown strings. Date strings in a given pattern are parsed through
 * getCalendarFromApiTime and then compared with now or reformatted. The later string helpers
 * parse, take the seconds value and format again.
 */
package com.M.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class TimeUtil {
	public final static String DETAIL_TIME_FORMAT = "yyyy年MM月dd日HH时mm分ss秒";
	public final static String SHORT_TIME_FORMAT = "yyyy年MM月dd日";
	public final static String SHORT_TIME_FORMAT2 = "yyyy-MM-dd";
	
	/**
	 * Takes a timestamp in seconds and picks a label from the gap to now. A gap of over two days
	 * gives yyyy-MM-dd; otherwise it gives whole days, hours or minutes with a suffix. Under a
	 * minute, or a future time, gives the fixed text 刚刚. A gap of 7200 s yields 2 with the hours
	 * suffix, and exactly 172800 s still yields 2 days.
	 */
	public static String converTime(long original_timestamp) {
		long curtime = System.currentTimeMillis()/1000;
		String timeinfo = "";
		if ((curtime - original_timestamp) > 2 * 24 * 3600) {
			timeinfo = TimeUtil.getShortTime2(original_timestamp);
		} else if ((curtime - original_timestamp) >= 24 * 3600) {
			timeinfo = (curtime - original_timestamp) / (24 * 3600) + "天前";
		} else if ((curtime - original_timestamp) >= 3600) {
			timeinfo = (curtime - original_timestamp) / 3600 + "小时前";
		} else if ((curtime - original_timestamp) >= 60) {
			timeinfo = (curtime - original_timestamp) / 60 + "分钟前";
		} else {
			timeinfo = "刚刚";
		}
		return timeinfo;
	}
	
	public static boolean isToday(String otime, String format) {
		Calendar cal = getCalendarFromApiTime(otime, format);
		Calendar cal_now = Calendar.getInstance();
		return (cal.get(Calendar.YEAR) == cal_now.get(Calendar.YEAR)) &&
				(cal.get(Calendar.MONTH) == cal_now.get(Calendar.MONTH)) &&
				(cal.get(Calendar.DAY_OF_MONTH) == cal_now.get(Calendar.DAY_OF_MONTH));
	}
	
	/**
	 * Seconds from stime to etime, negative when etime is earlier; the division truncates
	 * fractional seconds toward zero.
	 */
	public static long getTimeGap(String stime, String etime, String format) {
		long stime_millis = getCalendarFromApiTime(stime, format).getTimeInMillis();
		long etime_millis = getCalendarFromApiTime(etime, format).getTimeInMillis();
		return (etime_millis - stime_millis)/1000;
	}
	
	/**
	 * Seconds from now until etime, negative if etime has already passed.
	 */
	public static long getTimeGap(String etime, String format) {
		long stime_millis = System.currentTimeMillis();
		long etime_millis = getCalendarFromApiTime(etime, format).getTimeInMillis();
		return (etime_millis - stime_millis)/1000;
	}
	
	/**
	 * Breaks seconds into days, hours, minutes and seconds and writes every unit even when it is
	 * zero: 90061 gives 1天1小时1分1秒 and 59 gives 0天0小时0分59秒.
	 */
	public static String getCountDownTime(long seconds) {
		String timeinfo = "";
		if ((seconds) >= 24 * 3600) {
			timeinfo += (seconds) / (24 * 3600) + "天";
			seconds = seconds % (24 * 3600);
		} else {
			timeinfo += "0天";
		}
		if ((seconds) >= 3600) {
			timeinfo += (seconds) /  3600 + "小时";
			seconds = seconds % (3600);
		} else {
			timeinfo += "0小时";
		}
		if ((seconds) >= 60) {
			timeinfo += seconds / 60 + "分";
			seconds = seconds % (60);
		} else {
			timeinfo += "0分";
		}
		timeinfo += seconds + "秒";
		return timeinfo;
	}

	public static String getShortTimeNow() {
		return getShortTime(System.currentTimeMillis()/1000);
	}

	
	public static String getDetailTimeNow() {
		return getDetailTime(System.currentTimeMillis()/1000);
	}

	/**
	 * Timestamps are in seconds and are multiplied by 1000 for Date; formatting uses the device's
	 * default time zone.
	 */
	public static String getShortTime(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat(SHORT_TIME_FORMAT);
		Date date = new Date(timestamp * 1000);
		return sdf.format(date);
	}
	
	public static String getShortTime2(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat(SHORT_TIME_FORMAT2);
		Date date = new Date(timestamp * 1000);
		return sdf.format(date);
	}

	public static String getDetailTime(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat(DETAIL_TIME_FORMAT);
		Date date = new Date(timestamp * 1000);
		return sdf.format(date);
	}
	
	public static String getStandardTime(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
		Date date = new Date(timestamp * 1000);
		return sdf.format(date);
	}

	/**
	 * Current local time as a 14-digit yyyyMMddHHmmss string with no separators.
	 */
	public static String getAPINowTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}	
	
	public static String generateAPITime(Date date, String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		return sdf.format(date);
	}	
	
	/**
	 * Returns null for a null string. If parsing fails, the exception is printed and the calendar
	 * still holds the current time, so callers get now rather than an error.
	 */
	public static Calendar getCalendarFromApiTime(String apitime, String formatStr) {
		if (apitime == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(sdf.parse(apitime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return cal;
	}
	
	public static String changeFormat(String oritime, String oldformat, String newformat) {
		Calendar cal = getCalendarFromApiTime(oritime, oldformat);
		return generateAPITime(cal.getTime(), newformat);
	}

	public static String timeToDescTime(String original_time, String format) {
		Calendar cal = getCalendarFromApiTime(original_time, format);
		return converTime(cal.getTimeInMillis()/1000);
	}
	
	
	
	
	/**
	 * Empty or null input is returned unchanged; otherwise the yyyy-MM-dd HH:mm:ss string goes
	 * through converTime.
	 */
	public static String timelineDateToDescTime(String original_time) {
		String timeinfo = original_time;
		if (!StringUtils.isEmpty(original_time)) {
			timeinfo = timeToDescTime(original_time, "yyyy-MM-dd HH:mm:ss");
		}
		return timeinfo;
	}
	
	/**
	 * Converts a yyyy年MM月dd日 string to yyyy-MM-dd and returns empty input unchanged.
	 */
	public static String newsTimeToShortTime(String original_time) {
		String timeinfo = original_time;
		if (!StringUtils.isEmpty(original_time)) {
			Calendar cal = getCalendarFromApiTime(original_time, "yyyy年MM月dd日");
			timeinfo = getShortTime2(cal.getTimeInMillis()/1000);
		}
		return timeinfo;
	}
	
	/**
	 * Converts a compact yyyyMMdd birthday to yyyy-MM-dd.
	 */
	public static String birthDayToShortTime(String original_time) {
		String timeinfo = original_time;
		if (!StringUtils.isEmpty(original_time)) {
			Calendar cal = getCalendarFromApiTime(original_time, "yyyyMMdd");
			timeinfo = getShortTime2(cal.getTimeInMillis()/1000);
		}
		return timeinfo;
	}
	
	public static String timlineDateToShortTime(String original_time) {
		String timeinfo = original_time;
		if (!StringUtils.isEmpty(original_time)) {
			Calendar cal = getCalendarFromApiTime(original_time, "yyyy-MM-dd HH:mm:ss");
			timeinfo = getShortTime2(cal.getTimeInMillis()/1000);
		}
		return timeinfo;
	}
	
}
