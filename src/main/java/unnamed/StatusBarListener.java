/*
 * Consumer that takes a boolean. True shows the icon and makes the status bar transparent with
 * StatusBarStyle applied. False hides the icon and restores the default status bar color. Window
 * changes are skipped when SystemBarTheme has no window.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.opera.android.SystemBarTheme;

public final class StatusBarListener implements Consumer2 {

  public final int defaultColor;

  public final ImageView icon;

  public StatusBarListener(ImageView iv, int statusBarDefaultColor) {
    icon = iv;
    defaultColor = statusBarDefaultColor;
  }

  @Override
  public final void accept(Object value) {
    ImageView v = icon;
    if ((boolean) value) {
      v.setVisibility(View.VISIBLE);
      Window win = SystemBarTheme.window;
      if (win != null) {
        win.setStatusBarColor(Color.TRANSPARENT);
        StatusBarStyle.apply(SystemBarTheme.window);
      }
    } else {
      v.setVisibility(View.GONE);
      Window win = SystemBarTheme.window;
      if (win != null) {
        // A window's status bar color only takes effect when it draws system bar backgrounds, so
        // the flag is added if it is missing.
        if ((win.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            == 0) {
          win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        win.setStatusBarColor(defaultColor);
      }
    }
  }
}
