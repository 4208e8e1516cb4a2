/*
 * Base dialog fragment for the system notification permission prompt. It wires the OK and cancel
 * buttons, themes its views for light or dark mode, and turns a button press into a reported
 * result plus a permission request. A subclass inflates the layout and calls setupButtons so that
 * clicks reach onClick, which treats the cancel id as a refusal and any other id as consent.
 * applyTheme runs on attach, after the view is created and on each configuration change, reading
 * dark mode from the current context or from the new configuration. The switchButtons map is
 * shared by the themer and the result reporting.
 */
package com.opera.android.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.settings.SwitchButton;

import java.util.HashMap;

import unnamed.BackgroundTinter;
import unnamed.BaseDialog;
import unnamed.ColorIds;
import unnamed.ContextColors;
import unnamed.DarkModeUtils;
import unnamed.DrawableResources;
import unnamed.StyleIds;
import unnamed.ThreadUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public abstract class BaseSystemNotificationDialog extends BaseDialog implements View.OnClickListener {

    @Nullable
    public TextView okButton;
    @Nullable
    public View cancelButton;
    @Nullable
    public View topShaderView;
    @Nullable
    public ImageView topImageView;
    /**
     * Set by setupButtons; when true, applyTheme makes the OK text black in dark mode and white
     * otherwise.
     */
    public boolean lightButtons;
    @NonNull
    public final HashMap<String, SwitchButton> switchButtons = new HashMap<>();

    @NonNull
    public static final EnableSystemNotificationPrompt.PromptKind defaultStyle = EnableSystemNotificationPrompt.PromptKind.NORMAL;

    /**
     * Disables both buttons first so a second tap cannot submit twice. It then reports "ok" or
     * "cancel", sending the switch map only with "ok", and requests permission with the switch
     * states in both cases. On consent the dismissal waits 500 ms on the main thread; on refusal
     * it is immediate.
     */
    public final void submitResult(boolean allowed) {
        if (this.okButton != null) {
            this.okButton.setEnabled(false);
        }

        if (this.cancelButton != null) {
            this.cancelButton.setEnabled(false);
        }

        Activity activity = ViewUtils.getActivity(this.okButton);
        final String result = allowed ? "ok" : "cancel";
        HashMap<?,?> buttons = allowed ? this.switchButtons : null;
        EnableSystemNotificationPrompt.reportAction(activity, defaultStyle, result, buttons);
        SystemNotificationPrompter.requestPermission(allowed, this.requireActivity(), defaultStyle, this.switchButtons);
        if (allowed) {
            ThreadUtils.postToMainThreadDelayed(() -> dismiss(), 500L);
        } else {
            this.dismiss();
        }
    }

    /**
     * Listeners and the light tint are applied only when both ok and cancel are found in root, so
     * a layout lacking either leaves both buttons unwired.
     */
    public final void setupButtons(@NonNull View root, boolean lightButtons) {
        this.lightButtons = lightButtons;
        this.okButton = root.findViewById(ViewIds.ok);
        this.cancelButton = root.findViewById(ViewIds.cancel);
        if (this.okButton != null && this.cancelButton != null) {
            this.cancelButton.setOnClickListener(wrapClickListener(this));
            this.okButton.setOnClickListener(wrapClickListener(this));
            if (lightButtons) {
                okButton.setBackground(BackgroundTinter.Companion.tint(okButton.getContext(),
                        okButton.getBackground(), BackgroundTinter.Tone.LIGHT));
            }
        }
    }

    /**
     * Each view is touched only if its field is non-null, so a call made before the views exist
     * only recolors the switch captions.
     */
    public final void applyTheme(boolean useDarkMode) {
        if (this.topShaderView != null) {
            this.topShaderView.setBackgroundResource(
                    useDarkMode ? DrawableResources.notification_popup_top_shader_dark_mode :
                        DrawableResources.notification_popup_top_shader);
        }

        if (this.topImageView != null) {
            this.topImageView.setImageResource(
                    useDarkMode ?
                            DrawableResources.enable_system_notification_image_1_dark_mode :
                            DrawableResources.enable_system_notification_image_1);
        }

        if (this.okButton != null && this.lightButtons) {
            this.okButton.setTextColor(ContextColors.getColor(this.requireContext(),
                    useDarkMode ? ColorIds.black : ColorIds.white));
        }

        EnableSystemNotificationNewsPrompt.applyCaptionColors(this.requireContext(), this.switchButtons, useDarkMode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        applyTheme(DarkModeUtils.isDarkMode(this.requireContext()));
    }

    @Override
    public final void onClick(View v) {
        // Any clicked view other than cancel counts as consent.
        submitResult(v.getId() != ViewIds.cancel);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTheme(DarkModeUtils.isDarkMode(newConfig));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.OperaDialog);
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps do not cancel the dialog, which leaves the buttons as the way to answer.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records and reports the prompt once the view exists, then rethemes now that the
        // subclass's views are in place.
        SystemNotificationPrompter.recordPrompt(defaultStyle);
        EnableSystemNotificationPrompt.reportShown(ViewUtils.getActivity(view), defaultStyle);
        applyTheme(DarkModeUtils.isDarkMode(this.requireContext()));
    }
}
