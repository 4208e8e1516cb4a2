/*
 * Packs ten different deferred actions into one Runnable type. The constructor stores an untyped
 * payload and a task number, and run casts the payload to the type that task expects before
 * acting. Values 0 to 8 pick a specific case and any other value runs the t1 branch. A payload of
 * the wrong type for its task fails with ClassCastException.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.opera.ad.mraid.MRAIDView;
import com.opera.android.App;

import java.io.File;
import java.lang.ref.Reference;
import java.util.Collections;
import java.util.List;

public final class MultiTaskRunnable2 implements Runnable {

    /**
     * Selects the case in run, so it must match the payload's runtime type.
     */
    public final int taskType;
    public final Object payload;

    public MultiTaskRunnable2(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object target = payload;
        switch (taskType) {
            case 0:
                ((FragmentHolder) target).fragment.refresh();
                return;
            case 1:
                BaseCommentFragment t = ((CommentHolder) target).fragment;
                // Nothing happens unless the fragment's view is active. A pending scroll is
                // consumed once and its target reset to 0; otherwise the post-layout comment
                // display runs.
                if (t.isViewActive()) {
                    if (t.pendingScroll) {
                        t.pendingScroll = false;
                        t.scrollToPosition(t.scrollTargetPosition);
                        t.scrollTargetPosition = 0;
                    } else {
                        t.showCommentPostLayout();
                    }
                }
                return;
            case 2:
                Context context = (Context) target;
                // getDir with mode 0 (MODE_PRIVATE) returns the app's lang_packs directory, and
                // the recursive delete runs only when that path is an existing directory.
                File file = context.getDir("lang_packs", 0);
                if (file.exists() && file.isDirectory()) {
                    FileUtils.deleteFilesRecursively(file);
                }
                return;
            case 3:
                MRAIDView mraidView = (MRAIDView) target;
                int i = MRAIDView.defaultState;
                mraidView.refreshLayout();
                return;
            case 4:
                // Clears the sink with an empty list, then submits a ShortcutsRefresh through
                // App.shortcuts().
                List<PushNotification> items = Collections.emptyList();
                ((ItemSink) target).setItems(items);
                MmkvPreferences preferences = NativePushJob.pushPreferences;
                App.shortcuts().submit(new ShortcutsRefresh());
                return;
            case 5:
                PieMenuDemo c = (PieMenuDemo) target;
                // The show animation runs once: finished is set before animating. The animation
                // starts only while the fragment is valid, referenced and resumed.
                if (!c.isFragmentInvalid()) {
                    Reference<Fragment> fragmentRef = c.fragmentRef;
                    if (fragmentRef != null && fragmentRef.get().isResumed() && !c.finished) {
                        c.finished = true;
                        c.footer.setTranslationY(0.0f);
                        c.insertContent.setAlpha(0.0f);
                        c.showAnimator.start();
                    }
                }
                return;
            case 6:
                PostEditorFragment fragment = (PostEditorFragment) target;
                UploadConfig config = fragment.uploadConfig;
                // Opens a gallery fragment built from the editor's current upload config.
                UploadGalleryFragment f = new UploadGalleryFragment(config, false);
                fragment.showFragment(BaseFragment.FragmentTransaction.create(f, false));
                return;
            case 7:
                com.applovin.impl.b4.q((com.applovin.impl.b4) target);
                return;
            case 8:
                com.applovin.impl.sdk.j.o((com.applovin.impl.sdk.j) target);
                return;
            // Covers task 9 and any other unmatched number.
            default:
                com.applovin.impl.t1.C((com.applovin.impl.t1) target);
        }
    }
}
