package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void monthRulesCrossTheYear() {
        assertEquals("20070901", DateUtils.getFirstDayOfMonth("20070928"));
        assertEquals("20080101", DateUtils.getNextMonthFirstDay("20071215"));
        assertEquals("20061201", DateUtils.getPrevMonthFirstDay("20070115"));
    }
}
