package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * CPU facts read from sysfs: the number of possible cores and the highest maximum clock among them. Each gives -1
 * when it cannot be read.
 */
public final class CpuInfo {
    private static final String CPU_DIR = "/sys/devices/system/cpu/";
    private static final Pattern CPU_NAME = Pattern.compile("cpu[0-9]+");

    public static int getCoreCount() {
        String possible = readLine(CPU_DIR + "possible");
        if (possible != null && possible.matches("0-[0-9]+")) {
            return Integer.parseInt(possible.substring(2)) + 1;
        }
        File[] cpus = new File(CPU_DIR).listFiles(file -> CPU_NAME.matcher(file.getName()).matches());
        return cpus == null || cpus.length == 0 ? -1 : cpus.length;
    }

    /** The highest cpuinfo_max_freq of all cores, in kHz. */
    public static long getMaxFrequency() {
        long max = -1;
        int cores = getCoreCount();
        for (int i = 0; i < cores; i++) {
            String value = readLine(CPU_DIR + "cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (value == null) {
                continue;
            }
            try {
                max = Math.max(max, Long.parseLong(value));
            } catch (NumberFormatException ignored) {
            }
        }
        return max;
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line != null ? line.trim() : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
