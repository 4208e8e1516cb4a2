/*
 * Inflates a fragment's layout from the layout id held in a FragmentViewConfig and, when an action
 * bar was requested, binds the bar's title, background, theme listener, contextual icon and action
 * buttons to that inflated view. Constructors pick the layout, the title resource and three flags.
 * createContentView does the inflation and binding and keeps the root and its container child.
 * onDestroyView drops the view references kept by the config, bar and actions, so the next
 * createContentView finds them again. Clicks on the title view call close(false), and enter and
 * exit animations come from the Animator in titleBarState.
 */
package com.opera.android;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;

import unnamed.BaseFragment4;
import unnamed.DimenUtil;
import unnamed.DrawableResources;
import unnamed.DrawableUtils;
import unnamed.FragmentTransitions;
import unnamed.IntegerIds;
import unnamed.LayoutIds;
import unnamed.TextHeightAdjuster;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public abstract class ActionBarFragment extends BaseFragment4 implements View.OnClickListener {
    /**
     * Null when the fragment was built with withActionBar false; otherwise the same object stored
     * in config.actionBar.
     */
    @Nullable
    public final FragmentActionBar actionBar;
    public final FragmentViewConfig config;
    /**
     * Builds the Animation returned from onCreateAnimation, given the activity, the fragment view
     * and the default animation.
     */
    public final FragmentTransitions.Animator titleBarState;
    /**
     * True from onViewCreated until onDestroyView resets it.
     */
    public boolean viewCreated;
    public View fragmentView;
    /**
     * The child with id container inside the inflated layout; null if the layout has no such
     * child.
     */
    public ViewGroup containerView;

    public ActionBarFragment() {
        this(0);
    }

    @Override // unnamed.BaseFragment4
    @NonNull
    public View createContentView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentViewConfig config = this.config;
        // Stored on the config so onDestroyView can clear it.
        View inflaterView = config.view = layoutInflater.inflate(config.layoutId, viewGroup, false);
        FragmentActionBar optionBar = config.actionBar;
        if (optionBar != null) {
            int viewId = optionBar.viewId;
            (optionBar.view = inflaterView.findViewById(viewId)).getResources().getInteger(IntegerIds.action_bar_mode_animation_duration);
            int titleRes = optionBar.titleRes;
            // A title resource of 0 leaves the title text untouched; setTitle and setTitleRes can
            // fill it later.
            if (titleRes != 0) {
                optionBar.getTitleView().setText(titleRes);
            }
            if (DimenUtil.useRoundedButtons()) {
                int backgroundRes = DrawableResources.button_background_rounded_upper_left_light;
                optionBar.getTitleButton().setBackgroundResource(backgroundRes);
            }
            // Records whether the layout itself gave the bar a background. Only when it did not is
            // the default applied, here and again at the end.
            boolean hasBackground;
            if (optionBar.view.getBackground() != null) {
                hasBackground = true;
            } else {
                hasBackground = false;
            }
            optionBar.hasBackground = hasBackground;
            if (!hasBackground) {
                optionBar.applyDefaultBackground();
            }
            View barView = optionBar.view;
            ThemeManager.registerListener(barView, new ActionBarThemeListener(optionBar, barView));
            // For a contextual bar, the icon and divider are looked up once and cached. Both are
            // shown only when the icon already has a drawable, and otherwise both are hidden
            // together.
            if (viewId == ViewIds.actionbar_contextual) {
                if (optionBar.cabIcon == null) {
                    optionBar.cabIcon = (StylingImageButton) optionBar.view.findViewById(ViewIds.actionbar_cab_icon);
                }
                ImageView cabIcon = optionBar.cabIcon;
                if (optionBar.cabIconDivider == null) {
                    optionBar.cabIconDivider = (StylingImageButton) optionBar.view.findViewById(ViewIds.actionbar_cab_icon_divider);
                }
                ImageView cabIconDivider = optionBar.cabIconDivider;
                optionBar.getTitleView().setStartEndDrawables(null, null, true);
                optionBar.setTitleClickable(true);
                if (cabIcon.getDrawable() == null) {
                    cabIcon.setVisibility(View.GONE);
                    cabIconDivider.setVisibility(View.GONE);
                } else {
                    cabIcon.setVisibility(View.VISIBLE);
                    cabIconDivider.setVisibility(View.VISIBLE);
                }
            } else {
                optionBar.setTitleClickable(true);
            }
            // When clickable, a contextual bar sends clicks from its icon to the fragment and
            // disables the title. Any other bar sends title clicks to the fragment, which the
            // constructor passes as this.
            if (optionBar.clickable) {
                boolean contextual = viewId == ViewIds.actionbar_contextual;
                Fragment fragment = optionBar.fragment;
                if (contextual) {
                    if (optionBar.cabIcon == null) {
                        optionBar.cabIcon = (StylingImageButton) optionBar.view.findViewById(ViewIds.actionbar_cab_icon);
                    }
                    optionBar.cabIcon.setOnClickListener((View.OnClickListener) fragment);
                    optionBar.setTitleClickable(false);
                    optionBar.getTitleView().setStartEndDrawables(null, null, true);
                    optionBar.getTitleButton().setBackgroundResource(0);
                    optionBar.getTitleButton().setEnabled(false);
                } else {
                    optionBar.getTitleButton().setOnClickListener((View.OnClickListener) fragment);
                }
            } else {
                // With clickable false the title is made non-clickable, loses its drawables and
                // background, and is disabled.
                optionBar.setTitleClickable(false);
                optionBar.getTitleView().setStartEndDrawables(null, null, true);
                optionBar.getTitleButton().setBackgroundResource(0);
                optionBar.getTitleButton().setEnabled(false);
            }
            ActionBarActions secondary = optionBar.actions;
            if (secondary != null) {
                View root = optionBar.view;
                Paint.FontMetrics fontMetrics;
                // Title font metrics are read only when matchTitleFont is set; a null value skips
                // the label resize below.
                if (optionBar.matchTitleFont) {
                    fontMetrics = optionBar.getTitleView().getPaint().getFontMetrics();
                } else {
                    fontMetrics = null;
                }
                secondary.root = root;
                StylingImageButton buttonImage = secondary.getActionButton();
                View.OnClickListener clickListener = secondary.clickListener;
                // The action button is visible only when a click listener is set, and its icon is
                // replaced only for a positive resource id.
                if (clickListener != null) {
                    buttonImage.setVisibility(View.VISIBLE);
                    buttonImage.setOnClickListener(clickListener);
                    int iconRes = secondary.iconRes;
                    if (iconRes > 0) {
                        buttonImage.setImageDrawable(DrawableUtils.getDrawable(secondary.root.getContext(), iconRes));
                    }
                } else {
                    buttonImage.setVisibility(View.GONE);
                }
                // The actions container is looked up and filled at most once per view.
                // onDestroyView resets it to null, so a recreated view is inflated again.
                if (secondary.actionsContainer == null) {
                    ViewGroup actionsGroup = (ViewGroup) secondary.root.findViewById(ViewIds.actionbar_actions);
                    secondary.actionsContainer = actionsGroup;
                    if (actionsGroup != null) {
                        ActionBarActions.Inflater actionsInflater = secondary.actionsInflater;
                        if (actionsInflater != null) {
                            actionsInflater.inflate(layoutInflater, actionsGroup);
                        }
                        if (fontMetrics != null) {
                            // Give the action labels the text height of the title.
                            int textHeight = (int) (-fontMetrics.ascent - fontMetrics.descent);
                            // Ascent is negative, so with an ascent of -30 and a descent of 8 each
                            // TextView child gets a height of 22.
                            ViewUtils.forEachChildOfType(secondary.actionsContainer, TextView.class, new TextHeightAdjuster(textHeight), null);
                        }
                    }
                }
                StylingImageView iconView = secondary.iconView;
                if (iconView != null) {
                    iconView.setPrivateMode(false);
                }
            }
            // Private mode is switched off on the layout and the title; when the layout is absent
            // both are skipped.
            PrivateLinearLayout privateLayout = optionBar.privateLayout;
            if (privateLayout != null) {
                privateLayout.setPrivateMode(false);
                optionBar.getTitleView().setPrivateMode(false);
            }
            ActionBarActions actions = optionBar.actions;
            if (actions != null) {
                StylingImageView iconView = actions.iconView;
                if (iconView != null) {
                    iconView.setPrivateMode(false);
                }
            }
            // Applies the default background again when the layout supplied none, after the steps
            // above have run.
            if (optionBar.view != null && !optionBar.hasBackground) {
                optionBar.applyDefaultBackground();
            }
        }
        // Both fields come from config.view, so they point into the layout inflated in this call.
        this.containerView = (ViewGroup) (this.fragmentView = config.view).findViewById(ViewIds.container);
        return this.fragmentView;
    }

    /**
     * Does nothing when the fragment has no action bar.
     */
    public final void setTitleRes(int titleRes) {
        FragmentActionBar optionBar = this.actionBar;
        if (optionBar == null) {
            return;
        }
        optionBar.getTitleView().setText(titleRes);
    }

    /**
     * Does nothing when the fragment has no action bar.
     */
    public final void setTitle(@NonNull String title) {
        FragmentActionBar optionBar = this.actionBar;
        if (optionBar == null) {
            return;
        }
        optionBar.getTitleView().setText(title);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the title view's id closes the fragment. Clicks from other views, such as the
        // contextual icon, do nothing in this class.
        if (view.getId() == ViewIds.actionbar_title) {
            close(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentTransitions.Animator titleState = this.titleBarState;
        FragmentActivity activity = getActivity();
        View view = this.fragmentView;
        return titleState.createAnimation(activity, view, super.onCreateAnimation(transit, enter, nextAnim), transit, enter, nextAnim);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        FragmentViewConfig config = this.config;
        config.view = null;
        FragmentActionBar optionBar = config.actionBar;
        if (optionBar != null) {
            optionBar.view = null;
            ActionBarActions secondary = optionBar.actions;
            if (secondary != null) {
                secondary.root = null;
                secondary.actionsContainer = null;
                secondary.iconView = null;
            }
            optionBar.privateLayout = null;
            optionBar.cabIcon = null;
            optionBar.cabIconDivider = null;
        }
        this.fragmentView = null;
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        // The flag is set only after super has handled the view.
        super.onViewCreated(view, bundle);
        this.viewCreated = true;
    }

    /**
     * Uses the dialog_fragment_container layout and passes the argument on as the title resource.
     * The no-argument constructor passes 0, so it sets no title.
     */
    public ActionBarFragment(int contentLayout) {
        this(LayoutIds.dialog_fragment_container, contentLayout);
    }

    /**
     * Turns on clickable, matchTitleFont and withActionBar.
     */
    public ActionBarFragment(int layoutId, int titleRes) {
        this(layoutId, titleRes, true, true, true);
    }

    /**
     * The bar is created only when withActionBar is true, always with the actionbar view id and
     * this fragment as its click target.
     */
    public ActionBarFragment(int layoutId, int titleRes, boolean clickable, boolean matchTitleFont, boolean withActionBar) {
        this.titleBarState = new FragmentTransitions.Animator();
        this.config = new FragmentViewConfig(layoutId);
        FragmentActionBar optionBar = null;
        if (withActionBar) {
            optionBar = new FragmentActionBar(titleRes, this, clickable, matchTitleFont, ViewIds.actionbar);
            this.config.actionBar = optionBar;
        }
        this.actionBar = optionBar;
    }
}
