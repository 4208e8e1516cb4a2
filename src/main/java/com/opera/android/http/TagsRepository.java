package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.HttpResponse;

/** Reads the caching headers of an HTTP response (Cache-Control directives, Expires). */
public final class TagsRepository {
    private TagsRepository() {
    }

    /** Where a response may be cached. */
    public enum Decision {
        DISK_ALLOWED, MEMORY_ONLY, NOT_ALLOWED, ALREADY_EXPIRED
    }

    private static final String[] DATE_FORMATS = {
            "EEE, dd MMM yyyy HH:mm:ss zzz", // RFC 1123
            "EEEE, dd-MMM-yy HH:mm:ss zzz", // RFC 850
            "EEE MMM d HH:mm:ss yyyy", // asctime
    };

    /** Whether the Cache-Control directives (none when null) name the directive. */
    public static boolean hasDirective(@Nullable SetCookieParser.NameValuePair[] directives, @NonNull String name) {
        if (directives == null) return false;
        for (SetCookieParser.NameValuePair pair : directives) {
            if (name.equalsIgnoreCase(pair.name)) return true;
        }
        return false;
    }

    /**
     * The time of the response's Expires header, or null when it has none or it can't be read; lenient
     * also reads the obsolete RFC 850 and asctime forms.
     */
    @Nullable
    public static Calendar parseExpires(@NonNull HttpResponse response, boolean lenient) {
        String value = response.getHeader("expires");
        if (value == null) return null;
        value = value.trim();
        int formats = lenient ? DATE_FORMATS.length : 1;
        for (int i = 0; i < formats; i++) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMATS[i], Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                calendar.setTime(dateFormat.parse(value));
                return calendar;
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
