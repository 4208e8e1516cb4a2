/*
 * Contract for a view that is created, bound to a native ad and released.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ContentView2 {
    void release();

    void bind(NativeAd2 nativeAd);

    View createView(Context context);
}
