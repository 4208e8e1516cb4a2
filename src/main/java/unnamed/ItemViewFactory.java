package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Makes the view holders of the start page lists, one for each view type it knows; null for a type
 * it does not know.
 */
public interface ItemViewFactory {
    @Nullable
    ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType);
}
