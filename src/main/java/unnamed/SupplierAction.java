package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Hears the upload gallery's pick for a new post (ActionRunnable11 kind 6 opens the gallery). kind picks the post: 3
 * opens the composer in the group and topics the gallery was opened for, with the picked video (and its cover) or
 * picture on its draft, as GroupTopicsAction does for the file browser's picture.
 */
public final class SupplierAction implements Consumer2<IndexedPair<MediaAttachment.VideoAttachment, MediaAttachment.ImageAttachment>> {
    public final int kind;
    @Nullable
    public final PostGroup group;
    @Nullable
    public final List topics;

    public SupplierAction(int kind, @Nullable PostGroup group, @Nullable List topics) {
        this.kind = kind;
        this.group = group;
        this.topics = topics;
    }

    @Override
    public void accept(@NonNull IndexedPair<MediaAttachment.VideoAttachment, MediaAttachment.ImageAttachment> picked) {
        if (kind != 3) {
            return;
        }
        PostComposerFragment composer = new PostComposerFragment(PostComposerFragment.AttachmentMode.ANY, group, topics);
        PostEditPayload draft = composer.draft;
        if (picked.first != null) {
            draft.video = picked.first;
            draft.thumbnail = picked.second;
            composer.attachmentMode = PostComposerFragment.AttachmentMode.VIDEO;
        } else if (picked.second != null) {
            draft.pictures = new java.util.ArrayList<>();
            draft.pictures.add(picked.second);
            composer.attachmentMode = PostComposerFragment.AttachmentMode.IMAGE;
        }
        GroupTopicsAction.open(composer);
    }
}
