/*
 * Shows a recommendation dialog whose title, description, top image and button action come from
 * the public fields, which must be set before onCreateView runs. onCreateView inflates the layout,
 * fills each part from those fields or from default strings, and makes this dialog the click
 * listener of the action and close buttons. onClick runs the optional clickListener for the action
 * button, and either button dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class AiRecommendationDialog2 extends BaseDialog
        implements View.OnClickListener {
    /**
     * Plain title text; when non-null it takes precedence over titleRes.
     */
    @Nullable
    public String title;
    /**
     * When null, a default description string is shown instead.
     */
    @Nullable
    public String description;
    @Nullable
    public View.OnClickListener clickListener;
    @Nullable
    public Drawable image;
    /**
     * String resource used only when title is null; 0 means none, which leaves the layout's own
     * title text.
     */
    @StringRes
    public int titleRes;

    @LayoutRes
    public int getLayoutRes() {
        return LayoutIds.ai_recommendation_dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.ai_recommendation_button) {
            // The listener runs before dismiss; with a null listener the button just dismisses.
            if (clickListener != null) clickListener.onClick(v);
            dismiss();
        } else if (id == ViewIds.ai_recommendation_dialog_close) {
            dismiss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        @LayoutRes int layoutRes = getLayoutRes();
        View root = inflater.inflate(layoutRes, container, false);
        Context context = root.getContext();
        TextView contentTitle = root.findViewById(ViewIds.ai_recommendation_title);
        if (title != null) contentTitle.setText(title);
        else if (titleRes != 0) {
            // Text between <bold> and </bold> in the resource string gets the title text
            // appearance span.
            contentTitle.setText(TextFormatter.format(context.getString(titleRes), new TextFormatter.Tag("<bold>", "</bold>", new TextAppearanceSpan(
                            context,
                            StyleIds.AIAlgorithmTitleStyle
                    ))));
        }
        TextView thanksState = root.findViewById(ViewIds.ai_recommendation_thanks_state);
        // The thanks line is always hidden when the view is created.
        thanksState.setVisibility(View.GONE);
        TextView contentDescription = root.findViewById(ViewIds.ai_recommendation_description);
        if (description == null) contentDescription.setText(TextFormatter.format(context.getString(StringIds.ai_robot_suggested_related_articles_description), new TextFormatter.Tag("<bold>", "</bold>", new TextAppearanceSpan(
                        context,
                        StyleIds.AIAlgorithmTextStyle
                ))));
        else {
            // A custom description goes through the social formatter with the dialog highlight
            // style, and the LinkMovementMethod set below makes its clickable spans respond to
            // taps.
            CharSequence sequence = SocialTextFormatter.format(
                    getContext(),
                    description,
                    StyleIds.Social_TextAppearance_DialogHighLight,
                    false,
                    new ForwardingCallback3(this, 0));
            contentDescription.setText(sequence, TextView.BufferType.SPANNABLE);
            contentDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
        ImageView contentImage = root.findViewById(ViewIds.ai_recommendation_top_bg);
        // Without an image the layout's own drawable stays.
        if (image != null) contentImage.setImageDrawable(image);
        root.findViewById(ViewIds.ai_recommendation_button).setOnClickListener(this);
        root.findViewById(ViewIds.ai_recommendation_dialog_close).setOnClickListener(this);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, StyleIds.OperaDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static final class Factory {
    }
}
