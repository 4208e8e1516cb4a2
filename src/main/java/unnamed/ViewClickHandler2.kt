/*
 * Handles clicks for several screens, chosen by the type code, with target and argument cast per
 * branch. Code 0 opens an offline reading page for a see-more row. Code 1 opens the profile's task
 * panel home URL and reports an event. Code 4 shows the messages filter popup. Any other code
 * builds a language picker popup under the clicked header view, where each language is one text
 * row and the selected language is bold. It is shown only when the view model has a non-empty
 * language list.
 */
package unnamed

import com.opera.android.EventDispatcher2

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.opera.android.App
import com.opera.android.EventDispatcher
import com.opera.android.ShowRequest
import com.opera.android.browser.BrowserNavigation
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader

class ViewClickHandler2(val type: Int, val target: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                // The holder's feed name, id and remaining count become the new page's arguments.
                val holder = this.target as SeeMoreViewHolder
                val categoryName = holder.feedName
                val categoryId = holder.feedId
                val articleCount = holder.remainingCount
                val fragment = OfflineReadingFragment()
                val args = Bundle()
                args.putString("category_name", categoryName)
                args.putString("category_id", categoryId)
                args.putInt("article_count", articleCount)
                fragment.setArguments(args)
                // The argument must be the clicked row's view.
                fragment.listener = SeeMoreListener(holder, argument as View)
                EventDispatcher2.post(
                    ShowRequest(fragment, ShowRequest.Mode.Add, 4099, AnimIds.fragment_enter, AnimIds.fragment_exit, null, null, false, true, false, null)
                )
            }
            // Nothing happens until the fragment reports it is ready.
            1 -> if ((this.target as ProfileFragment).isReady()) {
                val navigation = BrowserNavigation.forUrl((argument as TaskPanelData).homeUrl)
                navigation.origin = com.opera.android.browser.Browser.UrlOrigin.CommercialActivity
                navigation.mode = BrowserNavigation.Mode.DEFAULT
                navigation.setForeground(true)
                navigation.open()
                // The event is sent only after the navigation is opened.
                App.appState().getNewsFeedBackend().sendEvent(NewsUiElement.ME_TAB_AWARDS)
            }
            // The messages tab's filter button: the filter popup of the page.
            4 -> (this.target as MessagesTabsFragment).showFilterPopup(this.argument as View)
            else -> {
                val header = this.target as UCSecondLayerHeader
                val theme = argument as Theme
                val language = header.viewModel.language
                // With no language data or an empty list, no popup is created.
                if (language != null) {
                    val languages = language.available
                    if (languages.isNotEmpty()) {
                        val selected = language.selected
                        val context = header.context
                        val popup = LanguagePopup(context, theme)
                        popup.listener = header::onLanguageSelected
                        // The clicked view is the anchor, so this branch needs a non-null view.
                        val anchor = view!!
                        val selectedIsoCode = selected.isoCode
                        val popupWindow = popup.popupWindow
                        val scrollView = ScrollView(context)
                        val layout = LinearLayout(scrollView.context).apply {
                            this.id = ViewIds.ucLanguagesAvailable
                            // 1 is LinearLayout.VERTICAL, which stacks the rows.
                            this.orientation = 1
                            this.setPaddingRelative(popup.padding(), DisplayUtils.dpToPx(16, context), popup.padding(), DisplayUtils.dpToPx(16, context))
                            // The do-while reads one item before checking hasNext, which is safe
                            // only because the list was checked as non-empty.
                            val iterator = languages.iterator()

                            do {
                                val item = iterator.next()
                                val hasNext = iterator.hasNext()
                                // Rows other than the last get 16dp of bottom space, and the last
                                // gets the popup's own padding, so the list ends with the popup's
                                // padding.
                                val bottomPadding = if (hasNext) DisplayUtils.dpToPx(16, popup.context) else popup.padding()
                                // Rows are matched to the selection by ISO code, and a match is
                                // drawn bold.
                                val isSelected = selectedIsoCode == item.isoCode
                                val textView = UCTextView(context).apply {
                                    this.setTextSize(16.0f)
                                    this.text = item.name
                                    // The ISO code stored as the tag identifies the row's
                                    // language.
                                    this.tag = item.isoCode
                                    this.setPaddingRelative(popup.padding(), popup.padding(), popup.padding(), bottomPadding)
                                    val popupTheme = popup.theme
                                    val textColor = popupTheme.colors.text
                                    // The theme's text color wins when set, and dark gray is the
                                    // fallback.
                                    this.setTextColor(textColor ?: ContextCompat.getColor(this.context, ColorIds.ucDarkGray))
                                    this.setOnClickListener(ClickListenerGroup(popup, 4))
                                    this.setTypeface(popupTheme.fonts.font, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                                }

                                this.addView(textView)
                            } while (hasNext)
                        }

                        scrollView.addView(layout)
                        popupWindow.contentView = scrollView
                        // The width is fixed at 200dp while the height wraps the rows, and the
                        // ScrollView lets a long list scroll.
                        popupWindow.width = DisplayUtils.dpToPx(200, context)
                        // The height follows the list.
                        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE
                        popupWindow.softInputMode = 1
                        // A focusable, outside-touchable popup dismisses on a touch outside it and
                        // calls the popup as its dismiss listener.
                        popupWindow.isFocusable = true
                        popupWindow.isOutsideTouchable = true
                        popupWindow.setOnDismissListener(popup)
                        popupWindow.elevation = DisplayUtils.dpToPxFloat(context, 12.0f)
                        popupWindow.setBackgroundDrawable(
                            GradientDrawable().apply {
                                this.cornerRadius = DisplayUtils.dpToPxFloat(context, 4.0f)
                                val colors = popup.theme.colors
                                // -1 is opaque white, used when the theme sets no background.
                                this.setColor(colors.background ?: -1)
                                this.setStroke(DisplayUtils.dpToPx(1, context), colors.border)
                            }
                        )

                        // An x offset of the anchor's width places the popup's left edge at the
                        // anchor's right edge, directly below it.
                        popupWindow.showAsDropDown(anchor, anchor.width, 0, 0)
                    }
                }
            }
        }

    }

}
