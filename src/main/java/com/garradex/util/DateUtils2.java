package com.garradex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    static SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
    static int offset=0;

    public static String getWeekStartDate() {
        Calendar date = Calendar.getInstance();
        //设置开始日期时把日期往后调整1天 周日开始作为一周的开始日期，西方国家周日作为一周的开始
        date.add(Calendar.DATE, -1);
        // The result depends on the default Calendar's first day of the week, because setting
        // DAY_OF_WEEK stays within the week that Calendar considers current.
        date.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); //2：周一，国内一般周一作为一周的开始日期
        return formatter.format(date.getTime());
    }
    /**
     * Counts back whole days from now. For example, with days 3 on the 2nd of a month, the result
     * rolls back into the previous month. A negative value moves forward instead.
     */
    public static String getDateBefore(int days)
    {

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        now.add(Calendar.DAY_OF_MONTH, -days);
        Date d =now.getTime();
        return formatter.format(d);

    }
    public static String getMonthStartDate() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, 0);
        // Setting the day of month to 1 keeps the year and month, so the result is the first of
        // the current month.
        date.set(Calendar.DAY_OF_MONTH, 1);
        return formatter.format(date.getTime());
    }

    public static String getDaysBefore(int days) {
        return getDateBefore(days);
    }

    public static String getWeekStart() {
        return getWeekStartDate();
    }

    public static String getMonthStart() {
        return getMonthStartDate();
    }
}
