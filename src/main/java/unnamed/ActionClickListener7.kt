/*
 * Routes a single click to one of several unrelated screens: the kind number fixed at construction
 * selects the branch, and that branch casts target to the type it needs. The search branch reads
 * the query and reports it with the selected clip's ids. It then hides the keyboard and clears
 * both the input and the results. The other branches report or post click events, hide a tip bar,
 * forward a team id, switch the clip layout across tabs, or flip a toggle and notify its listener.
 * Only target and kind are kept between clicks.
 */
package unnamed

import com.opera.android.EventDispatcher2

import android.text.TextUtils
import android.view.View
import com.opera.android.App

/**
 * One click listener for unrelated views: kind 0 the clip search's search button, kind 1 the football match slider's more button, kind 2 the
 * picture-less tip bar's close button, kind 3 a match header's away team, kind 4 the tag page's header buttons, any other kind a ToggleView. target must have that branch's type or
 * the cast throws.
 */
class ActionClickListener7(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val fragment = this.target as ClipSearchFragment
                // With no search input view there is nothing to read, so the click is ignored.
                fragment.searchInput ?: return
                val keyword = fragment.currentQuery()
                // A null or empty query ends the click here: nothing is reported and the input is
                // left as it is.
                if (TextUtils.isEmpty(keyword)) {
                    return
                }
                val clip = fragment.selectedClip
                val analytics = NewsFacade.getInstance().clipManager
                val tag = fragment.pageInfo.origin.tag
                val clipId = clip?.clipId
                // postId falls back to clipId when the clip has no post id. With no selected clip,
                // all three ids are null.
                val postId = clip?.let { it.postId ?: it.clipId }
                val publisherId = clip?.publisher?.id
                // The keyword is captured before the input is cleared below, so the report and its
                // callback still get the typed text.
                analytics.reportSearch(tag, null, "clip", null, keyword, postId, clipId, publisherId, 0, ClipSearchCallback(fragment, clip, keyword))
                val editText = fragment.searchInput
                if (editText != null) {
                    ViewUtils.hideKeyboard(editText)
                    fragment.searchInput?.setText(null as CharSequence?)
                }
                // Passing null clears the shown results after the report has been sent.
                fragment.updateResults(null)
            }
            1 -> {
                val fragment = this.target as FootballMatchSlider
                fragment.reportUiClick(NewsUiElement.FOOTBALL_MATCH_SLIDE_MORE)
                // The slide-more event is posted before the generic click event tagged
                // "more_button".
                EventDispatcher2.post(MatchSlideMoreClickedEvent)
                EventDispatcher2.post(ClickEvent(FootballEventOrigin, "more_button"))
            }
            2 -> {
                val fragment = this.target as PictureLessTipController
                val newsModel = App.appState().getNewsFeedBackend()
                newsModel.reportClick(NewsUiElement.PICTURE_LESS_TIP_BAR, "close", false)
                // Hides the bar, then hints once where the setting lives.
                fragment.setTipVisible(false)
                PictureLessTipController.showTipIfNeeded()
            }
            3 -> {
                val fragment = this.target as MatchHeaderView
                // The cast throws if the state value is not a MatchUiState. A missing match or
                // away team makes the handler receive a null id.
                val match = (fragment.uiState.value as MatchUiState).match
                val away = match?.awayTeam

                fragment.teamClickHandler.onTeamClicked(away?.id)
            }
            4 -> {
                val fragment = this.target as TagDetailFragment
                // One listener serves several header buttons, so the clicked view's id picks the
                // action. Any other id does nothing.
                when (view.id) {
                    R.id.back_container -> {
                        fragment.close()
                    }
                    R.id.post_style_settings -> {
                        val matTabs = fragment.pages
                        // When listStyle is false, every tab switches to displayStyle 2 and gets
                        // the list glyph. Otherwise every tab switches to displayStyle 1 and gets
                        // the plain category glyph.
                        if (!fragment.listStyle) {
                            fragment.styleButton.setImageResource(R.drawable.glyph_board_detail_list_category_plus)
                            for (tab in matTabs) {
                                // Every tab's fragment must be a ClipListFragment, or this cast
                                // throws.
                                val childFragment = tab.fragment as ClipListFragment
                                childFragment.displayStyle = 2
                                val pager = childFragment.clipList
                                if (pager != null) {
                                    childFragment.displayStyle = 2
                                    // The items are cleared and the list rebound so the current
                                    // clips are rebuilt under the new style. A tab with no
                                    // clipList only gets the style value.
                                    pager.items.clear()
                                    childFragment.bindList(childFragment.clipList)
                                    childFragment.refreshLayout()
                                    childFragment.applySelection(null)
                                }
                            }
                        } else {
                            fragment.styleButton.setImageResource(R.drawable.glyph_board_detail_category_plus)
                            for (tab in matTabs) {
                                val childFragment = tab.fragment as ClipListFragment
                                childFragment.displayStyle = 1
                                val pager = childFragment.clipList
                                if (pager != null) {
                                    childFragment.displayStyle = 1
                                    pager.items.clear()
                                    childFragment.bindList(childFragment.clipList)
                                    childFragment.refreshLayout()
                                    childFragment.applySelection(null)
                                }
                            }
                        }
                        // listStyle is flipped only after all tabs are updated, so the next click
                        // takes the other branch.
                        fragment.listStyle = !fragment.listStyle
                    }
                    R.id.follow_enter -> {
                        val publisher = fragment.currentPublisher()
                        // Without a current publisher the follow button does nothing.
                        if (publisher != null) {
                            val analytics = App.appState().getNewsFeedBackend().userInfoSync
                            @Suppress("UNCHECKED_CAST")
                            val tracker = OwnerLoadCallback(fragment) as FeedAdapter.ApiCallback<SocialUser>
                            // The login request is tagged "clip_posts" and uses the clicked view's
                            // context. Its callback keeps the fragment.
                            analytics.login(tracker, view.context, "clip_posts")
                        }
                    }
                }
            }
            else -> {
                val fragment = this.target as ToggleView
                // The flag is flipped first, so the listener below receives the new value.
                fragment.toggled = !fragment.toggled
                fragment.onToggled.invoke(fragment.toggled)
            }
        }
    }
}
