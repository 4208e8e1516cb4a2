/*
 * Base for feed entries keyed by a string, whose numeric type value is the viewType of the AdFlags
 * they report.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ContentItem extends TypedEntry {
    @NonNull
    public abstract AdFlags getContentType();

    @Override
    public final int getTypeValue() {
        return getContentType().viewType;
    }

    @NonNull
    public abstract String getKey();
}
