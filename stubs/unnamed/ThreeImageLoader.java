// Stand-in for the Adx ad SDK that the app carries (see NativeAd2): the loader of its three-image news ad view.
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** The three-image loader of an AdThreeImageNewsView: its images go into the view's content, the last layout added. */
public final class ThreeImageLoader extends ThreeImageAdLoader {
    public ThreeImageLoader(@NonNull AdThreeImageNewsView view) {
        super((ViewGroup) view.getChildAt(view.getChildCount() - 1));
    }
}
