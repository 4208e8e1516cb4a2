/*
 * Callback interface that receives the running NewsApplication instance.
 */
package unnamed;

import com.opera.android.NewsApplication;

public interface NewsApplicationListener {
    void onApplication(NewsApplication application);
}
