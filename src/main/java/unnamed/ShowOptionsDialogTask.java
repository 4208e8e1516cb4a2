/*
 * Deferred job that shows a titled two-button PromptDialog, but only if the controller's canShow()
 * holds when it runs. One DismissListener keyed by dialogKey is shared by the dialog and by both
 * button listeners, which carry the positive or negative value respectively.
 */
package unnamed;

public final class ShowOptionsDialogTask implements Runnable {
    public final PromptController owner;
    public final String dialogKey;
    public final String title;
    public final String positiveLabel;
    public final String positiveValue;
    public final String negativeLabel;
    public final String negativeValue;

    public ShowOptionsDialogTask(PromptController owner, String dialogKey, String title, String positiveLabel, String positiveValue, String negativeLabel, String negativeValue) {
        this.owner = owner;
        this.dialogKey = dialogKey;
        this.title = title;
        this.positiveLabel = positiveLabel;
        this.positiveValue = positiveValue;
        this.negativeLabel = negativeLabel;
        this.negativeValue = negativeValue;
    }

    @Override
    public final void run() {
        PromptController controller = this.owner;
        // canShow is checked at run time, not when the task is created, so a change in between
        // suppresses the dialog silently.
        if (controller.canShow()) {
            PromptDialog dialog = new PromptDialog(controller.host.context);
            // Created as an inner instance of the controller, so dismissal is reported to this
            // controller.
            PromptController.DismissListener dismissListener = controller.new DismissListener(this.dialogKey);
            dialog.setTitle(this.title);
            dialog.setOnDismissListener(dismissListener);
            DialogConfirmClickListener positiveListener = new DialogConfirmClickListener(controller, dismissListener, this.positiveValue);
            dialog.setPositiveButton(this.positiveLabel, positiveListener);
            DialogCancelClickListener negativeListener = new DialogCancelClickListener(controller, dismissListener, this.negativeValue);
            dialog.setNegativeButton(this.negativeLabel, negativeListener);
            dialog.show();
        }
    }
}
