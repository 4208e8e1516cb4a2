/*
 * Marks the target field focused and clears its focusReleased flag whenever its view gains focus;
 * losing focus changes nothing here.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final FocusableField target;

    public FocusChangeListener(FocusableField target) {
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FocusableField field = this.target;
        if (hasFocus) {
            field.setFocused(true);
            field.focusReleased = false;
        }
    }
}
