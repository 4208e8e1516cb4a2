/*
 * Notifies a view of a theme change, once if the view listens itself and again if a listener sits
 * in its theme tag.
 */
package com.opera.android;

import android.view.View;

import unnamed.ViewIds;
import unnamed.ViewUtils;

public final class ThemeRefresher implements ViewUtils.ViewConsumer<View> {
    @Override
    public final void accept(View view){
        if(view instanceof ThemeManager.ThemeListener){
            ((ThemeManager.ThemeListener) view).onThemeChanged();
        }
        // A tag holding any other type throws ClassCastException.
        ThemeManager.ThemeListener tagObject = (ThemeManager.ThemeListener) view.getTag(ViewIds.theme_listener_tag_key);
        if(tagObject != null){
            tagObject.onThemeChanged();
        }
    }
}
