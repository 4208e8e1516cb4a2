package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

/**
 * A page whose view comes from createContentView, and that can be closed from inside.
 */
public abstract class BaseFragment4 extends BaseFragment {
    @NonNull
    public abstract View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * Closes the page: removes it from its fragment manager. fromUser tells whether the user asked for it.
     */
    public void close(boolean fromUser) {
        dismiss();
    }
}
