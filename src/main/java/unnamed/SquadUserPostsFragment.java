/*
 * Lists one user's community posts and, while upload tasks exist, shows local placeholders for
 * posts still being uploaded. PostsLoader normally asks feedHost for the user's posts. When
 * TaskManager holds any task, it instead builds items from each PostUploadTask draft, ends the
 * list with a load-more item and sends no remote request. onItemAction blocks some actions on
 * pending items and pauses or resumes their tasks. The loader is created lazily and shared by the
 * data source and the action handlers.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SquadUserPostsFragment extends BasePostListAdapter {
    /**
     * Taken from the UserInfo at construction and sent with every remote load of posts.
     */
    @NonNull
    public final String userId;

    /**
     * Null until createPagingCallbacks first runs; after that, this one loader serves both paging
     * and actions.
     */
    @Nullable
    public PostsLoader cachedLoader;

    /**
     * Added to TaskManager's listeners in onCreate and removed in onDestroy, so it hears task
     * changes only while the fragment is alive.
     */
    @NonNull
    public final PostUploadObserver adapterHelper;

    public final class PostsLoader extends AbstractPostActions {
        @Override
        public void loadMore(@NonNull ListItem2<LoadMoreInfo> loadMoreItem, @Nullable ItemDataSource.ListResultListener callback) {
            // Only LOAD_MORE items start a request; for any other item the callback is never
            // called.
            if (loadMoreItem.type == AdFlags.LOAD_MORE) {
                LoadMoreInfo loadMoreInfo = loadMoreItem.data;
                var fragment = SquadUserPostsFragment.this;
                var request = new FragmentPostsCallback(fragment,
                        new NewsFeedCallbacks2(this, callback));
                // The item's LoadMoreInfo acts as the paging cursor, while loadData passes null
                // for the first page.
                feedHost.loadUserCommunityPosts(request, loadMoreInfo, fragment.userId);
            }
        }

        @Override
        public void loadData(@Nullable FeedLoadCallback callback) {
            TaskManager taskManager = TaskManager.getInstance();
            List<TaskManager.Task2<?>> tasks = taskManager.tasks;
            // Any task at all, even one that is not a post upload, selects the local branch. If
            // none of the tasks are uploads, the list holds only the load-more item.
            if (tasks.isEmpty()) {
                var request = new FragmentPostsCallback(SquadUserPostsFragment.this, ClipListFragment.appendTo(this, callback));
                feedHost.loadUserCommunityPosts(request, null, userId);
            } else {
                var allItems = new ArrayList<ListItem2>();

                for (TaskManager.Task2 task : tasks) {
                    // Tasks of other kinds are skipped.
                    if (task instanceof PostUploadTask) {
                        int status = task.status;
                        PostEditPayload draft = ((PostUploadTask) task).post;
                        // With no user info from feedHost, item stays null and this task adds
                        // nothing to the list.
                        UserInfo user = App.appState().getNewsFeedBackend().feedHost.getUserInfo();
                        FeedItem3 item;
                        if (user == null) {
                            item = null;
                        } else {
                            String content = draft.description;
                            long currentTimeMillis = System.currentTimeMillis();
                            ArrayList comments = new ArrayList<>();
                            String taskId = task.taskId;
                            // The placeholder is keyed by the task id and stamped with the current
                            // time. It has an empty comment list, and zero or empty values
                            // elsewhere.
                            FeedItemData meta = new FeedItemData(taskId, user, content, "", 0, 0, 0, false, false, "",
                                    currentTimeMillis, 0L, comments, 0, false, 0, "", 0, null, null);
                            ArrayList<TagData> tags = new ArrayList<>();
                            if (draft.tagIds != null) {
                                for (int i = 0; i < draft.tagIds.size(); i++) {
                                    String topic = draft.tagIds.get(i);
                                    // Each tag id becomes a TagData under the same task id, in
                                    // draft order.
                                    tags.add(new TagData(taskId, false, 0, topic));
                                }
                            }
                            ArrayList<AuthorInfo> images = new ArrayList<>();
                            if (draft.pictures != null) {
                                for (int i = 0; i < draft.pictures.size(); i++) {
                                    int width = draft.pictures.get(i).width;
                                    int height = draft.pictures.get(i).height;
                                    String uri = draft.pictures.get(i).imageUri.toString();
                                    images.add(new AuthorInfo(taskId, uri, "", null, width, height, null));
                                }
                            }
                            // A draft with no group gets an empty group id.
                            PostTagInfo tagInfo = new PostTagInfo(draft.group != null ? draft.group.id : "", tags, false, "", false);
                            tagInfo.local = true;
                            // Images come before video. One image gives IMAGE and several give
                            // IMAGES. A video with a cover gives VIDEO, a video without a cover is
                            // skipped, and no media gives ESSAY.
                            // The draft's poll choices become a poll without votes.
                            VoteDetail options = null;
                            // Fewer than two choices means no poll. Option ids are the choice
                            // indexes, so choices a, b and c get ids 0, 1 and 2, each with zero
                            // votes.
                            if (draft.voteChoices != null && draft.voteChoices.size() >= 2) {
                                ArrayList<VoteOption> choices = new ArrayList<>();
                                for (int i = 0; i < draft.voteChoices.size(); i++) {
                                    choices.add(new VoteOption(String.valueOf(i), String.valueOf(draft.voteChoices.get(i)), 0, false));
                                }
                                options = new VoteDetail(choices, 0, false, false);
                            }
                            // An empty pictures list counts the same as no pictures and moves on
                            // to the video check.
                            if (draft.pictures != null && draft.pictures.size() == 1) {
                                AuthorInfo image = images.get(0);
                                item = new FeedItem3<>(meta, image, FeedItem3.Type.IMAGE, draft.reference, tagInfo,
                                        options, null);
                            } else if (draft.pictures != null && draft.pictures.size() > 1) {
                                ImageList<AuthorInfo> imageGroup = new ImageList<>(images);
                                item = new FeedItem3<>(meta, imageGroup, FeedItem3.Type.IMAGES, draft.reference, tagInfo,
                                        options, null);
                            } else if (draft.video != null) {
                                MediaAttachment.ImageAttachment cover = draft.thumbnail;
                                if (cover != null) {
                                    String coverUri = cover.imageUri.toString();
                                    String coverFormat = cover.imageFormat;
                                    AuthorInfo coverInfo = new AuthorInfo(taskId, coverUri, coverFormat, null,
                                            cover.width, cover.height, null);
                                    MediaAttachment.VideoAttachment video = draft.video;
                                    // The local video file path is used, and the duration is
                                    // narrowed to an int.
                                    Video videoInfo = new Video(taskId, coverInfo, video.file.getPath(), "media-video", "",
                                            false, video.width, video.height, video.size, (int) video.duration, video.uri, 2);
                                    item = new FeedItem3<>(meta, videoInfo, FeedItem3.Type.VIDEO, draft.reference, tagInfo,
                                            options, null);
                                } else {
                                    item = null;
                                }
                            } else {
                                item = new FeedItem3<>(meta, null, FeedItem3.Type.ESSAY, draft.reference, tagInfo,
                                        options, null);
                            }
                            if (item != null) {
                                // onItemAction reads pendingUpload to block or confirm actions on
                                // these placeholder items.
                                item.pendingUpload = true;
                                item.tag = "FAKE_LOCAL_UPLOAD_POST";
                            }
                        }
                        if (item != null) {
                            ListItem2 listItem2 = FeedItemHolder.createFeedItem(item);
                            if (listItem2 == null) {
                                // A null list item ends loadData at once: later tasks are not
                                // processed and the callback is never called.
                                return;
                            }
                            // Status 1 or 2 adds flag 1 << 30 (0x40000000). Status 5 adds
                            // Integer.MIN_VALUE, the bit that makes onItemAction ignore delete.
                            // Any other status adds no flag.
                            if (status != 2 && status != 1) {
                                if (status == 5) {
                                    listItem2.addFlag(Integer.MIN_VALUE);
                                }
                            } else {
                                listItem2.addFlag(1 << 30);
                            }
                            allItems.add(listItem2);
                        }
                    }
                }

                // The load-more item always closes the local list and gets a fresh random id on
                // each load.
                allItems.add(new ListItem2(AdFlags.LOAD_MORE,
                        UUID.randomUUID().toString(), new LoadMoreInfo(0, null, true)));
                // Without a callback, the built items are discarded.
                if (callback != null)
                    callback.onItemsLoaded((List) allItems);
            }
        }
    }

    public SquadUserPostsFragment(@NonNull UserInfo userInfo) {
        // The base class receives null; this fragment supplies its data source through
        // createDataSource.
        super(null);
        userId = userInfo.userId;
        adapterHelper = new PostUploadObserver(this);
    }

    @NonNull
    @Override
    public String getSource() {
        return "post_list_social_user";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "squad_page_user_posts";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        // Returns the shared loader and creates it on the first call.
        return createPagingCallbacks();
    }

    @NonNull
    @Override
    public PostsLoader createPagingCallbacks() {
        if (cachedLoader == null)
            cachedLoader = new PostsLoader();
        return cachedLoader;
    }

    @Override
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> viewHolder,
                             @NonNull View view, @NonNull ListItem2<?> actionSource, @NonNull String action) {
        // Only keyed entries holding a FeedItem3 are inspected. Any return inside the switch also
        // skips the base handling at the end.
        if (actionSource instanceof KeyedEntry && actionSource.data instanceof FeedItem3) {
            KeyedEntry entry = (KeyedEntry) actionSource;
            switch (action) {
                case "delete":
                    // Items flagged for status 5 cannot be deleted, and the action is dropped.
                    if (entry.hasFlag(Integer.MIN_VALUE)) {
                        return;
                    }
                    // Pending items ask for confirmation, then delete through
                    // DeletePostClickListener with the shared loader. Items that are not pending
                    // fall through to the base handler.
                    if (((FeedItem3) entry.data).pendingUpload) {
                        PostsLoader loader = createPagingCallbacks();
                        PromptDialog promptDialog = new PromptDialog(getHostContext());
                        promptDialog.setMessage(StringIds.delete_post);
                        promptDialog.setPositiveButton(StringIds.yes_button,
                                new DeletePostClickListener(loader, entry));
                        promptDialog.setNegativeButton(StringIds.cancel_button, new DismissClickListener());
                        promptDialog.show();
                        return;
                    }
                    break;
                case "comment_jump_detail_show_input":
                case "comment_jump_detail":
                case "holder":
                    // Opening details or comments is swallowed for pending items, which exist only
                    // locally.
                    if (((FeedItem3) entry.data).pendingUpload)
                        return;
                    break;
                case "post_upload_pause":
                {
                    // Creates the loader on first use.
                    createPagingCallbacks();
                    // Cancels the task whose id matches the entry id, then still passes the action
                    // on to the base handler.
                    TaskManager.getInstance().cancel(entry.id);
                }
                break;
                case "post_upload_resume":
                {
                    // When JsonSerializer2.isEnabled() returns false nothing is resumed, but the
                    // action still reaches the base handler.
                    if (JsonSerializer2.isEnabled()) {
                        // Creates the loader on first use.
                        createPagingCallbacks();
                        TaskManager taskManager = TaskManager.getInstance();
                        String id = entry.id;
                        List<TaskManager.Task2<?>> tasks = taskManager.tasks;
                        TaskManager.Task2 found = null;
                        if (tasks != null) {
                            for (TaskManager.Task2 task : tasks) {
                                // The first task whose taskId equals the entry id is used; with no
                                // match, nothing is scheduled.
                                if (id.equals(task.taskId)) {
                                    found = task;
                                    break;
                                }
                            }
                        }
                        if (found != null) {
                            // Interrupted tasks and tasks in status 4 are reset to status 1 before
                            // being scheduled; tasks in any other status are scheduled unchanged.
                            if (found.isInterrupted() || found.status == 4) {
                                found.status = 1;
                            }
                            taskManager.schedule(found);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
        super.onItemAction(viewHolder, view, actionSource, action);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.getInstance().listeners.add(adapterHelper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().listeners.remove(adapterHelper);
    }

    @Override
    public void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerViewTypes(adapter);
        // Base view types are registered first, then the four post types get their own factories.
        adapter.registerViewFactory(AdFlags.POST_PIC, SocialImageViewHolder2.MEDIUM_CALLBACK);
        adapter.registerViewFactory(AdFlags.POST_PICS, SocialImagesViewHolder.NEW_LAYOUT_FACTORY);
        adapter.registerViewFactory(AdFlags.POST_ESSAY, SeparatorViewHolder.SHOW_ANIMATION);
        adapter.registerViewFactory(AdFlags.POST_VIDEO, VideoPostViewHolder2.NEW_LAYOUT_FACTORY);
    }
}
