/*
 * Wires one click handler to two different actions, chosen by clickType and fed by four untyped
 * captured objects that each branch casts to what it needs. Type 0 opens a negative-feedback sheet
 * for a push popup's article, and every other type writes an optional preference flag and then
 * shows a settings choice dialog inside the owning fragment's view.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.feedback.NegativeFeedbackPopup;
import com.opera.android.settings.StatusButton;

import java.util.HashSet;

public final class ActionClickListener3 implements View.OnClickListener
{
	/**
	 * 0 selects the feedback sheet; any other value, not just 1, falls through to the settings
	 * dialog branch.
	 */
	public final int clickType;
	public final Object owner;
	public final Object text;
	public final Object source;
	public final Object label;

	public ActionClickListener3(Object owner, Object text, Object source, Object label, int clickType)
	{
		this.clickType = clickType;
		this.owner = owner;
		this.text = text;
		this.source = source;
		this.label = label;
	}

	@Override
	public final void onClick(View view)
	{
		Object label = this.label;
		Object source = this.source;
		Object text = this.text;
		Object owner = this.owner;
		switch (this.clickType) {
			case 0:{
				PushPopupStub popupStub = (PushPopupStub) owner;
				// With no payload there is no article, so the click does nothing: no event is
				// tracked and no sheet is shown.
				if (popupStub.payload != null) {
					NewsUiElement element = NewsUiElement.NEWS_FEED_CARD_CLOSE;
					// The close event is tracked before the sheet is built, so it is recorded even
					// if building or showing the sheet throws.
					FeedItem2.getInstance().sendTrackedEvent(element, null, false);
					NewsArticle article = popupStub.payload.article;
					FeedbackOrigin feedbackOrigin = (FeedbackOrigin) text;
					ReportSourceInfo reportSourceInfo = (ReportSourceInfo) source;
					Consumer2 consumer = (Consumer2) label;
					DialogBuilder2.DialogConfig config = NegativeFeedbackPopup.createPopupBuilder(
							PushPopupStub.createFeedbackConfig(article, feedbackOrigin, reportSourceInfo, consumer), consumer);
					SheetHost.from(view.getContext()).show(config);
				}
			}break;
			// owner is an InjectableFragment, text a preference key or null, source the preferences and
			// label the dialog message.
			default:
			{
				HashSet set = InjectableFragment.registeredKeys;
				InjectableFragment fragment = (InjectableFragment) owner;
				fragment.getClass();
				// A null key skips the preference write, but the dialog is still shown.
				if (text != null) {
					SharedPreferences editor = (SharedPreferences) source;
					PreferenceUtils.putBoolean(editor, (String) text, true);
				}

				String message = (String) label;
				// The clicked view must be a StatusButton; its style decides which dialog class is
				// used.
				StatusButton statusButton = (StatusButton)view;
				SettingsChoiceDialog dialog;
				if (statusButton.getStyle() == StatusButton.Style.Iconed) {
					dialog = new IconSettingsChoiceDialog();
					dialog.setContent("", message);
				} else {
					dialog = new DarkModeConfirmDialog();
					dialog.setContent("", message);
				}

				// The window root comes from the fragment's view, so the fragment must have its
				// view created when the click arrives.
				dialog.windowRoot = fragment.getView().findViewById(ViewIds.dialog_window_root);
				dialog.show(fragment.contentView.getContext());
				return;
			}
		}
	}
}
