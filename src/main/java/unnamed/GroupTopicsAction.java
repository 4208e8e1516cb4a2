package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

import java.util.List;

/**
 * Hears the file browser's pick for a new post of the post-type sheet. kind picks the post: 2 is a picture post, whose
 * composer opens in the group and topics the sheet was opened for, with the picked picture on its draft.
 */
public class GroupTopicsAction implements FileBrowserFragment.FileBrowserListener {
    public final int kind;
    @Nullable
    public final PostGroup group;
    @Nullable
    public final List topics;

    public GroupTopicsAction(int kind, @Nullable PostGroup group, @Nullable List topics) {
        this.kind = kind;
        this.group = group;
        this.topics = topics;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onItemChosen(FileItem chosenItem) {
        if (kind != 2) {
            return;
        }
        PostComposerFragment composer = new PostComposerFragment(PostComposerFragment.AttachmentMode.ANY, group, topics);
        new MediaPickedCallback(composer, 6).onItemChosen(chosenItem);
        open(composer);
    }

    /** The browser closes after handing on its pick: the composer opens once it has. */
    protected static void open(PostComposerFragment composer) {
        ThreadUtils.postToMainThread(() -> DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(composer, false)));
    }
}
