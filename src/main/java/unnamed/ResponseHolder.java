package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.ResponseInfo;

/**
 * An ad loaded through Google Mobile Ads; its response names the mediation adapter that served it.
 */
public interface ResponseHolder {
    @Nullable
    ResponseInfo getResponseInfo();
}
