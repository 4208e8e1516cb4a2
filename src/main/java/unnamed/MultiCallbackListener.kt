/*
 * One listener object implements several callback interfaces. target holds whatever each callback
 * acts on, and kind picks branches inside onSwitchChanged and onSuccess. Each callback casts
 * target to the type it needs, so a target of another type makes that callback throw
 * ClassCastException. Card actions go to a weakly held feed binder, and follow changes go to a
 * tournament search view model. Page ids select a football tab, switch changes write settings, and
 * success results go to a password callback or a profile refresh.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.tasks.OnSuccessListener
import com.opera.android.App
import com.opera.android.apexfootball.model.Tournament
import com.opera.android.custom_views.StylingEditText
import com.opera.android.recommendations.views.ArticleCardViewHolder
import com.opera.android.settings.SettingsManager
import com.opera.android.settings.SwitchButton
import java.lang.ref.WeakReference

class MultiCallbackListener(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any?>, StylingEditText.ClearListener, ArticleCardViewHolder.OnCardActionListener,
    SwitchButton.OnChangeListener, TournamentFollowListener, PageOpener, FeedAdapter.ApiCallback<Any?> {
    /**
     * Does nothing once the weakly referenced binder has been collected.
     */
    override fun onCardAction(
        view: RecyclerView,
        item: FeedItem2,
    ) {
        (target as WeakReference<StartPageFeedBinder>).get()?.apply {
            layoutParams.onCardAction(view, item)
            // 有装饰时交给匹配到的子列表处理，找不到则退回原列表
            val targetView = if (item.decoration != null) {
                (ViewUtils.findMatchingView(view, false, ListenerAdapter(Predicate5<View> { it is RecyclerView }, 5), null) as RecyclerView?) ?: view
            } else {
                view
            }
            // Feed state gets the possibly swapped child list, while layoutParams and the pending
            // callback get the original view.
            feedState.onCardAction(targetView, item)
            pendingCallback?.onCardAction(view, item)
        }
    }

    override fun onClear() {

    }

    override fun onFollowChanged(
        view: Tournament,
        z: Boolean,
    ) {
        (target as SearchTournamentsFragment).getSubscriptionViewModel().setFollowed(SubscriptionOrigin.MEV, view, z)
    }

    override fun invoke(
        pageId: String,
        tabParams: String?,
    ) {
        // A page id that matches no tab type is ignored. If several types share an id, the first
        // one in declaration order wins.
        TabType.values().firstOrNull { it.pageId == pageId }?.let { type ->
            (target as FootballPageFragment).viewModelLazy.value.selectedTab.value =
                TabWithExtras(type, tabParams)
        }
    }

    override fun onError(exception: ApiResult)  {

    }

    /**
     * This API callback never reports itself as cancelled.
     */
    override fun isCancelled(): Boolean {
        return false
    }

    override fun onSwitchChanged(view: SwitchButton) {
        when (kind) {
            // Kind 7 stores the toggle as 1 or 0 under the notification sound and vibration key.
            // Every other kind handles picture-less mode.
            7 -> {
                val checked = if (view.toggle.isChecked) 1 else 0
                (target as SettingsManager).putInt(checked, "enable_notification_sound_vibration")
            }

            else -> {
                val isChecked = view.toggle.isChecked
                // Writes and reports only when the toggle differs from the stored picture-less
                // mode, so repeating the current state does nothing.
                if (isChecked != AppSettings.getSettingsManager().isPictureLessMode()) {
                    val backend = App.appState().getNewsFeedBackend()
                    backend.reportClick(NewsUiElement.PICTURE_LESS_TIP_BAR, "switch_".plus(if (isChecked) "enable" else "disable"), false)
                    AppSettings.getSettingsManager().putInt(
                        if (isChecked) {
                            SettingsManager.ToggleState.ENABLED.ordinal
                        } else {
                            SettingsManager.ToggleState.DISABLED.ordinal
                        }, "picture_less_mode"
                    )
                    if (!isChecked) {
                        // Only switching picture-less mode off reaches the tip controller.
                        PictureLessTipController.showTipIfNeeded()
                    }
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 2 expects a SavePasswordResult. Any other kind ignores the result and refreshes
            // the profile.
            2 -> {
                (target as SavePasswordCallback).invoke(result as SavePasswordResult)
            }
            else -> {
                (target as UserProfileFragment).refreshUserData()
            }
        }
    }

    /**
     * Delivers target as an event to the given subscriber, which must be an EventListener3.
     */
    fun invoke(subscriber: Any?) {
        (subscriber as EventListener3).onEvent(target as com.opera.android.Event)
    }
}
