package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActionBarFragment;

/**
 * Plays a picked video before it is used. With a callback, the confirm button hands the video on and closes the
 * preview; without one the preview only shows it.
 */
public final class VideoPreviewFragment extends ActionBarFragment {
    @NonNull
    public final MediaAttachment.VideoAttachment video;
    @Nullable
    public final Consumer2<? super MediaAttachment.VideoAttachment> callback;
    @Nullable
    public VideoView videoView;

    public VideoPreviewFragment(@NonNull MediaAttachment.VideoAttachment video,
            @Nullable Consumer2<? super MediaAttachment.VideoAttachment> callback) {
        this.video = video;
        this.callback = callback;
    }

    @Override
    @NonNull
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(LayoutIds.fragment_preview_video, container, false);
        super.createContentView(inflater, container, bundle);
        videoView = view.findViewById(ViewIds.video);
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.setVideoURI(video.uri);
        videoView.start();
        View confirm = view.findViewById(ViewIds.confirm);
        if (callback == null) {
            confirm.setVisibility(View.GONE);
        } else {
            confirm.setOnClickListener(v -> {
                dismiss();
                callback.accept(video);
            });
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        super.onDestroyView();
    }
}
