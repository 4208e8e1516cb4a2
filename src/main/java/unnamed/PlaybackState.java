/*
 * Holds one snapshot of player state for timeline, current and loading periods, position, tracks,
 * play-when-ready and errors. Each with* method builds a new instance that copies every field and
 * changes only its own group, so callers must use the returned object. The four position and time
 * fields are volatile and not final. getEstimatedPosition extrapolates from the last recorded
 * position and update time while playback runs, and withUpdatedPosition stores that estimate with
 * a new timestamp.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import java.util.List;

public final class PlaybackState {
    /**
     * Built once around a fresh Object, so this period id equals no id made elsewhere.
     */
    public static final MediaSource.MediaPeriodId PLACEHOLDER_MEDIA_PERIOD_ID;
    /**
     * Together with mediaPeriodId, timeline says which content and period the positions refer to.
     */
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    /**
     * withPositionInfo fills this from its contentPositionUs argument.
     */
    public final long requestedPositionUs;
    public final long durationUs;
    /**
     * Value 3 counts as ready in isPlayingAndReady; createInitial starts at 1.
     */
    public final int playbackState;
    @Nullable
    public final ExoPlaybackException playbackError;
    public final boolean isLoading;
    public final TrackGroupArray trackGroups;
    public final TrackSelectorResult trackSelectorResult;
    public final List<Metadata> metadataList;
    /**
     * Changed only by withMediaPeriodId; every other copy keeps it.
     */
    public final MediaSource.MediaPeriodId loadingMediaPeriodId;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    /**
     * Volatile so a reader on another thread sees the latest written value. getEstimatedPosition
     * rereads it until it agrees with positionUpdateTimeMs.
     */
    public volatile long positionUs;
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    /**
     * Time of the last position update, in SystemClock.elapsedRealtime milliseconds; estimates
     * count elapsed time from here.
     */
    public volatile long positionUpdateTimeMs;

    /**
     * Carried through every copy unchanged; no with* method sets it.
     */
    public final boolean sleeping;

    static {
        PLACEHOLDER_MEDIA_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());
    }

    /**
     * The last four numbers run totalBufferedDurationUs, bufferedPositionUs, positionUs,
     * positionUpdateTimeMs, which is not the field order; swapping two of them compiles but mixes
     * up positions.
     */
    public PlaybackState(
            Timeline timeline,
            MediaSource.MediaPeriodId mediaPeriodId,
            long requestedPositionUs,
            long durationUs,
            int playbackState,
            @Nullable ExoPlaybackException playbackError,
            boolean isLoading,
            TrackGroupArray trackGroups,
            TrackSelectorResult trackSelectorResult,
            List<Metadata> metadataList,
            MediaSource.MediaPeriodId loadingMediaPeriodId,
            boolean playWhenReady,
            int playWhenReadyChangeReason,
            int playbackSuppressionReason,
            PlaybackParameters playbackParameters,
            long totalBufferedDurationUs,
            long bufferedPositionUs,
            long positionUs,
            long positionUpdateTimeMs,
            boolean sleeping
    ) {
        this.timeline = timeline;
        this.mediaPeriodId = mediaPeriodId;
        this.requestedPositionUs = requestedPositionUs;
        this.durationUs = durationUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.metadataList = metadataList;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.positionUs = positionUs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.sleeping = sleeping;
    }

    /**
     * Creates a placeholder playback state.
     *
     * @param emptyTrackSelectorResult An empty track selector result.
     * @return The placeholder initial state.
     */
    public static PlaybackState createInitial(TrackSelectorResult emptyTrackSelectorResult) {
        MediaSource.MediaPeriodId placeholderMediaPeriodId = PLACEHOLDER_MEDIA_PERIOD_ID;
        // The initial state uses an empty timeline and no tracks, puts the same placeholder id in
        // both the current and loading period, and sets requestedPositionUs to one above
        // Long.MIN_VALUE. Its playback state 1 and playWhenReady false make isPlayingAndReady
        // false, so estimates return positionUs unchanged.
        return new PlaybackState(
                Timeline.EMPTY,
                placeholderMediaPeriodId,
                -9223372036854775807L,
                0,
                1,
                /* playbackError= */ null,
                /* isLoading= */ false,
                TrackGroupArray.EMPTY,
                emptyTrackSelectorResult,
                com.google.common.collect.ImmutableList.of(),
                placeholderMediaPeriodId,
                /* playWhenReady= */ false,
                1,
                0,
                PlaybackParameters.DEFAULT,
                /* totalBufferedDurationUs= */ 0,
                /* bufferedPositionUs= */ 0,
                /* positionUs= */ 0,
                /* positionUpdateTimeMs= */ 0,
                /* sleeping= */ false);
    }

    /**
     * Returns the current playback state with an updated estimated playback position.
     */
    @CheckResult
    public PlaybackState withUpdatedPosition() {
        // The estimate becomes the new stored position and now becomes its update time, so later
        // estimates start from this point instead of adding the same elapsed time twice.
        return new PlaybackState(
                timeline,
                mediaPeriodId,
                requestedPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                loadingMediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                getEstimatedPosition(),
                SystemClock.elapsedRealtime(),
                sleeping);
    }

    /**
     * Returns a copy of the state with the specified value for {@link #loadingMediaPeriodId}.
     */
    @CheckResult
    public PlaybackState withMediaPeriodId(MediaSource.MediaPeriodId mediaPeriodId) {
        // The parameter shadows the field, so this.mediaPeriodId keeps the current period while
        // the argument goes into the loading slot.
        return new PlaybackState(
                timeline,
                this.mediaPeriodId,
                requestedPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                mediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                positionUs,
                positionUpdateTimeMs,
                sleeping);
    }

    /**
     * Returns a copy of the state with the specified values for position related fields.
     *
     * @param mediaPeriodId The value for {@link #mediaPeriodId}.
     * @param positionUs The value for {@link #positionUs}.
     * @param contentPositionUs See {@link #requestedPositionUs}.
     * @param durationUs The value for {@link #durationUs}.
     * @param bufferedPositionUs The value for {@link #bufferedPositionUs}.
     * @param trackGroups The value for {@link #trackGroups}.
     * @param trackSelectorResult The value for {@link #trackSelectorResult}.
     * @return Copy with position related information updated.
     */
    @CheckResult
    public PlaybackState withPositionInfo(
            MediaSource.MediaPeriodId mediaPeriodId,
            long positionUs,
            long contentPositionUs,
            long durationUs,
            long bufferedPositionUs,
            TrackGroupArray trackGroups,
            TrackSelectorResult trackSelectorResult,
            List<Metadata> metadataList) {
        // Replaces the current period, position, duration, buffer and tracks together, and stamps
        // the position with the current time, so estimates count from this update.
        return new PlaybackState(
                timeline,
                mediaPeriodId,
                contentPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                loadingMediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                positionUs,
                SystemClock.elapsedRealtime(),
                sleeping);
    }

    /**
     * Returns a copy of the state with the specified value for {@link #playWhenReady}, {@link
     * #playWhenReadyChangeReason} and {@link #playbackSuppressionReason}.
     */
    @CheckResult
    public PlaybackState withPlayWhenReady(
            int playWhenReadyChangeReason, int playbackSuppressionReason, boolean playWhenReady) {
        // The arguments arrive in a different order from the constructor's; each is placed into
        // its own slot here.
        return new PlaybackState(
                timeline,
                mediaPeriodId,
                requestedPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                loadingMediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                positionUs,
                positionUpdateTimeMs,
                sleeping);
    }

    /**
     * Returns a copy of the state with the specified value for {@link #playbackError}.
     */
    @CheckResult
    public PlaybackState withPlaybackError(@Nullable ExoPlaybackException playbackError) {
        // Passing null clears a stored error.
        return new PlaybackState(
                timeline,
                mediaPeriodId,
                requestedPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                loadingMediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                positionUs,
                positionUpdateTimeMs,
                sleeping);
    }

    /**
     * Returns a copy of the state with the specified value for {@link #playbackParameters}.
     */
    @CheckResult
    public PlaybackState withPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlaybackState(
                timeline,
                mediaPeriodId,
                requestedPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                loadingMediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                positionUs,
                positionUpdateTimeMs,
                sleeping);
    }

    /**
     * Returns a copy of the state with the specified value for {@link #playbackState}.
     */
    @CheckResult
    public PlaybackState withPlaybackState(int playbackState) {
        // A change to or from 3 switches whether getEstimatedPosition extrapolates.
        return new PlaybackState(
                timeline,
                mediaPeriodId,
                requestedPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                loadingMediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                positionUs,
                positionUpdateTimeMs,
                sleeping);
    }

    /**
     * Returns a copy of the state with the specified value for {@link #timeline}.
     */
    @CheckResult
    public PlaybackState withTimeline(Timeline timeline) {
        // Only the timeline changes; the period ids and positions are kept as they are, even if
        // they no longer fit the new timeline.
        return new PlaybackState(
                timeline,
                mediaPeriodId,
                requestedPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadataList,
                loadingMediaPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                totalBufferedDurationUs,
                bufferedPositionUs,
                positionUs,
                positionUpdateTimeMs,
                sleeping);
    }

    /**
     * Returns an estimation of the current {@link #positionUs} of the player.
     *
     * @return An estimation of the current playback position in microseconds.
     */
    public long getEstimatedPosition() {
        // When paused, suppressed or not ready, the position does not move, so the stored value is
        // returned.
        if (!isPlayingAndReady()) {
            return positionUs;
        }

        long previousPositionUs;
        long previousUpdateTimeMs;
        long elapsedTimeMs;
        // Reads the time, then the position, and repeats if the time changed in between, so the
        // pair comes from the same update when positionUpdateTimeMs is written after positionUs.
        do {
            previousUpdateTimeMs = positionUpdateTimeMs;
            previousPositionUs = positionUs;
        }
        while (previousUpdateTimeMs != positionUpdateTimeMs);
        elapsedTimeMs = SystemClock.elapsedRealtime() - previousUpdateTimeMs;
        // Elapsed time is scaled by speed before it is added. For example, 500 ms at speed 1.5
        // adds 750 ms to the position expressed in milliseconds, and the sum is converted back to
        // microseconds.
        return TimeUtils.msToUs(
                TimeUtils.usToMs(previousPositionUs) + (long) (elapsedTimeMs * playbackParameters.speed));
    }

    /**
     * Returns whether the player is playing and ready to play media.
     */
    public boolean isPlayingAndReady() {
        // All three must hold: state 3, playWhenReady set, and suppression reason 0.
        return playbackState == 3
                && playWhenReady
                && playbackSuppressionReason == 0;
    }

}
