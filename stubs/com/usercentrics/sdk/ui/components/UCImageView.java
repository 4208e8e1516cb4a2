// Stand-in for the Usercentrics consent SDK (not served): the SDK's image view.
package com.usercentrics.sdk.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class UCImageView extends AppCompatImageView {
    public UCImageView(Context context) {
        super(context);
    }

    public UCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
