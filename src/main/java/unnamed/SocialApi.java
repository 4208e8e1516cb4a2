package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the requests of the social server for one endpoint and account, and sends them. */
public class SocialApi {
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    @NonNull
    public final SocialEndpoint endpoint;
    @Nullable
    public final SocialAccount account;
    @NonNull
    public final Dispatcher dispatcher;

    public SocialApi(@NonNull SocialEndpoint endpoint, @Nullable SocialAccount account, @NonNull OkHttpClient client) {
        this.endpoint = endpoint;
        this.account = account;
        this.dispatcher = new Dispatcher(client);
    }

    /** What a social request reports: its start, an error, an expired login, or its result (FeedAdapter.ApiCallback). */
    public interface Callback<T> extends FeedAdapter.ApiCallback<T> {
    }

    /** A callback told before the request is made that the task has started. */
    public interface TaskCallback<T> extends FeedAdapter.ApiCallback<T> {
        void onStarted();
    }

    @NonNull
    public Uri.Builder baseUri() {
        return Uri.parse(endpoint.serverUrl).buildUpon();
    }

    /** False, with a -1 error to the callback, while the endpoint has no server to call. */
    public boolean checkReady(@Nullable FeedAdapter.ApiCallback<?> callback) {
        if (TextUtils.isEmpty(endpoint.serverUrl)) {
            if (callback != null) {
                callback.onError(new ApiResult("setting not ready.", null, -1));
            }
            return false;
        }
        return true;
    }

    /** False, with a -2 error to the callback, while no account is logged in. */
    public boolean checkAccount(@Nullable FeedAdapter.ApiCallback<?> callback) {
        if (account == null) {
            if (callback != null) {
                callback.onError(new ApiResult("no account.", null, -2));
            }
            return false;
        }
        return true;
    }

    @NonNull
    public Request get(@NonNull Uri uri) {
        return newRequest("GET", uri, null);
    }

    @NonNull
    public Request post(@NonNull Uri uri, @Nullable String body) {
        return newRequest("POST", uri, body == null ? "" : body);
    }

    @NonNull
    public Request put(@NonNull Uri uri, @Nullable String body) {
        return newRequest("PUT", uri, body == null ? "" : body);
    }

    @NonNull
    public Request delete(@NonNull Uri uri) {
        return newRequest("DELETE", uri, null);
    }

    @NonNull
    Request newRequest(@NonNull String method, @NonNull Uri uri, @Nullable String body) {
        SocialAccount acct = account;
        return new Request(method, uri, body, endpoint.host.locale, acct != null ? acct.token.value : null,
                acct != null ? acct.userId : null, endpoint.deviceId);
    }

    /**
     * A request of one page: with a body it is posted (the body carries the page key), without one
     * it is a GET with the page key in the query. A refresh asks for the first page.
     */
    @NonNull
    public Request pagedRequest(@NonNull Uri.Builder builder, boolean refresh, @Nullable LoadMoreInfo paging,
            @Nullable String body) {
        if (body != null) {
            return post(builder.build(), body);
        }
        String key = pagingKey(refresh, paging);
        if (key != null) {
            builder.appendQueryParameter("page_key", key);
        }
        return get(builder.build());
    }

    @Nullable
    public static String pagingKey(boolean refresh, @Nullable LoadMoreInfo paging) {
        return refresh || paging == null ? null : paging.cursor;
    }

    @NonNull
    public String pagingBody(@Nullable String key) {
        JSONObject body = new JSONObject();
        try {
            if (key != null) {
                body.put("page_key", key);
            }
        } catch (JSONException e) {
            return "{}";
        }
        return body.toString();
    }

    public static void appendSourceParams(@NonNull Uri.Builder builder, @Nullable String requestId, @Nullable String source) {
        if (!TextUtils.isEmpty(requestId)) {
            builder.appendQueryParameter("request_id", requestId);
        }
        if (!TextUtils.isEmpty(source)) {
            builder.appendQueryParameter("source", source);
        }
    }

