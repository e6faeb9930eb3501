/*
 * Unit checks of the Validator, CalenderUtil and TextUtil helpers. Most tests pair an input just
 * inside a rule with inputs just outside it. The date test sets the default time zone to Tehran
 * and builds instants at Tehran noon, so the year boundary it checks does not shift with the
 * machine's zone.
 */
package ir.teltabex.app.util;

import android.content.Context;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.teltabex.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens check input with, and the dates and digits they show.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void phoneNumbersAreTenDigitsStartingWithNine() {
        assertTrue(Validator.isPhoneNumberValid("9120000001"));
        // A leading zero makes 11 digits and fails, as do nine digits or a letter in place of a
        // digit.
        assertFalse(Validator.isPhoneNumberValid("09120000001"));
        assertFalse(Validator.isPhoneNumberValid("912000000"));
        assertFalse(Validator.isPhoneNumberValid("912000000a"));
    }

    @Test
    public void passwordsAreSixToThirtyTwoVisibleCharacters() {
        assertTrue(Validator.isPasswordValid("a1!b2@"));
        assertFalse(Validator.isPasswordValid("a1!b2"));
        // new char[33] holds 33 NUL characters; replacing them with 'x' gives 33 letters, one more
        // than the limit of 32.
        assertFalse(Validator.isPasswordValid(new String(new char[33]).replace('\0', 'x')));
        // A space fails, and so do Persian letters, so "visible" here excludes them.
        assertFalse(Validator.isPasswordValid("abc def"));
        assertFalse(Validator.isPasswordValid("رمزعبور"));
    }

    @Test
    public void smsCodesAreFiveDigits() {
        assertTrue(Validator.isTokenValid("01234"));
        assertFalse(Validator.isTokenValid("1234"));
        assertFalse(Validator.isTokenValid("12a45"));
    }

    @Test
    public void linkSegmentsAreVideoIdsOnlyAsUuids() {
        // trimUUID must strip the surrounding spaces, and upper-case hex still counts as a valid
        // id. A short id and null do not.
        assertTrue(Validator.isVideoIdValid(Validator.trimUUID(" 5E0F6A01-7C2D-4B1A-9E01-000000000001 ")));
        assertFalse(Validator.isVideoIdValid(Validator.trimUUID("v01")));
        assertFalse(Validator.isVideoIdValid(null));
    }

    @Test
    public void datesOlderThanAYearShowThePersianYearTurningAtNowruz() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        Context context = RuntimeEnvironment.getApplication();
        // 19 March 2024 still falls in 1402 and 20 March in 1403, because the Persian year turns
        // at Nowruz. Both dates are more than a year old, so only the year is shown.
        assertEquals("1402", CalenderUtil.examineDate(context, tehranNoon(2024, 3, 19)));
        assertEquals("1403", CalenderUtil.examineDate(context, tehranNoon(2024, 3, 20)));
        // Recent times give phrases instead: the current time shows the now string, and two hours
        // ago the hours string.
        assertEquals(context.getString(R.string.now), CalenderUtil.examineDate(context, System.currentTimeMillis()));
        assertEquals(context.getString(R.string.aboutHours),
                CalenderUtil.examineDate(context, System.currentTimeMillis() - 2 * 3600 * 1000L));
    }

    @Test
    public void digitsAreShownInPersian() {
        assertEquals("درس ۱۲۰", TextUtil.convertToPersianNumbers("درس 120"));
        // Null input comes back as null instead of throwing.
        assertNull(TextUtil.convertToPersianNumbers(null));
    }

    private static long tehranNoon(int year, int month, int day) {
        return LocalDateTime.of(year, month, day, 12, 0).atZone(ZoneId.of("Asia/Tehran")).toInstant().toEpochMilli();
    }
}
