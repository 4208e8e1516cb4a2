/*
 * Contract for objects that are handed the NewsMainActivity through attach.
 */
package unnamed;

import com.opera.android.NewsMainActivity;

public interface NewsMainListener {
    void attach(NewsMainActivity activity);
}
