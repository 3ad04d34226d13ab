/*
 * Date helpers, all static. The first group takes compact yyyyMMdd strings, rebuilds a Calendar in
 * the default time zone and returns a month boundary or a Sunday-to-Saturday week boundary in the
 * same format. Other methods shift Date values or yyyy-MM-dd HH:mm:ss strings, compare and convert
 * formatted strings, read fields of the current time, and render timestamps or second counts as
 * display text. Parsing and formatting methods build their own SimpleDateFormat, with two
 * exceptions: formatTimestampWith uses the caller's formatter and formatTimeAgo uses the shared
 * dateFormat field. Month arithmetic relies on Calendar leniency to roll across year ends.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

/**
 * 日期工具类
 */
public final class DateUtils {

	/**
	 * Private so that this class, which has only static members, cannot be instantiated.
	 */
	private DateUtils() {
	}

	/** 常用日期时间格式 **/
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA),
			dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA),
			timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

	/**
	 * 根据日期获取该天所在月的第一天
	 * 
	 * @param source
	 *            日期 20070928
	 * @return one date string,and the format is yyyymmdd-20070226
	 **/
	public static String getFirstDayOfMonth(String source) {
		// The source needs at least seven characters, with digits in positions 0-3, 4-5 and from 6
		// on, or substring or parseInt throws; e.g. "20070928" parses to 2007 and 9 and returns
		// "20070901".
		int year = Integer.parseInt(source.substring(0, 4));
		int month = Integer.parseInt(source.substring(4, 6));
		int day = Integer.parseInt(source.substring(6));
		Calendar gc = Calendar.getInstance();
		// Calendar months are zero-based, hence month - 1; the time-of-day fields keep the current
		// clock but the yyyyMMdd pattern drops them.
		gc.set(year, month - 1, 1);
		Date date = gc.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar gc1 = Calendar.getInstance();
		gc1.setTime(date);
		return sdf.format(gc1.getTime());
	}
	
	
	/**
	 * 计算下个月的第一天
	 * @param source 是传递进来的日期
	 * @return   yyyyMMdd-20070226
	 */

	public static  String getNextMonthFirstDay(String source){
		// Parses the source the same way getFirstDayOfMonth does, with the same length and digit
		// requirements.
		int year = Integer.parseInt(source.substring(0, 4));
		int month = Integer.parseInt(source.substring(4, 6));
		int day = Integer.parseInt(source.substring(6));
		Calendar gc = Calendar.getInstance();
		// Passing the one-based month as Calendar's zero-based month lands on the following month;
		// leniency rolls December over, so "20071215" sets month 12 and yields "20080101".
		gc.set(year, month, 1);
		Date date = gc.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar gc1 = Calendar.getInstance();
		gc1.setTime(date);
		return sdf.format(gc1.getTime());
	}
	
	/**
	 * 根据日期获取上个月的第一天
	 * 
	 * @param source
	 *            日期 20070928
	 * @return one date string,and the format is yyyymmdd-20070226
	 **/
	public static String getPrevMonthFirstDay(String source) {
		int year = Integer.parseInt(source.substring(0, 4));
		int month = Integer.parseInt(source.substring(4, 6));
		int day = Integer.parseInt(source.substring(6));
		Calendar gc = Calendar.getInstance();
		// month - 2 steps back one month in zero-based terms; for January this is -1, which the
		// lenient calendar turns into December of the prior year, so "20070115" gives "20061201".
		gc.set(year, month - 2, 1);
		Date date = gc.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar gc1 = Calendar.getInstance();
		gc1.setTime(date);
		return sdf.format(gc1.getTime());
	}

	/**
	 * 计算所在周的结束时间：周日为一周的开始
	 * 
	 * @param source
	 *            yyyyMMdd-20070226
	 * @return one date string,and the format is yyyymmdd
	 * */
	public static String getWeekEnd(String source) {
		// Parses yyyyMMdd like the month methods; the result is always a Saturday.
		int year = Integer.parseInt(source.substring(0, 4));
		int month = Integer.parseInt(source.substring(4, 6));
		int day = Integer.parseInt(source.substring(6));
		Calendar gc = Calendar.getInstance();
		gc.set(year, month - 1, day);
		Date date = gc.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar gc1 = Calendar.getInstance();
		gc1.setTime(date);
		// 获取要计算日期为的一周中的哪一天(周日是第一天...周六是第七天)
		int since = gc1.get(Calendar.DAY_OF_WEEK);
		// 周日归入上一周
		if (1 == since) {
			gc1.add(Calendar.DAY_OF_MONTH, -1);
		}
		gc1.setFirstDayOfWeek(Calendar.SUNDAY);
		since = gc1.get(Calendar.DAY_OF_WEEK);// 获取要计算日期为的一周中的哪一天(周日是第一天...周六是第七天)
		// DAY_OF_WEEK is 1 for Sunday through 7 for Saturday and getFirstDayOfWeek is SUNDAY (1),
		// so the offset is 7 - since. Example: Monday 20070226 has since 2, adds 5 and returns
		// 20070303; Sunday 20070225 was moved to Saturday 20070224, adds 0 and returns 20070224.
		gc1.add(Calendar.DAY_OF_MONTH,
				6 - since + gc1.getFirstDayOfWeek());
		return sdf.format(gc1.getTime());
	}

	/**
	 * 计算所在周的开始时间：周日为一周的开始
	 * 
	 * @param source
	 *            yyyyMMdd-20070226
	 * @return one date string,and the format is yyyy+mm+dd-20070226
	 */
	public static String getWeekStart(String source) {
		int year = Integer.parseInt(source.substring(0, 4));
		int month = Integer.parseInt(source.substring(4, 6));
		int day = Integer.parseInt(source.substring(6));
		Calendar gc = Calendar.getInstance();
		gc.set(year, month - 1, day);
		Date date = gc.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar gc1 = Calendar.getInstance();
		gc1.setTime(date);
		// 获取要计算日期为的一周中的哪一天(周日是第一天...周六是第七天)
		int since = gc1.get(Calendar.DAY_OF_WEEK);
		// 周日归入上一周
		if (1 == since) {
			gc1.add(Calendar.DAY_OF_MONTH, -1);
		}
		gc1.setFirstDayOfWeek(Calendar.SUNDAY);
		since = gc1.get(Calendar.DAY_OF_WEEK);// 获取要计算日期为的一周中的哪一天(周日是第一天...周六是第七天)
		// The offset 1 - since steps back to Sunday. Monday 20070226 (since 2) goes back one day
		// to 20070225; Sunday 20070225 became Saturday 20070224 (since 7) and goes back six days
		// to 20070218.
		gc1.add(Calendar.DAY_OF_MONTH,
				gc1.getFirstDayOfWeek() - since);
		return sdf.format(gc1.getTime());
	}

	/**
	 * 计算上一周的开始时间：周日为一周的开始
	 * 
	 * @param source
	 *            yyyyMMdd
	 * @return one date string,and the format is yyyyMMdd
	 */
	public static String getPrevWeekStart(String source) {
		// Finds the same Sunday as getWeekStart, then moves one week earlier.
		int year = Integer.parseInt(source.substring(0, 4));
		int month = Integer.parseInt(source.substring(4, 6));
		int day = Integer.parseInt(source.substring(6));
		Calendar gc = Calendar.getInstance();
		gc.set(year, month - 1, day);
		Date date = gc.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar gc1 = Calendar.getInstance();
		gc1.setTime(date);
		// 周日归入上一周
		if (1 == gc1.get(Calendar.DAY_OF_WEEK)) {
			gc1.add(Calendar.DAY_OF_MONTH, -1);
		}
		gc1.setFirstDayOfWeek(Calendar.SUNDAY);
		int since = gc1.get(Calendar.DAY_OF_WEEK);
		gc1.add(Calendar.DAY_OF_MONTH,
				gc1.getFirstDayOfWeek() - since);
		// Subtracting one WEEK_OF_YEAR moves exactly seven days, so 20070226 gives 20070218 and
		// Sunday 20070225 gives 20070211.
		gc1.add(Calendar.WEEK_OF_YEAR, -1);
		return sdf.format(gc1.getTime());
	}

	/**
	 * 计算上一周的结束时间：周日为一周的开始
	 * 
	 * @param source
	 *            yyyyMMdd
	 * @return one date string,and the format is yyyyMMdd
	 */
	public static String getPrevWeekEnd(String source) {
		int year = Integer.parseInt(source.substring(0, 4));
		int month = Integer.parseInt(source.substring(4, 6));
		int day = Integer.parseInt(source.substring(6));
		Calendar gc = Calendar.getInstance();
		gc.set(year, month - 1, day);
		Date date = gc.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar gc1 = Calendar.getInstance();
		gc1.setTime(date);
		// 周日归入上一周
		if (1 == gc1.get(Calendar.DAY_OF_WEEK)) {
			gc1.add(Calendar.DAY_OF_MONTH, -1);
		}
		gc1.setFirstDayOfWeek(Calendar.SUNDAY);
		// Reaches the Saturday ending the week by the getWeekEnd arithmetic, then goes seven days
		// back: Monday 20070226 goes to 20070303, then to 20070224.
		gc1.add(Calendar.DAY_OF_MONTH,
				6 - gc1.get(Calendar.DAY_OF_WEEK) + gc1.getFirstDayOfWeek());
		gc1.add(Calendar.WEEK_OF_YEAR, -1);
		return sdf.format(gc1.getTime());
	}

	/**
	 * 在当前日期的基础上加减天数，并返回相应的日期对象
	 * 
	 * @param time
	 * @param days
	 * @return
	 */
	public static Date addDays(long time, int days) {
		// time is epoch milliseconds; a negative days value moves backwards.
		return addDaysToDate(new Date(time), days);
	}

	/**
	 * 在给定日期的基础上加减天数，并返回相应的日期对象
	 * 
	 * @param date
	 * @param days
	 * @return
	 */
	public static Date addDaysToDate(Date date, int days) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Adding to DATE rolls the month and year, so 31 January plus one gives 1 February, and
		// the time-of-day fields stay as they were instead of fixed 24-hour blocks being added.
		gc.add(GregorianCalendar.DATE, days);
		return gc.getTime();
	}

	public static long toMillis(Date date) {
		// Epoch milliseconds of the date; parseDateToMillis goes through this.
		return date.getTime();
	}

	/**
	 * 往前后推小时 yyyy-mm-dd hh:mm:ss
	 * 
	 * @param source
	 * @param interVal
	 * @return
	 */
	public static String addHours(String source, int interVal) {
		// Input and output both use yyyy-MM-dd HH:mm:ss; "2014-12-31 23:00:00" with 2 gives
		// "2015-01-01 01:00:00".
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = fmt.parse(source);
		} catch (ParseException e) {
			// An unparsable source surfaces as IllegalArgumentException wrapping the
			// ParseException.
			throw new IllegalArgumentException(e);
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.HOUR_OF_DAY, interVal);
		return fmt.format(cal.getTime());
	}

	/**
	 * 比较两个时间，根据字符串转成long类型 ，当time1大返回1，等于返回0，小返回-1
	 * 
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static int compareDateTimes(String time1, String time2) {
		// A parse failure on either argument prints the stack trace and returns 0, the same result
		// as equal times.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d1 = df.parse(time1);
			Date d2 = df.parse(time2);
			if (d1.getTime() > d2.getTime()) {
				return 1;
			} else if (d1.getTime() < d2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * 解析时间 example 2014-12-31 23:59:59
	 * 
	 * @param time
	 * @return
	 */
	public static Calendar parseCalendar(String time) {
		// The calendar starts at the current time, so when parsing fails the stack trace is
		// printed and the current moment is returned.
		Calendar calendar = new GregorianCalendar();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			calendar.setTime(sdf.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

	/**
	 * 按指定格式解析时间
	 * 
	 * @param source 时间字符串
	 * @param format 格式
	 * @return 日期对象
	 */
	public static Date parseDate(String source, String format) throws ParseException {
		// Builds a fresh default-locale formatter per call; a ParseException reaches the caller.
		return new SimpleDateFormat(format).parse(source);
	}

	/**
	 * 按指定格式解析时间并返回毫秒数
	 * 
	 * @param source 时间字符串
	 * @param format 格式
	 * @return 毫秒数，解析结果为空时返回0
	 */
	public static long parseDateToMillis(String source, String format) throws ParseException {
		Date date = parseDate(source, format);
		// Any ParseException from parseDate propagates; a null result maps to 0.
		if (date == null) {
			return 0L;
		}
		return toMillis(date);
	}

	/**
	 * 将时间字符串从一种格式转换为另一种格式
	 * 
	 * @param source 时间字符串
	 * @param fromFormat 原格式
	 * @param toFormat 目标格式
	 * @return 转换后的时间字符串，任一参数为空时返回空字符串
	 */
	public static String convertFormat(String source, String fromFormat, String toFormat) {
		// If any argument is null, the empty string is returned without parsing; e.g. "20141231"
		// from yyyyMMdd to yyyy-MM-dd gives "2014-12-31".
		if (source != null && fromFormat != null && toFormat != null) {
			SimpleDateFormat from = new SimpleDateFormat(fromFormat);
			SimpleDateFormat to = new SimpleDateFormat(toFormat);
			Date date = null;
			try {
				date = from.parse(source);
			} catch (Exception e) {
				// Any parse failure becomes IllegalArgumentException with the original as cause.
				throw new IllegalArgumentException(e);
			}
			return to.format(date);
		}
		return "";
	}

	public static int randomSixDigitCode() {
		Random random;
		random = new Random();
		// nextInt(900000) returns 0..899999, so adding 100000 yields 100000..999999, always six
		// digits.
		int code = random.nextInt(900000) + 100000;
		return code;
	}

	/**
	 * 返回当天的日期
	 * 
	 * @return 当月1-31号
	 */
	public static int getCurrentDay() {
		// DATE is the day of the month, read in the default time zone.
		return Calendar.getInstance().get(Calendar.DATE);
	}



	/**
	 * 返回当前的小时
	 * 
	 * @return 当时0-23
	 */
	public static int getCurrentHour() {
		// HOUR_OF_DAY is the 24-hour clock value, unlike HOUR.
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	// 0-11
	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	public static int getCurrentSecond() {
		return Calendar.getInstance().get(Calendar.SECOND);
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 获取传递进来的时间戳格式化时间
	 * @param format  格式
	 * @param timeStamp  时间戳(秒或毫秒)
	 * @return 格式化时间
	 */
	public static String formatTimestamp(String format, Long timeStamp) {
		// Builds a Locale.CHINA formatter from the pattern and delegates.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return formatTimestampWith(sdf,timeStamp);
	}

	/**
	 * 获取传递进来的时间戳格式化时间
	 * @param sdf Simple DateFormat
	 * @param timeStamp  时间戳(秒或毫秒)
	 * @return 格式化时间
	 */
	public static String formatTimestampWith(SimpleDateFormat sdf, Long timeStamp) {
		// A null, zero or negative stamp gives the empty string.
		if (timeStamp == null || timeStamp <= 0) {
			return "";
		}
		if (String.valueOf(timeStamp).length() != 13) { // 长度为13则为毫秒，否则为秒
			// e.g. 1420041599 (10 digits) becomes 1420041599000 before formatting.
			timeStamp = timeStamp * 1000L;
		}
		return sdf.format(new Date(timeStamp));
	}

	/***
	 * 格式化时间
	 * @param time  时间戳
	 * @return 评论显示时间  格式例如是：刚刚、4分钟前、前天
	 */
	public static String formatTimeAgo(long time){
		// time is epoch milliseconds; zero gives the empty string.
		if(time==0){
			return "";
		}
		long nowTime=Calendar.getInstance().getTimeInMillis();
		// dTime is elapsed whole seconds; a time in the future gives a negative value and falls
		// through to 刚刚.
		long dTime=(nowTime-time)/1000;
		String result = "";
		// Branches are tried in order. More than 365 days prints the date with the shared
		// dateFormat. Over one day, a whole-day count of 2 or 1 gives 前天 or 昨天. Otherwise over an
		// hour gives whole hours and over a minute gives whole minutes. Example: 90000 seconds is
		// one whole day, giving 昨天; 7300 seconds gives 2小时前.
		if(dTime > (365 * 24 * 60 * 60)){
			result = dateFormat.format(new Date(time));
		}else if(dTime>(24*60*60) && Integer.parseInt(String.valueOf((dTime/(24*60*60))))==2){
			result = "前天";
		}else if(dTime>(24*60*60) && Integer.parseInt(String.valueOf((dTime/(24*60*60))))==1){
			result = "昨天";
		}else if(dTime>(60*60)){
			result = Integer.parseInt(String.valueOf((dTime/(60*60))))+"小时前";
		}else if(dTime>60){
			result = Integer.parseInt(String.valueOf((dTime/(60))))+"分钟前";
		}else{
			result = "刚刚";
		}
		return result;
	}

	/***
	 * 格式化时间
	 * @param time  时间戳
	 * @return 分钟前
	 */
	public static String formatElapsed(long time){
		if(time==0){
			return "";
		}
		long nowTime=Calendar.getInstance().getTimeInMillis();
		long dTime=(nowTime-time)/1000;
		String result = "";
		// Picks the largest unit exceeded and truncates: 3700 seconds gives 1小时, 45 gives 45秒,
		// 90000 gives 1天.
		if(dTime>(24*60*60)){
			result = (int) (dTime/(24*60*60))+"天";
		}else if(dTime>(60*60)){
			result = (int) (dTime/(60*60))+"小时";
		}else if(dTime>60){
			result = (int) (dTime/(60))+"分钟";
		}else{
			result = ""+(int) dTime+"秒";
		}
		return result;
	}

	/**
	 * 返回指定格式的当前时间
	 * @param format 格式时间
	 * @return 格式化时间
	 */
	public static String getCurrentTime(String format) {
		// null, empty or the literal text "null" falls back to yyyy-MM-dd HH:mm:ss.
		if ((format == null) || "".equals(format) || "null".equals(format)) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}

	/**
	 * 返回某年某月的天数
	 * 
	 * @param year
	 *            例如：2015 4位
	 * @param month
	 *            月份，0-11
	 * @return 本月的天数
	 */
	public static int getMaxDayOfMonth(int year, int month) {
		Calendar time = Calendar.getInstance();
		// clear() drops the current date fields so only year and month drive the result; e.g. year
		// 2016 with month 1 (February) gives 29.
		time.clear();
		time.set(Calendar.YEAR, year);
		time.set(Calendar.MONTH, month);// 0->11
		return time.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 格式化秒 00:00
	 *
	 * @param second
	 * @return
	 */
	public static String formatMinutesSeconds(int second) {
		// Zero or negative gives "00:00"; minutes are not capped at 59, so 3725 seconds gives
		// "62:05".
		if (second <= 0) {
			return "00:00";
		}
		int mins = second / 60;
		int seconds = second % 60;
		StringBuilder sb = new StringBuilder();
		sb.append(mins >= 10 ? String.valueOf(mins) : "0" + String.valueOf(mins));
		sb.append(":");
		sb.append(seconds >= 10 ? String.valueOf(seconds) : "0"
				+ String.valueOf(seconds));
		return sb.toString();
	}

	/**
	 * 格式化秒 00:00:00
	 *
	 * @param second
	 * @return
	 */
	public static String formatHoursMinutesSeconds(int second) {
		if (second <= 0) {
			return "00:00:00";
		}
		// For 3725 seconds: hours 1, remainder 125, mins 2, seconds 5, giving "01:02:05"; hours
		// above 99 print with more digits.
		int hours = second / 3600;
		int minute = (second - hours * 60 * 60);
		int mins = minute / 60;
		int seconds = (minute - mins * 60);

		StringBuilder sb = new StringBuilder();
		sb.append(hours >= 10 ? String.valueOf(hours) : "0" + String.valueOf(hours));
		sb.append(":");
		sb.append(mins >= 10 ? String.valueOf(mins) : "0" + String.valueOf(mins));
		sb.append(":");
		sb.append(seconds >= 10 ? String.valueOf(seconds) : "0"+ String.valueOf(seconds));
		return sb.toString();
	}
	/**
	 * 获取指定Date对象的星期几的文本表示。
	 * 
	 * @param date
	 *            Date对象
	 * @return 文本星期几
	 */
	public static String getWeekdayName(Date date) {
		final String[] DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四",
				"星期五", "星期六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes DAYS
		// starting at 星期日; the clamp keeps the index non-negative.
		int Week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (Week < 0) {
			Week = 0;
		}
		return DAYS[Week];
	}
}
