/*
 * Publishes a user post as a chained task. First a ResourcesUploadTask uploads the post's
 * pictures, or its video and thumbnail, in parallel. Then a CommitTask sends the post content to
 * the social API's new_post endpoint. run wraps the caller's callback: completion also posts
 * PostPublishedEvent, shows a toast and reports publish_committed, and failure shows a toast and
 * reports publish_fail. SERIALIZER and DESERIALIZER write the whole chain to JSON and rebuild it,
 * under the type post-upload-task.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostUploadTask extends TaskManager.ChainTask<String> implements TypedItem {

    /**
     * The casts require parent to be a ResourcesUploadTask and the first chain element a
     * CommitTask; any other shape throws ClassCastException.
     */
    public static final JsonEncoder.TypedJsonEncoder SERIALIZER = new JsonEncoder.TypedJsonEncoder() {
        @Override
        @NonNull
        public final String getType() {
            return "post-upload-task";
        }

        @Override
        public final JSONObject toJson(@NonNull Object value) throws JSONException {
            PostUploadTask item = (PostUploadTask) value;
            JSONObject payload = new JSONObject();
            payload.put("id", item.taskId);
            payload.put("priority", item.priority);
            payload.put("status", TaskJsonCodec.toOrdinal(item.status));
            payload.put("post", PostEditPayload.CONVERTER.toJson(item.post));
            payload.put("create-time", item.createTime);
            payload.put("resources-upload-task", ResourcesUploadTask.SERIALIZER.toJson((ResourcesUploadTask) item.parent));
            payload.put("commit-task", CommitTask.SERIALIZER.toJson((CommitTask) item.chain.get(0)));
            payload.put("type", "post-upload-task");
            return payload;
        }
    };

    public static final JsonParser3.TypedJsonParser DESERIALIZER = new JsonParser3.TypedJsonParser() {
        @Override
        @NonNull
        public final String getType() {
            return "post-upload-task";
        }

        @Override
        public final Object parse(@NonNull JSONObject json) throws JSONException {
            // A missing id, priority, status or create-time falls back to an empty string, 0, 0
            // and 0 instead of failing; indexOfValue turns the stored status ordinal back into a
            // status.
            String taskId = json.optString("id");
            int priority = json.optInt("priority", 0);
            int status = FootballNavigationHelper.indexOfValue(json.optInt("status"));
            // All three nested objects are checked before any parsing, so an incomplete record
            // fails at once; for example, a record without commit-task throws "Task args
            // incomplete".
            if (!json.has("post") || !json.has("resources-upload-task") || !json.has("commit-task")) {
                throw new JSONException("Task args incomplete");
            }

            PostEditPayload post = (PostEditPayload) PostEditPayload.BRIDGE.fromJson(json.getJSONObject("post"));
            long createTime = json.optLong("create-time");
            ResourcesUploadTask resourcesUploadTask = (ResourcesUploadTask) ResourcesUploadTask.DESERIALIZER.parse(json.getJSONObject("resources-upload-task"));
            CommitTask commitTask = (CommitTask) CommitTask.DESERIALIZER.parse(json.getJSONObject("commit-task"));
            // Uses the restoring constructor, which keeps the stored create-time instead of taking
            // the current time.
            return new PostUploadTask(taskId, priority, status, post, createTime, resourcesUploadTask, commitTask);
        }
    };

    @NonNull
    public final PostEditPayload post;

    /**
     * Milliseconds since the epoch: from System.currentTimeMillis when the task is built new, or
     * the stored value when it is restored.
     */
    public final long createTime;

    /**
     * Used for picture posts and for posts without media; called with no upload tasks, the
     * resources task gets an empty array.
     */
    public PostUploadTask(@NonNull PostEditPayload post, @NonNull ChunkUploadTasks<MediaAttachment.ImageAttachment>... imageUploadTasks) {
        super(new ResourcesUploadTask(imageUploadTasks), new CommitTask(post));
        this.post = post;
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public final void run(@NonNull TaskManager.TaskCallback<String> cb) {
        RunCallback cb2 = (RunCallback) cb;
        // The wrapper drops onStart. Progress, pause, result and error go to the caller's callback
        // first, and then trigger the toasts, the event and the reports.
        super.run(new TaskManager.TaskCallback() {
            @Override
            public final void onStart() {

            }

            @Override
            public final void onProgress() {
                cb2.onProgress();
            }

            @Override
            public final void onPause() {
                cb2.onPause();
            }

            @Override
            public final void onResult(@Nullable Object r) {
                String result = (String) r;
                cb2.onResult(result);
                EventDispatcher2.post(PostPublishedEvent.INSTANCE);
                Toast2.make(App.appContext, StringIds.post_uploading_succeed, 2500).show(false);
                // The post id and the chain's result string are sent along with publish_committed.
                App.appState().getNewsFeedBackend().reportEvent(0L, "publish_committed", post.postId, null, result, null, null);
            }

            @Override
            public final void onError(@NonNull Exception e) {
                cb2.onError(e);
                Toast2.make(App.appContext, StringIds.post_uploading_failed, 2500).show(false);
                App.appState().getNewsFeedBackend().reportEvent(0L, "publish_fail", post.postId, null, null, null, "server_error");
            }
        });
    }

    @Override
    @NonNull
    public final String getType() {
        return "post-upload-task";
    }

    public static PostUploadTask create(@NonNull PostEditPayload post) {
        // Pictures take precedence, so a post that has pictures uploads only them even if it also
        // has a video. A video is uploaded only together with its thumbnail; otherwise the task
        // has no uploads. For example, 3 pictures give 3 ChunkUploadTasks in picture order.
        if (post.pictures != null && !post.pictures.isEmpty()) {
            ChunkUploadTasks[] coverTasks = new ChunkUploadTasks[post.pictures.size()];
            for (int i = 0; i < post.pictures.size(); i++) {
                coverTasks[i] = new ChunkUploadTasks<>(post.pictures.get(i));
            }
            return new PostUploadTask(post, coverTasks);
        } else if (post.video != null && post.thumbnail != null) {
            return new PostUploadTask(post,
                    new ChunkUploadTasks<>(post.video),
                    new ChunkUploadTasks<>(post.thumbnail));
        } else {
            return new PostUploadTask(post);
        }
    }

    public PostUploadTask(@NonNull PostEditPayload post,
                          @NonNull ChunkUploadTasks<MediaAttachment.VideoAttachment> videoTask,
                          @NonNull ChunkUploadTasks<MediaAttachment.ImageAttachment> coverTask) {
        super(new ResourcesUploadTask(new ChunkUploadTasks[]{videoTask, coverTask}), new CommitTask(post));
        this.post = post;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Restoring constructor used by DESERIALIZER; it takes the id, priority, status and creation
     * time from the stored record.
     */
    public PostUploadTask(String taskId, int priority, int status,
                          PostEditPayload post,
                          long createTime,
                          ResourcesUploadTask resourcesTask,
                          CommitTask commitTask) {
        super(taskId, priority, status, resourcesTask, commitTask);
        this.post = post;
        this.createTime = createTime;
    }

    public static final class ResourcesUploadTask extends TaskManager.ParallelTask {

        public static final TransactionRunner2 SERIALIZER = new TransactionRunner2(7);

        public static final EditorFactory2 DESERIALIZER = new EditorFactory2(11);

        public ResourcesUploadTask() {
            super(null);
            throw null;
        }

        public ResourcesUploadTask(String taskId, int priority, int status, TaskManager.TaskExecutor executor, TaskManager.Task2[] tasks) {
            super(taskId, priority, status, executor, tasks);
        }

        public ResourcesUploadTask(TaskManager.Task2[] tasks) {
            super(tasks);
        }
    }

    /**
     * Last chain step: it takes the list produced by the resources step and yields the new post's
     * id as its String result.
     */
    public static final class CommitTask extends TaskManager.Task2.ChainStep<List<MenuEntry>, String> {

        public static final CommitTaskSerializer SERIALIZER = new CommitTaskSerializer(7);

        public static final MultiCallback DESERIALIZER = new MultiCallback(9);

        @NonNull
        public PostEditPayload post;

        public CommitTask() {
            throw null;
        }

        public CommitTask(String taskId, int priority, int status,
                   Object result,
                   Object listener) {
            super(taskId, priority, status, result, listener);
        }

        public CommitTask(@NonNull PostEditPayload post) {
            super(0);
            this.post = post;
        }

        /**
         * Each guard (login, endpoint, API readiness) is given the callback, and a false result
         * from any of them ends run without sending a request.
         */
        @Override
        public final void run(Object result, RunCallback cb) {
            List<MenuEntry> coverList = (List<MenuEntry>) result;
            FeedHost socialManager = App.appState().getNewsFeedBackend().userInfoSync;
            PostEditPayload post = this.post;
            PostCommitCallback commitCallback = new PostCommitCallback(cb);

            if (socialManager.checkLoggedIn(commitCallback)) {
                if (FeedHost.checkEndpoint(socialManager.endpoint, commitCallback)) {
                    SocialApi feedAdapter = socialManager.apiFactory.create(socialManager.endpoint, socialManager.account);
                    FeedHost.CallbackWrapper wrapper = socialManager.new CallbackWrapper<>(commitCallback);
                    if (feedAdapter.checkReady(wrapper)) {
                        try {
                            Uri.Builder uriBuilder = feedAdapter.baseUri().appendEncodedPath("social/v1/community/activity/new_post");
                            JSONObject body = new JSONObject();
                            // The request body is an object whose post_content is built from the
                            // post and the previous step's list.
                            body.put("post_content", PostEditPayload.toJson(post, coverList));
                            // The response handler reads data.id from the JSON reply as the
                            // result; for example, {"data":{"id":"p1"}} yields p1, and a missing
                            // id yields an empty string.
                            feedAdapter.dispatcher.enqueue(feedAdapter.post(uriBuilder.build(), body.toString()), new SocialApi.ResponseHandler<String>(response -> response.getJSONObject("data").optString("id"), wrapper), wrapper);
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }
    }
}
