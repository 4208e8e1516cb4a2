package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Hears the file browser's pick of a file for a new post of the post-type sheet. kind picks the post: 6 is a video
 * post, whose composer opens in the group and topics the sheet was opened for and takes the picked video once its
 * page is made (the video's cover comes from its first frame).
 */
public final class GroupTopicsTask extends GroupTopicsAction {
    public GroupTopicsTask(int kind, @Nullable PostGroup group, @Nullable List topics) {
        super(kind, group, topics);
    }

    @Override
    public void onItemChosen(FileItem chosenItem) {
        if (kind != 6) {
            return;
        }
        PostComposerFragment composer = new PostComposerFragment(PostComposerFragment.AttachmentMode.ANY, group, topics);
        composer.pickedVideo = chosenItem;
        open(composer);
    }
}
