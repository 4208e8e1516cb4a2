/*
 * Comment list item holding counts, author, status and flags, with an id and an optional parent
 * id; it overrides origin propagation and its text form.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentItem2 extends Item {
  public int totalCount;
  public int likeCount;
  @NonNull public final String authorId;
  public int status;
  /** The dislike count, which a dislike vote (CommentVoteCallback) raises and its removal lowers. */
  public int replyCount;
  public long timestamp;
  public boolean liked;
  public boolean deleted;
  @Nullable public UserInfo media;
  @NonNull public String id;
  @Nullable public final String parentId;

  public CommentItem2(
      @NonNull String id,
      @Nullable String parentId,
      int totalCount,
      int likeCount,
      @NonNull String authorId,
      int status,
      long timestamp,
      boolean liked,
      boolean deleted,
      @Nullable UserInfo media) {
    // replyCount is not among the parameters, so each new item starts with it at 0.
    this.totalCount = totalCount;
    this.likeCount = likeCount;
    this.authorId = authorId;
    this.status = status;

    this.timestamp = timestamp;
    this.liked = liked;
    this.deleted = deleted;
    this.media = media;
    this.id = id;
    this.parentId = parentId;
  }

  @Override
  public void setOrigin(@Nullable String source) {
    // The same source is copied onto the attached media, if any, so both report one origin.
    origin = source;
    if (media != null) {
      media.origin = source;
    }
  }

  @Override
  public @NonNull String toString() {
    // For example, id "42" gives "COMMENT_42".
    return "COMMENT_" + id;
  }
}
