package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.EventDispatcher2;
import com.opera.android.browser.BrowserNavigation;

/**
 * A page of the user's account that opens the page its argument names once the account's user is in
 * (LambdaCallbacks kind 6), while it is still shown.
 */
public abstract class AccountPage extends Fragment {
    /** The address of the page to open. */
    public String pageArgument = "";

    /** The page's view, null once it is gone. */
    @Nullable
    public View getHostView() {
        return getView();
    }

    public boolean isShowing() {
        return isVisible();
    }

    /** Hands the page to the browser to open. */
    public void open(@NonNull BrowserNavigation page) {
        EventDispatcher2.post(page);
    }
}
