/*
 * Fetches a JSON array of recommendations from a URL and reports the outcome as a count to the
 * RecommendationsLoader reached through the callback. RecommendationsRequest is an inner class, so
 * it reads the fetcher's url and callback. It sends a Basic authorization header, and -1 signals
 * any failure.
 */
package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public final class RecommendationsFetcher
{
    public final String url;
    public final RecommendationsClient.DelegatingCallback callback;

    public RecommendationsFetcher(@NonNull String url, @Nullable RecommendationsClient.DelegatingCallback callback)
    {
        this.url = url;
        this.callback = callback;
    }

    public static abstract class RecommendationsListener
    {
    }

    public final class RecommendationsRequest extends HttpClient.Request
    {
        public RecommendationsRequest(int maxAttempts)
        {
            // maxAttempts and 30 are passed to RetryPolicy, and the request is given high
            // priority.
            super(RecommendationsFetcher.this.url, HttpClient.Request.Method.GET, new HttpClient.Request.RetryPolicy(maxAttempts, 30), HttpClient.TrafficType.RECOMMENDATIONS);
            this.priority = HttpClient.Request.Priority.HIGH;
        }

        @Override
        public final boolean acceptsResponse(HttpResponse response)
        {
            // Returns true for every response, so none is refused at this stage.
            return true;
        }

        @Override
        public final void onFailure(String error, boolean timeout)
        {
            callback.delegate.outer.onLoaded(-1);
        }

        @Override
        public final boolean onSuccess(HttpResponse response) throws IOException
        {
            // A missing body or unparsable JSON gives onLoaded(-1). The full parsed set is kept on
            // loader.recommendations while only the capped count is reported: for example, 15
            // parsed items are stored and 12 is reported.
            ByteArrayInputStream body = response.getBodyStream();
            String json = body == null ? null : IoUtils.readString(body);
            RecommendationsLoader loader = callback.delegate.outer;
            if (json != null)
            {
                try
                {
                    // Reports the number of parsed recommendations, capped at 12
                    loader.onLoaded(Math.min((loader.recommendations = RecommendationsParser.parse(new JSONArray(json), loader.parseContext)).count(), 12));
                }
                catch (JSONException e)
                {
                    loader.onLoaded(-1);
                }
            }
            else
            {
                loader.onLoaded(-1);
            }
            // Returns true on every path; failures reach the loader only as -1.
            return true;
        }

        @Override
        public final void prepareRequest(StreamSink client)
        {
            super.prepareRequest(client);
            client.setHeader("accept", "application/json");

            try
            {
                client.flush();
                String userPass = "USERNAME" + ":" + "PASSWORD";
                // The user:password pair is encoded as UTF-8 and then as Base64 without line
                // breaks, which gives the value for the Basic scheme.
                String credentials = Base64.encodeToString(userPass.getBytes("UTF-8"), Base64.NO_WRAP);
                client.setHeader("authorization", "Basic " + credentials);
            }
            catch (UnsupportedEncodingException e)
            {
                // Should never happen
            }
        }
    }
}
