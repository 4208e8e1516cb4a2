/*
 * Adapts a Podcast to a feed item of type audio. The base item gets the podcast id and first icon,
 * with fixed placeholders for every other field; a PodcastCard carries the id, audio URL and
 * duration, and the request id and infra feedback are copied over.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.podcast.model.Podcast;

/**
 * Feed item wrapping a Podcast. Equality and hash use id only, so items with the same id are
 * equal however else they differ.
 */
public final class PodcastListItem extends FeedItemData
{
    @NonNull
    public final PodcastCard podcastCard;
    @NonNull
    public final Podcast podcast;

    public PodcastListItem(@NonNull final Podcast podcast) {
        // Needs at least one icon, since the first one is read without a check.
        super(podcast.getId(), new UserInfo("", podcast.getIcons().get(0)), "fake_description", "", 0, 0, 0, false, false, "", 0L, 0L, null, 0, false, 0, null, 0, null, null);
        this.podcastCard = new PodcastCard(podcast.getId(), null, podcast.getAudioUrl(), 0L, (int)podcast.getDuration(), 0L);
        this.podcast = podcast;
        this.requestId = podcast.getRequestId();
        this.infraFeedback = podcast.getInfraFeedback();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && PodcastListItem.class == o.getClass() && ((PodcastListItem)o).id.equals(this.id));
    }

    @NonNull
    @Override
    public final String getType() {
        return "audio";
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }
}
