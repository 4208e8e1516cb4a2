/*
 * Shows an ad lead question dialog whose view is inflated and then bound by an AdLeadsBinder,
 * which calls back into this dialog as its listener. The hasResult flag decides what a dismissal
 * means. Dismissing while it is false reports lead event 4 to the NativeAd2 callback. onDismiss2
 * and setDialogEnabled(true) set the flag first, so those dismissals report nothing. The window is
 * sized from dimension resources in onStart and is resized to the result height once a result is
 * shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("ValidFragment")
public final class AdsLeadsDialog extends BaseDialog implements AdLeadsBinder.AdLeadsListener {

    @NonNull
    public final NativeAd2 callback;

    @NonNull
    public final AdLeadsBinder presenter;

    /**
     * Set by onDismiss2 or setDialogEnabled and read only in onDismiss, where false means the
     * dialog closed without a result.
     */
    public boolean hasResult;

    public AdsLeadsDialog(@NonNull NativeAd2 callback) {
        this.callback = callback;
        // The binder gets this dialog as its listener, so its callbacks arrive at setDialogEnabled
        // and onDismiss2.
        presenter = new AdLeadsBinder(this);
    }

    @Override
    public void setDialogEnabled(boolean state) {
        // Assigned before dismiss() so that onDismiss sees the new value; passing false makes the
        // dismissal report event 4.
        hasResult = state;
        dismiss();
    }

    @Override
    public void onDismiss2() {
        hasResult = true;
        // The dialog stays open and only its height changes to the result resource; the width uses
        // the same resource as in onStart.
        int resultHeightId = DimenIds.ads_leads_dialog_result_height;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Resources resources = getResources();
                window.setLayout(resources.getDimensionPixelSize(DimenIds.ads_leads_dialog_width),
                        resources.getDimensionPixelSize(resultHeightId));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, StyleIds.OperaDialog_NoFooter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ad_leads_question_dialog, container, false);
        presenter.bindAdView(view, callback);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!hasResult) {
            callback.reportLeadsEvent(4);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        int heightId = DimenIds.ads_leads_dialog_height;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Resources resources = getResources();
                window.setLayout(resources.getDimensionPixelSize(DimenIds.ads_leads_dialog_width),
                        resources.getDimensionPixelSize(heightId));
            }
        }
        // Taps outside the window no longer close the dialog; every other dismissal still passes
        // through onDismiss.
        getDialog().setCanceledOnTouchOutside(false);
    }
}
