/*
 * Runnable that performs one deferred job selected by taskType. A value of 0 drains the
 * ImageLoader2 queue, and 1 posts the data-saving hint events and schedules a follow-up. A value
 * of 2 records an ads-dialog setting. Any other value starts a background fetch of a script URL.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.opera.android.EventDispatcher2;

import java.util.ArrayList;

public final class DeferredAction3 implements Runnable {
    public final int taskType;

    public DeferredAction3(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // The list is checked on each pass and keys are taken from the front in insertion
                // order, so keys queued while processing are handled too.
                while (true) {
                    ArrayList<ImageLoader2.ImageKey> pendingKeys = ImageLoader2.pendingKeys;
                    if (pendingKeys.isEmpty()) {
                        return;
                    }
                    ImageLoader2.process(pendingKeys.remove(0));
                }
            case 1:
                com.opera.android.hints.HintManager.HintType status = com.opera.android.hints.HintManager.HintType.ME_BUTTON_DATA_SAVING;
                // The event is posted with false and then with true, in that order, and
                // TaskRunner(3) runs on the main thread 5000 ms later.
                EventDispatcher2.post(new com.opera.android.hints.HintEvent(false, status));
                EventDispatcher2.post(new com.opera.android.hints.HintEvent(true, status));
                ThreadUtils.postToMainThreadDelayed(new TaskRunner(3), 5000L);
                return;
            case 2:
                AppSettings.get().setInt("ads_dialog_blocker_h5", 1);
                return;
            default:
                TaskListener taskListener = new TaskListener(15);
                UnaryBinaryOperator unaryBinaryOperator = new UnaryBinaryOperator(10);
                String urlOmScript = "https://res.adx.example/om/omjs/Service/omsdk-v1.js";
                if (TextUtils.isEmpty(urlOmScript)) {
                    return;
                }
                // Non-network URLs are ignored silently; a network URL is fetched on ThreadPools2
                // with the operator and listener built above.
                if (URLUtil.isNetworkUrl(urlOmScript)) {
                    ThreadPools2.INSTANCE.execute(new UrlFetchTask(urlOmScript, unaryBinaryOperator, taskListener, 3));
                    return;
                }
                return;
        }
    }
}
