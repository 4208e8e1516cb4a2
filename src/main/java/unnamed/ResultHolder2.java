package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds the object a web page client reports to: BaseWebPage hands its ExportWebView, whose load
 * state ViewHost.PageLoadClient updates when the page finishes.
 */
public final class ResultHolder2 {
    @NonNull
    public final Object value;

    public ResultHolder2(@NonNull Object value) {
        this.value = value;
    }
}
