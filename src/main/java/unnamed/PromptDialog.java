package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The app's prompt: a title, a message or content that a binder fills, an optional "remember my
 * choice" check box and up to two buttons. A button's listener hears the dialog and which button
 * (BUTTON_POSITIVE or BUTTON_NEGATIVE) was pressed; the listener dismisses the dialog itself.
 */
public class PromptDialog extends Dialog implements ManagedDialog {
    /** Fills the content area of the dialog when it is created. */
    public interface Binder {
        void onCreateContent(@NonNull PromptDialog dialog, @NonNull LayoutInflater inflater, @NonNull ViewGroup container);
    }

    @Nullable
    private Binder binder;
    @Nullable
    private CharSequence title;
    @Nullable
    private CharSequence message;
    @Nullable
    private CharSequence positiveText;
    @Nullable
    private CharSequence negativeText;
    @Nullable
    private DialogInterface.OnClickListener positiveListener;
    @Nullable
    private DialogInterface.OnClickListener negativeListener;
    public boolean showCheckBox;
    public boolean checkBoxChecked;
    @Nullable
    public CheckBox checkBox;
    @Nullable
    private DialogInterface.OnDismissListener dismissListener;
    @Nullable
    private DialogInterface.OnCancelListener cancelListener;

    public PromptDialog(@NonNull Context context) {
        super(context);
    }

    public PromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBinder(@Nullable Binder binder) {
        this.binder = binder;
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        TextView view = findViewById(ViewIds.opera_dialog_title);
        if (view != null) {
            view.setText(title);
            view.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setMessage(@Nullable CharSequence message) {
        this.message = message;
        TextView view = findViewById(ViewIds.opera_dialog_message);
        if (view != null) {
            view.setText(message);
            view.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(@StringRes int messageId) {
        setMessage(getContext().getText(messageId));
    }

    public void setPositiveButton(@NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        bindButton(ViewIds.opera_dialog_button_positive, text, listener, BUTTON_POSITIVE);
    }

    public void setPositiveButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getText(textId), listener);
    }

    public void setNegativeButton(@NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        bindButton(ViewIds.opera_dialog_button_negative, text, listener, BUTTON_NEGATIVE);
    }

    public void setNegativeButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getText(textId), listener);
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        super.setOnDismissListener(listener);
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
        super.setOnCancelListener(listener);
    }

    @Nullable
    @Override
    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    @Nullable
    @Override
    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setId(ViewIds.opera_dialog_view);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setId(ViewIds.opera_dialog_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(0, 0, 0, pad / 2);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setId(ViewIds.opera_dialog_message);
        root.addView(messageView);
        FrameLayout content = new FrameLayout(context);
        content.setId(ViewIds.opera_dialog_content_container);
        root.addView(content);
        CheckBox box = new CheckBox(context);
        box.setId(ViewIds.opera_dialog_remember_choice);
        box.setText(R.string.remember_choice);
        box.setOnCheckedChangeListener((button, checked) -> checkBoxChecked = checked);
        root.addView(box);
        checkBox = box;
        LinearLayout footer = new LinearLayout(context);
        footer.setId(ViewIds.opera_dialog_footer_container);
        footer.setGravity(Gravity.END);
        footer.addView(newButton(context, ViewIds.opera_dialog_button_negative));
        footer.addView(newButton(context, ViewIds.opera_dialog_button_positive));
        root.addView(footer);
        setContentView(root);
        setTitle(title);
        setMessage(message);
        box.setChecked(checkBoxChecked);
        box.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        bindButton(ViewIds.opera_dialog_button_positive, positiveText, positiveListener, BUTTON_POSITIVE);
        bindButton(ViewIds.opera_dialog_button_negative, negativeText, negativeListener, BUTTON_NEGATIVE);
        if (binder != null) {
            binder.onCreateContent(this, LayoutInflater.from(context), content);
        }
    }

    private static Button newButton(Context context, int id) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        return button;
    }

    private void bindButton(int id, @Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener, int which) {
        TextView button = findViewById(id);
        if (button == null) {
            return;
        }
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            } else {
                dismiss();
            }
        });
    }
}
