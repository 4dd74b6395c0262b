/*
 * Holds app-wide constants and converts between Date and the database text form yyyy-MM-dd
 * HH:mm:ss. Both parsing and formatting use the US locale, so digits and separators don't change
 * with the device locale.
 */
package net.dortato.zainmalonga.digibox_lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Application wide settings and date helpers
 */
public class AppConfig {
    public static final boolean IS_DEBUG_MODE = false;
    public static final String DATABASE_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final int APP_LOCAL_SEARCH_FIELD_DELAY_IN_MILLISECONDS = 400;
    public static final int APP_API_SEARCH_FIELD_DELAY_IN_MILLISECONDS = 2 * 1000;
    /**
     * AppDelegate uses this value for both the read and the write timeout. The connect timeout is
     * set separately.
     */
    public static final int APP_API_REQUEST_TIMEOUT_IN_SECONDS = 30;

    // Falls back to the current date when the string can't be parsed
    public static Date parseDBFormattedDateString(String dateTime) {
        Date parsedDate;
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state
            // and must not be shared across threads.
            SimpleDateFormat formatter = new SimpleDateFormat(AppConfig.DATABASE_DATE_TIME_FORMAT, Locale.US);
            parsedDate = formatter.parse(dateTime);
        } catch (Exception e) {
            parsedDate = new Date();
        }
        return parsedDate;
    }

    public static String formatDBDateTime(Date dateTime) {
        // Seconds are the finest unit written, so milliseconds are lost when a date is formatted
        // and then parsed back.
        SimpleDateFormat formatter = new SimpleDateFormat(AppConfig.DATABASE_DATE_TIME_FORMAT, Locale.US);
        return formatter.format(dateTime);
    }

}
