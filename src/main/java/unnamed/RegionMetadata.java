package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The regions a phone number can belong to and their international dial codes, read from the
 * table res/raw/region_dial_codes ("REGION CODE" per line).
 */
public final class RegionMetadata {
    @NonNull
    private final Map<String, Integer> dialCodes;
    /** The upper-case region codes of the table. */
    @NonNull
    public final Set<String> regionCodes;

    private RegionMetadata(@NonNull Map<String, Integer> dialCodes) {
        this.dialCodes = dialCodes;
        this.regionCodes = Collections.unmodifiableSet(dialCodes.keySet());
    }

    @NonNull
    public static RegionMetadata create(@NonNull Context context) {
        Map<String, Integer> codes = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.region_dial_codes), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length != 2) continue;
                try {
                    codes.put(parts[0].toUpperCase(Locale.ROOT), Integer.parseInt(parts[1]));
                } catch (NumberFormatException ignored) {
                    // A malformed line is skipped.
                }
            }
        } catch (IOException e) {
            // An unreadable table leaves the regions read so far.
        }
        return new RegionMetadata(codes);
    }

    /** The dial code of the region (any case), or 0 for a region the table does not hold. */
    public int dialCodeFor(@NonNull String regionCode) {
        Integer code = dialCodes.get(regionCode.toUpperCase(Locale.ROOT));
        return code != null ? code : 0;
    }
}
