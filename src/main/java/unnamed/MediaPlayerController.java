/*
 * Puts playback, volume, surface, source, repeat mode and video track choice of a wrapped player
 * object behind plain methods. The outer player and its inner player b hold the media state, while
 * playbackState carries the h and g flags that isPrepared and isCompleted return. The track
 * methods build on each other: getTrackGroups collects groups per track type, getVideoTracks takes
 * the first non-empty video group from it, and getCurrentTrack and selectVideoTrack look tracks up
 * in that list. Direct reads and writes of the inner player's fields come after a call to its F().
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

import java.util.ArrayList;
import java.util.Collections;

public class MediaPlayerController {

    @NonNull public Context context;

    @NonNull public zp3 player;

    @NonNull public kj6 playbackState;

    /**
     * Read only by setSurface.
     */
    public boolean looping;

    /**
     * Forwards both callbacks unchanged to the b_3 object of its owner.
     */
    public final class PlayerListener implements vh7, ll8 {

        public final xs1 owner;

        public PlayerListener(xs1 owner) {
            this.owner = owner;
        }

        @Override
        public final void b(int index) {
            owner.b_3.b(index);
        }

        @Override
        public final void d(Metadata metadata) {
            owner.b_3.d(metadata);
        }
    }

    @NonNull
    public final Context getContext() {
        return context;
    }

    public final boolean isPlaying() {
        return player.b.getPlayWhenReady();
    }

    public final boolean isPrepared() {
        return playbackState.h;
    }

    public final boolean isCompleted() {
        return playbackState.g;
    }

    public final long getCurrentPosition() {
        zp3 mediaPlayer = player;
        return mediaPlayer.l();
    }

    public final long getDuration() {
        return player.b.r();
    }

    public final void seekTo(long j) {
        player.W(j);
    }

    /**
     * Does work only when the new value differs from the stored T: it stores the value, passes it
     * times y.f through x and queues event 22. An equal value changes nothing, and the method
     * returns true in every case.
     */
    public final boolean setVolume(float f) {
        tq3 internalPlayer = player.b;
        internalPlayer.F();
        float volume = hnd.i(f, 0F, 1F);
        if (internalPlayer.T != volume) {
            internalPlayer.T = volume;
            internalPlayer.x(1, 2, Float.valueOf(internalPlayer.y.f * volume));
            internalPlayer.l.e(22, new nq3(volume));
        }
        return true;
    }

    public final void setSurface(Surface surface) {
        zp3 mediaPlayer = player;
        // The surface is kept on the outer player as well as handed to the inner one.
        mediaPlayer.i = surface;
        tq3 internalPlayer = mediaPlayer.b;
        internalPlayer.F();
        internalPlayer.z(surface);
        internalPlayer.v(-1, -1);
        // Looping players get Z(true) again after every surface change.
        if (looping) {
            mediaPlayer.Z(true);
        }
    }

    /**
     * Resets the state object and seeks to 0 before loading. A media source wins over a uri, and
     * with neither the player gets Y(null). The g flag is cleared only when a source or a uri was
     * given.
     */
    public final void setSource(@Nullable Uri uri, @Nullable ae7 mediaSource, int repeatMode) {
        kj6 state = playbackState;
        state.f();
        zp3 mediaPlayer = player;
        mediaPlayer.W(0L);
        if (mediaSource != null) {
            mediaPlayer.Y(mediaSource);
            state.g = false;
        } else if (uri != null) {
            mediaPlayer.a0(uri);
            state.g = false;
        } else {
            mediaPlayer.Y(null);
        }
        tq3 internalPlayer = mediaPlayer.b;
        internalPlayer.F();
        // The repeat mode goes out only when it changed: it is stored in C, sent as message 11
        // through k.h, queued as event 8 and flushed after B(). An unchanged mode therefore sends
        // nothing.
        if (internalPlayer.C != repeatMode) {
            internalPlayer.C = repeatMode;
            internalPlayer.k.h.obtainMessage(11, repeatMode, 0).b();
            pq3 repeatModeEvent = new pq3(repeatMode);
            nj6 listeners = internalPlayer.l;
            listeners.c(8, repeatModeEvent);
            internalPlayer.B();
            listeners.b();
        }
    }

    @Nullable
    public final ArrayList getVideoTracks() {
        if (getTrackGroups() == null) {
            return null;
        }
        o1d groupArray = (o1d) getTrackGroups().get(yp3.VIDEO);
        if (groupArray != null) {
            int size = groupArray.a;
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    n1d group = groupArray.a(i);
                    int length = group.a;
                    if (length > 0) {
                        ArrayList tracks = new ArrayList<>(length);
                        for (int j = 0; j < length; j++) {
                            tracks.add(group.d[j]);
                        }
                        return tracks;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public final androidx.media3.common.a getCurrentTrack() {
        // Null when there is no video list or L is null. Without a match it returns L itself,
        // which may not be in the list.
        ArrayList videoTracks = getVideoTracks();
        if (videoTracks == null) {
            return null;
        }
        tq3 internalPlayer = player.b;
        internalPlayer.F();
        androidx.media3.common.a current = internalPlayer.L;
        if (current == null) {
            return null;
        }
        // Prefer the listed track with the same dimensions as the playing one
        for (androidx.media3.common.a track : (ArrayList<androidx.media3.common.a>) videoTracks) {
            if (track.s == current.s && track.t == current.t) {
                return track;
            }
        }
        return current;
    }

    /**
     * Finds the track in the video list by equals and does nothing when it is absent. The list
     * position is then used as a track index inside group c of the renderer that zp3.A returns.
     * The override, built on a copy of the current parameters, is applied only when that renderer,
     * group and index all exist.
     */
    public final void selectVideoTrack(@Nullable androidx.media3.common.a videoTrack) {
        if (getVideoTracks() == null) {
            return;
        }
        int indexOf = getVideoTracks().indexOf(videoTrack);
        if (indexOf < 0) {
            return;
        }
        yp3 videoType = yp3.VIDEO;
        zp3 mediaPlayer = player;
        d03 trackSelector = mediaPlayer.c_3;
        sx6.a trackInfo = trackSelector.c;

        zp3.b rendererTrackInfo = zp3.A(videoType, trackInfo);
        int rendererIndex = rendererTrackInfo.b;

        o1d groupArray = (rendererIndex == -1 || trackInfo == null) ? null : trackInfo.c[rendererIndex];
        if (groupArray != null) {
            int size = groupArray.a;
            if (size != 0) {
                int groupIndex = rendererTrackInfo.c;
                if (size > groupIndex) {
                    n1d group = groupArray.a(groupIndex);
                    if (group.a > indexOf) {
                        s1d selection = new s1d(group, Collections.singletonList(indexOf));
                        d03.d parameters = trackSelector.a();
                        d03.d.a builder = new d03.d.a(parameters);
                        n1d selectedGroup = selection.a;
                        builder.a(selectedGroup.c);
                        builder.p.put(selectedGroup, selection);
                        d03.d newParameters = new d03.d(builder);
                        mediaPlayer.b.y(newParameters);
                    }
                }
            }
        }
    }

    @Nullable
    public final wd0 getTrackGroups() {
        zp3 mediaPlayer = player;
        if (mediaPlayer.b.getPlaybackState() == 1) {
            return null;
        }
        wd0 trackGroups = new wd0<>();
        sx6.a trackInfo = mediaPlayer.c_3.c;
        if (trackInfo == null) {
            return trackGroups;
        }
        for (yp3 type : new yp3[]{yp3.AUDIO, yp3.VIDEO, yp3.CLOSED_CAPTION, yp3.METADATA}) {
            ArrayList groups = new ArrayList<>();
            for (Integer index : zp3.A(type, trackInfo).a) {
                o1d groupArray = trackInfo.c[index];
                for (int i = 0; i < groupArray.a; i++) {
                    groups.add(groupArray.a(i));
                }
            }
            if (!groups.isEmpty()) {
                trackGroups.put(type, new o1d(
                        (n1d[]) groups.toArray(new n1d[0])));
            }
        }
        return trackGroups;
    }
}
