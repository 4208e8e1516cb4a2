package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.util.ArrayList;

/**
 * The data of an ad leads form: header texts, input fields, submit button style and privacy
 * notice. Leads events (4: dismissed without a result) go to the sink given by the ad.
 */
public final class LeadsFormContent {
	@Nullable public final String iconUrl;
	@Nullable public final String title;
	@Nullable public final String body;
	@Nullable public final String promo;
	@Nullable public final String inputNotice;
	public final int submitButtonStyle;
	@Nullable public final ArrayList<IdCodePair> inputFields;
	public final boolean hasPrivacyLink;
	@Nullable public final String privacyText;
	@Nullable public final String privacyLinkText;
	@NonNull private final Consumer<Integer> eventSink;

	public LeadsFormContent(@Nullable String iconUrl, @Nullable String title, @Nullable String body,
			@Nullable String promo, @Nullable String inputNotice, int submitButtonStyle,
			@Nullable ArrayList<IdCodePair> inputFields, @Nullable String privacyText,
			@Nullable String privacyLinkText, @NonNull Consumer<Integer> eventSink) {
		this.iconUrl = iconUrl;
		this.title = title;
		this.body = body;
		this.promo = promo;
		this.inputNotice = inputNotice;
		this.submitButtonStyle = submitButtonStyle;
		this.inputFields = inputFields;
		this.privacyText = privacyText;
		this.privacyLinkText = privacyLinkText;
		this.hasPrivacyLink = privacyLinkText != null && !privacyLinkText.isEmpty();
		this.eventSink = eventSink;
	}

	public void reportLeadsEvent(int event) {
		eventSink.accept(event);
	}
}
