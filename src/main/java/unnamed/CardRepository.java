package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * App.notifications(): the start-page card buffers that pushed buffer messages fill, and the
 * sources decoded from them.
 */
public final class CardRepository {
    public final BannerDataDecoder sourceResolver;
    public final AdapterHolder adapterHolder = new AdapterHolder();
    public final ArrayList<SharedBuffer> buffers = adapterHolder.items;

    public CardRepository(@NonNull BannerDataDecoder sourceResolver) {
        this.sourceResolver = sourceResolver;
    }

    @NonNull
    public AdapterHolder getAdapterHolder() {
        return adapterHolder;
    }

    public void addListener(@NonNull AdapterHolder.AdapterListener listener) {
        adapterHolder.addListener(listener);
    }

    @Nullable
    public SharedBuffer findBuffer(int id) {
        for (SharedBuffer buffer : buffers) {
            if (buffer.id == id) {
                return buffer;
            }
        }
        return null;
    }

    public void onBufferAdded(@NonNull SharedBuffer buffer) {
        adapterHolder.onAdded(buffer);
    }

    /** The sources of the buffers, of the focused ones only when focusedOnly is set. */
    @NonNull
    public ArrayList<SourceInfo> getSources(boolean focusedOnly) {
        ArrayList<SourceInfo> sources = new ArrayList<>();
        for (SharedBuffer buffer : new ArrayList<>(buffers)) {
            if (focusedOnly && !buffer.focused) {
                continue;
            }
            SourceInfo source = sourceResolver.decodeSportData(buffer);
            if (source != null) {
                sources.add(source);
            }
        }
        return sources;
    }

    public void notifyChanged() {
        for (SharedBuffer buffer : new ArrayList<>(buffers)) {
            adapterHolder.onChanged(buffer);
        }
    }
}
