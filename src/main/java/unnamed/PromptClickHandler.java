package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.settings.SettingsManager;
import com.opera.android.startpage.layout.feed_specific.EnablePictureLessPrompt;

/**
 * The OK and Cancel buttons of the picture-less prompt: OK turns picture-less mode on; either
 * button then closes the prompt.
 */
public final class PromptClickHandler implements View.OnClickListener {
    @NonNull
    public final EnablePictureLessPrompt prompt;

    public PromptClickHandler(@NonNull EnablePictureLessPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ok) {
            AppSettings.getSettings().putInt("picture_less_mode", SettingsManager.PictureLessMode.ENABLED.ordinal());
        }
        prompt.dismiss();
    }
}
