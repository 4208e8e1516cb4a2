package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

/**
 * Moves between the screens of a flow (the onboarding) in one container: the newest screen is on top
 * of the stack, and a transition runs between the screen that leaves and the one that comes.
 */
public final class FragmentNavigator {
    @NonNull
    public final FragmentManager manager;
    @NonNull
    public final View container;
    public final int containerId;
    @NonNull
    public final LinkedList<Fragment> stack = new LinkedList<>();
    @Nullable
    public FragmentTransitionHelper currentTransition;
    public boolean transitioning;

    /** Asks the activity on screen to show fragment as a new page over the current one. */
    public static void show(@NonNull Fragment fragment) {
        com.opera.android.EventDispatcher2.post(new com.opera.android.ShowRequest(fragment, com.opera.android.ShowRequest.Mode.Add, -1,
                AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
    }

    /** Shows root as the first screen. */
    public FragmentNavigator(@NonNull FragmentManager manager, @NonNull View container, @NonNull Fragment root) {
        this.manager = manager;
        this.container = container;
        this.containerId = container.getId();
        stack.push(root);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, root);
        commitTransaction(transaction);
    }

    /** Takes back the screens the activity saved (keys "f1", "f2", ... from the top of the stack). */
    public FragmentNavigator(@NonNull FragmentManager manager, @NonNull View container, @NonNull Bundle savedState) {
        this.manager = manager;
        this.container = container;
        this.containerId = container.getId();
        for (int i = 1; ; i++) {
            Fragment fragment = manager.getFragment(savedState, "f" + i);
            if (fragment == null) {
                break;
            }
            stack.addLast(fragment);
        }
    }

    /**
     * Adds fragment over previous and runs the transition between them; endTask runs when it is over
     * (it removes or hides the screen that left).
     */
    public void navigate(@NonNull Fragment fragment, @Nullable Fragment previous,
            @NonNull FragmentTransitionHelper transition, @NonNull Runnable endTask) {
        if (currentTransition != null) {
            currentTransition.finish(true);
        }
        transitioning = true;
        currentTransition = transition;
        transition.fromFragment = previous;
        transition.toFragment = fragment;
        transition.endAction = endTask;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment);
        commitTransaction(transaction);
    }

    /**
     * Commits the transaction; once the container has laid out its result, the current transition (if
     * any) is finished, which runs its end task.
     */
    public void commitTransaction(@NonNull FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
        container.post(() -> {
            FragmentTransitionHelper transition = currentTransition;
            if (transition != null) {
                currentTransition = null;
                transitioning = false;
                transition.finish(false);
            }
        });
    }
}
