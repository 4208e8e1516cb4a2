/*
 * Handles a click by choosing one of seven actions from the integer type, casting the untyped
 * target and payload to what that action needs. Cases 1 to 3 pass the holder and an action name on
 * to a listener. Case 4 closes a notification prompt, reports the choice and asks for permission.
 * Case 5 follows pinned publishers, case 6 opens a URL for a logged-in user, and any other type
 * stores an offline download count. If the type does not match the target, the cast throws when
 * the view is clicked.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.RadioButton

import com.opera.android.App
import com.opera.android.browser.Browser
import com.opera.android.browser.BrowserNavigation
import com.opera.android.notifications.EnableSystemNotificationNewsPrompt
import com.opera.android.notifications.EnableSystemNotificationPrompt
import com.opera.android.notifications.SystemNotificationPrompter

// One click listener shared by several views; type selects the action run for target and payload.
@Suppress("UNCHECKED_CAST")
class ActionClickListener11(val type: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            1 -> (target as CommentViewHolder2).run {
                (payload as CommentActionListener).onAction(this, view, "comment_like")
            }
            2 -> (target as SocialNotificationViewHolder).run {
                (payload as ActionTarget.ActionTargetListener<Any>).onItemAction(this as ActionTarget<Any>, view, item as ListItem2<*>, "jump_social_user")
            }
            3 -> (target as CommentViewHolder).run {
                (payload as ActionTarget.ActionTargetListener<Any>).onItemAction(this as ActionTarget<Any>, view, item as ListItem2<*>, "comment_dislike")
            }
            4 -> with(target as EnableSystemNotificationNewsPrompt) {
                // Any clicked view whose id is not cancel counts as accepting the prompt.
                val isOk = view.id != R.id.cancel
                hide()
                val style = EnableSystemNotificationNewsPrompt.defaultStyle
                val act = payload as Activity
                // The switch buttons are reported only when the user accepts; on cancel, null is
                // passed instead.
                EnableSystemNotificationPrompt.reportAction(act, style, if (isOk) "ok" else "cancel", if (isOk) switchButtons else null)
                // This runs on both outcomes, after reporting, so the prompter decides from isOk
                // what to do.
                SystemNotificationPrompter.requestPermission(
                    isOk,
                    act,
                    style,
                    switchButtons
                )
            }
            5 -> (target as PinListController).apply {
                pinnedPublishers.run {
                    // If the set is empty, nothing happens: no spinner, no tracking and no follow
                    // request.
                    if (!isEmpty()) {
                        // The spinner shows while the follow request runs.
                        spinnerView?.visibility = View.VISIBLE
                        // The tracked element depends on whether the controller is showing the
                        // introduction page.
                        val unm = if (introduction) NewsUiElement.PIN_INTRODUCTION_ADD_PIN_PAGE else NewsUiElement.PIN_LIST_ACTION_BAR_ADD_BUTTON
                        feedRepository.feedTracker.sendDownloadResult(unm, null, false)
                        // This is a read-only view of the live set, not a copy.
                        val unmodifiableSet = java.util.Collections.unmodifiableSet(this)
                        feedRepository.followPublishers(PinPublishersCallback(this@apply, payload as Consumer2<Int>?), unmodifiableSet, true)
                    }
                }
            }

            6 -> (target as RedPacketPresenter).run {
                // When logged out, the click does nothing and the dialog stays open.
                if (App.appState().getNewsFeedBackend().userInfoSync.isLoggedIn()) {
                    (payload as String?)?.let {
                        BrowserNavigation.forUrl(it).apply {
                            this.target = Browser.PageType.RedPacketSettingItem
                            open()
                        }
                    }
                    // The dialog is dismissed even when no URL was passed.
                    dismiss()
                }
            }
            else -> (target as OfflineDownloadSettings).run {
                (rootView ?: return).findViewWithTag<View>(downloadCount).also {
                    // The view with the old count was looked up first, so it holds the previous
                    // choice before the clicked view's tag replaces downloadCount.
                    downloadCount = view.tag as Int?
                    if (payload as RadioButton? != it) {
                        val prefs = OfflineDownloadSettings.preferences
                        with(prefs.MmkvEditor()) {
                            putInt("offline_download_count", downloadCount)
                            commit(true)
                        }
                    }
                }
            }
        }
    }
}
