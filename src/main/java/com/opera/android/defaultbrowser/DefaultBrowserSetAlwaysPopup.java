/*
 * Single-button popup whose next button dismisses it, posts a MathUtil event and calls
 * DefaultBrowserHelper.openPendingIntent. Cancel only dismisses and posts the event.
 */
package com.opera.android.defaultbrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.EventDispatcher2;

import unnamed.DefaultBrowserHelper;
import unnamed.IntegerIds;
import unnamed.MathUtil;
import unnamed.SlideInPopup;
import unnamed.StringIds;
import unnamed.ViewClickListener;
import unnamed.ViewIds;

public class DefaultBrowserSetAlwaysPopup extends SlideInPopup {

	public DefaultBrowserSetAlwaysPopup(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();

		View ok_container = findViewById(ViewIds.dbp_next_button);
		ViewClickListener okListener = new ViewClickListener() {
			public void onViewClicked(View v) {
				dismiss();
				EventDispatcher2.post(new MathUtil());
				DefaultBrowserSetAlwaysPopup.this.getContext();
				DefaultBrowserHelper.openPendingIntent();
			}
		};
		ok_container.setOnClickListener(okListener);
		String appName = getResources().getString(StringIds.app_name_title);
		TextView tv = (TextView) findViewById(ViewIds.dbp_message_text);
		// Uses the same secondary message, with the app name, as DefaultBrowserPopup.
		tv.setText(getResources().getString(StringIds.default_browser_secondary_text, appName));		
	}

	@Override
	public final void onCancel() {
		dismiss();
		EventDispatcher2.post(new MathUtil());
	}

	@Override
	public int getDimmerAlpha() {
		// Uses the same dimmer resource as ClearDefaultBrowserPopup, so both settings popups dim
		// the screen alike.
		return (getResources().getInteger(IntegerIds.slide_in_popup_dimmer_value_settings));
	}
}
