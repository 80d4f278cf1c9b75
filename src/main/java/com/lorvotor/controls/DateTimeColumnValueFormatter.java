/*
 * Caches a java.text DateFormat for date-time cells. ensureFormat must run before formatDate. It
 * builds the formatter the first time it runs or after invalidateFormat, and formatDate then
 * formats the Calendar's Date with it.
 */
package com.lorvotor.controls;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeColumnValueFormatter {
    Object _ft; //format
    boolean _invalidate = false;
    DateTimeFormats _format;

    public void invalidateFormat() {
        _invalidate = true;
    }

    public void ensureFormat(DateTimeCellModel cellModel) {
        _format = cellModel.getDateTimeFormat();
        // An existing formatter is reused even if the cell's format differs, so a new format
        // applies only after invalidateFormat.
        if (_ft == null || _invalidate) {
            // Each enum value maps to a date, time or combined DateFormat style in the default
            // locale.
            switch (cellModel.getDateTimeFormat()) {
                case DATE_TIME_LONG:
                    _ft = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault());
                    break;
                case DATE_TIME_SHORT:
                    _ft = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
                    break;
                case DATE_LONG:
                    _ft = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
                    break;
                case DATE_SHORT:
                    _ft = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                    break;
                case TIME_LONG:
                    _ft = DateFormat.getTimeInstance(DateFormat.LONG, Locale.getDefault());
                    break;
                case TIME_SHORT:
                    _ft = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                    break;
            }
        }
        // Cleared on every call, so one invalidateFormat forces exactly one rebuild.
        _invalidate = false;
    }

    public String formatDate(Calendar date) {
        // _ft is null until ensureFormat has run once, so calling this first throws
        // NullPointerException.
        return ((DateFormat) _ft).format(date.getTime());
    }
}
