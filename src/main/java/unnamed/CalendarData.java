package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The two calendars that the date formatters set before they read a date's fields: utcCalendar,
 * set by UiRoot.setTimeMillis, and localCalendar, in the machine's own zone, set by
 * ConfigEntry.setClockTime when a caller asks for local time.
 */
public class CalendarData {
   static final Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
   static final Calendar localCalendar = Calendar.getInstance();
}
