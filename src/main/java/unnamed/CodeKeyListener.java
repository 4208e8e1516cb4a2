package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.VerifyCodeView;

/** Takes the last digits off a VerifyCodeView when the delete key is pressed in its editor. */
public final class CodeKeyListener implements View.OnKeyListener {
    @NonNull
    public final VerifyCodeView view;
    /** How many digits one press of the delete key takes off. */
    public final int deleteCount;

    public CodeKeyListener(@NonNull VerifyCodeView view, int deleteCount) {
        this.view = view;
        this.deleteCount = deleteCount;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || view.digits.isEmpty()) {
            return false;
        }
        for (int i = 0; i < deleteCount && !view.digits.isEmpty(); i++) {
            view.digits.remove(view.digits.size() - 1);
        }
        view.refreshCells();
        return true;
    }
}
