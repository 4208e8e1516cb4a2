package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingTextView;

/**
 * A followed hash tag in the tags list (HashTagsSection): its name, how many posts it has and a
 * follow button. A tap on the row is the "holder" action (opens the tag), the button is "follow".
 */
public final class HashTagViewFactory extends DividerViewHolder<TagData> {
    public static final ActionTarget.ViewHolderFactory INSTANCE =
            (inflater, parent) -> new HashTagViewFactory(inflater.inflate(LayoutIds.social_holder_hash_tags, parent, false));

    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView postCountView;
    @NonNull
    public final StylingTextView followButton;

    public HashTagViewFactory(@NonNull View itemView) {
        super(itemView, DimenIds.social_divider_height, 0);
        nameView = itemView.findViewById(ViewIds.hash_tags_name);
        postCountView = itemView.findViewById(ViewIds.description);
        followButton = itemView.findViewById(ViewIds.hash_tag_follow_button);
    }

    @Override
    public void bind(@NonNull ListItem2<TagData> listItem, boolean full) {
        super.bind(listItem, full);
        TagData tag = listItem.data;
        nameView.setText("#" + tag.name);
        postCountView.setText(postCountView.getResources().getQuantityString(ResourceIds.posts_count, tag.postCount, tag.postCount));
        followButton.setSelected(tag.following);
        followButton.setText(tag.following ? Strings.video_following : Strings.video_follow);
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<TagData>> listener) {
        super.bindClickListeners(listener);
        itemView.setOnClickListener(semiBlock(v -> listener.onItemAction(this, v, item, "holder")));
        followButton.setOnClickListener(semiBlock(new ActionClickListener8(3, this, listener)));
    }
}
