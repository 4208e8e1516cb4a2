/*
 * Lets one listener class serve many views: each instance pairs a target object with an integer
 * action id, and onClick casts the target to the type that id expects before running that action.
 * The actions include paging a ViewPager2 back, toggling edit modes, flipping video between play
 * and pause, and showing or hiding a password. The same object can also be registered as a switch
 * listener, and then the target must be an OfflineCategoryFragment. Nothing checks that target and
 * id agree, so a mismatched pair only fails, with a ClassCastException, when the view is clicked.
 */
package unnamed;

import com.opera.android.news.social.media.widget.VideoHandlers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.lifecycle.ViewModelKt;

import com.opera.android.EventDispatcher2;
import com.opera.android.apexfootball.onboarding.FavouriteTeamViewModel;
import com.opera.android.apexfootball.onboarding.FootballSetFavouriteTeamFragment;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.media.widget.VideoPlayer;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener, com.opera.android.settings.SwitchButton.Listener {

    /**
     * Receiver of the action; its runtime type must match the cast in the branch that actionId
     * selects, or the click throws.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; 0 to 9 each have their own case.
     */
    public final int actionId;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    // The offline page's auto-download switch (kind 5): stores the choice and re-syncs the switch.
    @Override
    public final void onSwitchChanged(com.opera.android.settings.SwitchButton switchButton) {
        OfflineCategoryFragment fragment = (OfflineCategoryFragment) target;
        // The preference is written and committed before the fragment refreshes its switch, so the
        // refresh runs after the new value is stored.
        PrefFile.MmkvPreferences.MmkvEditor editor = OfflineCategoryFragment.PREFS.new MmkvEditor();
        editor.putBoolean("auto_download_on_wifi", switchButton.toggle.isChecked());
        editor.commit(true);
        fragment.updateAutoDownloadSwitch();
    }

    // Runs the click action selected by actionId on the target object.
    @Override
    public final void onClick(View view) {
        // Ids outside 0 to 9 fall through to default, which casts target to StartPageRecyclerHolder.
        switch (actionId) {
            case 0:
                DayNavigationViews daynv = (DayNavigationViews) target;
                ViewPager2 viewPager2 = daynv.viewPager;
                // Only steps back when not on the first page, so page 0 stays put instead of
                // requesting index -1.
                if (viewPager2.getCurrentItem() > 0) {
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                }
                break;

            case 1:
                Object favouriteTeamProperties = FootballSetFavouriteTeamFragment.properties;
                FootballSetFavouriteTeamFragment setFavTeamFrag = (FootballSetFavouriteTeamFragment) target;
                FavouriteTeamViewModel viewModel = setFavTeamFrag.getViewModel();
                viewModel.getClass();
                // Starts SetFavouriteTeamRoutine in the view model's own coroutine scope, so the
                // work belongs to the view model rather than to this click.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SetFavouriteTeamRoutine(viewModel, null), 3);
                break;

            case 2:
                VideoHistoryFragment keepSake = (VideoHistoryFragment) target;
                // The edit button's selected state acts as the edit-mode flag: when it is selected
                // a click leaves edit mode, otherwise the click enters it.
                if (keepSake.editButton.isSelected()) {
                    keepSake.editButton.setSelected(false);
                    keepSake.editButton.setImageResource(DrawableResources.ic_actionbar_edit);
                    // Leaving edit mode clears the selection, hides the select-all row and
                    // unchecks its box.
                    keepSake.clearSelection();
                    keepSake.selectAllLayout.setVisibility(View.GONE);
                    keepSake.selectAllCheckBox.setChecked(false);
                } else {
                    keepSake.editButton.setSelected(true);
                    keepSake.editButton.setImageResource(DrawableResources.ic_actionbar_no);
                    ArrayList<ListItem2> itemList = (ArrayList<ListItem2>) keepSake.createPagingCallbacks().items;
                    // Every current item gets flag 64 before the refresh, so the redrawn list has
                    // that flag set on each item; select-all still starts unchecked.
                    for (ListItem2 item : itemList) {
                        item.setFlag(64);
                    }
                    keepSake.createPagingCallbacks().refresh();
                    keepSake.updateDeleteButton();
                    keepSake.selectAllLayout.setVisibility(View.VISIBLE);
                    keepSake.selectAllCheckBox.setChecked(false);
                }
                break;

            case 3:
                ItemAdapter.ItemHolder hold = (ItemAdapter.ItemHolder) target;
                hold.getClass();
                // The clicked view is hidden before the holder's dismiss runs.
                view.setVisibility(View.GONE);
                hold.dismiss();
                break;

            case 4:
                StatsHolder statsHolder = (StatsHolder) target;
                DayStatsPresenter dayStatsPresenter = statsHolder.presenter;
                dayStatsPresenter.getClass();
                // Sends the stats tab type to the presenter's callback, with an empty string as
                // the second argument.
                dayStatsPresenter.callback.invoke(TabType.STATS, "");
                break;

            case 5:
                MatchInfoFragment matchInfoFragment = (MatchInfoFragment) target;
                ObservableState liveData = matchInfoFragment.viewModel.getValue().liveData;
                liveData.getClass();
                // Writes Boolean.FALSE into the observable state held by the fragment's view
                // model.
                liveData.setValue(null, Boolean.FALSE);
                break;

            case 6:
                VideoControlView videoView = (VideoControlView) target;
                // Nothing happens unless the view can play and its player handler exists and is
                // ready; the early return ends the method just as the break would.
                if (videoView.canPlay()) {
                    VideoHandlers.PlayerHandler videoPlayer = videoView.playerHandler;
                    if (videoPlayer == null || !videoPlayer.isReady()) {
                        return;
                    }
                    // Toggles from the handler's current state: playing pauses and shows the play
                    // glyph, otherwise it plays and shows the pause glyph, so the button shows
                    // what the next click will do. The content description follows the glyph, and
                    // the optional listener is told after the handler.
                    if (videoView.playerHandler.isPlaying()) {
                        videoView.playButton.setImageDrawable(Drawables.load(videoView.getContext(),
                                ResourceIds3.glyph_video_play));
                        videoView.playButton.setContentDescription(videoView.getContext().getString(StringIds.glyph_video_play));
                        videoView.playerHandler.onPause("");
                        ControlButtonListener listener = videoView.buttonListener;
                        if (listener != null) {
                            listener.onPaused();
                        }
                    } else {
                        videoView.playButton.setImageDrawable(Drawables.load(videoView.getContext(), ResourceIds3.glyph_video_pause));
                        videoView.playButton.setContentDescription(videoView.getContext().getString(StringIds.glyph_video_pause));
                        videoView.playerHandler.onPlay("");
                        ControlButtonListener listener = videoView.buttonListener;
                        if (listener != null) {
                            listener.onPlaying();
                        }
                    }
                }
                break;

            case 7:
                Object offlinePreferences = OfflineCategoryFragment.PREFS;
                // The delete prompt only appears when the registry count is above zero; at zero
                // the click does nothing, not even the event dispatch.
                if (ObservableRegistry.getInstance().count() > 0L) {
                    EventDispatcher2.dispatch(OfflineEvent.CLICK_DELETE_OFFLINE_MENU);
                    PromptDialog promptDialog =
                            new PromptDialog((Context) target);
                    promptDialog.setTitle(StringIds.confirm_delete_offline_articles);
                    // Cancel only cancels the dialog; the OK action is handed to
                    // ConfirmClickListener, which receives the dialog.
                    promptDialog.setNegativeButton(StringIds.cancel_button, (dialogInterface, which) -> promptDialog.cancel());
                    promptDialog.setPositiveButton(StringIds.ok_button, new ConfirmClickListener(promptDialog));
                    promptDialog.show();
                }
                break;

            case 8:
                PasswordField pf = (PasswordField) target;
                TextView tv = pf.editText;
                if (tv != null) {
                    // The cursor position is saved first because changing the transformation
                    // method can move the cursor; it is restored only when non-negative, since
                    // getSelectionEnd returns -1 when there is no selection.
                    int selection = tv.getSelectionEnd();
                    TextView editText = pf.editText;
                    // A password mask becomes plain text (null method), and anything else,
                    // including no method, gets the mask, so each click toggles visibility.
                    if (editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        pf.editText.setTransformationMethod(null);
                    } else {
                        pf.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        pf.editText.setSelection(selection);
                    }
                    // updateState runs after the toggle, so it sees the new transformation.
                    pf.updateState();
                }
                break;

            case 9:
                UserInfo userInfo = ((UserProfileFragment) target).userData;
                // A null or empty avatar URL opens nothing.
                if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
                    String model = userInfo.avatarUrl;
                    MediaPreviewFragment fragment = new MediaPreviewFragment();
                    Bundle bundle = new Bundle();
                    // Preview arguments: type 1 and the avatar URL under the key model.
                    bundle.putInt("type", 1);
                    bundle.putString("model", model);
                    fragment.setArguments(bundle);
                    FragmentNavigator.show(fragment);
                }
                break;

            default:
                StartPageRecyclerHolder recyclerHolder = (StartPageRecyclerHolder) target;
                // The adapter's editMode flag decides the toggle: in edit mode the selected
                // channels are saved and edit mode turns off; otherwise the selections are saved
                // and edit mode turns on.
                if (recyclerHolder.adapter.editMode) {
                    NewsSubscriptionPanelAdapter newsSubscriptionPanelAdapter =
                            recyclerHolder.adapter;
                    if (newsSubscriptionPanelAdapter.editMode) {
                        newsSubscriptionPanelAdapter.saveSelectedChannels();
                    }
                    newsSubscriptionPanelAdapter.setEditMode(false);
                } else {
                    recyclerHolder.adapter.saveSelectedChannels();
                    recyclerHolder.adapter.setEditMode(true);
                }
                break;
        }
    }
}
