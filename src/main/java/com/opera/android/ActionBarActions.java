package com.opera.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;

import java.util.List;

import unnamed.ViewIds;

/**
 * The actions of an action bar: its action button, and the action views inflated into the bar's
 * actions container.
 */
public final class ActionBarActions {
    /** Inflates the action views into the container. */
    public interface Inflater {
        void inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);
    }

    /** What an action provider builds its actions for: the actions of one bar. */
    public interface Host {
        @NonNull
        ActionBarActions getActions();
    }

    /** Lists the actions of a bar. */
    public interface Provider {
        @NonNull
        List getActions(@NonNull Context context, @NonNull Host host);
    }

    /** One action view: its layout, icon, icon tint, click listener and id. */
    public static final class Action {
        public final int layoutId;
        @Nullable
        public final Drawable icon;
        public final int tintRes;
        @Nullable
        public final View.OnClickListener listener;
        public final int id;

        public Action(int layoutId, @Nullable Drawable icon, int tintRes, @Nullable View.OnClickListener listener,
                int id) {
            this.layoutId = layoutId;
            this.icon = icon;
            this.tintRes = tintRes;
            this.listener = listener;
            this.id = id;
        }
    }

    /** The bar's view while the page has one. */
    @Nullable
    public View root;
    @Nullable
    public View.OnClickListener clickListener;
    public int iconRes;
    @Nullable
    public ViewGroup actionsContainer;
    @Nullable
    public Inflater actionsInflater;
    @Nullable
    public StylingImageView iconView;

    /** Actions whose views the provider lists. */
    @NonNull
    public static ActionBarActions of(@NonNull Provider provider) {
        ActionBarActions actions = new ActionBarActions();
        actions.actionsInflater = (inflater, container) -> {
            for (Object item : provider.getActions(container.getContext(), () -> actions)) {
                Action action = (Action) item;
                View view = inflater.inflate(action.layoutId, container, false);
                view.setId(action.id);
                if (view instanceof ImageView) {
                    ImageView image = (ImageView) view;
                    image.setImageDrawable(action.icon);
                    if (action.tintRes != 0) {
                        ColorStateList tint = ContextCompat.getColorStateList(container.getContext(), action.tintRes);
                        ImageViewCompat.setImageTintList(image, tint);
                    }
                }
                view.setOnClickListener(action.listener);
                container.addView(view);
            }
        };
        return actions;
    }

    @NonNull
    public StylingImageButton getActionButton() {
        return root.findViewById(ViewIds.actionbar_menu_button);
    }
}
