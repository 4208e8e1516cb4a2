package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.notifications.EnableSystemNotificationNewsPrompt;
import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.SystemNotificationPrompter;

/**
 * Fills the notification prompt sheet that shows one local news article (its title and image)
 * above the option switches, and hands the user's answer to the prompter.
 */
public final class NewsPromptSheetFactory implements DialogBuilder2.DialogConfig.ContentCallbacks {
    @NonNull
    public final Activity activity;
    @NonNull
    public final String title;
    @NonNull
    public final String imageUrl;
    @Nullable
    public EnableSystemNotificationNewsPrompt shown;

    public NewsPromptSheetFactory(@NonNull Activity activity, @NonNull String title, @NonNull String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onContentCreated(@NonNull DialogBuilder2 sheet) {
        EnableSystemNotificationNewsPrompt prompt = (EnableSystemNotificationNewsPrompt) sheet;
        shown = prompt;
        EnableSystemNotificationPrompt.PromptKind kind = EnableSystemNotificationNewsPrompt.defaultStyle;
        prompt.topShaderView = prompt.findViewById(ViewIds.top_background);
        prompt.topImageView = prompt.findViewById(ViewIds.news_background);
        prompt.titleView = prompt.findViewById(ViewIds.news_title);
        prompt.titleView.setText(title);
        AsyncImageView image = prompt.findViewById(ViewIds.news_image);
        image.setImageUrl(imageUrl);
        EnableSystemNotificationNewsPrompt.addSwitchButtons((LinearLayout) prompt.findViewById(ViewIds.options_container),
                prompt.switchButtons, EnableNotificationFragment.buildOptions(activity), true);
        View.OnClickListener listener = ThrottledClickListener.throttle(view -> {
            boolean allowed = view.getId() != ViewIds.cancel;
            prompt.dismiss();
            EnableSystemNotificationPrompt.reportAction(activity, kind, allowed ? "ok" : "cancel",
                    allowed ? prompt.switchButtons : null);
            SystemNotificationPrompter.requestPermission(allowed, activity, kind, prompt.switchButtons);
        });
        prompt.findViewById(ViewIds.ok).setOnClickListener(listener);
        prompt.findViewById(ViewIds.cancel).setOnClickListener(listener);
        prompt.applyTheme(DarkModeUtils.isDarkMode(activity));
        SystemNotificationPrompter.recordPrompt(kind);
        EnableSystemNotificationPrompt.reportShown(activity, kind);
    }

    @Override
    public void onContentDestroyed(DialogBuilder2 sheet) {
        sheet.findViewById(ViewIds.ok).setOnClickListener(null);
        sheet.findViewById(ViewIds.cancel).setOnClickListener(null);
    }

    @Override
    public void onDismissed() {
        if (shown != null) {
            shown.switchButtons.clear();
            shown = null;
        }
    }
}
