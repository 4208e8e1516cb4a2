package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.ActionBarFragment;

/**
 * The offline reading settings page (OfflineSettingsClickListener opens it): how many articles a
 * download takes per category ("offline_download_count", which the downloaders read), and the
 * categories offered for download (OfflineSettingsAdapter).
 */
public final class OfflineDownloadSettings extends ActionBarFragment {
    @NonNull
    public static final PrefFile.MmkvPreferences preferences = OfflineReadingConstants.PREFERENCES;
    /** The counts offered; 20 is what the downloaders take when nothing is stored. */
    private static final int[] COUNTS = {10, 20, 30};

    @Nullable
    public View rootView;
    public Integer downloadCount;

    public OfflineDownloadSettings() {
        super(StringIds.offline_reading_settings_category);
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = super.createContentView(inflater, container, bundle);
        if (containerView == null) {
            return root;
        }
        View content = inflater.inflate(LayoutIds.offline_reading_settings, containerView, false);
        containerView.addView(content);
        rootView = content;
        downloadCount = preferences.getInt("offline_download_count", 20);
        RadioGroup group = content.findViewById(ViewIds.settings_radio_group);
        for (int count : COUNTS) {
            RadioButton button = new RadioButton(inflater.getContext());
            button.setText(String.valueOf(count));
            button.setTag(count);
            button.setChecked(downloadCount == count);
            button.setOnClickListener(new ActionClickListener11(7, this, button));
            group.addView(button);
        }
        RecyclerView list = content.findViewById(ViewIds.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new OfflineSettingsAdapter(inflater.getContext()));
        return root;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }
}
