/*
 * Card that previews an Open Graph link: an image loaded from its url above a plain-text title.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.opera.android.custom_views.AsyncImageView;

import unnamed.HtmlCompat;
import unnamed.LayoutIds;
import unnamed.OpenGraphData;
import unnamed.ViewIds;

public class OpenGraphTagView extends CardView {
    public final AsyncImageView imageView;
    public final TextView titleView;

    public OpenGraphTagView(Context appContext, AttributeSet attributeSet) {
        super(appContext, attributeSet);
        LayoutInflater mInflater = LayoutInflater.from(appContext);
        mInflater.inflate(LayoutIds.layout_og_tag, this, true);

        imageView = (AsyncImageView) findViewById(ViewIds.og_img);
        titleView = (TextView) findViewById(ViewIds.og_title);
    }

    public void setOpenGraph(@NonNull OpenGraphData openGraph) {
        // A null image url clears the view, so an image from an earlier bind does not remain.
        if (openGraph.imageUrl == null) {
            imageView.clearImage();
        } else {
            imageView.setImageUrl(openGraph.imageUrl);
        }
        // The title is parsed as HTML with flag 63, then turned into a String, which keeps the
        // text and drops any styling spans.
        titleView.setText(HtmlCompat.fromHtml(openGraph.title, 63).toString());
    }
}
