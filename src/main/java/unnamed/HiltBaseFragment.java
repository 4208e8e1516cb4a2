/*
 * Adds a wrapped context and one-time member injection to a fragment base. Both onAttach overloads
 * first create the context wrapper and then call injectMembers. getContext and onGetLayoutInflater
 * hand out contexts wrapped around this fragment.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltBaseFragment
extends BaseTeamsFragment {
    public ViewComponentManager.ComponentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Set before inject runs, so repeated attaches never inject twice.
     */
    public boolean hiltInjected;

    @Override
    public final void injectMembers() {
        // Injects through the component returned by generatedComponent. The cast of this to
        // InjectedFragment requires every subclass to be one.
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((FragmentInjector) this.generatedComponent()).inject((InjectedFragment) this);
        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context context = super.getContext();
        // Null only when there is no framework context and the flag is off; otherwise the cached
        // wrapper is returned.
        boolean hasContext = context == null && !this.contextInjected ? false : true;
        if (!hasContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned around a new wrapper, so inflated views resolve through this
        // fragment.
        return layoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContext = this.componentContext;
        // Re-attachment to a different activity throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectMembers();
    }
}
