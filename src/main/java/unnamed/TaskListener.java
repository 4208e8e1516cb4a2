package unnamed;

import androidx.annotation.Nullable;

/** Takes the result of a fetch (UrlFetchTask); kind 15 keeps the ad exchange's measurement script for its ads. */
public final class TaskListener {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    public void onResult(@Nullable String result) {
        if (result != null) {
            AdxSdk.Holder.instance.omScript = result;
        }
    }
}
