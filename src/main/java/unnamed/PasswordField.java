package unnamed;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A password input with a show/hide toggle beside it: a tap on the toggle ({@link ActionClickListener} kind 8) switches
 * the text between masked and plain, keeping the cursor, and {@link #updateState()} marks the toggle selected while
 * the text shows.
 */
public class PasswordField extends LinearLayout {
    @Nullable
    public EditText editText;
    @NonNull
    public final ImageView toggleView;

    public PasswordField(@NonNull Context context) {
        this(context, null);
    }

    public PasswordField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggleView = new ImageView(context);
        toggleView.setOnClickListener(new ActionClickListener(this, 8));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateState();
    }

    /** Marks the toggle selected while the password shows as plain text. */
    public void updateState() {
        toggleView.setSelected(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
