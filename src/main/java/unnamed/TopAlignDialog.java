/*
 * Builds a dialog for an ad activity with the top-align dialog style, with content inflated from
 * the given layout resource. The dialog and its content view are kept in fields. When the dialog
 * has a window, the status bar gets the dialog background color.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.opera.ad.interstitial.AdActivity;

public final class TopAlignDialog {
    public final Dialog dialog;
    public final ViewGroup contentView;

    public TopAlignDialog(AdActivity adActivity, int i) {
        Dialog dialog = new Dialog(adActivity, StyleResources.Adx_TopAlignDialog);
        this.dialog = dialog;
        // Inflated with no parent, so the layout params on the layout's root element are not
        // applied.
        ViewGroup viewGroup = (ViewGroup) adActivity.getLayoutInflater().inflate(i, null, false);
        this.contentView = viewGroup;
        dialog.setContentView(viewGroup);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is pinned to the top, at full width and wrap-content
            // height. A null window skips this placement.
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tints the status bar to match the dialog background so that the bar and the top
            // dialog look joined.
            window.setStatusBarColor(adActivity.getResources().getColor(ColorResources.adx_top_align_dialog_background));
        }
    }
}
