/*
 * Runs one of several deferred actions chosen by an integer kind, casting the stored target and
 * argument to the types that kind expects. Kind 1 hands a Context to a consumer callback's outer
 * object. Kind 2 sends an uncached personality request for native push. Kind 3 runs a blocking
 * task and posts its result or its exception to the main thread. Kind 4 forwards a string to a
 * receiver. Each kind must be paired with matching target and argument types, or run throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ActionRunnable10 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable10(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 1:
                ((ContextConsumer.Callback) target).outer.onContext((Context) argument);
                return;
            case 2:
                PersonalityRequest request = (PersonalityRequest) target;
                RecommendationServices recommendationServices = request.services;
                ApiRequest apiRequest = new ApiRequest(recommendationServices.client, request.config);
                apiRequest.useCache = false;
                apiRequest.send("v1/news/nativepush/personality", null, new PersonalityResponseHandler((NativePushJob.LocalPushCallback) argument));
                return;
            case 3: {
                TaskManager.TaskCallback callback = (TaskManager.TaskCallback) argument;
                TaskManager.Task2.BlockingTask task = (TaskManager.Task2.BlockingTask) target;
                task.getClass();
                try {
                    // The task runs on whatever thread calls run. Only the callback is moved to
                    // the main thread, with the result on success or the exception on failure.
                    Object result = task.call();
                    ThreadUtils.postToMainThread(new DispatchRunnable15(4, callback, result));
                } catch (Exception e) {
                    ThreadUtils.postToMainThread(new DispatchRunnable4(2, callback, e));
                }
                return;
            }
            case 4: {
                TextForwarder forwarder = (TextForwarder) target;
                forwarder.getClass();
                int level = StaticConfig.level;
                forwarder.listener.outer.receiver.accept((String) argument);
                return;
            }
            // Kind 0 and kinds above 4 were lambdas of the bundled AppLovin SDK over its private members.
        }
    }
}
