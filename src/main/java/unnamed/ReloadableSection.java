package unnamed;

import androidx.annotation.Nullable;

/** A section of a list that can load its content again; the callback hears whether anything was found. */
public interface ReloadableSection {
    void reload(@Nullable Consumer2<Boolean> callback);
}
