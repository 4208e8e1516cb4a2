package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

import java.util.List;

import unnamed.SwitchClickListener;

/**
 * The pictures of a post in a grid of square cells: three to a row, two when there are two or
 * four. A tap on a picture or a long press reports its index; a tap beside the pictures goes to
 * the click listener.
 */
public class GridImagesView extends ViewGroup {
    /** Told which picture was tapped or long-pressed. */
    public interface OnImagesOperatedListener {
        void onImageClick(int index);

        void onImageLongClick(int index);
    }

    /** The gap between the cells, in pixels. */
    public final int spacing;
    @Nullable
    public OnImagesOperatedListener imagesListener;
    @Nullable
    public View.OnClickListener clickListener;

    public GridImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
        super.setOnClickListener(new SwitchClickListener(this, 3));
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnImagesOperatedListener(@Nullable OnImagesOperatedListener listener) {
        imagesListener = listener;
    }

    /** Removes every picture. */
    public void clear() {
        removeAllViews();
    }

    /** Shows the pictures of the given addresses, reusing the cells already there. */
    public void setImages(@NonNull List<String> urls) {
        while (getChildCount() > urls.size()) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < urls.size(); i++) {
            AsyncImageView cell;
            if (i < getChildCount()) {
                cell = (AsyncImageView) getChildAt(i);
            } else {
                cell = new AsyncImageView(getContext());
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final int index = i;
                cell.setOnClickListener(v -> {
                    if (imagesListener != null) {
                        imagesListener.onImageClick(index);
                    }
                });
                cell.setOnLongClickListener(v -> {
                    if (imagesListener != null) {
                        imagesListener.onImageLongClick(index);
                    }
                    return true;
                });
                addView(cell);
            }
            cell.load(urls.get(i));
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        return count == 2 || count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int columns = columns();
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (columns - 1)) / columns;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int rows = (count + columns - 1) / columns;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (size + spacing);
            int top = getPaddingTop() + (i / columns) * (size + spacing);
            child.layout(left, top, left + size, top + size);
        }
    }
}
