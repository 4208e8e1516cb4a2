/*
 * Bottom sheet promoting local news notifications that animates while visible and themes itself
 * for light or dark mode. onShowing records and reports the prompt, starts the storm animation,
 * caches the crime ring transition, starts its cross-fade loop and fills in the selected city.
 * onShown then plays the burst animation and blends the location image into the background. The
 * cross-fade loop reposts itself every second until the sheet is hiding or hidden. The burst
 * animation gets this sheet as its stop condition, which reports stopped in any state but SHOWN.
 * Configuration changes rerun the theme and then the blend.
 */
package com.opera.android.notifications;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BitmapTransforms;
import unnamed.BurstAnimator;
import unnamed.ColorIds;
import unnamed.ContextColors;
import unnamed.DarkModeUtils;
import unnamed.DrawableResources;
import unnamed.CityInfo;
import unnamed.DialogBuilder2;
import unnamed.LocalNewsCitySelectFragment;
import unnamed.SlideInPopup;
import unnamed.ThemeState;
import unnamed.ThreadUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class LocalNewsBottomSheet extends SlideInPopup implements BurstAnimator.StopCondition {
    /**
     * Taken from the crime_ring image on the first showing and reused after that.
     */
    @Nullable
    public TransitionDrawable crimeRing;
    /**
     * Direction flag, flipped on every cross-fade step.
     */
    public boolean reversed;
    @NonNull
    public final Runnable crossFadeTask = this::toggleCrossFade;

    @NonNull
    public static final EnableSystemNotificationPrompt.PromptKind defaultStyle = EnableSystemNotificationPrompt.PromptKind.NORMAL;

    public LocalNewsBottomSheet(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Multiplies the location image onto the matching part of the sheet background (light mode only).
    public final void blendLocationImage() {
        boolean useDarkMode = DarkModeUtils.isDarkMode(this.getContext());
        if (!useDarkMode) {
            final Drawable background = getBackground();
            // Renders the background at the sheet's full size so its pixels line up with child
            // coordinates; a null result ends the blend.
            final Bitmap backgroundSnapshot = BitmapTransforms.fromDrawable(background, getWidth(), getHeight());
            if (backgroundSnapshot == null) {
                return;
            }

            final Rect locationRect = new Rect();
            final View locationBg = findViewById(ViewIds.location_stuff);
            locationBg.getDrawingRect(locationRect);
            // Converts the location view's bounds into this sheet's coordinates so the crop takes
            // the background behind it. For example, a 200x100 view placed 40 px right and 300 px
            // down crops (40,300) to (240,400).
            offsetDescendantRectToMyCoords(locationBg, locationRect);

            final Bitmap locationBgPart = Bitmap.createBitmap(backgroundSnapshot,
                    locationRect.left, locationRect.top,
                    locationRect.width(), locationRect.height());

            ImageView locationImageView = findViewById(ViewIds.location_image);
            final Bitmap locationDrawableBitmap = BitmapTransforms.fromDrawable(locationImageView.getDrawable(), locationImageView.getWidth(), locationImageView.getHeight());
            if (locationDrawableBitmap == null) {
                return;
            }
            final Resources res = getResources();

            Bitmap blendedBitmap = Bitmap.createBitmap(locationBgPart);

            Canvas canvas = new Canvas(blendedBitmap);
            Paint paint = new Paint();
            // Multiply keeps the background where the image is white and darkens it toward black
            // where the image is dark. CLAMP pins the image to the top left and stretches its edge
            // pixels over any larger area.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            Shader shader = new BitmapShader(locationDrawableBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            paint.setShader(shader);
            canvas.drawRect(0, 0, blendedBitmap.getWidth(), blendedBitmap.getHeight(), paint);

            BitmapDrawable blendedDrawable = new BitmapDrawable(res, blendedBitmap);
            // Replaces the image that applyTheme sets, so applyTheme must run first, as it does in
            // onConfigurationChanged.
            locationImageView.setImageDrawable(blendedDrawable);
        }
    }

    public final void toggleCrossFade() {
        // Drops any pending step first, so at most one stays queued even when onShowing calls this
        // again.
        ThreadUtils.cancelOnMainThread(this.crossFadeTask);
        DialogBuilder2.State state = this.getState();
        if (state != DialogBuilder2.State.HIDDEN && state != DialogBuilder2.State.HIDING && this.crimeRing != null) {
            // Alternates direction on each call. The first call, with reversed false, reverses the
            // transition and sets the flag, and the next call starts it forward.
            if (this.reversed) {
                this.reversed = false;
                this.crimeRing.startTransition(1000);
            } else {
                this.reversed = true;
                this.crimeRing.reverseTransition(1000);
            }

            // The repost happens only inside the state check, which ends the loop once the sheet
            // is hiding or hidden.
            ThreadUtils.postToMainThreadDelayed(this.crossFadeTask, 1000L);
        }
    }

    /**
     * Resets the location image to its plain resource, which undoes any earlier blend.
     */
    public final void applyTheme(boolean useDarkMode) {
        setBackgroundResource(useDarkMode ?
                DrawableResources.local_news_popup_bg_dark_mode : DrawableResources.local_news_popup_bg);

        ((ImageView) findViewById(ViewIds.close)).
                setImageResource(useDarkMode ? DrawableResources.ic_close_12dp_black_40 :
                        DrawableResources.ic_close_12dp);

        Context context = this.getContext();
        int titleColor = ContextColors.getColor(context, useDarkMode ?
                ColorIds.dark_positive_100 : ColorIds.black);

        ((TextView) this.findViewById(ViewIds.title)).setTextColor(titleColor);
        ((TextView) this.findViewById(ViewIds.news_title)).setTextColor(titleColor);
        ((TextView) this.findViewById(ViewIds.crime_title)).setTextColor(titleColor);
        ((TextView) this.findViewById(ViewIds.storm_title)).setTextColor(titleColor);
        ((TextView) this.findViewById(ViewIds.location_city)).setTextColor(ContextColors.getColor(context, (useDarkMode ?
                ColorIds.dark_primary_100 : ColorIds.light_primary_100)));

        ((ImageView) this.findViewById(ViewIds.news)).setImageResource(
                useDarkMode ? DrawableResources.ic_news_dark_mode : DrawableResources.ic_news);
        ((ImageView) this.findViewById(ViewIds.location_image)).setImageResource(
                useDarkMode ? DrawableResources.location_image_dark_mode : DrawableResources.location_image);
    }

    @Override
    public final boolean isStopped() {
        // True in every state except SHOWN.
        return this.getState() != DialogBuilder2.State.SHOWN;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme(DarkModeUtils.isDarkMode(this.getContext()));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTheme(DarkModeUtils.isDarkMode(newConfig));
        // In light mode this redoes the blend over the image the theme just reset; in dark mode it
        // does nothing.
        blendLocationImage();
    }

    @Override
    public final void onShown() {
        BurstAnimator.play(findViewById(ViewIds.big_circle), findViewById(ViewIds.small_circle),
                this);

        // Runs after showing, so the snapshot uses the sheet's laid-out width and height.
        blendLocationImage();
    }

    @Override
    public final void onShowing(@NonNull ThemeState themeState) {
        super.onShowing(themeState);

        final EnableSystemNotificationPrompt.PromptKind style = defaultStyle;
        SystemNotificationPrompter.recordPrompt(style);
        Point toastOffset = ViewUtils.toastOffset;
        EnableSystemNotificationPrompt.reportShown(ViewUtils.unwrapActivity(getContext()), style);

        ImageView stormView = findViewById(ViewIds.storm);
        // Older versions get a single static frame instead of the animation list.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { // from 24 and up
            stormView.setImageResource(DrawableResources.storm_animlist);
            ((AnimationDrawable) stormView.getDrawable()).start();
        } else {
            stormView.setImageResource(DrawableResources.ic_storm_3);
        }

        if (this.crimeRing == null) {
            this.crimeRing = (TransitionDrawable) ((ImageView) findViewById(ViewIds.crime_ring)).getDrawable();
            // With cross-fade on, the first layer fades out as the second fades in, rather than
            // staying opaque beneath it.
            this.crimeRing.setCrossFadeEnabled(true);
        }

        // Called on every showing; the cancel inside keeps a single pending step.
        this.toggleCrossFade();

        TextView locationName = findViewById(ViewIds.location_city);
        CityInfo location = LocalNewsCitySelectFragment.getSelectedCity();
        if (location != null) {
            locationName.setText(location.displayName);
        }

        // The city label is hidden whenever no city is selected.
        locationName.setVisibility(location == null ? View.GONE : View.VISIBLE);
    }
}
