/*
 * Frameless dialog fragment that shows a guide layout, picks a cinema variant from a constructor
 * flag and wires the confirm button.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class PostGuideDialogFragment extends BaseDialog {
    public final boolean cinemaLayout;

    /**
     * The no-argument constructor uses the standard layout.
     */
    public PostGuideDialogFragment() {
        this(false);
    }

    public PostGuideDialogFragment(boolean cinemaLayout) {
        this.cinemaLayout = cinemaLayout;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog's own frame, so the inflated layout draws the whole
        // surface.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.OperaDialog);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), getTheme());
        // Taps outside the dialog don't close it, so the user leaves through the confirm button or
        // back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(
                cinemaLayout
                        ? LayoutIds.fragment_post_guide_dialog_cinema
                        : LayoutIds.fragment_post_guide_dialog,
                container,
                false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.confirm).setOnClickListener(new FragmentClickAction(this, 6));
    }
}
