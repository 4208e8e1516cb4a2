package unnamed;

import android.text.TextUtils;

import com.opera.android.App;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asked on the main thread for the news_data_h5 bridge: the city picked for local news, as JSON in
 * the form the pages hand cities over (see CityInfo.fromJson); empty when none is picked.
 */
public final class SubscribedCityQuery implements Callable<String> {
    @Override
    public String call() throws JSONException {
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.LOCAL_NEWS);
        String cityId = prefs.getString("key_changed_city_id", null);
        if (TextUtils.isEmpty(cityId)) return "";
        JSONObject json = new JSONObject();
        json.put("city_id", cityId);
        String zipCode = prefs.getString("key_changed_zip_code", null);
        if (!TextUtils.isEmpty(zipCode)) json.put("zip_code", zipCode);
        return json.toString();
    }
}