    /** Follows the tag, or unfollows it if it is followed; the tag is updated on success. */
    public void followTag(@NonNull TagData tag, @NonNull FeedAdapter.ApiCallback<Boolean> callback) {
        if (!checkReady(callback)) {
            return;
        }
        Uri uri = baseUri().appendEncodedPath("clip/v1/video/tags/" + tag.id)
                .appendEncodedPath(tag.following ? "unfollow" : "follow").build();
        dispatcher.enqueue(post(uri, null), new ResponseHandler<>(new ResponseParsers.Ignore(), new FeedAdapter.ApiCallback<Boolean>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                callback.onError(error);
            }

            @Override
            public boolean onAuthFailure() {
                return callback.onAuthFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    tag.following = !tag.following;
                }
                callback.onSuccess(tag.following);
            }
        }), callback);
    }

    /** Follows the user, or unfollows one whose relation says it is followed; reports the new state. */
    public void followUser(@NonNull String userId, int relation, @NonNull FeedAdapter.ApiCallback<Boolean> callback) {
        if (!checkReady(callback) || !checkAccount(callback)) {
            return;
        }
        boolean following = (relation & 1) != 0;
        JSONObject data = new JSONObject();
        try {
            data.put("target", new JSONObject().put("id", userId));
        } catch (JSONException e) {
            return;
        }
        Uri uri = baseUri().appendEncodedPath("social/v1/activity").appendEncodedPath(following ? "unfollow" : "follow").build();
        dispatcher.enqueue(post(uri, data.toString()), new ResponseHandler<>(new ResponseParsers.Ignore(), new FeedAdapter.ApiCallback<Boolean>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                callback.onError(error);
            }

            @Override
            public boolean onAuthFailure() {
                return callback.onAuthFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result ? !following : following);
            }
        }), callback);
    }

    /** Sends a feedback action (such as dislike) on an item; the callback hears the answer. */
    public void sendFeedback(@NonNull String id, @NonNull String type, @Nullable String source, @NonNull String action,
            @Nullable FeedAdapter.ApiCallback<? super Boolean> callback) {
        if (!checkReady(callback)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("target", new JSONObject().put("id", id).put("type", type));
            data.put("action", action);
            if (!TextUtils.isEmpty(source)) {
                data.put("source", source);
            }
        } catch (JSONException e) {
            return;
        }
        Uri uri = baseUri().appendEncodedPath("social/v1/activity/feedback").build();
        dispatcher.enqueue(post(uri, data.toString()), new ResponseHandler<>(new ResponseParsers.Ignore(), callback), callback);
    }

    /** Hands a page of posts on; an empty page ends the paging. */
    public class PostsResponseCallback implements FeedAdapter.ApiCallback<HotRepliesResponse<Object>> {
        @NonNull
        public final FeedAdapter.ApiCallback<HotRepliesResponse<Object>> delegate;

        public PostsResponseCallback(@NonNull FeedAdapter.ApiCallback<HotRepliesResponse<Object>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onStart() {
            delegate.onStart();
        }

        @Override
        public void onError(@NonNull ApiResult error) {
            delegate.onError(error);
        }

        @Override
        public boolean onAuthFailure() {
            return delegate.onAuthFailure();
        }

        @Override
        public void onSuccess(HotRepliesResponse<Object> result) {
            if (result.items.isEmpty() && result.hasMore()) {
                result = new HotRepliesResponse<>(result.items, new LoadMoreInfo(0, result.loadMore.cursor, false), result.total);
            }
            delegate.onSuccess(result);
        }
    }

    /** One request to the social server, signed with the account's token and the device. */
    public static class Request {
        @NonNull
        public final String method;
        @NonNull
        public final Uri uri;
        @Nullable
        public final String body;
        @NonNull
        public final Map<String, String> headers = new HashMap<>();
        /** Set on login-like requests whose reply carries new credentials. */
        public boolean returnsCredentials;

        public Request(@NonNull String method, @NonNull Uri uri, @Nullable String body, @Nullable String locale,
                @Nullable String token, @Nullable String userId, @Nullable String deviceId) {
            this.method = method;
            this.uri = uri;
            this.body = body;
            putHeader("Accept-Language", locale);
            putHeader("Authorization", token != null ? "Bearer " + token : null);
            putHeader("X-User-Id", userId);
            putHeader("X-Device-Id", deviceId);
        }

        private void putHeader(String name, @Nullable String value) {
            if (!TextUtils.isEmpty(value)) {
                headers.put(name, value);
            }
        }

        @NonNull
        okhttp3.Request toHttp() {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(uri.toString());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            RequestBody requestBody = body != null ? RequestBody.create(body, JSON) : null;
            return builder.method(method, requestBody).build();
        }
    }

    /** Reads a reply: its code, then its data by the parser; the result goes to the callback on the main thread. */
    public static class ResponseHandler<T> {
        @NonNull
        public final ResponseParsers.Parser<T> parser;
        @Nullable
        public final FeedAdapter.ApiCallback<? super T> callback;

        public ResponseHandler(@NonNull ResponseParsers.Parser<T> parser, @Nullable FeedAdapter.ApiCallback<? super T> callback) {
            this.parser = parser;
            this.callback = callback;
        }

        void handle(@NonNull Response response) {
            if (response.code() == 401) {
                MAIN.post(() -> {
                    if (callback != null) {
                        callback.onAuthFailure();
                    }
                });
                return;
            }
            try {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : "";
                if (!response.isSuccessful()) {
                    fail(new ApiResult(response.message(), null, response.code()));
                    return;
                }
                JSONObject json = new JSONObject(text.isEmpty() ? "{}" : text);
                int code = json.optInt("code", 0);
                if (code != 0) {
                    fail(new ApiResult(json.optString("message", "server error"), null, code));
                    return;
                }
                T result = parser.parse(json);
                MAIN.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                });
            } catch (IOException | JSONException e) {
                fail(new ApiResult(String.valueOf(e.getMessage()), null, -3));
            }
        }

        void fail(@NonNull ApiResult error) {
            MAIN.post(() -> {
                if (callback != null) {
                    callback.onError(error);
                }
            });
        }
    }

    /** Sends requests on the HTTP client; a paged request replaces the one still running for the same callback. */
    public static final class Dispatcher {
        @NonNull
        private final OkHttpClient client;
        private final Map<Object, Call> pagedCalls = new HashMap<>();

        public Dispatcher(@NonNull OkHttpClient client) {
            this.client = client;
        }

        public void enqueue(@NonNull Request request, @NonNull ResponseHandler<?> handler, @Nullable FeedAdapter.ApiCallback<?> callback) {
            send(request, handler, callback, null);
        }

        public void enqueuePaged(@NonNull Request request, @NonNull ResponseHandler<?> handler, @Nullable FeedAdapter.ApiCallback<?> callback) {
            send(request, handler, callback, callback);
        }

        private void send(@NonNull Request request, @NonNull ResponseHandler<?> handler, @Nullable FeedAdapter.ApiCallback<?> callback,
                @Nullable Object pageKey) {
            if (callback != null) {
                callback.onStart();
            }
            Call call = client.newCall(request.toHttp());
            if (pageKey != null) {
                synchronized (pagedCalls) {
                    Call previous = pagedCalls.put(pageKey, call);
                    if (previous != null) {
                        previous.cancel();
                    }
                }
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call c, @NonNull IOException e) {
                    release(pageKey, c);
                    if (!c.isCanceled()) {
                        handler.fail(new ApiResult(String.valueOf(e.getMessage()), null, -3));
                    }
                }

                @Override
                public void onResponse(@NonNull Call c, @NonNull Response response) {
                    release(pageKey, c);
                    try (Response r = response) {
                        handler.handle(r);
                    }
                }
            });
        }

        private void release(@Nullable Object pageKey, @NonNull Call call) {
            if (pageKey != null) {
                synchronized (pagedCalls) {
                    if (pagedCalls.get(pageKey) == call) {
                        pagedCalls.remove(pageKey);
                    }
                }
            }
        }
    }
}
