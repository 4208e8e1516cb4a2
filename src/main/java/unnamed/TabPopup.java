package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A bubble with a short text shown above a tab of the main tab bar until dismissed or tapped. */
public class TabPopup {
    @NonNull
    public final View anchor;
    @NonNull
    public final CharSequence text;
    @NonNull
    public final PopupWindow window;

    public TabPopup(@NonNull View anchor, @NonNull CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        TextView view = new TextView(anchor.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF1E64C8);
        int pad = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        view.setOnClickListener(v -> dismiss());
    }

    public final void show() {
        if (window.isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, at[0],
                at[1] - window.getContentView().getMeasuredHeight());
    }

    public final void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
