/*
 * Shows a commercial activity as a dialog with a fixed layout and an optional fixed size. show
 * first checks that the operating activities manager has the item, then stores its type and id
 * under the "style" and "activityId" keys, along with the width and height in pixels, and queues
 * the dialog. onCreateDialog later reads the size back from the arguments and applies each
 * dimension only when it is positive.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.opera.android.App;

public class CommercialActivityDialog2 extends CommercialActivityDialog {
    /**
     * Argument keys for the pixel sizes, written by show and read by onCreateDialog.
     */
    private static final String ARG_W = "arg_w";
    private static final String ARG_H = "arg_h";

    /**
     * w and h are dimension resource ids, turned into pixels here. Nothing is shown unless the
     * operating activities manager has an item for this style and activity.
     */
    public static void show(@NonNull Context context, @NonNull NewsItem2 item, int w, int h) {
        if (App.operatingActivitiesManager().getItem(item.type, item.id) != null) {
            CommercialActivityDialog2 fragment = new CommercialActivityDialog2();
            Bundle args = new Bundle();
            args.putInt("style", item.type);
            args.putString("activityId", item.id);
            // getDimensionPixelOffset truncates the resource value to whole pixels.
            args.putInt(ARG_W, context.getResources()
                    .getDimensionPixelOffset(w));
            args.putInt(ARG_H, context.getResources()
                    .getDimensionPixelOffset(h));
            fragment.setArguments(args);
            fragment.showInDialogQueue(context);
        }
    }

    /**
     * Sets no dialog style: this dialog's view is the fixed layout set in onCreateDialog.
     */
    @Override
    public final void applyStyle() {
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.setCanceledOnTouchOutside(false);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.commercial_activity_dialog_style_second);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dimension that resolves to 0 keeps the window's own size for that axis.
        if (layoutParams != null) {
            Bundle args = getArguments();
            int w = args.getInt(ARG_W);
            int h = args.getInt(ARG_H);
            if (w > 0) {
                layoutParams.width = w;
            }
            if (h > 0) {
                layoutParams.height = h;
            }
            window.setAttributes(layoutParams);
        }
        return dialog;
    }
}
