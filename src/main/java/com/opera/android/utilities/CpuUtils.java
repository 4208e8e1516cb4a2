package com.opera.android.utilities;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The CPU's name as /proc/cpuinfo gives it, and whether it runs 64-bit code.
 */
public final class CpuUtils {
    private static CpuUtils instance;
    /** Whether /proc/cpuinfo could be read. */
    public final boolean available;
    @Nullable
    public final String name;
    public final boolean is64Bit;

    private CpuUtils(boolean available, @Nullable String name, boolean is64Bit) {
        this.available = available;
        this.name = name;
        this.is64Bit = is64Bit;
    }

    @NonNull
    public static synchronized CpuUtils getInstance() {
        if (instance == null) {
            boolean available = false;
            String name = null;
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                available = true;
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    String key = colon > 0 ? line.substring(0, colon).trim() : "";
                    if (key.equals("Hardware") || (name == null && key.equals("model name"))) {
                        name = line.substring(colon + 1).trim();
                    }
                }
            } catch (IOException e) {
                available = false;
            }
            instance = new CpuUtils(available, name, Build.SUPPORTED_64_BIT_ABIS.length > 0);
        }
        return instance;
    }
}
