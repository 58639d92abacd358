package com.eltetia.android.plan.planlist.db.converter;

import java.util.Date;

/**
 * Converts between the Long stored in the database and Date. Null maps to null both ways.
 */
public class DateConverter {

    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
