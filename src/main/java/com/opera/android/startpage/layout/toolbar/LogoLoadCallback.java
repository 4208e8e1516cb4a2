/*
 * Applies a category logo once an image load finishes: a loaded bitmap is wrapped in a drawable
 * and handed to the holder with the selection state captured at request time. Errors and a null
 * bitmap show nothing, and cancellation is ignored.
 */
package com.opera.android.startpage.layout.toolbar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import unnamed.ImageLoader3;

public final class LogoLoadCallback implements ImageLoader3.ImageCallback
{
    public final NewsCategoryBar.IconCategoryHolder holder;
    public final boolean selected;

    public LogoLoadCallback(NewsCategoryBar.IconCategoryHolder holder, boolean selected)
    {
        this.holder = holder;
        this.selected = selected;
    }

    @Override
    public void onError(ImageLoader3.ImageLoadError error, int httpCode)
    {
        applyLogo(null, false);
    }

    @Override
    public void onLoaded(Bitmap bitmap, boolean fromCache, long nativeTexture)
    {
        applyLogo(bitmap, fromCache);
    }

    @Override
    public void onCancelled()
    {
        // do nothing
    }

    /**
     * Clears the holder's stored request before anything else, so a finished load no longer counts
     * as in flight. The fromCache flag has no effect on the result.
     */
    public final void applyLogo(@Nullable Bitmap bitmap, boolean fromCache)
    {
        if (holder.request != null)
        {
            holder.request = null;
        }
        if (bitmap != null)
        {
            holder.setLogo(new BitmapDrawable(holder.context.getResources(), bitmap), selected);
        }
    }
}
