package unnamed;

import androidx.annotation.NonNull;

/** Hears which country calling code the user picked in the country code dialog. */
public interface CountryCodeListener {
    void accept(@NonNull CountryCodeDialogFragment.CountryCode code);
}
