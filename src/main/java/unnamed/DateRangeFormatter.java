/*
 * Formats a time range as text, but only the start time is ever printed, in a style picked by
 * comparing the two calendar dates. Both calendars are static and reused, so the method is
 * synchronized to keep calls from mixing their values. A different day in the same year gets a
 * yearless date from DateUtils, the same day gets the locale time format, and different years get
 * the locale date format.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Format a date range in a sensible way
 */
public final class DateRangeFormatter {
  private static Calendar fromCalendar;
  private static Calendar toCalendar;

  public static final synchronized CharSequence formatTimeRange(Context context, long
      fromDateMillis, long toDateMillis) {
    // The default configuration.
    int configuration = DateUtils.FORMAT_SHOW_DATE |
        DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_NO_NOON |
        DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL;

    if (fromCalendar == null) {
      fromCalendar = new GregorianCalendar();
    }
    if (toCalendar == null) {
      toCalendar = new GregorianCalendar();
    }

    fromCalendar.setTimeInMillis(fromDateMillis);
    toCalendar.setTimeInMillis(toDateMillis);

    DateFormat format = null;

    if (fromCalendar.get(Calendar.YEAR) == toCalendar.get(Calendar.YEAR)) {
      if (fromCalendar.get(Calendar.MONTH) != toCalendar.get(Calendar.MONTH) ||
          (fromCalendar.get(Calendar.DAY_OF_MONTH) != toCalendar.get(
              Calendar.DAY_OF_MONTH))) {
        // The start is passed as both ends, so for day 2 and day 5 of one month only day 2 is
        // shown.
        return DateUtils.formatDateRange(context, fromDateMillis, fromDateMillis, configuration);
      } else {
        // same day: use the time format
        format = android.text.format.DateFormat.getTimeFormat(context);
      }
    }

    if (format == null) {
      // different years: use the date format
      format = android.text.format.DateFormat.getDateFormat(context);
      if (format instanceof SimpleDateFormat) {
        // Always show the 2-digit year
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) format;
        // A pattern such as d/M/yyyy becomes d/M/yy; patterns without yyyy are left as they are.
        simpleDateFormat.applyPattern(simpleDateFormat.toPattern().replace("yyyy", "yy"));
      }
    }

    return format.format(fromDateMillis);
  }
}
