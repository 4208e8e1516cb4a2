/*
 * Adapts the shared button hint to action bar buttons. It turns off forced dark rendering on the
 * popup's top and bottom decorations. For the follow-publisher action bar type, it adds a 10 dp
 * vertical offset and pins the decoration above the popup.
 */
package com.opera.android.hints;

import android.app.Activity;

import androidx.annotation.NonNull;

import unnamed.CommentPopupMenu;
import unnamed.DimenUtil;
import unnamed.ModelMarker;
import unnamed.ViewUtils;

public class ActionBarButtonHint extends ButtonHint
{

    @ModelMarker
    public ActionBarButtonHint(Activity activity, @NonNull HintManager.HintType type)
    {
        super(activity, type);
        CommentPopupMenu popup = this.popup;

        // Either decoration may be absent, so each one is checked before forced dark is disabled
        // on it.
        if (popup.getTopDecoration() != null)
            ViewUtils.setForceDark(popup.getTopDecoration(), false);
        if (popup.getBottomDecoration() != null)
            ViewUtils.setForceDark(popup.getBottomDecoration(), false);
    }

    /**
     * ButtonHint's constructor calls this, so it runs before this class's constructor body; every
     * other type gets no extra offset.
     */
    @Override
    public final int getExtraOffset(@NonNull HintManager.HintType type)
    {
        if (type == HintManager.HintType.ACTION_BAR_FOLLOW_PUBLISHER_BUTTON)
            return (int) DimenUtil.dpToPixels(10.0F);
        else
            return 0;
    }

    @Override
    public final void applyDecorationPosition(@NonNull HintManager.HintType type)
    {
        if (type == HintManager.HintType.ACTION_BAR_FOLLOW_PUBLISHER_BUTTON)
            popup.setFixedDecorationPosition(CommentPopupMenu.Position.ABOVE);
    }
}
