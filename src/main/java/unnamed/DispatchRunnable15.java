/*
 * Bundles several deferred jobs behind one Runnable: kind picks the job, and first and second
 * carry its two arguments, cast to the types that job expects. A kind paired with the wrong
 * arguments fails only when run, with a ClassCastException. Kinds 0 and 1 forward to Amazon ad
 * library helpers, 2 queues a push-events API request, 3 gates a one-shot action on view holders,
 * and 4 hands a result to a task callback.
 */
package unnamed;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.opera.android.App;
import com.opera.android.http.HttpClient;
import com.opera.android.http.RequestQueueImpl;
import com.opera.android.utilities.OneShotRunnable;

import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchRunnable15 implements Runnable {

    public final Object second;
    public final Object first;
    public final int kind;

    public DispatchRunnable15(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        int kind = this.kind;
        switch(kind){
            case 0:
                 ApsAsyncUtil.c((ApsAsyncUtil.ApsReturnRunnable)first, (ApsAsyncUtil.ApsExecutionListener)second);
                break;
            case 1:
                DtbOmSdkSessionManager.i((DtbOmSdkSessionManager)first, (WebView)second);
                break;
            case 2:
                HttpClient httpManager = App.pageLoader();
                // first is the string given to ApiRequest and second is its response handler. The
                // request goes onto the queue of the app's page loader client.
                ApiRequest request = new ApiRequest(ApiRequest.Endpoint.PUSH_EVENTS, (String)first, (BaseResponseHandler)second);
                ((RequestQueueImpl)httpManager).enqueue(request);
                break;
            case 3:
                Iterator iterator = ((ArrayList)first).iterator();

                while(iterator.hasNext()) {
                    final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
                    // A single attached holder ends the run at once. The one-shot action fires
                    // only when every listed holder is detached, which includes an empty list.
                    if (holder.itemView.isAttachedToWindow()) {
                        return;
                    }
                }

                ((OneShotRunnable)second).run();
                break;
            case 4:
                ((TaskManager.TaskCallback) first).onResult(second);
                break;
            // Kind 6 was a lambda of the bundled AppLovin mediation code, which runs its own copy;
            // kind 5 (a feed list update) named a class that is nowhere in the tree, and nothing posts it.
            // Every kind outside 0 to 4 falls through to this branch.
            default:
                ((AppLovinAdClickListener)first).adClicked((AppLovinAd)second);
        }
    }
}
