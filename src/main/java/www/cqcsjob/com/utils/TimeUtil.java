package www.cqcsjob.com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are Unix timestamps in seconds.
 */
public class TimeUtil {

    /**
     * Formats a timestamp in seconds with the pattern, e.g. "yyyy-MM-dd"; null gives "".
     */
    public static String getTimeString(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000L));
    }

    /**
     * One field of the current local time as a number: "yyyy" gives the year, "M" the month 1..12.
     */
    public static int getTimeInt(String pattern) {
        return Integer.parseInt(new SimpleDateFormat(pattern, Locale.CHINA).format(new Date()));
    }
}
