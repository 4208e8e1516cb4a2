/*
 * Shows a grid dialog of apps that can receive a plain-text ACTION_SEND carrying a page title and
 * URL. newInstance stores the arguments. onCreate builds the share intent and fills targets,
 * stored targets from the "targets" table first by priority and then the remaining resolved
 * activities, and dismisses the dialog when there are none. onViewCreated runs after that and
 * shows the first eight targets in a three-column grid with an extra "more" cell. Clicks reach
 * onClick through each view holder, which either expands the grid or shares to the chosen target,
 * posts a feedback event, pops the back stack and notifies the listener.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NewsShareDialog extends BaseDialog implements View.OnClickListener {

    public Intent shareIntent;
    /**
     * When true, a WhatsApp share gets its text rebuilt with the configured footer in onClick.
     */
    public boolean messageMode;

    @Nullable
    public ShareListener listener;

    /**
     * Full ordered list filled once in onCreate; the adapter first shows a subList view of it and
     * switches to the whole list on expand.
     */
    @NonNull
    public final ArrayList<ShortcutItem> targets = new ArrayList<>();

    public ShareAdapter adapter;
    public RecyclerView feedGrid;

    @Nullable
    public String articleId;
    @Nullable
    public FeedbackOrigin feedbackOrigin;

    public static NewsShareDialog newInstance(@Nullable String title, @Nullable String url, @Nullable FeedbackOrigin feedbackOrigin) {
        Bundle args = new Bundle();
        args.putString("title", title == null ? "" : title);
        args.putString("url", url == null ? "" : url);
        // An empty article id means onClick posts no FeedbackPayload.
        args.putString("article_id", "");
        args.putSerializable("article_origin", feedbackOrigin);
        NewsShareDialog newsShareDialog = new NewsShareDialog();
        newsShareDialog.setArguments(args);
        // onCreate restyles the dialog with the no-footer theme once targets exist.
        newsShareDialog.setStyle(BaseDialog.STYLE_NO_TITLE, StyleIds.OperaDialog);
        return newsShareDialog;
    }

    @Override
    public final void onClick(View v) {
        // Ignore the click if we're not on screen anymore.
        if (isDetached() || !isAdded() || isRemoving()) return;
        int id = v.getId();
        if (id == ViewIds.share_item) {
            // NO_POSITION comes back for a view whose adapter position is not known, such as
            // during a layout change, so the click is dropped.
            int position = feedGrid.getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) return;
            int childCount = adapter.getItemCount();
            // Example: 11 targets show 8 items plus the more cell, a count of 9. A click on
            // position 8 swaps in all 11 targets and removes the more cell.
            if (position == childCount - 1 && adapter.showMore) {
                // Expand the list.
                adapter.items = targets;
                adapter.showMore = false;
                adapter.notifyDataSetChanged();
                return;
            }
            // Share to this app.
            ShortcutItem item = adapter.items.get(position);
            // The item comes from adapter.items, not targets, so the position matches the shown
            // list in both the collapsed and the expanded state.
            if (!TextUtils.isEmpty(articleId)) {
                // The event carries a numeric code chosen by the item key: 3 for WhatsApp, 1 for
                // Facebook, 10 for any other target.
                EventDispatcher2.post(new FeedbackPayload(articleId, feedbackOrigin, "com.whatsapp".equals(item.getKey()) ? 3 :
                        "com.facebook.katana".equals(item.getKey()) ? 1 :
                                10));
            }
            if (messageMode && "com.whatsapp".equals(item.getKey())) {
                // Add the message footer for WhatsApp.
                String text = shareIntent.getStringExtra(Intent.EXTRA_TEXT);
                String subject = shareIntent.getStringExtra(Intent.EXTRA_SUBJECT);
                // The footer is added only when both text and subject are present; working on a
                // copy leaves shareIntent unchanged for later clicks.
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(subject)) {
                    Intent intent = new Intent(shareIntent);
                    String messageFooter = FeedConfig.StringOption.SHARE_MESSAGE_FOOTER.get(FeedConfig.PREFS);
                    intent.putExtra(Intent.EXTRA_TEXT, ShareMessageBuilder.build(text, null, subject, messageFooter, null));
                    item.fillIntent(intent);
                }
            }
            if (isAdded()) {
                FragmentManager fm = getParentFragmentManager();
                // Popping only when entries exist avoids popping an empty stack; popBackStack
                // itself runs asynchronously.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                }
            }
            item.dismiss();
            if (listener != null) {
                listener.onShared();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getArguments().getString("url");
        String title = getArguments().getString("title");
        this.articleId = getArguments().getString("article_id");
        this.feedbackOrigin = PackageUtils.getSerializable(getArguments(), "article_origin", FeedbackOrigin.class);
        shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse(url));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");

        // Collect all shareable targets.
        if (ShareTargetStore.sharedInstance == null) {
            ShareTargetStore.sharedInstance = new ShareTargetStore();
        }
        // The store is created on first use above and kept in a static field for later dialogs.
        ShareTargetStore store = ShareTargetStore.sharedInstance;
        ShareTargetStore.ShareTargetDbHelper holder = store.dbHelper;
        List<ShortcutItem> shareTargets;
        // When isCreated is false, no targets are collected and the dialog dismisses itself below.
        if (holder.lazyDb.isCreated()) {
            List<ResolveInfo> resolved = PackageUtils.queryIntentActivities(store.context.getPackageManager(), shareIntent, 0);
            HashMap<String, ResolveInfo> byName = new HashMap<>();
            Iterator<ResolveInfo> iterator = resolved.iterator();
            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                // Keep only exported activities, plus those of com.news.app.global.es.
                if (!"com.news.app.global.es".equalsIgnoreCase(info.activityInfo.packageName)
                        && !info.activityInfo.exported) {
                    iterator.remove();
                    continue;
                }
                // Keyed by activity class name, which is what the target column of the targets
                // table is matched against.
                byName.put(info.activityInfo.name, info);
            }
            // Sorting happens after filtering, so only kept activities take part in the fallback
            // order.
            Collections.sort(resolved, ShareTargetStore.ownStore);
            // Tracks targets already added, so one that is both stored and resolved appears once,
            // at its stored position.
            HashSet<ResolveInfo> added = new HashSet<>();
            ArrayList<ShortcutItem> collected = new ArrayList<>();
            SQLiteDatabase database = holder.lazyDb.get();
            if (database != null) {
                // Stored targets come first, highest priority first.
                Cursor cursor = database.query("targets", new String[]{"target"}, null, null, null, null,
                        "priority DESC");
                if (cursor.moveToFirst()) {
                    int targetColumn = cursor.getColumnIndexOrThrow("target");
                    do {
                        if (collected.size() >= Integer.MAX_VALUE) {
                            break;
                        }
                        // Stored names with no matching resolved activity are skipped. Example:
                        // resolved A, B and C with stored rows C then X give C, then A and B in
                        // sorted order.
                        ResolveInfo info = byName.get(cursor.getString(targetColumn));
                        if (info != null) {
                            collected.add(store.new ShareTarget(shareIntent, info));
                            added.add(info);
                        }
                        cursor.moveToNext();
                    } while (!cursor.isAfterLast());
                }
                // Closed whether or not any row matched, since moveToFirst is false for an empty
                // result.
                cursor.close();
            }
            // Then the remaining targets in sorted order.
            for (ResolveInfo info : resolved) {
                if (collected.size() >= Integer.MAX_VALUE) {
                    break;
                }
                if (!added.contains(info)) {
                    collected.add(store.new ShareTarget(shareIntent, info));
                    added.add(info);
                }
            }
            shareTargets = collected;
        } else {
            shareTargets = Collections.emptyList();
        }
        targets.addAll(shareTargets);

        // Dismissing in onCreate means no view is shown; the early return skips the restyle and
        // the SHARE_PAGE report.
        if (targets.isEmpty()) {
            // Nothing to share.
            dismiss();
            return;
        }

        setStyle(BaseDialog.STYLE_NO_TITLE, StyleIds.OperaDialog_NoFooter);
        Analytics.instance.report(Analytics.Event.SHARE_PAGE);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(LayoutIds.opera_dialog, container, false);
        ViewGroup contentLayout = dialogView.findViewById(ViewIds.opera_dialog_content_container);
        inflater.inflate(LayoutIds.feed_news_share_dialog_content, contentLayout);

        dialogView.findViewById(ViewIds.opera_dialog_title).setVisibility(View.GONE);
        return dialogView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set in onStart because the dialog window exists by then; the dialog spans the screen
        // width and wraps its content height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int limit = 8;
        List<ShortcutItem> dataList;
        boolean showMore = targets.size() > limit;
        // Example: 8 targets fit exactly and show no more cell, while 9 show the first 8 plus the
        // more cell. Both branches give a subList view backed by targets.
        dataList = showMore ? targets.subList(0, limit) : targets.subList(0, targets.size());
        adapter = new ShareAdapter(dataList, showMore);
        feedGrid = view.findViewById(ViewIds.share_to_grid_view);
        feedGrid.setAdapter(adapter);
        // Three columns, so eight items plus the more cell fill three rows.
        feedGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    public interface ShareListener {
        void onShared();
    }

    public final class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public boolean showMore;

        /**
         * Items shown in this adapter
         */
        public List<ShortcutItem> items;

        public ShareAdapter(@NonNull List<ShortcutItem> items, boolean showMore) {
            this.items = items;
            this.showMore = showMore;
        }

        @Override
        public final int getItemCount() {
            // The extra slot is the more cell, which is always the last position.
            return items.size() + (showMore ? 1 : 0);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareViewHolder viewHolder = (ShareViewHolder) holder;
            if (showMore && position == getItemCount() - 1) {
                // Recycled holders may have shown either kind of cell, so each branch sets scale
                // type, image, background and title again.
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.thumbnail.setImageResource(ResourceIds3.glyph_feed_news_show_more_in_share_dialog);
                viewHolder.thumbnail.setBackgroundResource(DrawableResources.feed_news_share_dialog_more_button_bg);
                viewHolder.title.setText(StringIds.comments_content_more);
            } else {
                ShortcutItem item = items.get(position);
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.thumbnail.setImageDrawable(item.getIcon());
                viewHolder.thumbnail.setBackground(null);
                viewHolder.title.setText(item.getTitle());
            }
        }

        @Override
        public final ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The dialog itself is the click listener, so every cell reports to onClick.
            return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.share_to_item, parent, false), NewsShareDialog.this);
        }
    }

    public static final class ShareViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final StylingImageView thumbnail;

        @NonNull
        public final TextView title;

        public ShareViewHolder(@NonNull View view, View.OnClickListener listener) {
            super(view);
            this.thumbnail = view.findViewById(ViewIds.share_to_thumbnail);
            this.title = view.findViewById(ViewIds.share_to_title);
            view.setOnClickListener(listener);
        }
    }
}
