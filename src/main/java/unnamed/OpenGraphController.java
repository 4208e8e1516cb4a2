package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.social.widget.OpenGraphTagView;

/**
 * Shows a link's Open Graph preview in its tag view: the model keeps the preview once the server
 * has answered (ListenerAdapter.onSuccess), and updateViews shows it, or hides the view without one.
 */
public final class OpenGraphController {
    /** What the controller shows. */
    public static final class Model {
        @Nullable
        public OpenGraphData openGraph;
    }

    @NonNull
    public final Model model = new Model();
    @NonNull
    public final OpenGraphTagView view;

    public OpenGraphController(@NonNull OpenGraphTagView view) {
        this.view = view;
    }

    public void updateViews() {
        OpenGraphData openGraph = model.openGraph;
        if (openGraph == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setOpenGraph(openGraph);
        view.setVisibility(View.VISIBLE);
    }
}
