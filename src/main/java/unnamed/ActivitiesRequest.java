/*
 * Builds the address and the signed JSON body for a POST to an activities service.
 * buildActivitiesUri copies the scheme, authority and path of ref, appends an activities-full
 * segment and adds fbt_token from refData. buildRequestParams gathers device, locale, screen,
 * account, carrier and optional location fields, and signs the app version, device id and
 * timestamp together. referralData and newsDeviceId are mutable and are read only inside
 * buildRequestParams, so they must be set before it is called.
 */
package unnamed;

import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.settings.SettingsManager;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActivitiesRequest extends JsonPostTask {
   /**
    * Sent as the ver field of every request body.
    */
   @NonNull
   public final String KEY = "1";
   // Secret used to sign the request parameters
   @NonNull
   public final String KEY_APP_VERSION = "SIGNATURE_SECRET_PLACEHOLDER";
   /**
    * Supplies the country and language fields and is passed to SettingsManager to get the product
    * name.
    */
   @NonNull
   public final AuthorizedDomainsConfig VERSION;
   @Nullable
   public String referralData;
   @Nullable
   public final String deviceInfo;
   @Nullable
   public String newsDeviceId;
   @NonNull
   public final URL ref;
   @Nullable
   public final String refData;

   public ActivitiesRequest(@NonNull AuthorizedDomainsConfig contentType, @Nullable String deviceInfo, @NonNull URL ref, @Nullable String refData) {
      this.VERSION = contentType;
      this.deviceInfo = deviceInfo;
      this.ref = ref;
      this.refData = refData;
   }

   @NonNull
   public final Uri.Builder buildActivitiesUri() {
      // encodedAuthority and encodedPath copy parts of ref that are already escaped without
      // escaping them again, and appendEncodedPath adds the segment after the existing path.
      Uri.Builder builder = (new Uri.Builder()).scheme(this.ref.getProtocol()).encodedAuthority(this.ref.getAuthority()).encodedPath(this.ref.getPath()).appendEncodedPath("activities-full");
      NewsUrlUtils.appendQueryIfNotEmpty(builder, "fbt_token", this.refData);
      return builder;
   }

   public final JSONObject buildRequestParams() throws JSONException {
      JSONObject params = new JSONObject();
      // A single timestamp is read and used both in the signed string and in the timestamp field,
      // so the two always agree.
      long timestamp = System.currentTimeMillis();
      String deviceId = DeviceInfo.getDeviceId();
      String value = "12.8.2254.77141";
      // The signed input is the app version string directly followed by the device id and the
      // millisecond timestamp, with no separators.
      value = SignatureUtils.sign(value + deviceId + timestamp, this.KEY_APP_VERSION);
      params.put("ver", this.KEY);
      params.put("app_version", "12.8.2254.77141");
      params.put("device_id", deviceId);
      params.put("country", this.VERSION.country);
      params.put("language", this.VERSION.language);
      params.put("product", SettingsManager.getProductName(this.VERSION));
      params.put("manufacturer", Build.MANUFACTURER);
      // Note the key mapping: deviceInfo is sent as news_device_id and newsDeviceId as ref, and
      // each is skipped when null or empty.
      if (!TextUtils.isEmpty(this.deviceInfo)) {
         params.put("news_device_id", this.deviceInfo);
      }

      if (!TextUtils.isEmpty(this.newsDeviceId)) {
         params.put("ref", this.newsDeviceId);
      }

      if (!TextUtils.isEmpty(this.referralData)) {
         params.put("refdata", this.referralData);
      }

      params.put("screen_width", DimenUtil.getScreenWidth());
      params.put("screen_height", DimenUtil.getScreenHeight());
      params.put("timestamp", timestamp);
      params.put("signature", value);
      FeedHost socialManager = App.appState().getNewsFeedBackend().feedHost;
      // uid is sent only for a logged-in user whose account object is present.
      if (socialManager.isLoggedIn() && socialManager.account != null) {
         params.put("uid", socialManager.account.userId);
      }

      // Location is sent only by ActivityConfigRequest instances and only when a location is
      // available.
      if (this.includesLocation()) {
         Location location = LocationHelper2.instance.getRoundedLocation();
         if (location != null) {
            params.put("lng", location.getLongitude());
            params.put("lat", location.getLatitude());
         }
      }

      // Reusing value here is sound only because the signature was already stored in params above.
      value = DeviceInfo.getMcc();
      if (!TextUtils.isEmpty(value)) {
         params.put("mcc", value);
      }

      value = DeviceInfo.getMnc();
      if (!TextUtils.isEmpty(value)) {
         params.put("mnc", value);
      }

      return params;
   }

   /**
    * Any subclass other than ActivityConfigRequest gets false, so overriding this changes which
    * requests can carry lat and lng.
    */
   public boolean includesLocation() {
      return this instanceof ActivityConfigRequest;
   }
}
