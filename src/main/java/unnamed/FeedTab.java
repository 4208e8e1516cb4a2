package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * The tabs of the main screen (news, videos, squad, football, clips, messages, profile) and the
 * requests to show one news category in the news tab. A category request is posted as a
 * {@link ShowCategoryEvent} for the news page to act on.
 */
public final class FeedTab {
    private FeedTab() {
    }

    /** The sections (bottom tabs) of the main screen. */
    public enum Section {
        MAIN, SOCIAL_VIDEOS, SQUAD, FOOTBALL, CLIP_SHORTS, MESSAGES, PROFILE
    }

    /** The sections under the other names callers use. */
    public static final class Tab {
        public static final Section MAIN = Section.MAIN;
        public static final Section SOCIAL_VIDEOS = Section.SOCIAL_VIDEOS;
        public static final Section SQUAD = Section.SQUAD;
        public static final Section FOOTBALL = Section.FOOTBALL;
        public static final Section CLIP_SHORTS = Section.CLIP_SHORTS;
        public static final Section MESSAGES = Section.MESSAGES;
        public static final Section PROFILE = Section.PROFILE;

        private Tab() {
        }
    }

    public static final class Type {
        public static final Section MAIN = Section.MAIN;
        public static final Section SQUAD = Section.SQUAD;
        public static final Section SOCIAL_VIDEOS = Section.SOCIAL_VIDEOS;

        private Type() {
        }
    }

    public static final class Page {
        public static final Section MAIN = Section.MAIN;
        public static final Section SOCIAL_VIDEOS = Section.SOCIAL_VIDEOS;
        public static final Section PROFILE = Section.PROFILE;

        private Page() {
        }
    }

    /** Asks the news page to show a category tab. */
    public static final class ShowCategoryEvent {
        @NonNull
        public final String categoryId;
        public final boolean smoothScroll;

        public ShowCategoryEvent(@NonNull String categoryId, boolean smoothScroll) {
            this.categoryId = categoryId;
            this.smoothScroll = smoothScroll;
        }
    }

    public static void select(@NonNull String categoryId, boolean smoothScroll) {
        EventDispatcher2.post(new ShowCategoryEvent(categoryId, smoothScroll));
    }

    public static void showCategory(@NonNull String categoryId, boolean smoothScroll) {
        select(categoryId, smoothScroll);
    }

    public static void open(@NonNull String categoryId, boolean smoothScroll) {
        select(categoryId, smoothScroll);
    }

    public static void openCategory(@NonNull String categoryId, boolean smoothScroll) {
        select(categoryId, smoothScroll);
    }

    public static void updateSetting(@NonNull String categoryId, boolean smoothScroll) {
        select(categoryId, smoothScroll);
    }
}
