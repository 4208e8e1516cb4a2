package com.opera.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;

import unnamed.DimenUtil;
import unnamed.ItemListAdapter;

/**
 * The action buttons of a page's action bar: one icon button per action, whose clicks go to the
 * page when it listens for clicks.
 */
public final class ActionBarLayout {
    @NonNull
    public final ItemListAdapter.ActionProvider provider;

    private ActionBarLayout(@NonNull ItemListAdapter.ActionProvider provider) {
        this.provider = provider;
    }

    @NonNull
    public static ActionBarLayout create(@NonNull ItemListAdapter.ActionProvider provider) {
        return new ActionBarLayout(provider);
    }

    /** Puts the buttons into the container, in order. */
    public void bind(@NonNull ViewGroup container) {
        container.removeAllViews();
        Context context = container.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) DimenUtil.dpToPx(12F);
        for (ItemListAdapter.MenuAction action : provider.actions) {
            StylingImageView button = new StylingImageView(context);
            button.setId(action.id);
            button.setImageResource(action.iconRes);
            button.setPadding(pad, pad, pad, pad);
            button.setClickable(true);
            if (provider.owner instanceof View.OnClickListener) {
                button.setOnClickListener((View.OnClickListener) provider.owner);
            }
            row.addView(button);
        }
        container.addView(row);
    }
}
