/*
 * Reads cookies directly from the WebView's SQLite store on disk and formats them as Set-Cookie
 * style strings. A static initializer probes whether the WebView uses the Chromium HTTP stack.
 * ensureInstance then picks one CookieDatabase subclass for that stack and platform level. The
 * subclass sets the database path, how rows become Cookie objects, and how pending cookie writes
 * are flushed. The base class reads the webview.db schema, the Chromium subclasses read host_key
 * and expires_utc, and the Lollipop-and-later class flushes through CookieManager instead of a
 * reflected sync handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import j$.util.DesugarTimeZone;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class WebViewCookies {
    /**
     * One formatter per thread, because SimpleDateFormat keeps mutable state. It is fixed to
     * Locale.US and UTC so day names, month names and hours fit the HTTP date form;
     * Cookie.toString appends the GMT suffix itself.
     */
    public static final ThreadLocal<SimpleDateFormat> httpDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
            format.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
            return format;
        }
    };
    // True only when the WebView reports that it does not use the Chromium HTTP stack.
    public static final boolean useLegacyHttpStack;
    /**
     * Created by ensureInstance and null until the first call.
     */
    public static CookieDatabase instance;

    static {
        Boolean chromiumHttpStack = null;
        try {
            chromiumHttpStack = (Boolean) ReflectionUtils.invokeStaticMethod(false, "android.webkit.JniUtil",
                    "useChromiumHttpStack", null);
        } catch (Exception e) {
            // The lookup is optional; a failure leaves the stack unknown.
        }
        // A failed or null probe leaves this false, so an unknown stack is handled as Chromium.
        useLegacyHttpStack = chromiumHttpStack != null && !chromiumHttpStack;
    }

    public static void ensureInstance() {
        // Choice order: a non-Chromium stack gets the base webview.db reader; otherwise
        // pre-Lollipop devices get FallbackCookieDatabase and later ones ModernCookieDatabase.
        if (instance == null) {
            Context context = App.appContext;
            CookieDatabase database;
            if (useLegacyHttpStack) {
                database = new CookieDatabase(context);
            } else if (!SystemUtils.isAtLeastLollipop()) {
                database = new FallbackCookieDatabase(context);
            } else {
                database = new ModernCookieDatabase(context);
            }

            // The handler is looked up before the instance is published; for ModernCookieDatabase
            // this call does nothing.
            database.initHandler();
            instance = database;
        }
    }

    public static String formatDomainPath(Cookie cookie) {
        // Drops a single leading dot: domain .example.com with path / gives example.com/.
        StringBuilder builder = (new StringBuilder()).append(cookie.domain.startsWith(".") ? cookie.domain.substring(1) : cookie.domain);
        return builder.append(cookie.path).toString();
    }

    public static class CookieDatabase {
        /**
         * Column indexes are cached in static fields shared by all instances, and -1 means not
         * looked up yet. Missing name, value, path or domain columns throw. Missing secure or
         * expires columns stay -1 and are looked up again on each row.
         */
        public static int nameColumn = -1;
        public static int valueColumn = -1;
        public static int pathColumn = -1;
        public static int secureColumn = -1;
        public static int expiresColumn = -1;
        public static int domainColumn = -1;
        /**
         * Null when opening failed; the error is reported and the constructor still completes.
         */
        @Nullable
        public final SQLiteDatabase database;
        @Nullable
        public Handler handler;

        public CookieDatabase(@NonNull Context context) {
            SQLiteDatabase opened = null;

            try {
                // Asks for read-only access without localized collators, with CREATE_IF_NECESSARY
                // also set, at the path the subclass supplies.
                opened = SQLiteDatabase.openDatabase(this.resolveDatabasePath(context), (SQLiteDatabase.CursorFactory) null,
                        SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READONLY);
            } catch (SQLiteException e) {
                ErrorReporter.report(e);
            }

            this.database = opened;
        }

        /**
         * Overridden by each subclass to point at its own store; the constructor calls it before
         * subclass fields are set.
         */
        public String resolveDatabasePath(Context context) {
            return context.getDatabasePath("webview.db").getPath();
        }

        public void initHandler() {
            // Reads CookieSyncManager's private mHandler by reflection; the base flushAndWait
            // needs it non-null.
            this.handler = (Handler) ReflectionUtils.getFieldValue(CookieSyncManager.getInstance(), "mHandler", true);
        }

        public WebViewCookies.Cookie createCookie(Cursor cursor) {
            if (nameColumn < 0) {
                nameColumn = cursor.getColumnIndexOrThrow("name");
            }

            if (valueColumn < 0) {
                valueColumn = cursor.getColumnIndexOrThrow("value");
            }

            if (pathColumn < 0) {
                pathColumn = cursor.getColumnIndexOrThrow("path");
            }

            if (secureColumn < 0) {
                secureColumn = cursor.getColumnIndex("secure");
            }

            if (expiresColumn < 0) {
                expiresColumn = cursor.getColumnIndex("expires");
            }

            if (domainColumn < 0) {
                domainColumn = cursor.getColumnIndexOrThrow("domain");
            }

            String name = cursor.getString(nameColumn);
            String value = cursor.getString(valueColumn);
            String path = cursor.getString(pathColumn);
            // A missing secure column means not secure. A missing or NULL expires becomes -1,
            // which toString treats as having no Expires attribute.
            int secure = secureColumn >= 0 ? cursor.getInt(secureColumn) : 0;
            long expires = expiresColumn >= 0 && !cursor.isNull(expiresColumn) ? cursor.getLong(expiresColumn) : -1L;
            String domain = cursor.getString(domainColumn);
            // This schema carries no httpOnly data, so the flag is always false here.
            return new WebViewCookies.Cookie(name, value, domain, path, secure != 0, expires, false);
        }

        public void flushAndWait() {
            // Asks the CookieSyncManager handler to sync, then waits until the marker message is handled.
            this.handler.removeMessages(101);
            this.handler.sendMessage(this.handler.obtainMessage(101));
            this.handler.sendMessage(this.handler.obtainMessage(200));
            // Polls every 25 ms on the calling thread and ignores interrupts. Calling this on the
            // handler's own thread would block it from ever handling the marker, so the loop would
            // not end.
            while (this.handler.hasMessages(200)) {
                try {
                    Thread.sleep(25L);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public static class ChromiumCookieDatabase extends CookieDatabase {
        /**
         * Alternative column names for the same flag; the first one present in the cursor wins.
         */
        public static final String[] SECURE_COLUMNS = new String[]{"secure", "is_secure"};
        public static final String[] HTTP_ONLY_COLUMNS = new String[]{"httponly", "is_httponly"};
        /**
         * Static, so an unrecognised schema is reported only once per process.
         */
        public static boolean loggedUnknownColumns;

        public ChromiumCookieDatabase(Context context) {
            super(context);
        }

        /**
         * Returns the flag's value, not a column index. With no matching column it reports the
         * column list once and returns 1, so an unknown schema marks cookies secure and httpOnly.
         */
        public static int findFlagColumn(@NonNull String[] columnNames, @NonNull Cursor cursor) {
            for (String columnName : columnNames) {
                int columnIndex = cursor.getColumnIndex(columnName);
                if (columnIndex >= 0) {
                    return cursor.getInt(columnIndex);
                }
            }

            if (!loggedUnknownColumns) {
                loggedUnknownColumns = true;
                ErrorReporter.report(new LoggedException("createCookieFromCursor: " + Arrays.toString(cursor.getColumnNames())));
            }

            return 1;
        }

        @Override
        public String resolveDatabasePath(Context context) {
            return context.getDatabasePath("webviewCookiesChromium.db").getPath();
        }

        @Override
        public Cookie createCookie(Cursor cursor) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            String path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
            int secure = findFlagColumn(SECURE_COLUMNS, cursor);
            // expires_utc is optional, and a missing or NULL value gives -1. Example: a stored
            // value of 11644473600000000 converts to 0, the Unix epoch.
            int expiresColumn = cursor.getColumnIndex("expires_utc");
            // Converts microseconds since 1601-01-01 to milliseconds since the Unix epoch.
            long expires = expiresColumn >= 0 && !cursor.isNull(expiresColumn) ? (cursor.getLong(expiresColumn) - 11644473600000000L) / 1000L : -1L;
            // Chromium keeps the cookie domain in host_key.
            String domain = cursor.getString(cursor.getColumnIndexOrThrow("host_key"));
            int httpOnly = findFlagColumn(HTTP_ONLY_COLUMNS, cursor);
            return new Cookie(name, value, domain, path, secure != 0, expires, httpOnly != 0);
        }
    }

    /**
     * Used from Lollipop on: reads the Cookies file in the private webview directory through
     * LegacyCookieDatabase, flushes through CookieManager, and needs no reflected handler.
     */
    @TargetApi(21)
    public static final class ModernCookieDatabase extends LegacyCookieDatabase {
        public ModernCookieDatabase(Context context) {
            super(context);
        }

        @Override
        public final void flushAndWait() {
            // CookieManager.flush writes pending cookies to storage, so no handler polling is
            // needed.
            CookieManager.getInstance().flush();
        }

        /**
         * Left empty, so handler stays null; the overriding flushAndWait never uses it.
         */
        @Override
        public final void initHandler() {
        }
    }

    /**
     * Chosen for pre-Lollipop devices on the Chromium stack; keeps the webviewCookiesChromium.db
     * path and the reflected handler flush from its parents.
     */
    public static final class FallbackCookieDatabase extends ChromiumCookieDatabase {
        public FallbackCookieDatabase(Context context) {
            super(context);
        }
    }

    /**
     * Changes only the path, to Cookies inside the app's private webview directory.
     */
    public static class LegacyCookieDatabase extends ChromiumCookieDatabase {
        public LegacyCookieDatabase(Context context) {
            super(context);
        }

        @Override
        public final String resolveDatabasePath(Context context) {
            // getDir returns the directory, creating it if needed, and its string form is joined
            // with /Cookies.
            return context.getDir("webview", Context.MODE_PRIVATE) + "/Cookies";
        }
    }

    /**
     * Snapshot of one stored cookie; expires is in epoch milliseconds, or negative when there is
     * none.
     */
    public static final class Cookie {
        public final String name;
        public final String value;
        public final String domain;
        public final String path;
        public final boolean secure;
        public final long expires;
        public final boolean httpOnly;

        public Cookie(String name, String value, String domain, String path, boolean secure, long expires, boolean httpOnly) {
            this.name = name;
            this.value = value;
            this.domain = domain;
            this.path = path;
            this.secure = secure;
            this.expires = expires;
            this.httpOnly = httpOnly;
        }

        @Override
        public final String toString() {
            StringBuilder builder = (new StringBuilder()).append(this.name).append("=").append(this.value);
            // Domain is written only for dot-prefixed domains, so host-only cookies omit it.
            // Example: a=1 on .x.org path / with no expiry and secure set gives
            // a=1;Domain=.x.org;Path=/;Secure.
            if (this.domain.startsWith(".")) {
                builder.append(";Domain=").append(this.domain);
            }

            builder.append(";Path=").append(this.path);
            if (this.expires >= 0L) {
                // Example: expires 0 gives Expires=Thu, 01 Jan 1970 00:00:00 GMT.
                builder.append(";Expires=").append(httpDateFormat.get().format(new Date(this.expires))).append(" GMT");
            }

            if (this.secure) {
                builder.append(";Secure");
            }

            if (this.httpOnly) {
                builder.append(";HttpOnly");
            }

            return builder.toString();
        }
    }
}
