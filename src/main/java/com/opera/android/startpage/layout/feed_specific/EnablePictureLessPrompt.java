/*
 * Slide-in popup that, whenever it is shown, first runs the base popup's show handling and then
 * reports one picture-less sheet event to the news feed backend.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import unnamed.NewsUiElement;
import unnamed.SlideInPopup;
import unnamed.ThemeState;

public class EnablePictureLessPrompt extends SlideInPopup {
    public static final int INITIAL_VALUE = 0x0;

    public EnablePictureLessPrompt(@NonNull Context ctx, @NonNull AttributeSet attrs) {
        super(ctx,attrs );
    }

    @Override
    public final void onShow(@NonNull ThemeState state) {
        super.onShow(state);
        this.getNewsFeedBackend().sendEvent(NewsUiElement.ENABLE_PICTURE_LESS_SHEET);
    }
}
