package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.StatusButton;
import com.opera.android.settings.SwitchButton;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The main settings page. Its rows open the country, following and dark mode choices and the social message
 * (notification) settings, switch picture-less mode and downloads over cellular, and clear the cache. Opened with the
 * "scroll_target_item_key" argument (a row's view id), it scrolls towards that row once laid out.
 */
public final class InjectableFragment extends BaseHiltFragment {
    /** The setting keys whose changes this page shows. */
    public static final HashSet<String> registeredKeys = new HashSet<>(Arrays.asList("picture_less_mode", "dark_mode"));

    /** Filled by the fragment component on attach. */
    public SettingsManager settings;
    public ScrollView scrollView;
    public ViewGroup contentView;

    public InjectableFragment() {
        super(LayoutIds.opera_news_settings, R.string.settings_title);
    }

    @NonNull
    @Override
    public HashSet getWatchedKeys() {
        return registeredKeys;
    }

    @NonNull
    public NewsFeedBackend getNewsFeedManager() {
        return App.appState().getNewsFeedBackend();
    }

    /** Whether the page is shown to the user now. */
    public boolean isUserVisible() {
        return isVisible() && getUserVisibleHint();
    }

    /** Enables or disables a row, dimming it while disabled. */
    public void setViewEnabled(@NonNull View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(ViewIds.scroll_view);
        contentView = view.findViewById(ViewIds.settings_content);

        view.findViewById(ViewIds.settings_country_language).setOnClickListener(new ClickHandler10(this, 7));
        view.findViewById(ViewIds.settings_customize_following).setOnClickListener(new ClickActionHandler(this, 5));
        view.findViewById(ViewIds.settings_social_message).setOnClickListener(new SettingsClickListener());
        view.findViewById(ViewIds.settings_dark_mode).setOnClickListener(
                new ActionClickListener3(this, null, null, "dark_mode", 1));
        view.findViewById(ViewIds.settings_clear_cache).setOnClickListener(this);

        SwitchButton pictureLess = view.findViewById(ViewIds.settings_pictureless_mode);
        pictureLess.setChecked(settings.isPictureLessMode());
        pictureLess.setListener(button -> settings.putInt("picture_less_mode", button.switchView.isChecked()
                ? SettingsManager.PictureLessMode.ENABLED.ordinal() : SettingsManager.PictureLessMode.DISABLED.ordinal()));

        SwitchButton wifiOnly = view.findViewById(ViewIds.settings_post_download_wifi_only);
        wifiOnly.setChecked(!AppServices2.isDownloadOnCellularAllowed());
        wifiOnly.setListener(new JsonEventAdapter(0));

        showDarkMode();

        Bundle args = getArguments();
        if (args != null && args.containsKey("scroll_target_item_key")
                && view.findViewById(args.getInt("scroll_target_item_key")) != null) {
            scrollView.post(new DispatchTask(this, 5));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.settings_clear_cache) {
            App.backgroundExecutor.execute(new DispatchRunnable12(getContext(), 5));
            android.widget.Toast.makeText(view.getContext(), R.string.settings_cache_cleared, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        super.onClick(view);
    }

    @Override
    public void onSettingChanged(@NonNull String key) {
        View view = getView();
        if (view == null) {
            return;
        }
        if ("picture_less_mode".equals(key)) {
            SwitchButton pictureLess = view.findViewById(ViewIds.settings_pictureless_mode);
            if (pictureLess.switchView.isChecked() != settings.isPictureLessMode()) {
                pictureLess.setChecked(settings.isPictureLessMode());
            }
        } else if ("dark_mode".equals(key)) {
            showDarkMode();
        }
    }

    /** Shows the stored dark_mode choice (follow system, light, dark) under the dark mode row. */
    private void showDarkMode() {
        View view = getView();
        if (view == null) {
            return;
        }
        String[] statuses = settings.getChoiceStatuses(view.getContext(), "dark_mode");
        int choice = settings.getChoiceIndex("dark_mode");
        StatusButton darkMode = view.findViewById(ViewIds.settings_dark_mode);
        darkMode.setStatus(statuses[choice >= 0 && choice < statuses.length ? choice : 0]);
    }
}
