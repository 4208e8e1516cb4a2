package com.opera.android.feednews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DialogBuilder2;

/**
 * Fills the sheet shown after something was saved to the favorites: a tap on it goes to the
 * listener (the article page toggles its favorite back) and closes the sheet.
 */
public final class SavedToFavoriteSheetCreator implements DialogBuilder2.DialogConfig.AttachListener {
    @Nullable
    public final OnSavedToFavoriteSheet.Listener listener;
    @NonNull
    public final OnSavedToFavoriteSheet.ContentType type;

    public SavedToFavoriteSheetCreator(@Nullable OnSavedToFavoriteSheet.Listener listener,
                                       @NonNull OnSavedToFavoriteSheet.ContentType type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onAttached(@NonNull DialogBuilder2 sheet) {
        sheet.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavoriteClicked();
            }
            sheet.dismiss();
        });
    }

    @Override
    public void onDetached(@NonNull DialogBuilder2 sheet) {
        sheet.setOnClickListener(null);
    }
}
