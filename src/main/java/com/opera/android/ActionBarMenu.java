package com.opera.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.StylingImageButton;

import unnamed.BubbleMenu;
import unnamed.MenuBuilder;
import unnamed.MenuSession;
import unnamed.SheetHost;
import unnamed.ViewIds;

/**
 * The menu part of a page's action bar: the bar's view, once set up, and the action buttons.
 */
public class ActionBarMenu {
    public final int menuId;
    @Nullable
    public View view;
    @Nullable
    public ActionBarLayout actionBar;

    public ActionBarMenu(int menuId, @Nullable View view) {
        this.menuId = menuId;
        this.view = view;
    }

    /** An action bar menu that opens a popup menu from the bar's menu button. */
    public static final class Dropdown extends ActionBarMenu {
        /** Keeps the dropdown's open session and hands the menu's events on to the page. */
        public static final class Binding implements MenuBuilder.Listener {
            @Nullable
            public Dropdown dropdown;

            @Override
            public void onMenuShown(@NonNull MenuSession session) {
                if (dropdown == null) return;
                dropdown.session = session;
                dropdown.listener.onMenuShown(session);
            }

            @Override
            public void onMenuDismiss() {
                if (dropdown == null) return;
                dropdown.session = null;
                dropdown.listener.onMenuDismiss();
            }

            @Override
            public boolean onMenuItemSelected(int itemId) {
                return dropdown == null || dropdown.listener.onMenuItemSelected(itemId);
            }
        }

        @NonNull
        public final MenuBuilder popup;
        @NonNull
        public final MenuBuilder.Listener listener;
        /** The open menu, null while it is closed. */
        @Nullable
        public MenuSession session;

        public Dropdown(@NonNull Context context, @NonNull MenuBuilder.Listener listener, @NonNull Binding binding) {
            super(0, null);
            this.listener = listener;
            this.popup = new MenuBuilder(context, binding);
        }

        @Nullable
        public StylingImageButton getButton() {
            return view != null ? view.findViewById(ViewIds.actionbar_menu_button) : null;
        }

        /** Closes the open menu, or opens it under the menu button. */
        public void toggle() {
            if (session != null) {
                popup.layout.dismiss();
                return;
            }
            StylingImageButton button = getButton();
            if (button == null) return;
            popup.setAnchor(Gravity.END | Gravity.TOP, BubbleMenu.MARGIN_DP, BubbleMenu.MARGIN_DP, button);
            SheetHost.from(popup.layout.getContext()).show(popup.layout);
        }
    }
}
