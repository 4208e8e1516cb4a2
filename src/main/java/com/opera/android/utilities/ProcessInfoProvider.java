package com.opera.android.utilities;

import android.app.Application;
import android.os.Build;

import com.opera.android.Lazy;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Tells which of the app's processes this code runs in.
 */
public final class ProcessInfoProvider {
    /** The part of the process name after ':', or "" in the main process. */
    public static final Lazy<String> processType = new Lazy<String>() {
        @Override
        public String create() {
            String name = processName();
            int i = name.indexOf(':');
            return i >= 0 ? name.substring(i + 1) : "";
        }
    };

    private ProcessInfoProvider() {
    }

    public static boolean isMainProcess() {
        return processType.get().isEmpty();
    }

    private static String processName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Before API 28 the name is the first NUL-terminated string of the process command line.
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, Math.max(end, 0));
        } catch (IOException e) {
            return "";
        }
    }
}
