package com.opera.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import unnamed.ItemListAdapter;
import unnamed.ViewIds;

/**
 * The action bar of a fragment page: its title, a back button, the page's action buttons and its
 * dropdown menu, set up in the page's view with the given id.
 */
public final class ActionBarConfig {
    public final int titleId;
    @NonNull
    public final Fragment owner;
    public final boolean showBack;
    public final boolean showMenu;
    public final int viewId;
    @Nullable
    public ActionBarLayout actionBar;
    @Nullable
    public ActionBarMenu menu;

    public ActionBarConfig(int titleId, @NonNull Fragment owner, boolean showBack, boolean showMenu, int viewId) {
        this.titleId = titleId;
        this.owner = owner;
        this.showBack = showBack;
        this.showMenu = showMenu;
        this.viewId = viewId;
    }

    public void attach(@NonNull View root) {
        View bar = root.findViewById(viewId);
        if (bar == null) {
            return;
        }
        if (titleId != 0) {
            TextView title = bar.findViewById(ViewIds.actionbar_title_text);
            if (title != null) title.setText(titleId);
        }
        View back = bar.findViewById(ViewIds.actionbar_cab_icon);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> {
                if (owner instanceof ItemListAdapter) {
                    ((ItemListAdapter<?, ?>) owner).onNavigateUp();
                } else if (owner.getActivity() != null) {
                    owner.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }
        if (actionBar != null) {
            ViewGroup actions = bar.findViewById(ViewIds.actionbar_actions);
            if (actions != null) actionBar.bind(actions);
        }
        ActionBarMenu barMenu = menu;
        if (barMenu != null) {
            barMenu.view = bar;
            View button = bar.findViewById(ViewIds.actionbar_menu_button);
            if (button != null) {
                boolean dropdown = showMenu && barMenu instanceof ActionBarMenu.Dropdown;
                button.setVisibility(dropdown ? View.VISIBLE : View.GONE);
                if (dropdown) button.setOnClickListener(v -> ((ActionBarMenu.Dropdown) barMenu).toggle());
            }
        }
    }
}
