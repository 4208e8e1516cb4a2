/*
 * Runs a settings screen for editing the user's social profile and the auto-follow option.
 * onCreate picks up the feed host and its push settings, falling back to defaults.
 * createContentView builds a ProfileEditHolder, shows the account section only for a logged-in
 * social user, and requests fresh push settings. onActivityResult loads a picked image through
 * that holder, and onDestroyView queues a signed PUT with the holder's name and bio before
 * releasing its tasks, listeners and views. The action bar's save button comes from the inner
 * provider, created in the constructor.
 */
package com.opera.android.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.opera.android.ActionBarActions;
import com.opera.android.App;
import com.opera.android.ToolbarSpec;
import com.opera.android.http.HttpClient;
import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.BackgroundTask;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.opera.android.FragmentActionBar;
import unnamed.BaseFragment3;
import unnamed.ColorResources2;
import unnamed.DeferredTaskRunnable2;
import unnamed.DrawableIds;
import unnamed.FeedHost;
import unnamed.ImageCallback;
import unnamed.ImageLoadTask;
import unnamed.ImageUtils;
import unnamed.LayoutIds;
import unnamed.ListenerDispatcher;
import unnamed.NewsUiElement;
import unnamed.ProfileEditHolder;
import unnamed.ProfileSaveCallback;
import unnamed.ResponseParsers;
import unnamed.SaveAction;
import unnamed.SignedRequest;
import unnamed.SocialAccount;
import unnamed.SocialEndpoint;
import unnamed.UpdateProfileOperation;
import unnamed.AppServices2;
import unnamed.PushSettings;
import unnamed.SocialApi;
import unnamed.StringIds;
import unnamed.UserSettingCallback;
import unnamed.ViewIds;

public class UserProfileSettingsFragment extends BaseFragment3 {

    /**
     * Assigned in onCreate, so it is set before createContentView reads it.
     */
    @NonNull
    public FeedHost accountManager;
    /**
     * Taken from the feed host, or the defaults when the host has none; it drives the switch's
     * initial state.
     */
    @Nullable
    public PushSettings profile;
    @NonNull
    public SwitchButtonSmallStatus autoFollowSwitch;
    /**
     * Exists only between createContentView and onDestroyView; callbacks check it for null for
     * that reason.
     */
    @Nullable
    public ProfileEditHolder presenter;
    @NonNull
    public View accountSettingsView;

    public UserProfileSettingsFragment() {
        super(LayoutIds.user_profile_settings, StringIds.user_profile);
        // Puts the save action into the action bar
        ActionBarActions actions = ActionBarActions.of(new UserProfileActionProvider());
        // The base class may leave actionBar null, in which case no save action is shown. A
        // missing toolbar spec is created so the same actions reach both the spec and its toolbar.
        FragmentActionBar spec = actionBar;
        if (spec != null) {
            spec.actions = actions;
            if (spec.toolbar == null) {
                spec.toolbar = new ToolbarSpec(0, null);
            }
            spec.toolbar.actions = actions;
        }
        getNewsFeedBackend().reportUiElement(NewsUiElement.USER_PROFILE_PAGE, null, false);
    }

