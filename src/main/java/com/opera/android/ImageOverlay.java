package com.opera.android;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.HideAnimationListener;

/** An image shown over the screen, which fades in and fades out again. */
public final class ImageOverlay {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView imageView;
    /** The running fade, if any. */
    @Nullable
    public Animator animator;

    public ImageOverlay(@NonNull View rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public void show(@NonNull Drawable image) {
        cancel();
        imageView.setImageDrawable(image);
        rootView.setAlpha(0f);
        rootView.setVisibility(View.VISIBLE);
        Animator fade = ObjectAnimator.ofFloat(rootView, View.ALPHA, 0f, 1f);
        animator = fade;
        fade.start();
    }

    /** Fades out; at the end the image is released and the overlay hidden. */
    public void hide() {
        cancel();
        Animator fade = ObjectAnimator.ofFloat(rootView, View.ALPHA, rootView.getAlpha(), 0f);
        fade.addListener(new HideAnimationListener(this));
        animator = fade;
        fade.start();
    }

    private void cancel() {
        if (animator != null) {
            Animator running = animator;
            animator = null;
            running.cancel();
        }
    }
}
