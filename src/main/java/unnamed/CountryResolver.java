/*
 * Looks up a country code from a latitude and longitude. CountryCodeHandler takes messages whose
 * obj is a double array, runs a one-result Geocoder lookup on the looper it was built with, and
 * posts a CountryResultRunnable to the main looper when a non-empty code comes back. The handler
 * holds the resolver only weakly and skips every message once it has been collected. A lookup that
 * throws IOException or finds no address posts nothing.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public final class CountryResolver {
   public HandlerThread handlerThread;
   public CountryResolver.CountryCodeHandler handler;

   public static final class CountryCodeHandler extends Handler {
      public final WeakReference resolverRef;

      public CountryCodeHandler(Looper looper, CountryResolver resolver) {
         super(looper);
         this.resolverRef = new WeakReference<>(resolver);
      }

      @Override
      public final void handleMessage(Message message) {
         if ((CountryResolver)this.resolverRef.get() != null) {
            // obj must be a double[] with at least two entries: index 0 is latitude and index 1 is
            // longitude.
            double[] coordinates = (double[])message.obj;
            double latitude = coordinates[0];
            double longitude = coordinates[1];
            Geocoder geocoder = new Geocoder(((AppHolder.Holder)null).holder.context, Locale.getDefault());
            String countryCode = null;

            try {
               // getFromLocation is a blocking call limited to one result, so only the first
               // address's country code is used.
               List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
               if (addresses != null && !addresses.isEmpty()) {
                  countryCode = addresses.get(0).getCountryCode();
               }
            } catch (IOException e) {
               // The country code stays unresolved.
            }

            // A null or empty code sends nothing to the main thread.
            if (!TextUtils.isEmpty(countryCode)) {
               Handler mainHandler = new Handler(Looper.getMainLooper());
               mainHandler.post(new CountryResultRunnable(countryCode, 6));
            }
         }

      }
   }
}
