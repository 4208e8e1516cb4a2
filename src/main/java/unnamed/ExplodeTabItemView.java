/*
 * Tab item that plays an explode animation on its icon whenever an ExplodeEvent is dispatched. The
 * constructor builds the effect from the tab's effect widget and two resolved colours, then
 * registers a listener with EventDispatcher2. release unregisters that listener, so release has to
 * be called to stop a discarded item from receiving events.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TabWidget;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.ExplodeWidget;

public final class ExplodeTabItemView extends TabItem2 {
   @NonNull
   public final EffectEventListener effectListener;

   public ExplodeTabItemView(@NonNull FeedTab2 host, int position, @NonNull TabWidget tabWidget, int iconId, @NonNull String label) {
      super(host, position, tabWidget, LayoutIds.tab_item_view, iconId, label);
      ExplodeWidget explodeWidget = (ExplodeWidget)super.root.findViewById(ViewIds.tab_effect);
      // The effect widget is shown for this tab item.
      explodeWidget.setVisibility(View.VISIBLE);
      Context selectContext = super.icon.getContext();
      int selectColorRes = ColorResources2.review_select_color;
      int selectColor = androidx.core.content.ContextCompat.getColor(selectContext, selectColorRes);
      Context normalContext = super.icon.getContext();
      int normalColorRes = ColorResources2.tab_item_normal_color;
      int normalColor = androidx.core.content.ContextCompat.getColor(normalContext, normalColorRes);
      // The selected colour is passed twice, followed by the normal colour; both were resolved
      // through the icon's context.
      this.effectListener = this.new EffectEventListener(new ExplodeEffect(explodeWidget, super.icon, selectColor, selectColor, normalColor));
      EventDispatcher2.register(this.effectListener);
   }

   @Override
   public final void release() {
      super.release();
      EventDispatcher2.unregister(this.effectListener);
   }

   public final class EffectEventListener {
      @NonNull
      public final ExplodeEffect effect;

      public EffectEventListener(@NonNull ExplodeEffect effect) {
         this.effect = effect;
      }

      @Subscribe
      public void onEventReceived(ExplodeEvent event) {
         // Every event restarts the effect with the value 600 as its duration, and the event's
         // contents are not read.
         this.effect.start(600L);
      }
   }
}
