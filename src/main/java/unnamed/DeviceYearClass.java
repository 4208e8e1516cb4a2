/*
 * Estimates a year class for the device from its total memory, CPU core count and maximum CPU
 * frequency, read through ActivityManager and CpuInfo. When the memory info reports a total of -1,
 * each of the three readings is mapped to a year on its own, unknown readings are dropped, and the
 * median of the rest is returned, or -1 if none remain. Otherwise the total memory picks a band,
 * and in the three lowest bands the core count or maximum frequency splits it into two years.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceYearClass {
    public static volatile Integer yearClass;

    /**
     * Estimates the device's year class from its RAM, CPU core count and CPU clock speed.
     * @param context Context
     * @return The estimated year, or -1 if it cannot be determined.
     */
    public static int getYearClass(Context context) {
        final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryInfo(memInfo);
        // Here each available reading votes for a year and the median of the votes is taken.
        if (memInfo.totalMem == -1) {
            List<Integer> yearList = new ArrayList<>();
            int yearFromCpuCount = -1;
            int cpuCount = CpuInfo.getCoreCount();
            // A core count below 1 is treated as unknown and adds nothing to the list.
            if (cpuCount < 1) {
                yearFromCpuCount = -1;
            } else if (cpuCount == 1) {
                yearFromCpuCount = 2008;
            } else if (cpuCount <= 3) {
                yearFromCpuCount = 2011;
            } else {
                yearFromCpuCount = 2012;
            }
            if (yearFromCpuCount != -1) {
                yearList.add(yearFromCpuCount);
            }
            int yearFromCpuClockSpeed = -1;
            long cpuClockSpeed = CpuInfo.getMaxFrequency();
            if (cpuClockSpeed == -1) {
                yearFromCpuClockSpeed = -1;
            } else if (cpuClockSpeed <= 528000) {
                yearFromCpuClockSpeed = 2008;
            } else if (cpuClockSpeed <= 620000) {
                yearFromCpuClockSpeed = 2009;
            } else if (cpuClockSpeed <= 1020000) {
                yearFromCpuClockSpeed = 2010;
            } else if (cpuClockSpeed <= 1220000) {
                yearFromCpuClockSpeed = 2011;
            } else if (cpuClockSpeed <= 1520000) {
                yearFromCpuClockSpeed = 2012;
            } else if (cpuClockSpeed <= 2020000) {
                yearFromCpuClockSpeed = 2013;
            } else {
                yearFromCpuClockSpeed = 2014;
            }
            if (yearFromCpuClockSpeed != -1) {
                yearList.add(yearFromCpuClockSpeed);
            }
            // Memory is read a second time here, into a fresh MemoryInfo, rather than reusing
            // memInfo.
            final ActivityManager.MemoryInfo memInfo2 = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getMemoryInfo(memInfo2);
            long ramMb = memInfo2.totalMem;
            int yearFromRam = -1;
            // ramMb holds totalMem in bytes, compared against byte thresholds such as 192 * 1024 *
            // 1024; zero or less counts as unknown.
            if (ramMb <= 0) {
                yearFromRam = -1;
            } else if (ramMb <= 192 * 1024 * 1024) {
                yearFromRam = 2008;
            } else if (ramMb <= 290 * 1024 * 1024) {
                yearFromRam = 2009;
            } else if (ramMb <= 512 * 1024 * 1024) {
                yearFromRam = 2010;
            } else if (ramMb <= 1024 * 1024 * 1024) {
                yearFromRam = 2011;
            } else if (ramMb <= 1536 * 1024 * 1024) {
                yearFromRam = 2012;
            } else if (ramMb <= 2048L * 1024 * 1024) {
                yearFromRam = 2013;
            } else {
                yearFromRam = 2014;
            }
            if (yearFromRam != -1) {
                yearList.add(yearFromRam);
            }
            if (!yearList.isEmpty()) {
                Collections.sort(yearList);
                // An odd count returns the middle year; for the readings 2010, 2011 and 2013 that
                // is 2011.
                if (((yearList.size()) & 1) == 1) {
                    return yearList.get(yearList.size() / 2);
                }
                int sizeDiv2 = yearList.size() / 2;
                // An even count takes the lower middle plus half the gap, rounded down by integer
                // division: 2011 and 2013 give 2012, while 2011 and 2012 give 2011.
                int toAdd = (yearList.get(sizeDiv2) - yearList.get(sizeDiv2 - 1)) / 2;
                return yearList.get(sizeDiv2 - 1) + toAdd;
            } else {
                return -1;
            }
        } else {
            // The first band covers up to 768 MB (256 MB plus 512 MB); one core or fewer gives
            // 2009, more gives 2010.
            if (memInfo.totalMem <= 256 * 1024 * 1024 + 512 * 1024 * 1024) {
                if (CpuInfo.getCoreCount() <= 1) {
                    return 2009;
                } else {
                    return 2010;
                }
            } else if (memInfo.totalMem <= 1024 * 1024 * 1024) { // 1GB
                // For exactly 1 GB of memory and a maximum frequency of 1200000 this returns 2011;
                // at 1300000 or above it returns 2012.
                if (CpuInfo.getMaxFrequency() < 1300000) {
                    return 2011;
                } else {
                    return 2012;
                }
            } else if (memInfo.totalMem <= 1024 * 1024 * 1024 + 512 * 1024 * 1024) {
                if (CpuInfo.getMaxFrequency() < 1800000) {
                    return 2012;
                } else {
                    return 2013;
                }
            } else if (memInfo.totalMem <= 2L * 1024 * 1024 * 1024) { // 2GB
                return 2013;
            } else if (memInfo.totalMem <= (long) 3 * 1024 * 1024 * 1024) {
                return 2014;
            } else if (memInfo.totalMem <= (long) 5 * 1024 * 1024 * 1024) {
                return 2015;
            } else {
                return 2016;
            }
        }
    }

}
