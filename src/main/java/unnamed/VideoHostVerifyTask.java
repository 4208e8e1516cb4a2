package unnamed;

import androidx.annotation.NonNull;

/** Keeps whether the video host passed its check; the feed requests send it as video_host_verified. */
public final class VideoHostVerifyTask implements Consumer2<Boolean> {
    @NonNull
    public final HostVerifier verifier;
    @NonNull
    public final HostVerify host;

    public VideoHostVerifyTask(@NonNull HostVerifier verifier, @NonNull HostVerify host) {
        this.verifier = verifier;
        this.host = host;
    }

    @Override
    public void accept(Boolean passed) {
        verifier.videoHostVerified = Boolean.TRUE.equals(passed);
    }
}
