/*
 * View binding for a single-choice match poll. It keeps the root MatchPollSingleChoiceView and its
 * progress view, and getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.views.MatchPollSingleChoiceView;

public final class MatchPollSingleChoiceBinding implements BindingRoot {

    @NonNull
    public final MatchPollSingleChoiceView rootView;

    @NonNull
    public final View progressView;

    public MatchPollSingleChoiceBinding(@NonNull MatchPollSingleChoiceView rootView, @NonNull ImageView imageView, @NonNull View progressView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
