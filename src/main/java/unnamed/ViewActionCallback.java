/*
 * Callback that does one of five actions on its target, chosen by kind, when it receives a value.
 */
package unnamed;

import android.view.View;

import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Only case 2 and case 3 read the received value.
 */
public final class ViewActionCallback implements Consumer2 {
    public final int kind;
    public final Object target;

    public ViewActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The video's complete layout is shown: the holder handles the finished video.
                ((VideoPostViewHolder) target).onVideoCompleted();
                return;
            case 1: {
                FeedNewsBrowserPage page = (FeedNewsBrowserPage) target;
                // The page reloads only when it is already loaded; otherwise nothing happens.
                if (page.isLoaded()) {
                    page.reload();
                }
                return;
            }
            case 2:
                // value must be a Boolean, and a null value throws.
                if ((Boolean) value && FeedConditions.isActive()) {
                    ((FeedItem2) target).update();
                }
                return;
            case 3: {
                // Only case 3 takes a country code: it stores the chosen country and rebuilds the
                // number.
                CountryCodeDialogFragment.CountryCode code = (CountryCodeDialogFragment.CountryCode) value;
                PhoneNumberInputFragment form = (PhoneNumberInputFragment) target;
                form.country = code;
                // The input is trimmed and all spaces are removed, e.g. " 20 79 " becomes "2079",
                // before the "+" and the dial code are prepended.
                String number = form.phoneInput.getText().toString().trim().replace(" ", "");
                form.inputText = StringConcat.build(new StringBuilder("+"), form.country.dialCode, number);
                // The prefix view shows " +" and the dial code, with a leading space.
                form.prefixView.setText(" +" + code.dialCode);
                View button = form.continueButton;
                String fullNumber = form.inputText;
                int dialCode = form.country.dialCode;
                // The continue button is enabled only when the validator accepts the full number
                // with this dial code; otherwise it is disabled.
                button.setEnabled(PhoneNumberInputFragment.isValidNumber(form.numberValidator, fullNumber, dialCode));
                return;
            }
            // Every kind other than 0 to 3 refreshes the language choices.
            default: {
                int layoutId = RecommendationLanguageChoiceFragment.LAYOUT_ID;
                ((RecommendationLanguageChoiceFragment) target).refreshLanguages();
                return;
            }
        }
    }
}
