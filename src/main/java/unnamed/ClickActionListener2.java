/*
 * Handles a click according to kind: kind 0 opens a dialog showing a notification payload, and any
 * other kind toggles a match-details selection through its view model. The target object is cast
 * to the type each kind expects, so a mismatched kind and target throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.opera.android.apexfootball.matchdetails.NativeMatchDetailsFragment;
import com.opera.android.custom_views.StylingImageView;

public final class ClickActionListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final View view;

    public ClickActionListener2(View view, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0 -> {
                PayloadInspectView inspectItemView = (PayloadInspectView) target;
                NotificationPayload payload = inspectItemView.payload;
                if (payload != null) {
                    // Nothing is shown when the payload is null, and the dialog takes its context
                    // from the constructor's view, not from the clicked view.
                    PromptDialog promptDialog = new PromptDialog(this.view.getContext());
                    promptDialog.setMessage(payload.data.toString());
                    promptDialog.setNegativeButton("Close", new DismissAction(promptDialog));
                    promptDialog.setPositiveButton("Copy payload", new CopyPayloadAction(payload, 0));
                    promptDialog.show();
                }
            }
            default -> {
                NativeMatchDetailsFragment fragment = (NativeMatchDetailsFragment) target;

                MatchDetailsViewModel viewModel = fragment.getViewModel();
                // The requested state is the inverse of the view's current selection; the view
                // itself is not changed here, only the flag is handed to the task.
                boolean shouldSelect = !((StylingImageView) this.view).isSelected();
                viewModel.getClass();

                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new SetSelectedTask(viewModel, shouldSelect, null), 3);

            }
        }
    }
}
