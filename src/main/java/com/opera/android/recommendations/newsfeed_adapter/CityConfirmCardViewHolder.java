package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The feed card that asks the reader to confirm the local news city; its change button opens the city picker (ActionClickListener9's default). */
public class CityConfirmCardViewHolder extends ItemViewHolder {
    public CityConfirmCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
