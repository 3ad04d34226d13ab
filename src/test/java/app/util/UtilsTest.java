/*
 * Robolectric tests for DateUtils and ViewUtils. They cover month and week boundaries, 24-hour
 * time parsing, duration formatting, reading the current time, density-based conversions and
 * colour parsing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Utilities: DateUtils' month, week and time rules, ViewUtils' conversions. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void monthRulesCrossTheYear() {
        assertEquals("20070901", DateUtils.getFirstDayOfMonth("20070928"));
        // The December and January cases check that the next and previous month roll over into the
        // adjoining year.
        assertEquals("20080101", DateUtils.getNextMonthFirstDay("20071215"));
        assertEquals("20061201", DateUtils.getPrevMonthFirstDay("20070115"));
        // 2008 is a leap year and 2015 is not.
        assertEquals(29, DateUtils.getMaxDayOfMonth(2008, Calendar.FEBRUARY));
        assertEquals(28, DateUtils.getMaxDayOfMonth(2015, Calendar.FEBRUARY));
    }

    @Test
    public void weeksRunSundayToSaturdayAndSundayJoinsTheWeekBefore() {
        // 26 February 2007 is a Monday, so the week runs from the Sunday before to the following
        // Saturday.
        assertEquals("20070225", DateUtils.getWeekStart("20070226"));
        assertEquals("20070303", DateUtils.getWeekEnd("20070226"));
        // 4 March 2007 is a Sunday, yet it is expected to belong to the week of 25 February to 3
        // March.
        assertEquals("20070225", DateUtils.getWeekStart("20070304"));
        assertEquals("20070303", DateUtils.getWeekEnd("20070304"));
        assertEquals("20070218", DateUtils.getPrevWeekStart("20070226"));
    }

    @Test
    public void timesReadHoursOnTheTwentyFourHourClock() {
        // 12:30 comparing later than 00:45 shows that hours are read on the 24-hour clock; a text
        // that cannot be parsed compares as 0.
        assertEquals(1, DateUtils.compareDateTimes("2020-01-01 12:30:00", "2020-01-01 00:45:00"));
        assertEquals(-1, DateUtils.compareDateTimes("2020-01-01 09:00:00", "2020-01-01 21:00:00"));
        assertEquals(0, DateUtils.compareDateTimes("bad", "2020-01-01 21:00:00"));
        assertEquals(12, DateUtils.parseCalendar("2014-12-31 12:05:00").get(Calendar.HOUR_OF_DAY));
        assertEquals(23, DateUtils.parseCalendar("2014-12-31 23:59:59").get(Calendar.HOUR_OF_DAY));
        // Adding two hours to 23:30 rolls over into the next day.
        assertEquals("2014-12-31 01:30:00", DateUtils.addHours("2014-12-30 23:30:00", 2));
        // 3725 seconds is 62 minutes and 5 seconds, or 1 hour, 2 minutes and 5 seconds; a negative
        // count gives "00:00".
        assertEquals("62:05", DateUtils.formatMinutesSeconds(3725));
        assertEquals("01:02:05", DateUtils.formatHoursMinutesSeconds(3725));
        assertEquals("00:00", DateUtils.formatMinutesSeconds(-1));
    }

    @Test
    public void currentTimeIsReadAtEachCall() throws InterruptedException {
        int second = DateUtils.getCurrentSecond();
        // Sleeping for more than a second makes sure the second value has moved on between the two
        // calls.
        Thread.sleep(1100);
        assertNotEquals(second, DateUtils.getCurrentSecond());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void conversionsRoundToTheNearestPixel() {
        // The xxhdpi qualifier gives a density of 3, so 10 dp expects (int)(30 + 0.5), which is 30
        // px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals((int) (10 * density + 0.5f), ViewUtils.dpToPx(10));
        assertEquals(10, ViewUtils.pxToDp(ViewUtils.dpToPx(10)));
        // An eight-digit colour is read as #RRGGBBAA, so the last pair becomes the alpha. Six
        // digits get full alpha, and an empty text gives -1.
        assertEquals(0x44112233, ViewUtils.parseColorToInt("#11223344"));
        assertEquals(0xFF112233, ViewUtils.parseColorToInt("#112233"));
        assertEquals(-1, ViewUtils.parseColorToInt(""));
        assertEquals("#000000", ViewUtils.parseColorOrDefault("not a colour", "#000000"));
        assertEquals("#123456", ViewUtils.parseColorOrDefault("#123456", "#000000"));
    }
}
