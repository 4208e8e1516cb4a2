/*
 * A single click listener whose kind, fixed at construction, decides how owner and argument are
 * cast and which action runs. The kinds are a bottom popup choice, an item action, a log-message
 * dialog, or an action row.
 */
package unnamed;

import unnamed.ActionRow.ActionHandler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.opera.android.custom_views.BottomChoicePopup;

public final class ClickDispatcher4
implements View.OnClickListener
{
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ClickDispatcher4(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object self = this.argument;
        Object thisObj = this.owner;
        // kind 0 to 2 select explicit branches, and any other value falls to the action-row
        // branch.
        switch (this.kind) {
            case 0: {
                int n = BottomChoicePopup.DEFAULT_CHOICE;
                BottomChoicePopup bottomChoicePopup = (BottomChoicePopup)thisObj;
                // The popup is disabled before the listener is told of the choice, and it is
                // hidden only after the listener returns.
                bottomChoicePopup.setEnabled(false);
                view.getContext();
                ((BottomChoicePopup.ChoiceListener)self).onChoiceSelected();
                bottomChoicePopup.hide();
                break;
            }
            case 1: {
                ActionTarget itemAdapter = (ActionTarget)thisObj;
                ListItem2 listItem3 = (ListItem2)itemAdapter.item;
                ((ActionTarget.ActionTargetListener)self).onItemAction(itemAdapter, view, listItem3, "holder");
                break;
            }
            case 2: {
                LogMessage logMessage = ((MessageRow)thisObj).message;
                // A null message makes the click do nothing. Otherwise the dialog is built on the
                // argument view's context, with buttons for closing and copying the text.
                if (logMessage != null) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(((View)self).getContext());
                    dialogBuilder.setMessage(logMessage.text.toString());
                    dialogBuilder.setNegativeButton("Close", new CloseDialogListener(dialogBuilder));
                    dialogBuilder.setPositiveButton("Copy message", new CopyMessageListener(logMessage));
                    dialogBuilder.show();
                }
                break;
            }
            default: {
                ActionHandler actionHandler = ((ActionRow)thisObj).actionHandler;
                // The click is ignored when the row has no handler; otherwise the handler receives
                // the RowAction's value.
                if (actionHandler != null) {
                    actionHandler.perform(((RowAction)self).value);
                }
                break;
            }
        }
    }
}
