package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.podcast.model.Podcast;

import java.util.Collections;

/**
 * One podcast in an audio carousel, bound as an audio card (style A or B) or a roundup card. A tap
 * plays it.
 */
public final class AudioCarouselItem extends FeedItem2 {
    /** The feed type of the carousel card that holds audio items. */
    public static final int TYPE = RequestCodes2.nextRequestCode(null);
    public static final int AUDIO_CARD_A = RequestCodes2.nextRequestCode(null);
    public static final int AUDIO_CARD_B = RequestCodes2.nextRequestCode(null);
    public static final int ROUNDUP_CARD = RequestCodes2.nextRequestCode(null);

    /** The carousel kinds, kept as ints (value = ordinal + 1, 0 = none). */
    public static final int PLAYLIST_PODCAST = 1;
    public static final int AUDIO_SLIDE_PODCAST = 2;
    public static final int AUDIO_SLIDE_ROUNDUP = 3;
    public static final int ROUNDUP_SLIDE_ROUNDUP = 4;
    public static final int ROUNDUP = 5;

    @NonNull
    public final Podcast podcast;
    /** Which carousel kind the item belongs to (one of the kinds above). */
    public final int type;
    public final int viewType;

    public AudioCarouselItem(@NonNull Podcast podcast, int type, int viewType) {
        this.podcast = podcast;
        this.type = type;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /** Plays the podcast in the podcast player. */
    public void onClicked() {
        PodcastPlayerController.getInstance(App.appContext).play(podcast, Collections.singletonList(podcast));
    }
}
