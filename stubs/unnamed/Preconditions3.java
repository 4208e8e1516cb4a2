package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.room.util.CursorUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Arrays;
import java.util.List;

/**
 * Stands for small helpers of served libraries under the name the app's copies of their code use:
 * the column lookups of Room's generated code (handed on to androidx.room.util), state and argument
 * checks, and blending of numbers and colours.
 */
public final class Preconditions3 {
    private Preconditions3() {
    }

    public static int getColumnIndexOrThrow(@NonNull SQLiteStatement statement, @NonNull String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int getColumnIndexOrThrow(@NonNull Cursor cursor, @NonNull String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int columnIndexOrThrow(@NonNull SQLiteStatement statement, @NonNull String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int getColumnIndex(@NonNull SQLiteStatement statement, @NonNull String name) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }

    public static int getColumnIndex(@NonNull Cursor cursor, @NonNull String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    /** The column's index, or -1 when the statement has no such column. */
    public static int findColumn(@NonNull SQLiteStatement statement, @NonNull String name) {
        return SQLiteStatementUtil.columnIndexOf(statement, name);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void i(boolean expression) {
        checkState(expression);
    }

    public static void check(boolean expression) {
        checkState(expression);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    @NonNull
    public static <T> T checkStateNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    @NonNull
    public static List<Object> asList(@NonNull Object[] array) {
        return Arrays.asList(array);
    }

    /** The value fraction of the way from start to end. */
    public static int blend(float fraction, int start, int end) {
        return Math.round(start + (end - start) * fraction);
    }

    /** The colour fraction of the way from start to end, channel by channel. */
    public static int blendColor(float fraction, int start, int end) {
        return ColorUtils.blendARGB(start, end, fraction);
    }
}
