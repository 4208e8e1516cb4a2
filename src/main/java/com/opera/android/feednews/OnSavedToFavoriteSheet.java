package com.opera.android.feednews;

import unnamed.LayoutIds;

/** The sheet shown after the reader saved something to the favorites: what was saved, and its listener. */
public final class OnSavedToFavoriteSheet {
    /** The layout of the sheet. */
    public static final int sheetId = LayoutIds.on_saved_to_favorite_sheet;
    /** The look of the sheet: the default one. */
    public static final int VARIANT = 0;

    /** What kind of item was saved. */
    public enum ContentType {
        NEWS,
        SQUAD,
        CLIP
    }

    /** The same kinds, under the name the article page uses. */
    public enum Type {
        NEWS,
        SQUAD,
        CLIP
    }

    /** Told that the reader pressed the favorite button of the sheet. */
    public interface Listener {
        void onFavoriteClicked();
    }

    private OnSavedToFavoriteSheet() {
    }
}
