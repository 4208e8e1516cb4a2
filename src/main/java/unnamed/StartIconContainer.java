/*
 * Horizontal row at the start of a TextInputLayout holding a checkable start icon followed by a
 * prefix text view. The constructor reads the icon and prefix attributes, applies them, then adds
 * both children. The row is shown when the icon is visible or a prefix exists while
 * endIconsEnabled is false, and each visibility change also calls back into the layout. Prefix
 * padding is copied from textInputLayout.d and recomputed on every measure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

@SuppressLint("ViewConstructor")
public final class StartIconContainer extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final AppCompatTextView prefixTextView;
    /**
     * Null when the attribute is empty, so an empty prefix counts as absent for visibility.
     */
    @Nullable
    public CharSequence prefixText;
    public final CheckableImageButton startIconView;
    /**
     * Both tint values stay null when their attributes are missing, and are passed that way to
     * applyIconTint.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * Last applied minimum size; it starts at 0.
     */
    public int startIconMinSize;
    @NonNull
    public ImageView.ScaleType startIconScaleType;
    public View.OnLongClickListener startIconLongClickListener;
    /**
     * While true, the prefix is hidden even when prefixText is set.
     */
    public boolean endIconsEnabled;

    public StartIconContainer(TextInputLayout textInputLayout, TypedAttributes attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts hidden; updateVisibility at the end of the constructor decides the real state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        // Inflated without attaching, so the icon is added only after it is configured, and before
        // the prefix.
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(MaterialLayouts.design_text_input_start_icon, this, false);
        prefixTextView = new AppCompatTextView(getContext(), null);
        // Compact mode drops the icon's end margin, which also removes that margin from
        // getIconsWidth.
        if (ThemeUtils2.isCompactMode(getContext())) {
            ((MarginLayoutParams) startIconView.getLayoutParams()).setMarginEnd(0);
        }
        View.OnLongClickListener listener = startIconLongClickListener;
        // Click and long-click listeners both start cleared, with the clickable state refreshed
        // after each change.
        startIconView.setOnClickListener(null);
        IconUtils.updateClickableState(startIconView, listener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconUtils.updateClickableState(startIconView, null);
        if (attributes.typedArray.hasValue(TextInputStyleable.TextInputLayout_startIconTint)) {
            startIconTintList = ThemeUtils2.getColorStateList(getContext(), attributes, TextInputStyleable.TextInputLayout_startIconTint);
        }

        if (attributes.typedArray.hasValue(TextInputStyleable.TextInputLayout_startIconTintMode)) {
            startIconTintMode = TintModeUtils.parseTintMode(attributes.typedArray.getInt(TextInputStyleable.TextInputLayout_startIconTintMode, -1), null);
        }

        if (attributes.typedArray.hasValue(TextInputStyleable.TextInputLayout_startIconDrawable)) {
            // The tint list and mode are read above first, because setting a drawable applies the
            // tint and shows the icon.
            setStartIconDrawable(attributes.getDrawable(TextInputStyleable.TextInputLayout_startIconDrawable));
            if (attributes.typedArray.hasValue(TextInputStyleable.TextInputLayout_startIconContentDescription)) {
                CharSequence contentDescription = attributes.typedArray.getText(TextInputStyleable.TextInputLayout_startIconContentDescription);
                // Compared by reference; the view is updated only when a different object is
                // given.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }

            // The icon is checkable unless the attribute says otherwise.
            startIconView.setCheckable(attributes.typedArray.getBoolean(TextInputStyleable.TextInputLayout_startIconCheckable, true));
        }

        // Defaults to the material minimum touch target size.
        int startIconSize = attributes.typedArray.getDimensionPixelSize(TextInputStyleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(MaterialDimens.mtrl_min_touch_target_size));
        if (startIconSize < 0) {
            // A negative size makes the constructor throw.
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        } else {
            // Example: a size of 0 matches the initial field and changes nothing; 48 sets both
            // minimum width and height to 48.
            if (startIconSize != startIconMinSize) {
                startIconMinSize = startIconSize;
                startIconView.setMinimumWidth(startIconSize);
                startIconView.setMinimumHeight(startIconSize);
            }

            if (attributes.typedArray.hasValue(TextInputStyleable.TextInputLayout_startIconScaleType)) {
                // Stored as well as applied, so later code can read the chosen scale type.
                startIconScaleType = IconUtils.convertScaleType(attributes.typedArray.getInt(TextInputStyleable.TextInputLayout_startIconScaleType, -1));
                startIconView.setScaleType(startIconScaleType);
            }

            prefixTextView.setVisibility(GONE);
            prefixTextView.setId(MaterialIds.textinput_prefix_text);
            prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Prefix changes are announced without
            // interrupting.
            prefixTextView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            // 0 is used when no appearance attribute is set.
            prefixTextView.setTextAppearance(attributes.typedArray.getResourceId(TextInputStyleable.TextInputLayout_prefixTextAppearance, 0));
            if (attributes.typedArray.hasValue(TextInputStyleable.TextInputLayout_prefixTextColor)) {
                prefixTextView.setTextColor(attributes.getColorStateList(TextInputStyleable.TextInputLayout_prefixTextColor));
            }

            CharSequence prefixText = attributes.typedArray.getText(TextInputStyleable.TextInputLayout_prefixText);
            this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
            // The view still receives the raw text, even when the field is set to null for an
            // empty prefix.
            prefixTextView.setText(prefixText);
            // Called before the children are added; it also calls textInputLayout.q().
            updateVisibility();
            addView(startIconView);
            addView(prefixTextView);
        }
    }

    /**
     * Icon measured width plus end margin when visible, plus this row's start padding and the
     * prefix's start padding. Example: icon 48 with margin 0, row padding 16, prefix padding 0
     * gives 64; with the icon gone it gives 16. Only meaningful after measuring.
     */
    public final int getIconsWidth() {
        return (startIconView.getVisibility() != View.VISIBLE ? 0 : startIconView.getMeasuredWidth() + ((MarginLayoutParams) startIconView.getLayoutParams()).getMarginEnd()) + getPaddingStart() + prefixTextView.getPaddingStart();
    }

    public final void setStartIconDrawable(@Nullable Drawable drawable) {
        startIconView.setImageDrawable(drawable);
        // A non-null drawable is tinted, shown and given a refreshed drawable state. Null hides
        // the icon and clears both listeners and the content description.
        if (drawable != null) {
            IconUtils.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconUtils.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener listener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            IconUtils.updateClickableState(startIconView, listener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconUtils.updateClickableState(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }

    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change; the prefix padding depends on icon visibility, so it is
        // redone here.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }

    }

    public final void updatePrefixPadding() {
        // Skipped while textInputLayout.d is null. The start padding is 0 beside a visible icon
        // and is otherwise copied from d. Top and bottom come from d's compound padding, and the
        // end uses a fixed dimension.
        if (textInputLayout.d != null) {
            int paddingStart;
            if (startIconView.getVisibility() == VISIBLE) {
                paddingStart = 0;
            } else {
                paddingStart = textInputLayout.d.getPaddingStart();
            }
            int paddingTop = textInputLayout.d.getCompoundPaddingTop();
            int paddingEnd = getContext().getResources().getDimensionPixelSize(MaterialDimens.material_input_text_to_prefix_suffix_padding);
            int paddingBottom = textInputLayout.d.getCompoundPaddingBottom();
            prefixTextView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    public final void updateVisibility() {
        // 8 is GONE. The row hides only when both the icon and the prefix are hidden. Example:
        // prefix set, endIconsEnabled false, icon gone gives row and prefix visible; with
        // endIconsEnabled true and the icon gone, the row is GONE.
        int i = 8;
        final int prefixExists;
        if (prefixText != null && !endIconsEnabled) {
            prefixExists = VISIBLE;
        } else {
            prefixExists = GONE;
        }
        if (startIconView.getVisibility() == VISIBLE || prefixExists == VISIBLE) {
            i = VISIBLE;
        }
        setVisibility(i);
        prefixTextView.setVisibility(prefixExists);
        textInputLayout.q();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The prefix padding is refreshed after each measure so it stays in step with
        // textInputLayout.d.
        updatePrefixPadding();
    }
}
