/*
 * On every get call, supplies a new bounded executor labelled NewsBarController, created with the
 * arguments 1, 1 and 10.
 */
package unnamed;

import com.opera.android.App;

public final class NewsBarControllerFactory implements ValueProvider {
    @Override
    public final Object get() {
        return App.newBoundedExecutor(1, 1, 10, "NewsBarController");
    }
}
