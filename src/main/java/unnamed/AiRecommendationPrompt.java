package unnamed;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A two-button prompt in the AI recommendation dialog layout: a title, a subtitle and a top icon.
 * The negative button runs actionListener and closes; the main button and the close control only
 * close. The dismiss listener of the base dialog hears every close.
 */
public class AiRecommendationPrompt extends BaseDialog implements View.OnClickListener {
    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public View.OnClickListener actionListener;
    @Nullable
    public Drawable topIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.OperaDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), getTheme());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.ai_recommendation_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (title != null) {
            ((TextView) view.findViewById(ViewIds.ai_recommendation_title)).setText(title);
        }
        if (subtitle != null) {
            ((TextView) view.findViewById(ViewIds.ai_recommendation_description)).setText(subtitle);
        }
        if (topIcon != null) {
            ((ImageView) view.findViewById(ViewIds.ai_recommendation_top_bg)).setImageDrawable(topIcon);
        }
        view.findViewById(ViewIds.ai_recommendation_button).setOnClickListener(this);
        View negative = view.findViewById(ViewIds.ai_recommendation_negative);
        negative.setVisibility(View.VISIBLE);
        negative.setOnClickListener(this);
        view.findViewById(ViewIds.ai_recommendation_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ai_recommendation_negative && actionListener != null) {
            actionListener.onClick(v);
        }
        dismiss();
    }
}
