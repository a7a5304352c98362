/*
 * Converts between Calendar or Date objects and compact digit strings, builds day lists and
 * display labels, and slices digit strings into dotted forms without parsing them. A new
 * SimpleDateFormat is made on each call, so no formatter is shared between threads.
 */
package com.torsaren.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 날짜 문자열 처리 (일: yyyyMMdd, 시각: yyyyMMddHHmmss)
 */
public class DateUtil {

	private static final String DAY_FORMAT = "yyyyMMdd";
	private static final String DATE_TIME_FORMAT = "yyyyMMddHHmmss";
	private static final String[] DAY_OF_WEEK = {"일", "월", "화", "수", "목", "금", "토"};

	private static Calendar parse(String value, String format) {
		try {
			Calendar cal = Calendar.getInstance();
			// Only the first format.length() characters are parsed, so a yyyyMMddHHmmss string
			// also works as a day. A shorter string throws StringIndexOutOfBoundsException, and
			// the lenient default turns "20240230" into 20240301.
			cal.setTime(new SimpleDateFormat(format).parse(value.substring(0, format.length())));
			return cal;
		} catch (ParseException e) {
			throw new IllegalArgumentException("invalid date " + value, e);
		}
	}

	/** yyyyMMdd -> Calendar */
	public static Calendar getDate(String day) {
		return parse(day, DAY_FORMAT);
	}

	/** yyyyMMddHHmmss -> Calendar */
	public static Calendar getDateTime(String dateTime) {
		return parse(dateTime, DATE_TIME_FORMAT);
	}

	/** Date -> yyyyMMdd */
	public static String getDateString(Date date) {
		return new SimpleDateFormat(DAY_FORMAT).format(date);
	}

	/** yyyyMMdd 에서 days 만큼 이동한 날 (yyyyMMdd) */
	public static String getDateString(String day, int days) {
		Calendar cal = getDate(day);
		// Negative days move backwards, and month and year roll over: "20240228" plus 2 gives
		// "20240301".
		cal.add(Calendar.DAY_OF_MONTH, days);
		return getDateString(cal.getTime());
	}

	/** Date -> yyyyMMddHHmmss */
	public static String getDateTimeString(Date date) {
		return new SimpleDateFormat(DATE_TIME_FORMAT).format(date);
	}

	/** from ~ to 의 모든 날 (yyyyMMdd) */
	public static ArrayList<String> getDayTimeArrange(String from, String to) {
		ArrayList<String> days = new ArrayList<String>();
		Calendar cal = getDate(from);
		Calendar end = getDate(to);
		// Both ends are included and both start at midnight; a from later than to returns an empty
		// list, while "20240130" to "20240202" returns four days.
		while (!cal.after(end)) {
			days.add(getDateString(cal.getTime()));
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return days;
	}

	/** 00 ~ 23 */
	public static String[] get24HourListDisplay() {
		String[] hours = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.format("%02d", i);
		}
		return hours;
	}

	/** 일요일 ~ 토요일 */
	public static String[] getDayOfWeekListDisplay() {
		return DAY_OF_WEEK.clone();
	}

	/** M월W주 */
	public static String getMonthWeekLabel(Calendar date) {
		// MONTH is zero-based, hence the +1; WEEK_OF_MONTH follows the default locale's week
		// rules, and a Calendar for 20240110 gives 1월2주.
		return String.format("%d월%d주", date.get(Calendar.MONTH) + 1, date.get(Calendar.WEEK_OF_MONTH));
	}

	/** yyyyMMdd... -> yyyy.MM.dd */
	public static String getGeneralFormedTime(String date) {
		return formatDate(date, ".");
	}

	/** yyyyMMdd... -> yyyy{delimiter}MM{delimiter}dd */
	public static String formatDate(String date, String delimiter) {
		// Works on text only: null or fewer than 8 characters returns "", and "20240102" with "-"
		// returns "2024-01-02".
		if (date == null || date.length() < 8) return "";
		return date.substring(0, 4) + delimiter + date.substring(4, 6) + delimiter + date.substring(6, 8);
	}

	/** yyyyMMddHHmm... -> yyyy.MM.dd HH:mm */
	public static String getFormedTime(String dateTime) {
		// Strings shorter than 12 characters fall back to the date part alone; "202401021530"
		// gives "2024.01.02 15:30".
		if (dateTime == null || dateTime.length() < 12) return getGeneralFormedTime(dateTime);
		return getGeneralFormedTime(dateTime) + " " + dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
	}

	/** yyyyMMddHHmm... -> MM.dd HH:mm */
	public static String getFormedTime2(String dateTime) {
		String formed = getFormedTime(dateTime);
		// Dropping five characters removes the "yyyy." prefix, giving "01.02 15:30"; a short
		// fallback such as "" is returned unchanged.
		return formed.length() > 5 ? formed.substring(5) : formed;
	}
}
