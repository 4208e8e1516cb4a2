package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class SocialHolderFactory implements ActionTarget.ViewHolderFactory {
   public final int type;

   public SocialHolderFactory(int type) {
      this.type = type;
   }

   @Override
   public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
      // Any type other than 0, 1 or 2 falls back to the user holder without a follow button.
      switch (type) {
         case 0:
            return new StaggeredHeaderHolder(inflater.inflate(LayoutIds.clip_profile_holder_empty, parent, false));
         case 1:
            return new PostDetailEssayViewHolder(inflater.inflate(LayoutIds.post_detail_holder_for_essay, parent, false), DimenIds.posts_item_divider, true);
         case 2:
            return new PostImageViewHolder(inflater.inflate(LayoutIds.post_holder_for_pic, parent, false), DimenIds.posts_item_divider, ColorIds.grey200, true, true, false, false);
         default:
            return new SocialUserViewHolder(inflater.inflate(LayoutIds.social_holder_user_notification_no_follow_button, parent, false));
      }
   }
}
