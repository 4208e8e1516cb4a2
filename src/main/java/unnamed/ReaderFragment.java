package unnamed;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.EventDispatcher2;

/**
 * The data savings page that the DATA_SAVING feature card opens: its title and what the compression
 * saved so far. Opening it is reported (DataSavingsOpened).
 */
public final class ReaderFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventDispatcher2.post(new DataSavingsOpened());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setId(ViewIds.data_savings_overview);
        TextView title = new TextView(inflater.getContext());
        title.setText(StringIds.data_savings_title);
        root.addView(title);
        TextView saved = new TextView(inflater.getContext());
        saved.setId(ViewIds.data_savings_saved_bytes);
        saved.setText(getString(StringIds.data_savings_x_saved,
                Formatter.formatShortFileSize(inflater.getContext(), DataSavingsUtils.getSavedBytes())));
        root.addView(saved);
        return root;
    }
}
