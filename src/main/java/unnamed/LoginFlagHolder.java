/*
 * List row holder that shows the given drawable in its login flag image and, besides the base
 * click handling, sends clicks on the login button to the forwarder.
 */
package unnamed;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;

public final class LoginFlagHolder extends DividerViewHolder<String> {

    public static final DrawableFactory LIST_CALLBACK = new DrawableFactory(1);
    public static final DrawableFactory DRAWABLE_FACTORY = new DrawableFactory(1);

    public LoginFlagHolder(@DrawableRes int icon, @NonNull View root) {
        // The two zero arguments go to DividerViewHolder unchanged.
        super(root, 0, 0);
        var iconImageView = (StylingImageView) root.findViewById(R.id.login_flag);
        iconImageView.setImageResource(icon);
    }

    @Override
    public final void bindClickListeners(
            @NonNull ActionTarget.ActionTargetListener<ListItem2<String>> forwarder) {
        // The base listeners are bound first, then the login button gets its own handler.
        super.bindClickListeners(forwarder);
        var loginButtonView = itemView.findViewById(R.id.login_button);

        loginButtonView.setOnClickListener(new HolderClickHandler(3, this, forwarder));
    }
}
