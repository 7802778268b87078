package com.tf.writefilter.xmlmodel.w;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A point in time, written as xsd:dateTime (a comment's aml:createdate).
 */
public class DateValue {

    private final Date date;

    public DateValue(Date date) {
        this.date = date;
    }

    /** The time as 2004-05-06T07:08:00Z, or null where there is none. */
    public String toString() {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
