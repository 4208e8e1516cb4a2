/*
 * A fragment base that gives Hilt injection a component context wrapped around the host context.
 * Either onAttach overload builds the wrapper once and then injects once. getContext returns that
 * wrapper, and layout inflation clones the inflater with a fresh wrapper bound to this fragment.
 * componentContext, hasParentContext and injected are the state these methods share.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragment extends ComponentFragment {
    @Override
    public final Context getContext() {
        // Returns null only when the base fragment has no context and hasParentContext is false.
        // Otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            // hasParentContext is computed only together with the first wrapper, from the host
            // context at that time.
            this.hasParentContext = FragmentContextFix.isDisabled(super.getContext());
        }

    }

    @Override
    public final void inject() {
        // The injected flag makes repeated attach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((InjectedFragment) this);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper wrapper = this.componentContext;
        // The check fails when a wrapper from an earlier attach unwraps to a different activity.
        // This stops one fragment instance from being reused across activities.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context wrapper tied to this fragment rather
        // than the bare host context.
        return inflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(inflater, this));
    }

    public ViewComponentManager.ComponentContextWrapper componentContext;
    public boolean hasParentContext;
    public boolean injected;
}
