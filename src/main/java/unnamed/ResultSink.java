package unnamed;

import java.util.List;

/**
 * Takes a result: a yes/no answer (PublisherFollowCallback3), or a loaded list or the error that ended the load
 * (ForwardingCallback2).
 */
public interface ResultSink {
    void accept(Boolean value);

    void onLoaded(List list);

    void onError(LoadError error);
}
