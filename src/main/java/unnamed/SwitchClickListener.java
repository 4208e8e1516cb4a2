/*
 * Routes a view click to one of seven actions chosen by kind. The actions open a user profile,
 * delete selected video downloads, launch a team coroutine, forward a click, notify an observer,
 * handle a clip tap, or close the city search. Kind and target are fixed at construction, so one
 * listener always performs the same action.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.apexfootball.teamdetails.FootballTeamFragment;
import com.opera.android.news.newsfeed.LocalNewsController;
import com.opera.android.news.social.widget.GridImagesView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Runs one of several click actions chosen by kind. The target must be the type that kind's case
 * casts it to, or the click throws ClassCastException.
 */
public final class SwitchClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch(this.kind)
        {
            case 0:
            {
                UserCard card = ((UserCardHolder)this.target).card;

                // Without a bound card, the click does nothing.
                if(card != null)
                {
                    FragmentNavigator.show(SocialFragments.INSTANCE.createUserFragment(new UserFragmentArgs(card.user, 1), false));
                }

                return;
            }

            case 1:
            {
                VideoDownloadFragment fragment = (VideoDownloadFragment)this.target;
                // entries holds the download requests and selectedItems the matching list rows,
                // filled in the same order so both can be removed later.
                ArrayList entries = new ArrayList<>();
                ArrayList selectedItems = new ArrayList<>();
                ItemList adapter = fragment.adapter2;

                // Collect the items flagged with 32 together with their download entries
                for(ListItem2 item : (ArrayList<ListItem2>)adapter.items)
                {
                    if(item.hasFlag(32))
                    {
                        DownloadRequest entry = (DownloadRequest)item.payload;
                        selectedItems.add(item);
                        entries.add(entry);
                    }
                }

                // Nothing changes unless at least one item is selected and the fragment has a
                // download manager.
                if(!entries.isEmpty() && fragment.downloadManager != null)
                {
                    fragment.resetSelectionMode();
                    VideoDownloadManager store = fragment.downloadManager;
                    Handler handler = ThreadUtils.mainHandler;
                    // The files are deleted on App.backgroundExecutor. The in-memory lists below are
                    // updated without waiting for it.
                    App.backgroundExecutor.execute(() -> {
                        for (Object e : entries) VideoDownloadManager.deleteFiles((DownloadRequest) e);
                    });

                    // The status of each removed request is set to -2 on the request objects
                    // themselves, before they are taken out of the manager's lists.
                    Iterator iterator = entries.iterator();

                    while(iterator.hasNext())
                    {
                        ((DownloadRequest)iterator.next()).status = -2;
                    }

                    LinkedList storeEntries = store.downloads;
                    storeEntries.removeAll(entries);
                    store.finishedDownloads.removeAll(entries);
                    // The event carries the count left in downloads after removal: with 5
                    // downloads and 2 deleted, it reports 3.
                    EventDispatcher2.post(new DownloadCountEvent(storeEntries.size()));
                    adapter.removeAll(selectedItems);
                    // DispatchTask kind 1 for the fragment runs 100 ms later on the main thread.
                    ThreadUtils.postToMainThreadDelayed(new DispatchTask(fragment, 1), 100L);

                    // The edit button is hidden only when no download row (CLIP) remains. The loop
                    // stops at the first one.
                    boolean found = false;
                    Iterator itemIterator = adapter.iterator();

                    while(itemIterator.hasNext())
                    {
                        AdFlags type = ((ListItem2)itemIterator.next()).type;

                        if(type == AdFlags.CLIP)
                        {
                            found = true;
                            break;
                        }
                    }

                    if(!found)
                    {
                        fragment.editButton.setVisibility(View.GONE);
                    }
                }

                return;
            }

            case 2:
            {
                FootballTeamViewModel viewModel = ((FootballTeamFragment)this.target).getViewModel();
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TeamActionCoroutine(viewModel, null), 3);

                return;
            }

            case 3:
            {
                // The listener is read at click time, so one set after construction is used, and a
                // null listener means the click is ignored.
                View.OnClickListener listener = ((GridImagesView)this.target).clickListener;

                if(listener != null)
                {
                    listener.onClick(view);
                }

                return;
            }

            case 4:
            {
                ObserverHost host = (ObserverHost)this.target;
                // The host is dismissed before its observer receives the stored value.
                host.dismiss();
                host.observer.onChanged(host.value);

                return;
            }

            case 5:
            {
                AbstractClipCardHolder holder = (AbstractClipCardHolder)this.target;
                // Playback stops on every click, but the click handler and the restart run only
                // when a clip player exists.
                holder.stopPlayback();

                if(holder.clipPlayer != null)
                {
                    ClipClickHandler handler = holder.clickHandler;

                    // The handler runs only if it, the clip and the item are all set; play resumes
                    // even when the handler was skipped.
                    if(handler != null && holder.clip != null && holder.getItem() != null)
                    {
                        handler.handle(holder.clip, holder.getItem());
                    }

                    holder.clipPlayer.play();
                }

                return;
            }

            // Every other kind lands here.
            default:
            {
                LocalNewsCitySelectFragment.CitySearchFragment fragment =
                        (LocalNewsCitySelectFragment.CitySearchFragment)this.target;
                LocalNewsController controller = fragment.contentFragment;

                if(controller != null)
                {
                    // The controller, if present, receives a click_outside tag before the fragment
                    // is popped.
                    controller.submit(null, controller.buildTag(null, "click_outside"), true);
                }

                // popBackStackImmediate pops the back stack synchronously, before onClick returns.
                fragment.getParentFragmentManager().popBackStackImmediate();

                return;
            }
        }
    }
}
