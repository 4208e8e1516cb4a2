package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.opera.android.App;

import java.util.Iterator;
import java.util.List;

/**
 * Hosts a MessagesTabsFragment presenter and forwards lifecycle and show/hide events to it. Every
 * callback returns early while the presenter is null.
 */
public class MessageTabFragment extends BaseFragment2 implements FeedHost {

    @Nullable
    public MessagesTabsFragment presenter;

    /**
     * Whether the tab is currently shown. onPause and onResume pause or resume content only when
     * this is true.
     */
    public boolean visible;

    @Override
    public final void onHidden() {
        if (presenter == null) {
            return;
        }
        visible = false;
        // Content is switched here only if the fragment is already resumed. Otherwise onResume
        // decides later, based on visible.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            presenter.pauseContent();
            presenter.hideContent();
        }
    }

    @Override
    public final void onShown() {
        if (presenter == null) {
            return;
        }
        visible = true;
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            presenter.resumeContent();
            presenter.showContent();
        }
    }

    public MessageTabFragment() {
        super(LayoutRes.message_tab_fragment_container, 0);
    }

    @NonNull
    @Override
    public final View createFragmentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.createFragmentView(inflater, container, savedInstanceState);
        TabPagerFragment presenter = this.presenter;
        if (presenter == null) {
            return fragmentView;
        }
        // The presenter's view goes into contentContainer, which is read only after the super call
        // has inflated the container layout.
        View contentView = presenter.onCreateView2(inflater, contentContainer, savedInstanceState);
        contentContainer.addView(contentView);
        // Content is resumed as soon as its view is attached, whatever the value of visible.
        this.presenter.resumeContent();
        return fragmentView;
    }

    @Override
    public final void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, type is -1, messageId is null and no publisher is looked up.
        int type = arguments != null ? arguments.getInt("type") : -1;
        PublisherRef publisher = null;
        String messageId = arguments != null ? arguments.getString("message_id") : null;
        if (arguments != null) {
            String filter = arguments.getString("filter");
            if (!TextUtils.isEmpty(filter)) {
                FeedConfigProvider nextFrag = App.appState().getSettings().configProvider;
                // Type 1 searches mainPublishers and any other type searches otherPublishers. A
                // null config leaves publisher null.
                List<PublisherRef> followerList =  type == 1 ? nextFrag.config != null ? nextFrag.config.mainPublishers : null : nextFrag.config != null ? nextFrag.config.otherPublishers : null  ;
                if (followerList != null) {
                    Iterator i = followerList.iterator();
                    while (true) {
                        if (!i.hasNext()) {
                            break;
                        }
                        PublisherRef ref = (PublisherRef) i.next();
                        // The first publisher whose id equals the filter wins. If none matches,
                        // publisher stays null.
                        if (filter.equals(ref.id)) {
                            publisher = ref;
                            break;
                        }
                    }
                }
            }
        }
        // The presenter gets this fragment's child fragment manager, state, context and view, so
        // its fragments live as children of this one.
        this.presenter = new MessagesTabsFragment(new BaseFragment.Host() {
            @Override
            @NonNull
            public final FragmentManager getFragmentManager() {
                return MessageTabFragment.this.getChildFragmentManager();
            }

            @Override
            public final boolean isStateSaved() {
                return MessageTabFragment.this.isStateSaved();
            }

            @Override
            public final void close() {
                MessageTabFragment.this.closeFragment();
            }

            @Override
            public final Context getContext() {
                return MessageTabFragment.this.getContext();
            }

            @Override
            @Nullable
            public final View getView() {
                return MessageTabFragment.this.getView();
            }
        }, type, messageId, publisher, "me");
    }

    @Override
    public final void onDestroy() {
        if (presenter == null) {
            return;
        }
        // The presenter's host is cleared before super.onDestroy so it no longer reaches back into
        // this fragment.
        presenter.host = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        MessagesTabsFragment presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        presenter.destroyContentView();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        MessagesTabsFragment presenter = this.presenter;
        if (presenter != null) {
            // Content is paused before super.onPause and resumed after super.onResume, mirroring
            // each other.
            if (visible) {
                presenter.pauseContent();
                this.presenter.hideContent();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MessagesTabsFragment presenter = this.presenter;
        if (presenter != null) {
            if (visible) {
                presenter.resumeContent();
                this.presenter.showContent();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MessagesTabsFragment presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        presenter.getClass();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessagesTabsFragment presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        presenter.onContentViewCreated(view, savedInstanceState);
    }
}
