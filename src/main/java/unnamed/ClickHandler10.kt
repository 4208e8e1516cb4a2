/*
 * Dispatches clicks for many unrelated views through one listener: the kind fixed at construction
 * picks a branch of onClick, and that branch casts target to the one type it expects, so a target
 * paired with the wrong kind throws ClassCastException on click. Branches act on the target's own
 * views and state, post an event, open a sheet or navigate with FragmentNavigator. Kinds 0 to 10
 * have their own branches, and any other value runs a ClickableItem's optional click action.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.news.newsfeed.CityPreferences
import com.opera.android.news.newsfeed.LocationCards
import com.opera.android.news.newsfeed.PublisherType
import com.opera.android.newsfeedpage.feeds.NewsTabFragment
import com.opera.android.recommendations.feedback.SquadFeedbackSheet
import java.util.ArrayList

class ClickHandler10(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as NativeAd2
                // The media view's listener is looked up by this ad in adListeners and is only
                // called when it is a MediaViewClickListener; reportEvent(14) below runs even when
                // there is no media view.
                target.mediaView?.let {
                    (it.adListeners.get(target) as? MediaViewClickListener)?.onMediaViewClick(it)
                }
                target.reportEvent(14)
            }
            1 -> {
                target as VideoDownloadFragment
                // Both branches read the button's state before it is flipped at the end of this
                // case, so a selected button means edit mode is being left.
                if (target.editButton.isSelected()) {
                    target.editButton.setImageResource(ResourceIds3.glyph_post_download_edit)
                    target.clearSelectionFlags(true)
                    // Leaving edit mode swaps the
                    // select-all row back for the storage text.
                    target.selectAllLayout.setVisibility(View.GONE)
                    target.storageText.setVisibility(View.VISIBLE)
                    target.selectAllCheckBox.setChecked(false)
                    target.deleteButton.setSelected(false)
                } else {
                    target.editButton.setImageResource(ResourceIds3.glyph_post_download_delete)
                    // Entering edit mode sets flag 64 on every adapter item, then one refresh
                    // redraws the list.
                    for (first in target.adapter2.items) {
                        (first as ListItem2<*>).setFlag(64)
                    }
                    target.adapter2.refresh()
                    target.selectAllLayout.setVisibility(View.VISIBLE)
                    target.storageText.setVisibility(View.GONE)
                    target.selectAllCheckBox.setChecked(false)
                    target.deleteButton.setSelected(false)
                }
                // Flipped last so the next click takes the other branch; both branches have
                // already unchecked the select-all box and the delete button.
                target.editButton.setSelected(target.editButton.isSelected().not())
            }
            2 -> {
                target as DarkModeConfirmDialog
                // The chosen index is stored only under a non-empty key, but the dialog is
                // dismissed either way.
                if (TextUtils.isEmpty(target.settingKey).not()) {
                    AppSettings.getSettingsManager().putInt(target.selectedIndex, target.settingKey)
                }
                target.dismiss()
            }
            3 -> (target as CountryCodeDialogFragment).dismiss()
            4 -> {
                target as LocationCards.ViewHolder
                (target.getItem() as? LocationCards.Item)?.let { item ->
                    item.payload?.let {
                        EventDispatcher2.post(
                            LocationCards.ActionEvent(item, LocationCards.Action.ADD_LOCATION)
                        )
                    }
                }
            }
            5 -> {
                target as NewsPostViewHolder
                val item = target.item as? ListItem2<*>
                if (item != null) {
                    // The sheet shows these options in this order, with delete added only when the
                    // post's author userId is the current user; item.content must be both a
                    // FeedItemData and a FeedItem3, or the casts throw.
                    val arrayList = ArrayList(listOf("favorite", "hide", "report"))
                    if (target.config.isCurrentUser((item.content as FeedItemData).author.userId)) {
                        arrayList.add("delete")
                    }
                    SheetHost.from(view.getContext()).show(
                        DialogBuilder2.DialogConfig(
                            LayoutIds.squad_feedback_sheet,
                            SheetContent(
                                Callback5(
                                    target,
                                    view,
                                    0
                                ),
                                (item.content as FeedItem3<*>).reportable,
                                arrayList
                            ),
                            false
                        )
                    )
                }
            }
            6 -> {
                NewsTabFragment.VISIBLE
                (target as NewsTabFragment).dismissTooltip()
            }
            7 -> {
                InjectableFragment.registeredKeys
                FragmentNavigator.show(EditCountryController())
            }
            8 -> {
                (target as FeedController2).getViewModel().podcastController.handleClick("podcast_detail")
            }
            9 -> {
                target as AddMorePinViewHolder
                // hasMoreToAdd picks between the pin list and the media publisher following list,
                // and each path reports its own UI element first.
                if (target.hasMoreToAdd) {
                    target.reportUiClick(NewsUiElement.PIN_LIST_HEADER_ADD_MORE_BUTTON)
                    FragmentNavigator.show(PinListFragment())
                } else {
                    target.reportUiClick(NewsUiElement.PIN_LIST_HEADER_ADD_MORE_FOLLOW_BUTTON)
                    val publisherType = PublisherType.MEDIA
                    val fragment = FollowingPublishersFragment()
                    fragment.publisherType = publisherType
                    FragmentNavigator.show(fragment)
                }
            }
            10 -> {
                target as LocalNewsCitySelectFragment.CitySelectViews
                target.selectedCity?.let { cityInfo ->
                    if (App.appState().getNewsFeedBackend().getDefaultCity() == null) {
                        CityPreferences.setCity(
                            cityInfo,
                            true,
                            if (cityInfo.equals(target.ipCityFallback)) 4 else 3,
                            LocalNewsReporting.Source.ONBOARDING
                        )
                    }
                }
                target.outer.finishWithAction(3)
            }
            else -> target.let {
                (target as ClickableItem).clickAction?.run { invoke() }
            }
        }
    }
}
