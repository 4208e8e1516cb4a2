package unnamed;

import android.content.Intent;

import com.opera.android.ResultListener;

public final class FacebookActivityResultListener implements com.facebook.internal.e.a {
    public final int requestCode;
    public final ResultListener listener;

    public FacebookActivityResultListener(int requestCode, ResultListener listener) {
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public final boolean a(final int resultCode, final Intent data) {
        ResultAdapter resultAdapter = new ResultAdapter(listener);
        return ActivityResultHandler.handleResult(requestCode, data, resultAdapter);
    }
}
