/*
 * Builds one tab of a TabWidget from a layout and keeps a static registry of live tabs, so tabs in
 * the same FeedTab2 group share badge state. A new tab copies the red-dot state of the first
 * registered tab in its group, and activating any tab clears the badges of the whole group.
 * Selection switches the label between semi-bold and medium fonts. A tab stays registered until
 * release is called.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.graphics.Typeface;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.StylingImageView;

import java.util.Set;

public class TabItem2 {
    @NonNull
    public final View root;
    @NonNull
    public final StylingImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final View cover;
    @Nullable
    public final View redDot;
    @Nullable
    public final TextView redDotNum;
    @Nullable
    public final Typeface semiBoldTypeface;
    @Nullable
    public final Typeface mediumTypeface;
    @Nullable
    public Tooltip tooltip;
    @Nullable
    public TabPopup popup;

    @Nullable
    public TabListener listener;
    @NonNull
    public final FeedTab2 group;

    /**
     * Every constructed tab is added here and stays until release. Both badge copying and badge
     * clearing scan this set.
     */
    @NonNull
    public static final Set<TabItem2> ALL_TABS = SetFactory.newSet();

    public TabItem2(@NonNull FeedTab2 group, int id, @NonNull TabWidget parent, int iconResId, @NonNull String labelText) {
        this(group, id, parent, LayoutIds.tab_item_view, iconResId, labelText);
    }

    public TabItem2(@NonNull FeedTab2 group,
                    int id, @NonNull TabWidget parent,
                    int tabLayoutID, int iconResId, @NonNull String labelText) {
        this.group = group;
        root = LayoutInflater.from(parent.getContext()).inflate(tabLayoutID, parent, false);
        root.setId(id);

        // The layout must provide tab_icon, tab_name and cover, because they are used without null
        // checks. red_dot and red_dot_num may be absent.
        icon = root.findViewById(ViewIds.tab_icon);
        label = root.findViewById(ViewIds.tab_name);
        cover = root.findViewById(ViewIds.cover);
        redDot = root.findViewById(ViewIds.red_dot);
        redDotNum = root.findViewById(ViewIds.red_dot_num);
        icon.setImageResource(iconResId);
        semiBoldTypeface = TypedValueHolder.loadTypeface(PoppinsFonts.poppins_semi_bold, root.getContext());
        mediumTypeface = TypedValueHolder.loadTypeface(PoppinsFonts.poppins_medium, root.getContext());

        label.setText(labelText);

        cover.setOnClickListener(new ConfirmAction(this, 9));
        cover.setOnLongClickListener(new ShortcutLongClickListener(this));

        // Copy the badge state from an existing tab of the same group
        for (TabItem2 allTab : ALL_TABS) {
            // The scan runs before this tab is added, so a tab never copies from itself. Only the
            // first matching tab is read.
            if (allTab.group == group) {
                if (redDot != null && allTab.redDot != null) {
                    redDot.setVisibility(allTab.redDot.getVisibility());
                }
                if (redDotNum != null && allTab.redDotNum != null) {
                    redDotNum.setVisibility(allTab.redDotNum.getVisibility());
                    redDotNum.setText(allTab.redDotNum.getText());
                }
                break;
            }
        }

        ALL_TABS.add(this);
    }

    /**
     * Starts false, so setSelected(false) on a new tab does nothing. The label keeps the layout's
     * typeface until a later deactivate.
     */
    public boolean selected = false;

    public final void setSelected(boolean value) {
        // A repeat call with the same value returns early, so activate and deactivate run only
        // when the state actually changes.
        if (selected == value) return;
        selected = value;

        if (selected) {
            activate();
        } else {
            deactivate();
        }
    }

    public void activate() {
        for (TabItem2 allTab : ALL_TABS) {
            if (allTab.group == group) {
                // Hides the dot and empties the counter on every tab of the group, this one
                // included.
                if (allTab.redDot != null) allTab.redDot.setVisibility(View.GONE);
                if (allTab.redDotNum != null) {
                    allTab.redDotNum.setText("");
                    allTab.redDotNum.setVisibility(View.GONE);
                }
            }
        }
        label.setTypeface(semiBoldTypeface);
    }

    public void deactivate() {
        label.setTypeface(mediumTypeface);
    }

    public void release(){
        ALL_TABS.remove(this);
    }

    public interface TabListener {
        void onAction();
    }
}
