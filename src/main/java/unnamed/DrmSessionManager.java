package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

/** Provides {@link DrmSession DrmSessions} for media formats. */
public interface DrmSessionManager
{

    /** A default {@link DrmSessionManager} that does not support any DRM. */
    DrmSessionManager DUMMY =
        new DrmSessionManager() {
        // Nothing is held, so prepare and release have no work.
        @Override
        public void prepare() { }

        @Override
        public void release() { }

        // The player is ignored because no sessions are ever opened.
        @Override
        public void setPlayer(Looper playbackLooper, PlayerId playerId) {}

        @Override
        @Nullable
        public DrmSession acquireSession(
            @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
            // When format.q is set, the session comes back already failed with code 6001;
            // otherwise null is returned.
            return format.drmInitData != null ? new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001)) : null;
        }

        @Override
        public DrmSessionReference preacquireSession(
            @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher,
            Format format) {
            // No resources are acquired, so the returned reference needs no release.
            return DrmSessionReference.EMPTY;
        }

        @Override
        public int getCryptoType(Format format) {
            // Returns 1 only for formats with q set, the same formats acquireSession fails for; 0
            // otherwise.
            return format.drmInitData != null ? 1 : 0;
        }
    };

    /**
     * Sets the player to which the manager is providing DRM sessions.
     *
     * @param playbackLooper The player's playback looper.
     * @param playerId The {@link PlayerId} of the player using this instance.
     */
    void setPlayer(Looper playbackLooper, PlayerId playerId);

    /** Tells the manager that it should preload all necessary resources for acquiring a session. */
    void prepare();

    /** Tells the manager that it can release all necessary resources. */
    void release();

    /**
     * Returns the crypto type that this manager supports for the given format.
     *
     * @param format The format to check.
     * @return The crypto type that this manager supports.
     */
    int getCryptoType(Format format);

    /**
     * Returns a {@link DrmSession} for the given format, or null if {@code format} is unsupported.
     *
     * @param eventDispatcher A dispatcher used by the manager to propagate events.
     * @param format The format for which a session is required.
     * @return A session, or null if {@code format} is unsupported.
     */
    @Nullable
    DrmSession acquireSession(
        @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format);

    /**
     * Acquires the DRM session resources needed for a format, without acquiring a DRM session.
     *
     * @param eventDispatcher A dispatcher used by the manager to propagate events.
     * @param format The format for which the session resources are needed.
     * @return A {@link DrmSessionReference} holding the acquired resources.
     */
    DrmSessionReference preacquireSession(
        @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format);

    /** A reference to resources for a single DRM media item. */
    interface DrmSessionReference {

        /** Releases the session resources. */
        void release();

        /** A reference that does not contain any DRM session resources. */
        DrmSessionReference EMPTY = new EmptySessionReference();
    }
}
