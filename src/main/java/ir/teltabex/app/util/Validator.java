package ir.teltabex.app.util;

import java.util.Collection;
import java.util.Locale;
import java.util.regex.Pattern;

public class Validator {
    /**
     * A mobile number without its leading 0: 10 digits starting with 9, e.g. 9120000001.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("9[0-9]{9}");
    /**
     * The code sent by SMS (phone confirmation or password reset): exactly 5 digits.
     */
    private static final Pattern TOKEN = Pattern.compile("[0-9]{5}");
    /**
     * 6 to 32 printable ASCII characters other than space.
     */
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7E]{6,32}");
    private static final Pattern VIDEO_ID =
            Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isPasswordValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    public static boolean isTokenValid(String token) {
        return token != null && TOKEN.matcher(token).matches();
    }

    /**
     * Normalises a link segment to the video id form: surrounding spaces removed, lower case.
     */
    public static String trimUUID(String text) {
        return text == null ? null : text.trim().toLowerCase(Locale.US);
    }

    public static boolean isVideoIdValid(String videoId) {
        return videoId != null && VIDEO_ID.matcher(videoId).matches();
    }
}
