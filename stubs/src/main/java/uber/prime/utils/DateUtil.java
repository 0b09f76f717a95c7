// Stand-in for the base toolkit (not in the repo, not served): date helpers, xs:dateTime text for G2S, called members only.
package uber.prime.utils;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class DateUtil {
  /** The epoch, the "no date" value of G2S attributes. */
  public static final Calendar ZERO_CALENDAR = zero();

  private static final DateTimeFormatter XML = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

  private DateUtil() {
  }

  private static Calendar zero() {
    final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    calendar.setTimeInMillis(0L);
    return calendar;
  }

  public static Calendar newInstance() {
    return Calendar.getInstance();
  }

  /** True when now is before the given date. */
  public static boolean before(final Calendar date) {
    return newInstance().before(date);
  }

  public static String formatXML(final Calendar calendar) {
    final OffsetDateTime time = OffsetDateTime.ofInstant(calendar.toInstant(),
        calendar.getTimeZone().toZoneId().getRules().getOffset(calendar.toInstant()));
    return XML.format(time);
  }

  public static Calendar parseXML(final String text) {
    final OffsetDateTime time = OffsetDateTime.parse(text.trim(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(time.getOffset().equals(ZoneOffset.UTC)
        ? "UTC" : "GMT" + time.getOffset().getId()));
    calendar.setTimeInMillis(time.toInstant().toEpochMilli());
    return calendar;
  }

  /** Now as xs:dateTime text. */
  public static String formatXML() {
    return formatXML(newInstance());
  }
}
