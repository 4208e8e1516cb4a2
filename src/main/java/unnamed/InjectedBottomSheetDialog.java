/*
 * Base for bottom sheet dialog fragments that take part in Hilt injection. It lazily builds one
 * shared component manager and wraps the host context and layout inflater so lookups go through
 * that component. It injects once; both onAttach overloads set up the context wrapper and then
 * inject.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class InjectedBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentOwner {

    public ViewComponentManager.ComponentContextWrapper contextWrapper;  // set in initContextWrapper
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile publishes the manager to other threads, and the second
        // null check stops racing callers from each building one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            // Runs once per fragment. The flag saved here lets getContext return the wrapper even
            // before a base context exists.
            contextInitialized = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set first so any later attach skips this block. The cast requires this
            // to be an AppBottomSheetDialog, and getClass throws on a null component.
            injected = true;
            DialogComponent v8compat = (DialogComponent) generatedComponent();
            AppBottomSheetDialog bottomSheetDialog = (AppBottomSheetDialog) this;
            v8compat.getClass();
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper wrapper = contextWrapper;
        boolean sameContext;
        // The check fails only when a wrapper already exists and unwraps to a different activity.
        // The first attach has no wrapper, so it passes.
        if (wrapper != null && FragmentComponentManager.unwrapActivity(wrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater anew, so views inflated through the clone see the component
        // context.
        return inflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(inflater, this));
    }

    public InjectedBottomSheetDialog() {
    }

    public InjectedBottomSheetDialog(int layoutId) {
        super(layoutId);
    }
}
