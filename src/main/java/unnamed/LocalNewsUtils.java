package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's local news choices, as stored by the city selection.
 */
public final class LocalNewsUtils {
    private LocalNewsUtils() {
    }

    /** The ids of the cities the user picked for local news; empty when none was picked. */
    @NonNull
    public static List<String> getSelectedCities(@NonNull Context context) {
        List<String> cities = new ArrayList<>();
        String cityId = App.cookieManager(PrefFile.LOCAL_NEWS).getString("key_changed_city_id", null);
        if (!TextUtils.isEmpty(cityId)) {
            cities.add(cityId);
        }
        return cities;
    }
}
