/*
 * Checks the input checks of StringUtil and that TimeUtil formats server times given in seconds.
 */
package www.cqcsjob.com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.TimeZone;

/** The input checks and time formats the screens rest on. */
public class FormatsTest {

    @Test
    public void inputChecks() {
        assertTrue(StringUtil.isMobilephone("13800001234"));
        // A second digit of 2 is refused.
        assertFalse(StringUtil.isMobilephone("12800001234"));
        // Ten digits are refused; the accepted number has eleven.
        assertFalse(StringUtil.isMobilephone("1380000123"));
        assertTrue(StringUtil.isEmail("a.b@mail.example.com"));
        assertFalse(StringUtil.isEmail("a.b@mail"));
        assertTrue(StringUtil.isTelephone("023-12345678"));
        assertTrue(StringUtil.isLegalId("110101199003070011"));
        // This ID differs from the accepted one only in its final character.
        assertFalse(StringUtil.isLegalId("110101199003070012"));
    }

    @Test
    public void serverTimesAreSeconds() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is swapped because the format uses it; the finally block restores it
        // for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // The value is seconds since the epoch and is shown in UTC+8; read as milliseconds it
            // would land near the epoch instead.
            assertEquals("2025-01-01 08:00", TimeUtil.getTimeString(1735689600L, "yyyy-MM-dd HH:mm"));
            // A null time yields an empty string.
            assertEquals("", TimeUtil.getTimeString(null, "yyyy-MM-dd"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
