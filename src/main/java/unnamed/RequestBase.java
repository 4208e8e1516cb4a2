package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to a games server: its url is getPath() + getMethodName(), its parameters buildParams()
 * plus the caller's, sent as a form (isPost) or query; the body goes through parse().
 */
public class RequestBase<T> {
    static final OkHttpClient CLIENT = new OkHttpClient();

    /** Receives the parsed list of a request, or its failure. */
    public interface Listener {
        void onItemsLoaded(List list);

        void onEvent(LoadError error);
    }

    public final int type;
    public boolean cancelled;
    public HashSet callbacks;
    public String key;

    public RequestBase() {
        this(0);
    }

    public RequestBase(int type) {
        this.type = type;
    }

    public String createKey() {
        return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public HashMap<String, String> buildParams() {
        return new HashMap<>();
    }

    public String getPath() {
        return "";
    }

    public String getMethodName() {
        return "";
    }

    /** The response text, as the one item of this request's list; subclasses parse it into their items. */
    public Object parse(String data) {
        return java.util.Collections.singletonList(data);
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isPost() {
        return false;
    }

    public ResultSource<List<T>> createSource(HashMap<String, String> params) {
        return new ResultSource<>(() -> {
            HashMap<String, String> all = buildParams();
            if (params != null) {
                all.putAll(params);
            }
            String url = getPath() + getMethodName();
            Request.Builder builder = new Request.Builder();
            if (isPost()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : all.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : all.entrySet()) {
                    query.addQueryParameter(e.getKey(), e.getValue());
                }
                builder.url(query.build());
            }
            try (Response response = RequestHandlers.handler.execute(builder.build())) {
                if (!response.isSuccessful()) {
                    throw new LoadError(new IOException("HTTP " + response.code()), LoadErrorType.CONNECTION_FAILED, response.code());
                }
                return (List<T>) parse(response.body().string());
            }
        });
    }

    /** Runs the request; the callback (a DataLoader.LoaderListener or Listener) is called on the main thread. */
    public RequestCall execute(HashMap<String, String> params, Object callback) {
        ResultSource<List<T>> source = new ResultSourceWrapper<>(createSource(params));
        RequestCall<List<T>> call = new RequestCall<>(new ConsumerAdapter(callback), new ErrorAdapter(callback));
        source.subscribe(call);
        return call;
    }
}
