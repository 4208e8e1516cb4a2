package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories menu card's popup (ClickListener2's default): the menu's media publishers by name;
 * a picked one opens its publisher page. The listener is that of the menu's first publisher section.
 */
public class CategoriesPopup extends BaseDialog {
    @NonNull
    public List<PublisherEntry> publishers = new ArrayList<>();
    @Nullable
    public PublisherListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] names = new String[publishers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = publishers.get(i).name;
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> {
                    PublisherEntry entry = publishers.get(which);
                    App.appState().getNewsFeedBackend().openPublisherDetail(
                            new PublisherInfo(entry.id, entry.name, entry.logoUri, entry.type, true, 0L), null);
                })
                .create();
    }
}
