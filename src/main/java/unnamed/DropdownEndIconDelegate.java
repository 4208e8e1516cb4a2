/*
 * End-icon behaviour for an exposed dropdown menu. It accepts only an AutoCompleteTextView, opens
 * or closes the popup in toggleDropdownPopup and keeps two value animators running from 0 to 1 and
 * from 1 to 0. Only initAnimators assigns accessibilityManager, so it has to run before
 * onPostLayout, onAccessibilityEvent, or setEditText on a non-editable field reaches that field.
 * dropdownPopupActive is the state the delegate believes the popup is in. dropdownPopupDirty and
 * lastTouchTime together make one toggle request that arrives soon after an accessibility-driven
 * toggle do nothing. cleanUp removes the touch and dismiss listeners that setEditText installs.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DropdownEndIconDelegate extends EndIconDelegate {
    public final int fadeInDuration;
    public final int fadeOutDuration;
    @NonNull
    public final TimeInterpolator interpolator;
    @Nullable
    public AutoCompleteTextView dropdown;
    @Nullable
    public AccessibilityManager accessibilityManager;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public boolean dropdownPopupActive;

    public DropdownEndIconDelegate(@NonNull final com.google.android.material.textfield.a a) {
        super(a);
        this.iconClickListener = new IconClickListener(this, 3);
        this.focusChangeListener = new FocusChangeListener(this, 1);
        this.accessibilityListener = new AccessibilityListener(this);
        // Long.MAX_VALUE makes the first elapsed time in toggleDropdownPopup negative, so the
        // first toggle always clears the dirty flag.
        this.lastTouchTime = Long.MAX_VALUE;
        // Both durations read the same motion attribute; the two calls differ only in their
        // fallback values, 67 and 50.
        this.fadeInDuration = MotionUtils.getInt(a.getContext(), MotionRes.motionDurationShort3, 67);
        this.fadeOutDuration = MotionUtils.getInt(a.getContext(), MotionRes.motionDurationShort3, 50);
        this.interpolator = MotionUtils.getInterpolator(a.getContext(), MotionRes.motionEasingLinearInterpolator, EasingRes.LINEAR_INTERPOLATOR);
    }

    public boolean editable;
    public boolean dropdownPopupDirty;
    public final AccessibilityListener accessibilityListener;
    public final FocusChangeListener focusChangeListener;
    public final IconClickListener iconClickListener;
    public long lastTouchTime;

    @Override
    public final void onPostLayout() {
        // With touch exploration on, an editable field that has lost focus has its popup dismissed
        // after layout.
        if (this.accessibilityManager.isTouchExplorationEnabled() && ViewUtils4.isEditable(this.dropdown) && !super.editText.hasFocus()) {
            this.dropdown.dismissDropDown();
        }
        this.dropdown.post(new TaskRunnable7(this, 2));
    }

    @Override
    public final int getIconContentDescription() {
        return StringRes.exposed_dropdown_menu_content_description;
    }

    @Override
    public final int getIconDrawable() {
        return ArrowRes.mtrl_dropdown_arrow;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        return this.iconClickListener;
    }

    @Override
    public final AccessibilityListener getAccessibilityListener() {
        return this.accessibilityListener;
    }

    @Override
    public final boolean isSupportedInputType(final int n) {
        // Every non-zero input type is accepted; 0 is the only value rejected.
        return n != 0;
    }

    @Override
    public final boolean isEditable() {
        return this.editable;
    }

    @Override
    public final boolean isPopupShowing() {
        return this.dropdownPopupActive;
    }

    @Override
    public final void setEditText(@Nullable final EditText editText) {
        if (!(editText instanceof AutoCompleteTextView)) {
            // A null editText also fails the instanceof check and throws here.
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        this.dropdown = (AutoCompleteTextView) editText;
        this.dropdown.setOnTouchListener((View.OnTouchListener) new DropdownTouchListener(this));
        this.dropdown.setOnDismissListener(new DismissListener3(this));
        this.dropdown.setThreshold(0);
        this.textInputLayout.setErrorIconDrawable(null);
        // Only a non-editable field under touch exploration is hidden from accessibility; 2 is
        // View.IMPORTANT_FOR_ACCESSIBILITY_NO.
        if (!ViewUtils4.isEditable(editText) && this.accessibilityManager.isTouchExplorationEnabled()) {
            super.editText.setImportantForAccessibility(2);
        }
        this.textInputLayout.setEndIconVisible(true);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(@NonNull final AccessInfo accessInfo) {
        // A non-editable dropdown is announced as a Spinner.
        if (!ViewUtils4.isEditable(this.dropdown)) {
            accessInfo.setClassName(Spinner.class.getName());
        }
        // From API 26 the hint state comes from AccessibilityNodeInfo.isShowingHintText; older
        // versions use the wrapper's flag check.
        if (Build.VERSION.SDK_INT >= 26 ? accessInfo.nodeInfo.isShowingHintText() : accessInfo.hasFlag(4)) {
            accessInfo.setHintText(null);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onAccessibilityEvent(@NonNull AccessibilityEvent accessibilityEvent) {
        // Only a non-editable dropdown reacts, and only while accessibility is enabled; otherwise
        // the method returns at once.
        if (!this.accessibilityManager.isEnabled() || ViewUtils4.isEditable(this.dropdown)) {
            return;
        } else {
            // Focus or click events while the popup is expected open but not shown
            final boolean selected = (accessibilityEvent.getEventType() == 32768 || accessibilityEvent.getEventType() == 8)
                    && this.dropdownPopupActive && !this.dropdown.isPopupShowing();

            // Type 1 is a view click; 8 and 32768 are view-focused and accessibility-focused
            // events. After the toggle, the dirty flag and the new time stamp turn a second
            // toggleDropdownPopup call within 300 ms into a step that only clears the flag.
            if (accessibilityEvent.getEventType() == 1 || selected) {
                this.toggleDropdownPopup();
                this.dropdownPopupDirty = true;
                this.lastTouchTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void cleanUp() {
        // dropdown is still null if setEditText never ran, so there are no listeners to remove.
        if (this.dropdown != null) {
            this.dropdown.setOnTouchListener((View.OnTouchListener) null);
            this.dropdown.setOnDismissListener((AutoCompleteTextView.OnDismissListener) null);
        }
    }

    public final void setPopupShowing(final boolean dropdownPopupActive) {
        // Acts only when the value changes, so repeated calls with the same value leave the
        // animators alone.
        if (this.dropdownPopupActive != dropdownPopupActive) {
            this.dropdownPopupActive = dropdownPopupActive;
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }

    public final void toggleDropdownPopup() {
        if (this.dropdown == null) {
            return;
        }
        // Example: dirty set at t=1000 and a call at t=1200 gives elapsed 200, so the flag
        // survives and this call is swallowed. A call at t=1400 gives 400, which clears the flag
        // and toggles the popup. A negative elapsed also counts as stale.
        final long elapsed = System.currentTimeMillis() - this.lastTouchTime;
        final boolean b = elapsed < 0L || elapsed > 300L;
        if (b) {
            this.dropdownPopupDirty = false;
        }
        if (!this.dropdownPopupDirty) {
            this.setPopupShowing(!this.dropdownPopupActive);
            // setPopupShowing has just flipped dropdownPopupActive, so this branch follows the new
            // state: focus and show, or dismiss.
            if (this.dropdownPopupActive) {
                this.dropdown.requestFocus();
                this.dropdown.showDropDown();
            } else {
                this.dropdown.dismissDropDown();
            }
        } else {
            this.dropdownPopupDirty = false;
        }
    }

    @Override
    public final void initAnimators() {
        final ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeIn.setInterpolator(this.interpolator);
        fadeIn.setDuration((long) this.fadeInDuration);
        fadeIn.addUpdateListener(new FadeUpdateListener(this));
        this.fadeInAnimator = fadeIn;
        final ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOut.setInterpolator(this.interpolator);
        fadeOut.setDuration((long) this.fadeOutDuration);
        fadeOut.addUpdateListener(new FadeUpdateListener(this));
        this.fadeOutAnimator = fadeOut;
        // Only the fade-out animator gets the end listener.
        fadeOut.addListener(new AnimatorEndListener(this, 1));
        this.accessibilityManager = (AccessibilityManager) super.context.getSystemService("accessibility");
    }
}
