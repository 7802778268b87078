package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.Destination;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * \info: the document's information group (title, author, dates, ...). Its
 * text stays out of the body. It reads a date group (\yr \mo \dy \hr \min
 * \sec) into the value getValue() gives.
 */
public class InfoDestination extends Destination {

    /** \yr, \mo, \dy, \hr, \min, \sec of the last date read. */
    private int year = -1;
    private int month = 1;
    private int day = 1;
    private int hour = 0;
    private int minute = 0;
    private int second = 0;

    public InfoDestination(RTFReader reader) {
        super(reader);
    }

    /** The date read, or null where there is none. */
    public Date getValue() {
        if (year < 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    public void handleText(String text) {
    }

    /** Every word of the group is taken, so that nothing of it reaches the body. */
    public boolean handleControlWord(ControlWord word) {
        return true;
    }

    public boolean handleControlWordParam(ControlWord word, int param) {
        switch (word.getId()) {
        case 1384: // \yr
            year = param;
            break;
        case 686: // \mo
            month = param;
            break;
        case 406: // \dy
            day = param;
            break;
        case 562: // \hr
            hour = param;
            break;
        case 685: // \min
            minute = param;
            break;
        case 1049: // \sec
            second = param;
            break;
        }
        return true;
    }

    public void onEnterGroup() {
    }

    public void onExitGroup() {
    }

    public void onBeginText() {
    }

    public void onEndText() {
    }
}
