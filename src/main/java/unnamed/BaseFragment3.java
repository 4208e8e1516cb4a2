package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActionBarFragment;
import com.opera.android.FragmentActionBar;

/**
 * A page with the fragment action bar: its title, an optional action button, and a content
 * container that subclasses fill. A back press asks isBackAllowed, then onCloseRequested.
 */
public abstract class BaseFragment3 extends ActionBarFragment {
    /** The container of the page's content; set while the view exists. */
    @Nullable
    public ViewGroup contentContainer;

    public BaseFragment3() {
        super();
    }

    public BaseFragment3(int titleRes) {
        super(titleRes);
    }

    public BaseFragment3(int layoutId, int titleRes) {
        super(layoutId, titleRes);
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /** Builds the page view: the action bar layout, its title and action button shown as asked. */
    @NonNull
    public View createView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container, savedInstanceState);
        // Set before subclasses fill it: their createView reads it right after this one.
        contentContainer = containerView;
        FragmentActionBar bar = actionBar;
        if (bar != null && bar.view != null) {
            bar.getTitleView().setVisibility(showsTitle() ? View.VISIBLE : View.INVISIBLE);
            int buttonVisibility = showsActionButton() ? View.VISIBLE : View.GONE;
            if (bar.cabIcon != null) {
                bar.cabIcon.setVisibility(buttonVisibility);
            }
            if (bar.cabIconDivider != null) {
                bar.cabIconDivider.setVisibility(buttonVisibility);
            }
        }
        return view;
    }

    @NonNull
    public View onCreateContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createContentView(inflater, container, savedInstanceState);
        // Set here too, for subclasses that fill it in their own onCreateContentView.
        contentContainer = containerView;
        return view;
    }

    public boolean showsTitle() {
        return true;
    }

    public boolean showsActionButton() {
        return true;
    }

    /** False keeps the page open on back. */
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    public void onDismissRequest(boolean fromOSNavigation) {
        if (!isBackAllowed()) {
            return;
        }
        onCloseRequested(fromOSNavigation);
    }

    /** Closes the page; subclasses may first leave a mode instead. */
    public void onCloseRequested(boolean fromOSNavigation) {
        super.onDismissRequest(fromOSNavigation);
    }

    @Override
    public void onDestroyView() {
        contentContainer = null;
        super.onDestroyView();
    }
}
