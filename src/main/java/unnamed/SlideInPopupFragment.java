/*
 * Hosts a sheet view inside a SheetWrapper. onCreateView replaces the wrapper's stub with the
 * layout named by the "layout" argument, which must inflate to a DialogBuilder2, and gives the
 * sheet the wrapper's dimmer. onViewCreated reports the sheet to attachCallback and, if the sheet
 * is hidden, starts showing it with showAnimation and registers it with the SheetHost.
 * onDestroyView reports the detach. attachCallback and showAnimation are not assigned in this
 * class and must be set before the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.sheet.SheetWrapper;

/**
 * Fragment that shows a slide-in popup sheet inflated from the "layout" argument.
 */
public class SlideInPopupFragment extends com.opera.android.BaseFragment implements SheetFragment {

    @NonNull
    public DialogBuilder2.DialogConfig.AttachListener attachCallback;
    @Nullable
    public DialogBuilder2 sheet;
    @NonNull
    public DialogBuilder2.ShowListener showAnimation;
    public boolean blackStatusBar;

    @Override
    public final void dismiss() {
        hideSheet();
    }


    @Override
    public final void onDismissRequest(boolean isForceDismiss) {
        // The sheet is cancelled, and the superclass always gets true, whatever value was passed
        // in.
        if (sheet != null) sheet.cancel();
        super.onDismissRequest(true);
    }

    public final void hideSheet() {
        if (sheet != null) sheet.hide();
    }

    @NonNull
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SheetWrapper wrapper = (SheetWrapper) inflater.inflate(LayoutIds.slide_in_popup_layout, container, false);
        wrapper.setBlackStatusBar(blackStatusBar);

        // Arguments must be present; the layout id read from them becomes the stub's content, and
        // the inflated root is cast to DialogBuilder2.
        int layoutId = getArguments().getInt("layout");
        ViewStub stub = wrapper.findViewById(ViewIds.content_stub);
        stub.setLayoutResource(layoutId);
        sheet = (DialogBuilder2) stub.inflate();
        // Only a non-fullscreen sheet is re-anchored to the top center of the wrapper; a
        // fullscreen one keeps its own layout params.
        if (!sheet.isFullscreen()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sheet.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            sheet.setLayoutParams(lp);
        }
        sheet.setDimmer(wrapper.getDimmer());
        return wrapper;
    }

    @Override
    public final void onDestroyView() {
        // Detach is reported only when a sheet was inflated, mirroring the attach call in
        // onViewCreated.
        if (sheet != null) attachCallback.onDetached(sheet);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (sheet != null) {
            attachCallback.onAttached(sheet);
            DialogBuilder2 popup = sheet;
            DialogBuilder2.ShowListener listener = showAnimation;
            // A sheet that is already showing or shown is left alone; only a hidden one gets the
            // listener, the SHOWING state, the post-layout show task and SheetHost registration.
            if (popup.state == DialogBuilder2.State.HIDDEN) {
                popup.showListener = listener;
                popup.state = DialogBuilder2.State.SHOWING;
                popup.runAfterLayout(new SheetShowTask(popup));
                popup.startShowing();
                SheetHost.from(requireContext()).register(popup, true);
            }
        }
    }
}
