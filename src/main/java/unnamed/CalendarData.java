package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The two calendars that the date formatters set before they read a date's fields: utcCalendar,
 * set by UiRoot.setTimeMillis, and localCalendar, set by ConfigEntry.setClockTime on the formatters'
 * local branch. That branch's one caller, the script op AudioStream.pushUtcTime, labels its
 * result " UTC", so localCalendar is in UTC too, not in the machine's zone.
 */
public class CalendarData {
   /**
    * Both calendars are shared statics. Each use sets the fields and reads them back, and no other
    * caller may set them in between.
    */
   static final Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
   static final Calendar localCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

   /**
    * The UTC time in milliseconds of the given moment; month counts from 0 as Calendar's does,
    * and fields past their range roll over the way Calendar rolls them (day 32 of month 0 is the
    * first of month 1).
    */
   static long toTimeMillis(int second, int minute, int hour, int day, int month, int year, int unused) {
      // clear() drops every field the last call left, milliseconds included, because set() leaves
      // them alone. The result therefore lands on a whole second.
      utcCalendar.clear();
      utcCalendar.set(year, month, day, hour, minute, second);
      return utcCalendar.getTimeInMillis();
   }

   /**
    * The short month names of each language, one row per language in id order (RenderSource2.getAll), from the
    * JDK's symbols for that language's locale: monthNames[id][month], month counting from 0.
    */
   static final String[][] monthNames = buildMonthNames();

   /**
    * This runs during class initialisation. The first use of CalendarData, even of a calendar
    * alone, builds this table and calls RenderSource2.getAll.
    */
   static String[][] buildMonthNames() {
      RenderSource2[] languages = RenderSource2.getAll((short) 0);
      String[][] names = new String[languages.length][];
      for (int index = 0; index < languages.length; index++) {
         // For Gregorian calendars the JDK array has 13 entries. Index 12 belongs to calendars
         // with a thirteenth month.
         names[index] = java.text.DateFormatSymbols.getInstance(languages[index].getLocale(0)).getShortMonths();
      }
      return names;
   }
}
