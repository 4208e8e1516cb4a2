/*
 * Listens to a dialog's lifecycle. On show, it sets the prompt text from a string resource parsed
 * as legacy HTML and gives the ok and cancel buttons one shared wrapped click handler. Hide and
 * pause do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.startpage.layout.feed_specific.EnablePictureLessPrompt;

public final class PictureLessPromptListener implements DialogBuilder2.DialogConfig.Listener {

    @Override
    public final void onHide(DialogBuilder2 dialog) {
    }

    @Override
    public final void onPopupPaused() {
    }


    @Override
    public final void onShow(@NonNull DialogBuilder2 dialog) {
        // The dialog passed in must be an EnablePictureLessPrompt, or the cast throws
        // ClassCastException.
        EnablePictureLessPrompt enablePictureLessPrompt = (EnablePictureLessPrompt) dialog;
        ((TextView) enablePictureLessPrompt.findViewById(ViewIds.content)).setText(android.text.Html.fromHtml(enablePictureLessPrompt.getContext().getString(StringIds.pictureless_text_enable_prompt), android.text.Html.FROM_HTML_MODE_LEGACY));
        View ok = enablePictureLessPrompt.findViewById(ViewIds.ok);
        View cancel = enablePictureLessPrompt.findViewById(ViewIds.cancel);
        // A single wrapped listener instance is shared by both buttons, so clicks on either go
        // through the same wrapper.
        View.OnClickListener clickListener = ThrottledClickListener.wrap(new PromptClickHandler(enablePictureLessPrompt));
        ok.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
    }

}
