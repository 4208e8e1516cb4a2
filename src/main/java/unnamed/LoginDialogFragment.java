package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.opera.android.news.social.LoginActivity;

/**
 * Shake & Win's offer to log in for a reward: the title, description and reward from its arguments
 * (ShakeRewardFragment fills them), a login button that opens the login page, and a give-up button
 * that closes the offer.
 */
public final class LoginDialogFragment extends DialogFragment {
    /** Set by the fragment that shows the offer; it is kept for as long as the dialog lives. */
    @Nullable
    public Object resultListener;

    /** Shows the dialog in the activity behind context; nothing shows without one. */
    public void show(@Nullable Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                show(activity.getSupportFragmentManager(), "shake_reward_login");
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        addText(root, args.getString("title"), args.getInt("title_font"));
        addText(root, args.getString("description"), args.getInt("description_font"));
        // Type 2 rewards show an icon and a title, type 3 the provider and its description.
        if (args.getInt("reward_type") == 2) {
            ImageView icon = new ImageView(context);
            root.addView(icon, new LinearLayout.LayoutParams(pad * 4, pad * 4));
            Glide.with(this).load(args.getString("reward_icon")).into(icon);
            addText(root, args.getString("reward_title"), 0);
        } else {
            addText(root, args.getString("reward_provider"), 0);
            addText(root, args.getString("reward_desc"), 0);
        }
        Button login = addButton(root, args.getString("login_text"), args.getInt("login_font"));
        login.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), LoginActivity.class);
            intent.putExtra("message", "");
            intent.putExtra("source", "shake_reward");
            startActivity(intent);
            dismissAllowingStateLoss();
        });
        Button giveUp = addButton(root, args.getString("give_up_text"), args.getInt("give_up_font"));
        giveUp.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private static void addText(@NonNull LinearLayout root, @Nullable String text, int fontSp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        if (fontSp > 0) {
            view.setTextSize(fontSp);
        }
        root.addView(view);
    }

    @NonNull
    private static Button addButton(@NonNull LinearLayout root, @Nullable String text, int fontSp) {
        Button button = new Button(root.getContext());
        button.setText(text);
        if (fontSp > 0) {
            button.setTextSize(fontSp);
        }
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
