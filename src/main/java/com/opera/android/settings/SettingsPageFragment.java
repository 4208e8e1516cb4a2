package com.opera.android.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.ActionBarFragment;
import com.opera.android.EventDispatcher2;

import java.util.HashSet;

import unnamed.AnimationHelper;
import unnamed.AppSettings;
import unnamed.DimenUtil;
import unnamed.PrefChangeEvent;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.ViewIds;

public abstract class SettingsPageFragment extends ActionBarFragment {
    @Nullable public final ReloadTracker reloadTracker;
    public final int layoutResId;
    public final int contentResId;
    public final SettingEventHandler eventHandler;
    public final AnimationHelper.Config animationConfig;

    /** @param contentLayoutResId Layout for the content of the page. Can be set to 0.
     *  @param titleResId The title of the settings page
     *  @param reloadTracker May be null*/
    public SettingsPageFragment(int layoutResId,
            int contentLayoutResId, int titleResId, @Nullable ReloadTracker reloadTracker) {
        super(titleResId);
        AnimationHelper.Config config = new AnimationHelper.Config();
        config.phoneLayout = !DimenUtil.isTablet();
        animationConfig = config;
        eventHandler = new SettingEventHandler();
        this.reloadTracker = reloadTracker;
        this.layoutResId = layoutResId;
        this.contentResId = contentLayoutResId;
    }

    /**
     * All subclasses that need to update the screen based on setting changes
     * should return a set of keys for which their {@link #onSettingChanged(String)}
     * method should be called.
     *
     * @return A set of settings keys to listen to.
     * @see #onSettingChanged(String)
     * @see #eventHandler
     */
    @NonNull
    public abstract HashSet getWatchedKeys();

    @Override
    @NonNull
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View baseView = super.createContentView(inflater, container, savedInstanceState);

        // The page layout is attached to containerView, and baseView, not topView, is returned.
        View topView = inflater.inflate(layoutResId, containerView);
        ViewGroup contentContainer = (ViewGroup) topView.findViewById(ViewIds.settings_content);
        // A contentResId of 0 means the page has no separate content layout.
        if (contentResId != 0) {
            // Inflating with a parent attaches the content to it
            inflater.inflate(contentResId, contentContainer);
        }
        return baseView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (reloadTracker != null) {
            // openPageCount is static, so one count covers every page that has a tracker.
            // onDestroy decrements it under the same null check, which keeps the count balanced.
            ReloadTracker.openPageCount++;
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return animationConfig.apply(getActivity(), getView(),
                super.onCreateAnimation(transit, enter, nextAnim), transit, enter, nextAnim);
    }

    @Override
    public final void onDestroy() {
        if (reloadTracker != null) {
            FragmentActivity activity = getActivity();
            // The toast appears only when the last tracked page closes and this page's own tracker
            // saw a reload key change. Example: a page and its subpage are open, so the count is
            // 2. Closing the subpage gives 1, with no toast. Closing the page gives 0, with a
            // toast if its settingChanged is set.
            int openPages = --ReloadTracker.openPageCount;
            if (reloadTracker.settingChanged && openPages == 0) {
                Toast.makeText(activity, StringIds.settings_changed_page_load_toast,
                        Toast.LENGTH_LONG).show();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Same condition as the registration in onViewCreated, so register and unregister stay
        // paired. getWatchedKeys() must answer the same way both times.
        if (getWatchedKeys().size() > 0 || reloadTracker != null) {
            EventDispatcher2.unregister(eventHandler);
        }

        super.onDestroyView();
    }

    /**
     * Called whenever a setting changes that has been requested by calling
     * {@link #getWatchedKeys()}.
     * @see #getWatchedKeys()
     */
    public abstract void onSettingChanged(@NonNull String key);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getWatchedKeys().size() > 0 || reloadTracker != null) {
            EventDispatcher2.register(eventHandler);
        }
    }

    public final void setupSettingButton(int buttonResId, View parentView) {
        StatusButton button = (StatusButton) parentView.findViewById(buttonResId);
        // The button's tag holds the setting key.
        String key = button.getTag().toString();

        SettingsManager manager = AppSettings.get();

        int selectedItemIndex = manager.getChoiceIndex(key);
        // The stored choice index must lie within the statuses array, or this throws.
        button.setStatus(manager.getChoiceStatuses(button.getContext(), key)[selectedItemIndex]);

        button.setOnClickListener(new ShowStatusDialogListener(this, key));
    }

    /**
     * Receives preference changes and forwards the watched ones to
     * {@link #onSettingChanged(String)}.
     */
    public final class SettingEventHandler {

        @Subscribe
        public void onSettingEvent(PrefChangeEvent event) {
            // The reload flag is set even for keys the page does not watch.
            if (reloadTracker != null && reloadTracker.reloadKeys.contains(event.key)) {
                reloadTracker.settingChanged = true;
            }
            // "*" acts as a wildcard only when it is the sole watched key. Next to other keys it
            // matches only the literal "*".
            if (getWatchedKeys().contains(event.key) ||
                    (getWatchedKeys().size() == 1 && getWatchedKeys().contains("*"))) {
                onSettingChanged(event.key);
            }
        }
    }

    public static final class ReloadTracker {

        /** Number of created pages that use a tracker, shared by all trackers. */
        public static int openPageCount;

        @NonNull
        public final HashSet reloadKeys;

        public boolean settingChanged;

        public ReloadTracker() {
            // Changes to these keys set settingChanged, which leads to the reload toast.
            reloadKeys = new HashSet<>();
            reloadKeys.add("obml_text_size");
            reloadKeys.add("text_wrap");
            reloadKeys.add("obml_single_column_view");
            reloadKeys.add("image_mode");
            reloadKeys.add("image_mode_turbo");
            reloadKeys.add("obml_ad_blocking");
        }
    }
}
