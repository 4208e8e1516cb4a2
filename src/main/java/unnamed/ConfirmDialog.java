package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A dialog whose confirm button closes it and hands the click on to the listener of its options
 * (DelegatingClickListener kind 6).
 */
public class ConfirmDialog extends Dialog {
    @NonNull
    public final Options options;

    public ConfirmDialog(@NonNull Context context, @NonNull Options options) {
        super(context);
        this.options = options;
    }

    /** What the dialog does when confirmed. */
    public static final class Options {
        @NonNull
        public final View.OnClickListener clickListener;

        public Options(@NonNull View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
