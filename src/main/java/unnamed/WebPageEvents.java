package unnamed;

/** What a web page (ExportWebView) tells its owner. */
public final class WebPageEvents {
    public interface Callback {
        /** The page opened its finish url: its content is done. */
        void onFinished();
    }
}
