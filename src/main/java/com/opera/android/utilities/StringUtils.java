package com.opera.android.utilities;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Small helpers for strings: empty and null handling, compact counts and sizes, digests and hex.
 */
public final class StringUtils {
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    private StringUtils() {
    }

    /** The moment as a short date and time in the device's locale and time zone. */
    @NonNull
    public static String getLocalDateAndTime(long millis) {
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT)
                .format(new java.util.Date(millis));
    }

    /** A count in at most four characters: 999, 1.2K, 35K, 1.2M, 3B. */
    @NonNull
    public static String formatCount(long count) {
        if (count < 0) {
            return "-" + formatCount(-count);
        }
        if (count < 1000) {
            return Long.toString(count);
        }
        String[] units = { "K", "M", "B" };
        double value = count;
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        String number = value < 10 && Math.floor(value * 10) % 10 != 0
                ? String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10)
                : Long.toString((long) Math.floor(value));
        return number + units[unit];
    }

    /** A count for a badge: the number up to 99, and "99+" above. */
    @NonNull
    public static String formatBadgeCount(int count) {
        return count > 99 ? "99+" : Integer.toString(count);
    }

    @NonNull
    public static String formatCompact(long count) {
        return formatCount(count);
    }

    /** A size in bytes with its unit: 512 B, 1.5 KB, 23.4 MB. */
    @NonNull
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = { "KB", "MB", "GB", "TB" };
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** The first of the two that is not empty, else the second. */
    @Nullable
    public static String firstNonEmpty(@Nullable String first, @Nullable String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }

    @Nullable
    public static String defaultIfEmpty(@Nullable String value, @Nullable String fallback) {
        return firstNonEmpty(value, fallback);
    }

    @Nullable
    public static String orDefault(@Nullable String value, @Nullable String fallback) {
        return firstNonEmpty(value, fallback);
    }

    @Nullable
    public static String emptyToNull(@Nullable String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    @NonNull
    public static String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    @NonNull
    public static String nullAsEmpty(@Nullable String value) {
        return nullToEmpty(value);
    }

    @NonNull
    public static String nonNull(@Nullable String value) {
        return nullToEmpty(value);
    }

    @NonNull
    public static String getNonNullString(@Nullable String value) {
        return nullToEmpty(value);
    }

    /** The value trimmed, or null when nothing is left. */
    @Nullable
    public static String normalize(@Nullable String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** The two parts with a space between them; an empty part is left out. */
    @NonNull
    public static String join(@Nullable String first, @Nullable String second) {
        if (TextUtils.isEmpty(first)) {
            return nullToEmpty(second);
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return first + " " + second;
    }

    @NonNull
    public static String concatWithLabel(@Nullable String value, @Nullable String label) {
        return join(value, label);
    }

    /** The lowercase words of a name, split at every character that is not a letter or digit. */
    @NonNull
    public static ArrayList<String> splitLabels(@NonNull String value) {
        ArrayList<String> labels = new ArrayList<>();
        for (String part : value.split("[^\\p{L}\\p{N}]+")) {
            if (!part.isEmpty()) {
                labels.add(part.toLowerCase(Locale.US));
            }
        }
        return labels;
    }

    /** The digest of the UTF-8 bytes of value, or null when the algorithm is unknown. */
    @Nullable
    public static byte[] digest(@NonNull String value, @NonNull String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    @Nullable
    public static byte[] hash(@NonNull String value, @NonNull String algorithm) {
        return digest(value, algorithm);
    }

    @NonNull
    public static String toHex(@NonNull byte[] bytes, boolean upperCase) {
        char[] digits = upperCase ? HEX_UPPER : HEX_LOWER;
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = digits[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = digits[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
