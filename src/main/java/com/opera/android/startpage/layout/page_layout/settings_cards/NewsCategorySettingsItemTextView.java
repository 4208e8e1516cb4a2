/*
 * Draws a pill-shaped chip behind the text of a selectable news-category item in settings. onDraw
 * paints the background, border and pressed overlay from the view's selected, enabled and pressed
 * states and the accentBorder flag, so drawableStateChanged invalidates to repaint on each state
 * change. onThemeChanged refreshes state and, only when accentBorder is set, swaps the text color
 * to accent, or white while selected. Attaching to a window runs it once.
 */
package com.opera.android.startpage.layout.page_layout.settings_cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.ThemeManager;

import unnamed.ColorUtils;
import unnamed.Colors;
import unnamed.ContextColors;
import unnamed.DimenIds;
import unnamed.ResourceIds3;
import unnamed.ShapeDrawer;
import unnamed.ThemeColors;

@SuppressWarnings("AppCompatCustomView")
public class NewsCategorySettingsItemTextView extends StylingTextView {

    /**
     * Resolved once in the constructor; a later theme change does not reload it.
     */
    public final int borderColor;
    public final int strokeWidth;

    /**
     * onDraw reads it on every frame, but the text colors it selects are applied only by
     * onThemeChanged, so set it before attach or call onThemeChanged after changing it.
     */
    public boolean accentBorder;

    public NewsCategorySettingsItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Context themedContext = getContext();
        Resources res = getResources();
        borderColor = ContextColors.getColor(themedContext,
                ResourceIds3.news_category_settings_item_border);
        strokeWidth = res.getDimensionPixelSize(DimenIds.news_category_settings_item_stroke_width);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public void onThemeChanged() {
        refreshDrawableState();
        invalidate();

        if (accentBorder) {
            // Use accent color as text color when not selected:
            setTextColor(new ColorStateList(new int[][]{
                    // Selected:
                    ThemeColors.stateSelected,
                    // Empty:
                    ThemeColors.stateEmpty,
            }, new int[]{
                    // Selected
                    ContextColors.getColor(getContext(), ResourceIds3.white),
                    // Default (not selected)
                    ThemeManager.accentColor,
            }));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onThemeChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int save = canvas.save();
        // Offsets by the scroll position so the shapes cover the view's visible bounds when the
        // text scrolls; the canvas is restored before super.onDraw so the text is drawn with the
        // usual scroll handling.
        canvas.translate(getScrollX(), getScrollY());

        //
        // Background
        //

        int strokeColor;
        int fillColor;
        // Half the shorter side gives round ends: a 200x60 view gets radius 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (isSelected()) {
            strokeColor = fillColor = ThemeManager.accentColor;
        } else {
            strokeColor = accentBorder ? ThemeManager.accentColor : borderColor;
            fillColor = Color.WHITE;
        }
        // Only the fill fades for a disabled view; the border below is drawn with the same stroke
        // color either way.
        ShapeDrawer.fillRoundRect(canvas, getWidth(), getHeight(), radius,
                Colors.withAlpha(fillColor, isEnabled() ? 0xFF : 0x88));

        //
        // Border
        //

        if (!isSelected()) {
            float width = getWidth();
            float height = getHeight();
            // The shared paint and rect are guarded by the drawer class.
            synchronized (ShapeDrawer.class) {
                Paint paint = ShapeDrawer.paint;
                paint.setColor(strokeColor);
                paint.setStyle(Paint.Style.STROKE);
                float stroke = strokeWidth;
                paint.setStrokeWidth(stroke);
                // Insets the rect by half the stroke so the whole stroke lies inside the view:
                // stroke 4 on 200x60 gives a rect from 2,2 to 198,58.
                float inset = stroke / 2f;
                RectF rect = ShapeDrawer.rect;
                rect.set(inset, inset, width - inset, height - inset);
                // Clamps the radius to the shrunken rect; in the same example, min(30, 98, 28)
                // gives 28.
                float cornerRadius = Math.min(Math.min(radius, rect.width() / 2f), rect.height() / 2f);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }

        //
        // Pressed effect
        //

        if (isPressed()) {
            // The overlay resource follows the fill. A fill that isLightColor reports as light
            // takes button_highlight_light, and any other takes button_highlight, so a selected
            // chip filled with accent may get a different overlay than a white one.
            int eventOverlayColor = ContextColors.getColor(getContext(),
                    !ColorUtils.isLightColor(fillColor) ? ResourceIds3.button_highlight : ResourceIds3.button_highlight_light);
            ShapeDrawer.fillRoundRect(canvas, getWidth(), getHeight(), radius, eventOverlayColor);
        }

        canvas.restoreToCount(save);
        super.onDraw(canvas);
    }
}
