/*
 * Shows which app currently opens a plain web link by default, with its label and icon, and helps
 * the user clear that default. When the next button is clicked, the popup dismisses itself, posts
 * a new MathUtil event, and then posts an IntentWithFlag wrapping an intent for that app's system
 * details settings page. The probe intent is kept in the static DefaultBrowserHelper.webIntent and
 * shared with other code.
 */
package com.opera.android.defaultbrowser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.EventDispatcher2;

import unnamed.DefaultBrowserHelper;
import unnamed.IntentWithFlag;
import unnamed.IntegerIds;
import unnamed.MathUtil;
import unnamed.PackageUtils;
import unnamed.PrefFile;
import unnamed.SlideInPopup;
import unnamed.ViewClickListener;
import unnamed.ViewIds;

public class ClearDefaultBrowserPopup extends SlideInPopup {

	public static final int DEFAULT_VALUE = 0;

	public ClearDefaultBrowserPopup(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		View v = (TextView) findViewById(ViewIds.clear_browser_next_button);
		Context context = getContext();
		// The probe intent is built once, on the first inflation, and later inflations reuse it.
		if (DefaultBrowserHelper.webIntent == null) {
			DefaultBrowserHelper.webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.browser.example/mobile/android"));
		}
		// The activity that opens a plain web link by default is the current default browser
		ResolveInfo info = null;
		try {
			// A NullPointerException is swallowed and leaves info null, so the check below handles
			// it like a failed lookup.
			info = PackageUtils.resolveActivity(context.getPackageManager(), DefaultBrowserHelper.webIntent, PackageManager.MATCH_DEFAULT_ONLY);
		} catch (NullPointerException e) {
		}
		// If no activity resolves, there is no app to show or clear, so the views keep their
		// inflated content and the next button gets no listener.
		if (info == null || info.activityInfo == null) {
			return;
		}
		// Kept final so the click listener can read packageName after this method has returned.
		final ActivityInfo activityInfo = info.activityInfo;
		String label = activityInfo.loadLabel(getContext().getPackageManager()).toString();
		Drawable icon = activityInfo.loadIcon(getContext().getPackageManager());
		TextView browserName = (TextView) findViewById(ViewIds.clear_browser_name);
		browserName.setText(label);
		ImageView browserIcon = (ImageView) findViewById(ViewIds.clear_browser_icon);
		browserIcon.setImageDrawable(icon);

		ViewClickListener listener = new ViewClickListener() {
			public void onViewClicked(View source) {
				int result = DEFAULT_VALUE;
				dismissNow();
				EventDispatcher2.post(new MathUtil());
				
				// After we press the next button open system settings details page for the specific application.
				// Where you can delete default application
				String packageName = activityInfo.packageName;
				PrefFile.MmkvPreferences pref = DefaultBrowserHelper.prefs;
				
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme with the resolved package name selects whose details page
                // opens, for example package:com.example.browser.
                intent.setData(Uri.fromParts("package", packageName, null));
                EventDispatcher2.post(new IntentWithFlag(intent, true));
			}
		};
		v.setOnClickListener(listener);
	}

	@Override
	public final void onCancel() {
		dismiss();
		// Cancel posts the same event as the next button but opens no settings page.
		EventDispatcher2.post(new MathUtil());
	}

	@Override
	public int getDimmerAlpha() {
		// The dimmer strength comes from an integer resource, the same one
		// DefaultBrowserSetAlwaysPopup uses.
		return (getResources().getInteger(IntegerIds.slide_in_popup_dimmer_value_settings));
	}
}
