/*
 * Single-method callback that receives a non-null Country when one is selected.
 */
package unnamed;

import com.opera.android.apexfootball.poko.Country;

import org.jetbrains.annotations.NotNull;

public interface CountrySelectionListener {
    void onCountrySelected(@NotNull Country country);
}
