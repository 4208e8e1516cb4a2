package unnamed

import android.app.Activity
import android.view.View

import com.opera.android.App
import com.opera.android.apexfootball.scores.ScoresFragment
import com.opera.android.browser.NavigationTypes
import com.opera.android.browser.UrlLauncher
import com.opera.android.custom_views.RadioButton
import com.opera.android.notifications.EnableSystemNotificationNewsPrompt
import com.opera.android.notifications.EnableSystemNotificationPrompt
import com.opera.android.notifications.SystemNotificationPrompter

// One click listener shared by several views; type selects the action run for target and payload.
class ActionClickListener11(val type: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    /**
     * Casts depend on type; a target or payload of another class throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as BindingHolder).listener?.run {
                payload as ScoreItem
                val viewModel = (fragment as ScoresFragment).viewModel
                ScopeLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, ScoresViewModelJob(viewModel, null), 3)
            }

            1 -> (target as CommentViewHolder2).run {
                (payload as CommentActionListener).onAction(this, view, "comment_like")
            }
            2 -> (target as SocialNotificationViewHolder).run {
                (payload as ActionTarget.ActionTargetListener<ListItem2<*>>).onItemAction(this, view, item as ListItem2<*>, "jump_social_user")
            }
            3 -> (target as CommentViewHolder).run {
                (payload as ActionTarget.ActionTargetListener<ListItem2<*>>).onItemAction(this, view, item as ListItem2<*>, "comment_dislike")
            }
            4 -> with(target as EnableSystemNotificationNewsPrompt) {
                // Any view other than cancel counts as ok.
                val isOk = view.id != R.id.cancel
                hide()
                val style = EnableSystemNotificationNewsPrompt.defaultStyle
                val act = payload as Activity
                // Switch buttons are logged only on ok; cancel logs null.
                EnableSystemNotificationPrompt.reportAction(act, style, if (isOk) "ok" else "cancel", if (isOk) switchButtons else null)
                SystemNotificationPrompter.requestPermission(
                    isOk,
                    act,
                    style,
                    switchButtons
                )
            }
            // A click with no pinned publishers does nothing: no spinner, event or request.
            5 -> (target as PinListController).apply {
                pinnedPublishers.run {
                    if (!isEmpty()) {
                        // 0 is View.VISIBLE; the spinner shows while the follow request runs.
                        spinnerView?.visibility = 0
                        val unm = if (introduction) UiElement.PIN_INTRODUCTION_ADD_PIN_PAGE else UiElement.PIN_LIST_ACTION_BAR_ADD_BUTTON
                        feedRepository.feedTracker.reportUiEvent(unm, null, false)
                        // A read-only view of the set is passed to followPublishers.
                        val unmodifiableSet = java.util.Collections.unmodifiableSet(this)
                        feedRepository.followPublishers(PinPublishersCallback(this@apply, payload as Consumer2<Any?>), unmodifiableSet, true)
                    }
                }
            }

            6 -> (target as RedPacketPresenter).run {
                // Logged-out users get no action and the dialog stays open.
                if (App.getServiceRegistry().getUserSession().isLoggedIn()) {
                    (payload as String?)?.let {
                        UrlLauncher.forUrl(it).apply {
                            origin = NavigationTypes.Origin.RedPacketSettingItem
                            open()
                        }
                    }
                    // Dismisses even when the url is null.
                    dismiss()
                }
            }
            else -> (target as OfflineDownloadSettings).run {
                (rootView ?: return).findViewWithTag<View>(downloadCount).also {
                    // The lookup above still used the old count, so it is the previously selected
                    // button; the count is saved only when the clicked button differs from it.
                    downloadCount = view.tag as Int?
                    if (payload as RadioButton? != it) {
                        val prefs = OfflineDownloadSettings.preferences
                        with(PreferenceEditors.edit(prefs, prefs)) {
                            putInt("offline_download_count", downloadCount)
                            commit(true)
                        }
                    }
                }
            }
        }
    }
}
