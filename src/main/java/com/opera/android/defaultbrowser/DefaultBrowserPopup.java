/*
 * Asks the user whether to make this app the default browser. The ok button dismisses the popup,
 * posts a MathUtil event and calls DefaultBrowserHelper.openPendingIntent. The no button and
 * cancel only dismiss and post the event. Both messages are formatted with the app's name.
 */
package com.opera.android.defaultbrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.EventDispatcher2;

import unnamed.DefaultBrowserHelper;
import unnamed.MathUtil;
import unnamed.SlideInPopup;
import unnamed.StringIds;
import unnamed.ViewClickListener;
import unnamed.ViewIds;

public class DefaultBrowserPopup extends SlideInPopup {

	public DefaultBrowserPopup(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		View ok_container = findViewById(ViewIds.button_container_1);
		View cancel_conatiner = findViewById(ViewIds.button_container_2);
		ViewClickListener okListener = new ViewClickListener() {
			public void onViewClicked(View v) {
				dismiss();
				EventDispatcher2.post(new MathUtil());
				DefaultBrowserPopup.this.getContext();
				DefaultBrowserHelper.openPendingIntent();
			}
		};
		// Both containers hold buttons with the same ids, so each pair shares one listener and
		// either container behaves the same.
		ok_container.findViewById(ViewIds.dbp_ok_button).setOnClickListener(okListener);
		cancel_conatiner.findViewById(ViewIds.dbp_ok_button).setOnClickListener(okListener);
		ViewClickListener cancelListener = new ViewClickListener() {
			public void onViewClicked(View v) {
				dismiss();
				EventDispatcher2.post(new MathUtil());
			}
		};
		ok_container.findViewById(ViewIds.dbp_no_button).setOnClickListener(cancelListener);
		cancel_conatiner.findViewById(ViewIds.dbp_no_button).setOnClickListener(cancelListener);
		// The app name is substituted into both format strings, so the two messages always name
		// the same app.
		String appName = getResources().getString(StringIds.app_name_title);
		TextView tv = (TextView) findViewById(ViewIds.dbp_main_text);
		tv.setText(getResources().getString(StringIds.default_browser_main_text, appName));
		tv = (TextView) findViewById(ViewIds.dbp_second_text);
		tv.setText(getResources().getString(StringIds.default_browser_secondary_text, appName));
	}

	@Override
	public final void onCancel() {
		dismiss();
		// Same as the no button.
		EventDispatcher2.post(new MathUtil());
	}
}
