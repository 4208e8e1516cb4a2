package unnamed;

import androidx.annotation.Nullable;

/** Told which city the local news city search ended with (null: the search was left without a pick). */
public interface ConfigCallback2 {
    void onCitySelected(@Nullable CityInfo cityInfo);
}
