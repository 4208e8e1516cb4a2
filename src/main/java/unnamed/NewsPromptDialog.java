/*
 * A dialog asking the user to enable system notifications, shown with a news headline and image.
 * onCreate reads the title and image URL from the fragment arguments; both stay null when no
 * arguments were given. onCreateView, which runs after onCreate, builds the view from those
 * values. Taps on the image or the title go through the base class click wrapper to this dialog's
 * onClick, and the option switches are filled from the notification options.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.notifications.BaseSystemNotificationDialog;
import com.opera.android.notifications.EnableSystemNotificationNewsPrompt;

public class NewsPromptDialog extends BaseSystemNotificationDialog implements View.OnClickListener {
    @Nullable
    public String title;
    @Nullable
    public String imageUrl;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            this.title = arguments.getString("title_key");
            this.imageUrl = arguments.getString("image_url");
        }

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // requireDialog throws when the fragment has no dialog, so this view is only built while
        // showing as one; the window gets a rounded background.
        Window window = this.requireDialog().getWindow();
        window.setBackgroundDrawableResource(DrawableResources.bg_corners_radius_24);
        View view = inflater.inflate(LayoutRes.popup_system_notification_news_dialog, container, false);
        this.setupButtons(view, true);
        // These two views are stored in fields of the base class, not of this dialog.
        this.topShaderView = view.findViewById(IdRes.top_background);
        this.topImageView = (ImageView)view.findViewById(IdRes.news_background);
        AsyncImageView newsImage = (AsyncImageView)view.findViewById(IdRes.news_image);
        newsImage.setCornerRadius(EnableSystemNotificationNewsPrompt.spacingDp4, false, false, false, false, null);
        newsImage.setImageUrl(this.imageUrl);
        // The image and the title share the same wrapped listener, so a tap on either is handled
        // alike.
        newsImage.setOnClickListener(this.wrapClickListener(this));
        TextView newsTitle = (TextView)view.findViewById(IdRes.news_title);
        newsTitle.setText(this.title);
        newsTitle.setOnClickListener(this.wrapClickListener(this));
        // Options are built from the current context and added as switches into options_container,
        // tracked in switchButtons.
        EnableSystemNotificationNewsPrompt.addSwitchButtons((LinearLayout)view.findViewById(IdRes.options_container), this.switchButtons, EnableNotificationFragment.buildOptions(this.requireContext()), true);
        return view;
    }
}
