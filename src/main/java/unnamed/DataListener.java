package unnamed;

import androidx.annotation.NonNull;

/**
 * Notified with the changed data set, which is declared non-null: a publisher's reaction (its only
 * implementer, SettingsCacheWrapper, stores it as a card holder's ReactionType).
 */
public interface DataListener {
    void onDataChanged(@NonNull ReactionType data);
}
