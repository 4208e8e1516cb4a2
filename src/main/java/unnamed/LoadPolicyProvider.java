package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.ExoPlayer;

/** Builds a feed player's ExoPlayer under its load policy: the player's loads are measured by the policy's bandwidth meter. */
public final class LoadPolicyProvider {
    @NonNull
    public final LoadPolicy policy;

    public LoadPolicyProvider(@NonNull LoadPolicy policy) {
        this.policy = policy;
    }

    @NonNull
    public ExoPlayer createPlayer(@NonNull Context context) {
        return new ExoPlayer.Builder(context).setBandwidthMeter(policy.bandwidthMeter).build();
    }
}
