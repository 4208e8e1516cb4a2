package unnamed;

import androidx.annotation.NonNull;

/** Tells an ad load request's listener that the load failed, with the error the load gave. */
public final class LoadErrorCallback implements Callback4<AdLoadError> {
    @NonNull
    public final AdLoadRequest request;

    public LoadErrorCallback(@NonNull AdLoadRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(AdLoadError error) {
        request.listener.onAdFailed(request, error);
    }
}
