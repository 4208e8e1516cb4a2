/*
 * Cycles a news sheet through its notification options. Each time the animation ends, the next
 * option's subtitle and body are shown and the same animator is restarted, which forms a loop. The
 * loop stops once the sheet is hidden or hiding, or has no options.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.opera.android.notifications.AnimationNewsSheet;
import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.NotificationData;

import java.util.List;

public final class NewsTickerAnimationListener extends AnimatorListenerAdapter {
  public final AnimationNewsSheet sheet;
  public final ObjectAnimator animator;

  public NewsTickerAnimationListener(AnimationNewsSheet sheet, ObjectAnimator animator) {
    this.sheet = sheet;
    this.animator = animator;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
      List<NotificationData> notificationData;
    AnimationNewsSheet sheet = this.sheet;
      EnableSystemNotificationPrompt.PromptKind style = AnimationNewsSheet.DEFAULT_STYLE;
      if (sheet.getState() != DialogBuilder2.State.HIDDEN && sheet.getState() != DialogBuilder2.State.HIDING) {
          notificationData = sheet.options;
          if(notificationData != null) {
              // The index wraps around; e.g. with three options, index 2 becomes 3 and resets to
              // 0.
              sheet.selectedIndex++;
              if(sheet.selectedIndex >= notificationData.size())
                  sheet.selectedIndex = 0;
              sheet.optionTitleView.setText(sheet.options.get(sheet.selectedIndex).subtitle);
              sheet.optionSubtitleView.setText(sheet.options.get(sheet.selectedIndex).body);
              this.animator.start();
          }
      }
  }
}
