package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Takes a text result for one request of a page; DispatchRunnable8 kind 0 puts the text into the
 * page's text output on the main thread.
 */
public final class TextResultHandler {
    @NonNull
    public final Request owner;

    public TextResultHandler(@NonNull Request owner) {
        this.owner = owner;
    }

    /** One request for a text, made by its page. */
    public static final class Request {
        @NonNull
        public final Page outer;

        public Request(@NonNull Page outer) {
            this.outer = outer;
        }
    }

    /** The page that shows the text. */
    public static final class Page {
        @NonNull
        public final TextView textOutput;

        public Page(@NonNull TextView textOutput) {
            this.textOutput = textOutput;
        }
    }
}
