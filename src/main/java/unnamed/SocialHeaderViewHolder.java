/*
 * Binds a user row in a social list and draws its divider. bind fills the description view with
 * the user's non-empty tags joined by commas; without tags it shows the formatted follower count
 * plus a localized label when the description is empty, and otherwise the description itself.
 * drawDivider skips the last item and trims 64 dp off the divider's leading side before the
 * superclass draws it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;

public final class SocialHeaderViewHolder extends UserViewHolder {

    public static final HolderFactory3 headerDecoration = new HolderFactory3(1);

    public final int screenWidth;

    public SocialHeaderViewHolder(View itemView) {
        super(itemView, DimenIds.social_divider_height,
                ColorIds.dashboard_background);
        // Screen width in pixels, read once when the holder is created.
        screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public final void bind(@NonNull ListItem2<UserInfo> item, boolean flag) {
        super.bind(item, flag);
        UserInfo user = item.data;

        TextView textView = this.description;
        if (textView != null) {
            // hasTags plus a non-null, non-empty list are all needed; otherwise the description or
            // the follower count is shown.
            if (user.hasTags() && user.tags != null && !user.tags.isEmpty()) {
                ArrayList<Object> tags = new ArrayList<>();
                for (Object next : user.tags) {
                    // Tags are cast to String, and null or empty entries are skipped.
                    if (TextUtils.isEmpty((String) next)) {
                        continue;
                    }
                    tags.add(next);
                }
                String joined = TextUtils.join(", ", tags);
                // A leading space is added only when some tag remains, so ["news", "", "art"]
                // shows " news, art" and all-empty tags show empty text.
                if (!joined.isEmpty()) {
                    joined = " " + joined;
                }
                textView.setText(joined);
            } else if (TextUtils.isEmpty(user.description)) {
                // formatCount turns the count into display text, which is then followed by a space
                // and the localized followers label.
                String followers = StringUtils.formatCount(user.followerCount);
                followers = StringAppender.concat(followers, " ").append(this.itemView.getResources().getString(
                        StringIds.video_followers_count)).toString();
                textView.setText(followers);
            } else {
                textView.setText(user.description);
            }
        }
    }


    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas,
                                  @NonNull RecyclerView recyclerView, int position) {
        if (DividerViewHolder.isLastItem(recyclerView, position)) {
            return;
        }
        // 64 dp converted to pixels for the current density, so 168 px at density 2.625.
        int inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, recyclerView.getContext().getResources().getDisplayMetrics());
        if (ViewUtils.isRtl(this.itemView)) {
            // In RTL the right edge moves in by the inset; in LTR the left edge is set to the
            // inset as an absolute x position.
            rect.right -= inset;
        } else {
            rect.left = inset;
        }
        super.drawDivider(rect, canvas, recyclerView, position);
    }
}
