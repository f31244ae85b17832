// Stand-in for com.ibalife.ibaboss.utils.date.Week (a date-utility library that is not served): the days of the
// week that unnamed/DateFormatter maps Calendar.DAY_OF_WEEK onto.
package com.ibalife.ibaboss.utils.date;

public enum Week {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
