/*
 * Popup page that hosts a MessagesTabsFragment for the inbox. onCreate creates the child with a
 * host that forwards fragment manager, saved-state, view and context queries to this fragment, and
 * createPopupView adds the child's view inside the popup layout's container. Page shown and hidden
 * events, view creation and destruction, and onDestroy are passed on to the child. A lifecycle
 * registration built around an InboxLifecycleListener is registered in onCreate and unregistered
 * in onDestroy.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public class InboxFragment extends BasePopupFragment {

    @NonNull
    private final LifecycleRegistration lifecycleDelegate;

    @Nullable
    public MessagesTabsFragment tabsFragment;
    @Nullable
    public AuthorizedDomainsConfig config;

    public InboxFragment() {
        lifecycleDelegate = new LifecycleRegistration(new InboxLifecycleListener(this));
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();
        // The child starts after the superclass call here, while in onPageHidden it pauses before
        // the superclass call.
        if (tabsFragment != null) tabsFragment.onStart();
    }

    @Override
    public final void onPageHidden() {
        if (tabsFragment != null) tabsFragment.onPause();
        super.onPageHidden();
    }

    @Nullable
    @Override
    public final View createPopupView(@NonNull FeedSourceProvider provider, @NonNull FeedTab2 tab, @NonNull ViewGroup container) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(LayoutIds.normal_tab_fragment_no_title, container, false);

        final ViewGroup contentContainer = view.findViewById(ViewIds.container);
        // Before onCreate there is no child, and the popup shows an empty container.
        if (tabsFragment != null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            contentContainer.addView(tabsFragment.onCreateView2(layoutInflater, contentContainer, null));
        }
        return view;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        lifecycleDelegate.register();

        // The host returns this fragment's child manager, so fragments the tabs add are nested
        // under this one; close does nothing.
        tabsFragment = new MessagesTabsFragment(new BaseFragment.Host() {
            @Nullable
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }

            @Override
            public boolean isStateSaved() {
                return InboxFragment.this.isStateSaved();
            }

            @Override
            @Nullable
            public View getView() {
                return InboxFragment.this.getView();
            }

            @Override
            public Context getContext() {
                return InboxFragment.this.getContext();
            }

            @Override
            public void close() {

            }
        }, 2,null,null,"inbox");
    }

    @Override
    public final void onDestroy() {
        if (tabsFragment != null) {
            // Clearing host drops the child's reference back to this fragment before destruction
            // continues.
            tabsFragment.host = null;
        }
        lifecycleDelegate.unregister();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (tabsFragment != null) tabsFragment.onPageViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        if (tabsFragment != null) {
            tabsFragment.onPageViewCreated(view,savedState);
        }
    }
}
