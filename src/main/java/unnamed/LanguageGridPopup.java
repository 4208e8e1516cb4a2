package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages of a grid choice list in a popup, two to a row, the current language checked;
 * a tap on any of them closes it. Nothing is shown without a live activity.
 */
public final class LanguageGridPopup {
    @Nullable
    private final Activity activity;
    @NonNull
    private final LanguageList languages;

    public LanguageGridPopup(@Nullable Activity activity, @NonNull LanguageList languages) {
        this.activity = activity;
        this.languages = languages;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<AuthorizedDomainsConfig> ordered = languages.getOrderedLanguages();
        ArrayList<String> names = new ArrayList<>(ordered.size());
        for (AuthorizedDomainsConfig language : ordered) {
            names.add(languages.getDisplayName(language));
        }
        GridView grid = new GridView(activity);
        grid.setNumColumns(2);
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        int current = ordered.indexOf(languages.currentLanguage);
        if (current >= 0) {
            grid.setItemChecked(current, true);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(grid).create();
        grid.setOnItemClickListener((parent, view, position, id) -> dialog.dismiss());
        dialog.show();
    }
}
