package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewDatabase;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/**
 * The sign-in form of a page's HTTP authentication: host and realm, user name and password; OK signs
 * in with them, Cancel gives up. The option to save the password shows only where saving is allowed.
 */
public final class SavePasswordHandler implements PromptDialog.Binder {
    @NonNull
    public final PasswordSavePrompt prompt;
    @NonNull
    public final PromptDialog dialog;
    @Nullable
    public final BrowserTab tab;

    public SavePasswordHandler(@NonNull PasswordSavePrompt prompt, @NonNull PromptDialog dialog, @Nullable BrowserTab tab) {
        this.prompt = prompt;
        this.dialog = dialog;
        this.tab = tab;
    }

    @Override
    public void onCreateContent(@NonNull PromptDialog dialog, @NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View content = inflater.inflate(LayoutIds.authentication_dialog, container, true);
        ((TextView) content.findViewById(ViewIds.authentication_host)).setText(prompt.title);
        ((TextView) content.findViewById(ViewIds.authentication_realm)).setText(prompt.message);
        content.findViewById(ViewIds.authentication_save_password)
                .setVisibility(prompt.savePasswords ? View.VISIBLE : View.GONE);
        final TextView user = content.findViewById(ViewIds.authentication_username);
        final TextView password = content.findViewById(ViewIds.authentication_password);
        final CompoundButton save = content.findViewById(ViewIds.authentication_save_password);
        dialog.setPositiveButton(StringIds.ok_button, (DialogInterface d, int which) -> {
            String name = user.getText().toString();
            String secret = password.getText().toString();
            if (prompt.savePasswords && save.isChecked()) {
                WebViewDatabase.getInstance(dialog.getContext())
                        .setHttpAuthUsernamePassword(prompt.title, prompt.message, name, secret);
            }
            prompt.callback.proceed(name, secret);
            d.dismiss();
        });
        dialog.setNegativeButton(StringIds.cancel_button, (DialogInterface d, int which) -> {
            prompt.cancel();
            d.dismiss();
        });
        dialog.setOnCancelListener(d -> prompt.cancel());
    }
}
