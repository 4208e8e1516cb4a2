package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.notifications.BaseSystemNotificationDialog;

/**
 * The notification prompt that names the topics (the "keywords" argument) the user has read
 * about, with the ok and cancel buttons of every prompt dialog.
 */
public class KeywordsPromptDialog extends BaseSystemNotificationDialog {
    @Nullable
    public String keywords;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            keywords = arguments.getString("keywords");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        requireDialog().getWindow().setBackgroundDrawableResource(DrawableResources.bg_corners_radius_24);
        View root = inflater.inflate(LayoutIds.popup_system_notification_dialog, container, false);
        TextView title = root.findViewById(ViewIds.title);
        title.setText(TextUtils.isEmpty(keywords) ? getString(defaultStyle.getMessage())
                : getString(R.string.enable_system_notification_keywords_title, keywords));
        setupButtons(root, true);
        return root;
    }
}
