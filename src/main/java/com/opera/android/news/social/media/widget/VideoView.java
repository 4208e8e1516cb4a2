package com.opera.android.news.social.media.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The frame a feed video plays in: the video's preview picture until playback starts, the controls
 * on top, and a line of debug text when there is any.
 */
public class VideoView extends FrameLayout {
    @NonNull
    private final ImageView previewImageView;
    @Nullable
    private VideoControl videoControls;
    @Nullable
    private TextView debugView;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previewImageView = new ImageView(context);
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public final ImageView getPreviewImageView() {
        return previewImageView;
    }

    /**
     * Shows the picture at url until the video plays; onLoaded runs once it has loaded.
     */
    public final void setPreviewImage(@Nullable String url, @NonNull ImageView.ScaleType scaleType,
            @Nullable Runnable onLoaded) {
        previewImageView.setScaleType(scaleType);
        previewImageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(previewImageView);
            previewImageView.setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target,
                    boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                    @NonNull DataSource dataSource, boolean isFirstResource) {
                if (onLoaded != null) {
                    onLoaded.run();
                }
                return false;
            }
        }).into(previewImageView);
    }

    /** Puts the given controls over the video, in place of any before; they must be a view. */
    public final void setVideoControlView(@Nullable VideoControl controls) {
        if (videoControls instanceof View) {
            removeView((View) videoControls);
        }
        videoControls = controls;
        if (controls instanceof View) {
            addView((View) controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Nullable
    public final VideoControl getVideoControls() {
        return videoControls;
    }

    /** Shows the text in a corner of the video; empty text hides it. */
    public final void setDebugInfo(@Nullable String info) {
        if (TextUtils.isEmpty(info)) {
            if (debugView != null) {
                debugView.setVisibility(View.GONE);
            }
            return;
        }
        if (debugView == null) {
            debugView = new TextView(getContext());
            debugView.setTextColor(Color.WHITE);
            debugView.setBackgroundColor(0x80000000);
            addView(debugView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));
        }
        debugView.setText(info);
        debugView.setVisibility(View.VISIBLE);
    }
}
