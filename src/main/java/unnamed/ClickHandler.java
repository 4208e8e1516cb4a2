/*
 * One click listener shared by several views, where kind picks the action and target and argument
 * are cast to the types that kind expects. Kind 0 hands the chosen country code to the dialog's
 * listener and dismisses the dialog, kind 3 forwards to the offline tip bar, and any other kind
 * reports a "delete" action for the article holder's item.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The casts below must match the kind given at construction, or the click throws
        // ClassCastException.
        switch (kind) {
            case 0:
                CountryCodeDialogFragment countryCodeDialogFragment =
                        ((CountryCodeDialogFragment.CountryListAdapter) target).fragment;
                CountryCodeListener countryCodeCallback = countryCodeDialogFragment.listener;
                if (countryCodeCallback != null) {
                    countryCodeCallback.accept((CountryCodeDialogFragment.CountryCode) argument);
                }
                // The dialog is dismissed even when no listener is set.
                countryCodeDialogFragment.dismiss();
                return;
            // Kind 3: the offline tip bar's action button.
            case 3:
                ((OfflineTipBar) target).onActionClicked();
                return;
            default:
                // Every kind other than 0 and 3 lands here, so an unknown kind is handled as a
                // delete request.
                ArticleItemHolder articleItemHolder = (ArticleItemHolder) target;
                ((ActionTarget.ActionTargetListener) argument)
                        .onItemAction(articleItemHolder, view, (ListItem2) articleItemHolder.item, "delete");
        }
    }
}
