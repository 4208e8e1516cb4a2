package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * Settings button of the news category bar. Posts a request that the page owning the news
 * settings answers by opening them.
 */
public final class NewsSettingsClickListener implements View.OnClickListener {

    /** Posted on every tap of the news settings button. */
    public static final class OpenNewsSettingsEvent {
    }

    @Override
    public void onClick(@NonNull View view) {
        EventDispatcher2.post(new OpenNewsSettingsEvent());
    }
}
