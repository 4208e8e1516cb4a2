package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

import kotlin.Unit;

/**
 * The phone log-in's number page (the first commit calls it PhoneNumberInputFragment and PhoneNumberForm): a country
 * calling code, picked in CountryCodeDialogFragment (its choice comes back through ViewActionCallback kind 3), and
 * the number; its back, country, clear and send taps are ClickListener kind 5, whose send asks the social server
 * whether that number has a password set (check_password_set).
 */
public class PhoneNumberInputFragment extends Fragment {

    /** The picked country; at first the device's region. */
    @NonNull
    public CountryCodeDialogFragment.CountryCode country;
    /** The number as it is validated: "+", the calling code and the typed digits. */
    @NonNull
    public String inputText = "";
    @NonNull
    public final PhoneNumberUtil numberValidator = PhoneNumberUtil.getInstance();
    public EditText phoneInput;
    public TextView prefixView;
    public View continueButton;
    public View progressView;
    public View errorView;

    public PhoneNumberInputFragment() {
        String region = Locale.getDefault().getCountry();
        country = new CountryCodeDialogFragment.CountryCode(new Locale("", region).getDisplayCountry(), region,
                PhoneNumberUtil.getInstance().getCountryCodeForRegion(region));
    }

    /** Whether the validator takes the number as a valid one of the calling code's region. */
    public static boolean isValidNumber(@NonNull PhoneNumberUtil validator, @NonNull String number, int callingCode) {
        try {
            return validator.isValidNumber(validator.parse(number, validator.getRegionCodeForCountryCode(callingCode)));
        } catch (NumberParseException e) {
            return false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.login_phone_auth, container, false);
        phoneInput = view.findViewById(ViewIds.phone_num);
        prefixView = view.findViewById(ViewIds.country_number);
        continueButton = view.findViewById(ViewIds.send);
        progressView = view.findViewById(ViewIds.progress);
        errorView = view.findViewById(ViewIds.error_tip_1);
        ClickListener clicks = new ClickListener(this, 5);
        view.findViewById(ViewIds.back).setOnClickListener(clicks);
        view.findViewById(ViewIds.country_container).setOnClickListener(clicks);
        view.findViewById(ViewIds.clear_all).setOnClickListener(clicks);
        continueButton.setOnClickListener(clicks);
        ViewActionCallback countryPicked = new ViewActionCallback(this, 3);
        // Typing joins the number anew with the current country, as a picked country does.
        TextViewKt.doAfterTextChanged(phoneInput, text -> {
            countryPicked.accept(country);
            return Unit.INSTANCE;
        });
        countryPicked.accept(country);
        return view;
    }

    public void showCountryPicker() {
        CountryCodeDialogFragment picker = new CountryCodeDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("code", country);
        picker.setArguments(arguments);
        ViewActionCallback countryPicked = new ViewActionCallback(this, 3);
        picker.listener = countryPicked::accept;
        picker.show(getChildFragmentManager(), null);
    }

    /** Hears the server's answer to check_password_set for the number sent; the wait ends either way. */
    public static final class PasswordCheckCallback implements FeedAdapter.ApiCallback<Boolean> {
        @NonNull
        public final PhoneNumberInputFragment fragment;
        /** The send button that asked. */
        @NonNull
        public final View view;
        /** The digits sent, without the calling code. */
        @NonNull
        public final String number;

        public PasswordCheckCallback(@NonNull PhoneNumberInputFragment fragment, @NonNull View view, @NonNull String number) {
            this.fragment = fragment;
            this.view = view;
            this.number = number;
        }

        @Override
        public void onSuccess(Boolean passwordSet) {
            fragment.progressView.setVisibility(View.GONE);
        }

        @Override
        public void onError(@NonNull ApiResult error) {
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}
