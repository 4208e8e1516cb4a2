package com.allavel.libs.undobar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import unnamed.DimenIds;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * View class that represents the Undo bar
 */
public class UndoBarView extends MaxWidthLinearLayout {

    /**
     * Background of body view.
     */
    public Drawable f;
    /**
     * UndoBar body view.
     */
    public TextView d;

    /**
     * Listener to handle onDraw events.
     */
    public a h;

    /**
     * Background of undo button view.
     */
    public Drawable g;
    /**
     * UndoBar undo action view.
     */
    public View e;

    /**
     * Constructor.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public UndoBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return this.getResources().getDimensionPixelSize(
            DimenIds.undobar_height);
    }

    /**
     * Calls the super implementation to draw the view to the given canvas,
     * then starts the hide timer of the owning bar once and stops listening.
     *
     * @param canvas the canvas the view should be drawn upon.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Only a b listener is expected here. Any other implementation of a fails the cast.
        if (this.h != null) {
            com.allavel.libs.undobar.a undoBar = ((b) this.h).a;
            Handler handler = undoBar.c;
            long delay = undoBar.h;
            // The hide runnable is posted after the owning bar's delay h, which defaults to 5000
            // ms.
            handler.postDelayed(undoBar.d, delay);
            // Clearing the listener makes this one-shot. Otherwise every redraw would post another
            // hide, each timed from that draw.
            undoBar.a.setOnDrawListener(null);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        // Toast metrics are initialized before each read of a ViewUtils toast field, so no field
        // is read unset.
        ViewUtils.initToastMetrics(this.getContext());
        // The bottom margin matches the toast's vertical offset, so the bar sits where a toast
        // would.
        layoutParams.bottomMargin = ViewUtils.toastOffset.y;
        this.setLayoutParams(layoutParams);

        TextView messageTextView = this.<TextView>findViewById(ViewIds.message);
        this.d = messageTextView;

        Context context = messageTextView.getContext();
        ViewUtils.initToastMetrics(context);
        float textSize = ViewUtils.toastTextSize;
        ViewUtils.initToastMetrics(context);
        Typeface typeface = ViewUtils.toastTypeface;

        // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (typeface != null) {
            messageTextView.setTypeface(typeface);
        }

        this.e = this.findViewById(ViewIds.undo_button);
        this.d.setEnabled(false);
        // ViewGroups skip onDraw by default. Without this, the draw listener never runs and the
        // hide timer never starts.
        this.setWillNotDraw(false);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        // States not produced by onSaveInstanceState go straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.setMessage(savedState.message);
    }

    @Override
    public final void onRtlPropertiesChanged(final int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean invertColors = ViewUtils.isRtl(this.e);
        // The original backgrounds are captured only once. Later calls would otherwise capture
        // drawables that were already swapped.
        if (this.f == null) {
            this.f = this.d.getBackground();
            this.g = this.e.getBackground();
        }
        // In RTL the message and button backgrounds trade places, and they swap back in LTR.
        this.d.setBackground(invertColors ? this.g : this.f);
        this.e.setBackground(invertColors ? this.f : this.g);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the message text is saved. onRestoreInstanceState puts it back with setMessage.
        ss.message = this.d.getText().toString();
        return ss;
    }

    /**
     * Set an UndoBar message.
     *
     * @param message UndoBar message
     */
    public void setMessage(final CharSequence message) {
        this.d.setText(message);
    }

    /**
     * Set an onDrawListener to the view.
     *
     * @param onDrawListener Listener to set
     */
    public void setOnDrawListener(final a onDrawListener) {
        this.h = onDrawListener;
    }

    /**
     * Set an UndoListener to the view.
     *
     * @param listener Listener to set
     */
    public void setOnUndoClickListener(final OnClickListener listener) {
        this.e.setOnClickListener(listener);
    }

    /**
     * Listener interface for DrawEvents.
     */
    public interface a {
    }

    public static class SavedState extends BaseSavedState {
        /**
         * This rebuilds a saved state through the parcel constructor, which reads the super state
         * and then the message.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        /**
         * Undobar message
         */
        private String message;

        public SavedState(Parcel parcel) {
            super(parcel);
            this.message = parcel.readString();
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            // The message is written after the super state. The parcel constructor must read it in
            // the same order.
            parcel.writeString(this.message);
        }
    }
}
