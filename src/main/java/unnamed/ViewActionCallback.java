package unnamed;

import android.view.View;

import com.opera.android.feednews.FeedNewsBrowserPage;

public final class ViewActionCallback implements Consumer2 {
    public final int kind;
    public final Object target;

    public ViewActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        // kind selects the target type, so each case casts target to its own class.
        switch (this.kind) {
            case 0:
                ((VideoPostViewHolder) target).handleClick();
                return;
            case 1: {
                int pageType = FeedNewsBrowserPage.PAGE_TYPE;
                FeedNewsBrowserPage page = (FeedNewsBrowserPage) target;
                // Reloads only a page that has already loaded.
                if (page.isLoaded()) {
                    page.reload();
                }
                return;
            }
            case 2:
                // obj must be a Boolean, and a null value throws.
                if ((Boolean) obj && FeedConditions.isActive()) {
                    ((FeedItem2) target).update();
                }
                return;
            case 3: {
                CountryCodes.CountryCode code = (CountryCodes.CountryCode) obj;
                PhoneNumberForm form = (PhoneNumberForm) target;
                form.countryCode = code;
                // Spaces are stripped before joining. Example: dial code 44 and input "12 345"
                // give "+4412345".
                String number = form.numberInput.getText().toString().trim().replace(" ", "");
                form.fullNumber = StringConcat.build(new StringBuilder("+"), form.countryCode.dialCode, number);
                form.prefixView.setText(" +" + code.dialCode);
                View button = form.continueButton;
                String fullNumber = form.fullNumber;
                int dialCode = form.countryCode.dialCode;
                // Continue is enabled only when the validator accepts the full number with this
                // dial code.
                button.setEnabled(PhoneNumberForm.isValidNumber(form.validator, fullNumber, dialCode));
                return;
            }
            default: {
                int layoutId = RecommendationLanguageChoiceFragment.LAYOUT_ID;
                ((RecommendationLanguageChoiceFragment) target).refreshLanguages();
                return;
            }
        }
    }
}
