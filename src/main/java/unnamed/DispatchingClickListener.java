/*
 * Throttled click listener whose kind picks the action on target. Kind 0 treats target as a
 * LiveCinemaFragment and starts login with source "live_cinema_page"; any other kind treats target
 * as a ShakeRewardFragment.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.view.View;

public final class DispatchingClickListener extends ThrottledClickListener {
  public final int kind;
  
  public final Object target;

  public DispatchingClickListener(Object paramObject, int paramInt) {
    this.kind = paramInt;
    this.target = paramObject;
  }

  @Override
  public final void onThrottledClick(View paramView) {
    Object target = this.target;
    switch (this.kind)
    {
      case 0:
      {
        Context context = paramView.getContext();
        ((LiveCinemaFragment)target).getClass();
        BaseFragment.getNewsFeedBackend().userInfoSync.startLogin(null, context, null, "live_cinema_page", 9, 0);
        return;
      }
      default:
      {
        ShakeRewardFragment fragment = (ShakeRewardFragment)target;
        // finishShake(true, false) runs only when showLoginDialog returns false; when it returns
        // true the shake is not finished here.
        if (!fragment.showLoginDialog())
          fragment.finishShake(true, false); 
        return;
      }
    } 
  }
}
