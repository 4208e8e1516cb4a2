/*
 * Immutable pairing of where a referral reward came from and a count. Each Source constant is tied
 * to one IndexedEnum level, exposed as actionType, with levels assigned in declaration order from
 * level0 for AUTO to level7 for WEB_PAGE.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ReferralReward {
    @NonNull
    public final Source source;
    public final int count;

    public enum Source {
        AUTO(IndexedEnum.level0),
        INVITE(IndexedEnum.level1),
        INCREMENT(IndexedEnum.level2),
        SHARED(IndexedEnum.level3),
        RECEIVE_CARD(IndexedEnum.level4),
        RECEIVE_AUTO(IndexedEnum.level5),
        RECEIVE_REFERRER(IndexedEnum.level6),
        WEB_PAGE(IndexedEnum.level7);
        
        @NonNull
        public final IndexedEnum actionType;

        private Source(@NonNull IndexedEnum indexedEnum) {
            this.actionType = indexedEnum;
        }
    }

    public ReferralReward(@NonNull Source source, int count) {
        this.source = source;
        this.count = count;
    }
}