    @NonNull
    @Override
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.createContentView(inflater, container, savedInstanceState);
        presenter = new ProfileEditHolder(v, this);
        accountSettingsView = v.findViewById(ViewIds.account_settings);
        // Both conditions must hold: a logged-in user with social disabled, or social enabled
        // without a login, still hides the section.
        accountSettingsView.setVisibility((FeedHost.isSocialEnabled(accountManager.feedConfig) &&
                                          accountManager.isLoggedIn())? View.VISIBLE: View.GONE);
        autoFollowSwitch = v.findViewById(ViewIds.settings_auto_follow_friends);
        // The listener is attached only when profile is known, so the switch stays inert
        // otherwise; autoFollow 1 means checked, any other value unchecked.
        if (profile != null) {
            autoFollowSwitch.setChecked(profile.autoFollow == 1);
            autoFollowSwitch.setListener(new ListenerDispatcher(this));
        }
        // Runs on every view creation, so recreating the view requests the settings again.
        accountManager.loadPushSettings(accountManager.endpoint, new UserSettingCallback(this));
        return v;
    }

    public final boolean isDefaultEnabled() { return false; }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProfileEditHolder presenter = this.presenter;
        // Only a RESULT_OK result for request code 1 that carries a data Uri starts an image
        // load.
        if (presenter != null && requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && !presenter.isHostGone()) {
            // Any earlier load is cancelled so only the latest picked image reaches the holder.
            BackgroundTask task = presenter.pendingImage;
            if (task != null) {
                task.cancel(true);
            }
            ImageLoadTask loadTask = new ImageLoadTask(data.getData(), presenter.context.getContentResolver(), new ImageCallback(presenter));
            // Stored so a later pick or onDestroyView can cancel it.
            presenter.pendingImage = loadTask;
            AsyncTaskExecutor.execute(App.backgroundExecutor, loadTask, new Void[0]);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = App.appState().getNewsFeedBackend().feedHost;
        PushSettings stg = accountManager.pushSettings;
        // Falls back to defaults so profile is filled even before the host has loaded settings.
        if (stg ==  null) {
            stg = AppServices2.defaultPushSettings();
        }
        profile = stg;
    }

    @Override
    public final void onDestroyView() {
        ProfileEditHolder presenter = this.presenter;
        if (presenter != null) {
            String user = presenter.originalName;
            String description = presenter.originalBio;
            // Sends the edited name and description to the server
            sendUpdate:
            if (user != null && description != null) {
                FeedHost platform = presenter.app.feedHost;
                ProfileSaveCallback callback = new ProfileSaveCallback(presenter);
                // Each gate can stop the request: the endpoint check, the API's ready and account
                // checks, and missing API credentials. In every case the cleanup below still runs.
                if (FeedHost.checkEndpoint(platform.endpoint, callback)) {
                    SocialEndpoint account = platform.endpoint;
                    SocialAccount credentials = platform.account;
                    SocialApi api = platform.apiFactory.create(account, credentials);
                    UpdateProfileOperation operation = new UpdateProfileOperation(platform, callback, callback, user, description);
                    if (api.checkReady(operation) && api.checkAccount(operation)) {
                        SocialAccount apiCredentials = api.account;
                        if (apiCredentials != null) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("username", user);
                                object.put("description", description);
                            } catch (JSONException e) {
                                // Nothing is sent without a body
                                break sendUpdate;
                            }
                            // The path is appended already encoded to the API's base Uri.
                            Uri.Builder builder = api.baseUri().appendEncodedPath("social/v1/user/update");
                            String userId = apiCredentials.user.id;
                            SocialEndpoint apiAccount = api.endpoint;
                            String clientInfo = apiAccount.deviceId;
                            Uri uri = builder.build();
                            HttpClient.Request.Method method = HttpClient.Request.Method.PUT;
                            String body = object.toString();
                            String token = apiCredentials.token.value;
                            String region = apiAccount.host.locale;
                            // The request is signed with the user id and token and carries the
                            // device id and host locale along with the JSON body.
                            SignedRequest.Params params = new SignedRequest.Params(userId, token, clientInfo, region, uri, method, "application/json", body);
                            // The response body is discarded; the outcome reaches
                            // ProfileSaveCallback through the operation passed to the handler.
                            ResponseParsers.Ignore parser = new ResponseParsers.Ignore();
                            SocialApi.ResponseHandler handler = new SocialApi.ResponseHandler<>(parser, operation);
                            api.dispatcher.enqueue(params, handler, operation);
                        }
                    }
                }
            }
            // Reached whether or not the update was queued, including after the JSON break.
            BackgroundTask task = presenter.pendingImage;
            if (task != null) {
                task.cancel(true);
                presenter.pendingImage = null;
            }
            App.featureFlags().removePermissionListener("android.permission.READ_EXTERNAL_STORAGE", presenter.permissionListener);
            ImageUtils.release(presenter.avatarView);
            App.backgroundExecutor.execute(new DeferredTaskRunnable2(presenter, 3));
            // Clearing the holder makes later onActivityResult calls ignore picked images.
            this.presenter = null;
        }
        super.onDestroyView();
    }

    /**
     * Supplies the single save button that the constructor places in the action bar.
     */
    public final class UserProfileActionProvider implements ActionBarActions.Provider {
        @NonNull
        public final UserProfileSettingsFragment outer = UserProfileSettingsFragment.this;

        @Override
        @NonNull
        public final List getActions(@NonNull Context context, @NonNull ActionBarActions.Host builder) {
            Drawable drawable = AppCompatResources.getDrawable(context, DrawableIds.glyph_edit_user_save);
            SaveAction saveAction = new SaveAction(this, 1);
            int id = ViewIds.user_profile_submit;
            // Returns an immutable one-element list holding the save action with the submit view
            // id.
            return Collections.singletonList(new ActionBarActions.Action(LayoutIds.fragment_action_bar_action, drawable, ColorResources2.action_bar_action_button_selector, saveAction, id));
        }
    }
}
