package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

@SuppressLint("LogConditional")
public final class ResourceNames {

    /**
     * Returns the caller's location in the form ".(File:line) method()".
     * Based on a stack trace, so it is slow.
     */
    public static String getCallerLocation() {
        // Frames from a new Throwable start at this method. A helper placed between the caller and
        // this method would shift which frame is reported.
        final StackTraceElement[] elements = new Throwable().getStackTrace();
        // Index 1 is the method that called this one
        final StackTraceElement element = elements[1];
        // Produces text such as ".(Foo.java:42) bar()".
        return "."
                + '(' + element.getFileName() + ':' + element.getLineNumber() + ") "
                + element.getMethodName() + "()";
    }

    // Returns caller location as file name and line number
    public static String getCallerFileLocation() {
        // Uses the same frame indexing as getCallerLocation, but leaves out the method name.
        StackTraceElement element = new Throwable().getStackTrace()[1];
        return "."
                + '(' + element.getFileName() + ':' + element.getLineNumber() + ')';
    }

    public static String getResourceName(int resId, Context context) {
        try {
            // -1 means there is no resource. A failed lookup falls back to a string built from the
            // id.
            return resId == -1 ? "UNKNOWN" :  context.getResources().getResourceEntryName(resId);
        } catch (Exception e) {
            return TaskJsonCodec.concat(resId, "?");
        }
    }

    public static String getViewResourceName(View view) {
        try {
            // A view without an id makes the lookup throw, so the result is "UNKNOWN".
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getResourceNameOrUndefined(int resId, androidx.constraintlayout.motion.widget.MotionLayout root) {
        // Unlike getResourceName, a failed lookup here is not caught and is passed to the caller.
        return resId == -1 ? "UNDEFINED" : root.getContext().getResources().getResourceEntryName(resId);
    }
}
