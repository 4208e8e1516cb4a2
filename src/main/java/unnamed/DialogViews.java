/*
 * Holds the views of one dialog layout, handed in already found: the button, the two image views,
 * the title and message text and a ConstraintLayout. Callers reach them through fields instead of
 * repeated lookups. getRoot exposes the dialog view as the root of the whole set.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opera.android.custom_views.AspectRatioImageView;
import com.opera.android.custom_views.OperaDialogView;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

/**
 * Every field is final and set only in the constructor, so inflating the layout again needs a new
 * instance.
 */
public final class DialogViews implements BindingRoot {

    @NonNull
    public final OperaDialogView dialogView;

    @NonNull
    public final StylingButton button;

    @NonNull
    public final StylingImageView imageView;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final AspectRatioImageView aspectImageView;

    @NonNull
    public final StylingTextView titleText;

    @NonNull
    public final StylingTextView messageText;

    public DialogViews(@NonNull OperaDialogView operaDialogView, @NonNull StylingButton stylingButton,
                        @NonNull StylingImageView stylingImageView, @NonNull ConstraintLayout constraintLayout,
                        @NonNull AspectRatioImageView aspectRatioImageView, @NonNull StylingTextView titleTextView,
                        @NonNull StylingTextView messageTextView) {
        this.dialogView = operaDialogView;
        this.button = stylingButton;
        this.imageView = stylingImageView;
        this.layoutRoot = constraintLayout;
        this.aspectImageView = aspectRatioImageView;
        this.titleText = titleTextView;
        this.messageText = messageTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the dialog view itself, not layoutRoot, which is kept as a separate field.
        return this.dialogView;
    }

}
