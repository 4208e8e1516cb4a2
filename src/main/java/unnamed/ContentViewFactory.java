/*
 * Ad view holder whose factory ignores the parent view and the config. It builds a ContentHolder
 * with null export settings, and that holder's content is a blank View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContentViewFactory extends AdViewHolder {

    @NonNull
    @Override
    public final ContentView createAdView(@Nullable View parent, @NonNull AdConfig config, @NonNull Context context) {
        return new ContentHolder(context, (ExportWebView.ExportSettings) null);
    }

    public static final class ContentHolder extends ContentView {
        public ContentHolder(@NonNull Context context, ExportWebView.ExportSettings settings) {
            super(context, settings);
        }

        @Override
        public final View getContentView() {
            // A new empty View is made on every call, so nothing is shared between calls.
            return new View(context);
        }
    }

    public ContentViewFactory(@Nullable View root, @NonNull Context context, @NonNull AdHost host, @NonNull AdConfig config) {
        super(root, context, host, config);
    }
}
