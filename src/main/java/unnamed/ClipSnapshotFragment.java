package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActionBarFragment;
import com.opera.android.App;

/**
 * Shows a frame grabbed from a playing clip. The frame is saved as a file first (VideoSnapshotTask);
 * then it can be attached to a comment on the clip (the listener's onUriSelected, with the file size)
 * or shared (onUriClicked).
 */
public final class ClipSnapshotFragment extends ActionBarFragment implements VideoSnapshotTask.Listener {
    @NonNull
    public final KeyedEntry<?> entry;
    @NonNull
    public final UriPicker.Listener listener;
    @NonNull
    public final Bitmap frame;
    public final int width;
    public final int height;
    public final int timeSec;
    @Nullable
    public final String source;
    @Nullable
    public Uri savedUri;
    public int savedSize;
    @Nullable
    public View commentButton;
    @Nullable
    public View shareButton;

    public ClipSnapshotFragment(@NonNull KeyedEntry<?> entry, @NonNull UriPicker.Listener listener, @NonNull Bitmap frame,
            int width, int height, int timeSec, @Nullable String source) {
        this.entry = entry;
        this.listener = listener;
        this.frame = frame;
        this.width = width;
        this.height = height;
        this.timeSec = timeSec;
        this.source = source;
    }

    @Override
    @NonNull
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_clip_snapshot, container, false);
        super.createContentView(inflater, container, bundle);
        ((ImageView) view.findViewById(ViewIds.snapshot_image)).setImageBitmap(frame);
        commentButton = view.findViewById(ViewIds.comment_button);
        shareButton = view.findViewById(ViewIds.share_button);
        commentButton.setOnClickListener(v -> {
            if (savedUri != null) {
                dismiss();
                listener.onUriSelected(savedUri, savedSize);
            }
        });
        shareButton.setOnClickListener(v -> {
            if (savedUri != null) {
                listener.onUriClicked(savedUri);
            }
        });
        if (savedUri == null) {
            App.backgroundExecutor.execute(new VideoSnapshotTask(entry, this, frame, width, height, timeSec, source));
        } else {
            onSnapshotCreated(savedUri, savedSize);
        }
        return view;
    }

    @Override
    public final void onSnapshotCreated(@NonNull Uri uri, int fileSize) {
        savedUri = uri;
        savedSize = fileSize;
        if (commentButton != null && shareButton != null) {
            commentButton.setEnabled(true);
            shareButton.setEnabled(true);
        }
    }

    @Override
    public final void onShareRequested(@NonNull Uri uri) {
        listener.onUriClicked(uri);
    }

    @Override
    public final void onDestroyView() {
        commentButton = null;
        shareButton = null;
        super.onDestroyView();
    }
}
