/*
 * Shows a popup that lists server-configured choices for gender, education or occupation and
 * uploads the one the user taps. show builds the popup only for those choice types and only when
 * the config has entries, then hands it to the sheet manager. bindContent turns the config entries
 * into ChoiceItems, marking the one that matches the stored preference, and ChoiceAdapter lists
 * that one first. A tap spins the row, sends the upload and parks a SelectionCallback in the
 * adapter, which blocks further taps until the result arrives. Success marks the item, tells the
 * host and dismisses the popup; failure shows a toast.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.custom_views.SpinnerContainer;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.startpage.framework.ViewportItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChoicePopup extends CommentPopupMenu {

    @NonNull
    public final UserType userType;

    /**
     * Optional; when set, it is notified and given the picked title after a successful upload.
     */
    @Nullable
    public final ScrollTracker host;

    /**
     * Created in bindContent and null until then.
     */
    @Nullable
    public ChoiceAdapter adapter;

    public ChoicePopup(@NonNull Context ctx, @Nullable ScrollTracker host, @NonNull UserType userType) {
        super(ctx);
        this.userType = userType;
        this.host = host;
        // The constructor rejects any other type with an exception, whereas show returns quietly
        // for it.
        if (!UserType.CHOICE_TYPES.contains(userType)) {
            throw new IllegalArgumentException("wrong user type:".concat(userType.key));
        }
        setOnHideListener(new PopupCancelledListener(this));
        setBackgroundResource(ColorResources2.black_26);
        setAnimate(true);
        setBubbleView(LayoutIds.personal_info_education_occupation_choice_popup); //设置布局

        // Called here and again on every configuration change, so the spawn bounds follow the
        // current screen size.
        updatePosition(); //更新位置
    }

    public static void show(
            @NonNull Context ctx,
            @Nullable ScrollTracker host,
            @NonNull UserType userType
    ) {
        if (!UserType.CHOICE_TYPES.contains(userType)) {
            return;
        }
        final List<ChoiceData> data = FeedConfigProvider.getInstance().getChannelItems(userType.key);
        // Returns without building anything when the config has no entries for this type, so show
        // never opens an empty popup.
        if (data == null || data.isEmpty()) {
            return;
        }
        ChoicePopup dlg = new ChoicePopup(ctx, host, userType);
        SheetManager sheetHost = SheetHost.from(ctx);
        sheetHost.show(dlg);
    }

    @Override
    public void bindContent() { //绑定内容
        final TextView title = popupView.findViewById(ViewIds.title); //获取标题
        final RecyclerView choiceContainer = popupView.findViewById(ViewIds.choice_container); //获取选项
        String text = getPopupTitle(); //获取标题内容
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
        }

        final List<ChoiceItem> items = getActiveItems(); //获取选项内容
        adapter = new ChoiceAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Lets the RecyclerView return its child views to the pool when it is detached from the
        // window.
        layoutManager.setRecycleChildrenOnDetach(true);
        choiceContainer.setLayoutManager(layoutManager);
        choiceContainer.setAdapter(adapter);
        // With nested scrolling off, the list's scrolling is not passed on to an enclosing
        // scrolling parent.
        choiceContainer.setNestedScrollingEnabled(false); //禁用嵌套滚动
        // The adapter needs this back-reference to report upload results. SelectionCallback.apply
        // stops early while it is null.
        adapter.contentHolder = this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { //配置更改
        super.onConfigurationChanged(newConfig);
        updatePosition(); //更新位置
    }

    public final void updatePosition() { //更新位置
        Resources res = App.appContext.getResources();
        final int maxHeight;
        // Only gender, education and occupation have a height. Any other type returns here and leaves the
        // current spawner bounds unchanged.
        switch (userType) { //用户类型
            case GENDER: //性别
                maxHeight = res.getDimensionPixelSize(DimenIds.user_info_gender_popup_height);
                break;

            case EDUCATION: //教育
                maxHeight = res.getDimensionPixelSize(DimenIds.personal_info_education_popup_height);
                break;

            case OCCUPATION: //职业
                maxHeight = res.getDimensionPixelSize(DimenIds.local_news_dialog_rv_max_height);
                break;

            default:
                return;
        }
        // x centres a box of maxHeight within the screen height, subtracts the status bar and is
        // clamped at 0. For example, screen height 2000, maxHeight 800 and status bar 60 give
        // (2000 - 800) / 2 - 60 = 540. y takes the screen width.
        final int x = Math.max(0, (DimenUtil.getScreenHeight() - maxHeight) / 2 - ViewUtils.getStatusBarHeight());
        final int y = DimenUtil.getScreenWidth();
        setSpawner(new RectBounds(x, y));
    }

    @Nullable
    private String getPopupTitle() { //获取弹出窗口标题
        final int titleRes;
        switch (userType) {
            case GENDER: //性别
                titleRes = StringIds.gender;
                break;
            case EDUCATION: //教育
                titleRes = StringIds.popup_personal_info_education_title;
                break;
            case OCCUPATION: //职业
                titleRes = StringIds.popup_personal_info_occupation_title;
                break;
            default:
                return null;
        }
        return getResources().getString(titleRes);
    }

    @NonNull
    private List<ChoiceItem> getActiveItems() { //获取选项信息
        final List<ChoiceData> source;
        // Repeats the type and emptiness checks from show, because the config is read again here.
        if (!UserType.CHOICE_TYPES.contains(userType)) {
            return Collections.emptyList();
        }
        source = FeedConfigProvider.getInstance().getChannelItems(userType.key);
        if (source == null || source.isEmpty()) { //来源为空
            return Collections.emptyList();
        }

        final List<ChoiceItem> result = new ArrayList<>(source.size());
        for (ChoiceData item : source) {
            // An entry counts as selected when its value equals the string stored under
            // select_<type>_key in the general preferences. A missing key gives null, and
            // equals(null) is false, so no entry is marked.
            result.add(new ChoiceItem(item, item.value.equals(
                    App.prefsFor(PrefFile.GENERAL).getString("select_" + item.type + "_key", null))));
        }
        return result;
    }

    @Override
    @NonNull
    public Animator getShowAnimation() {
        AnimatorSet set = new AnimatorSet();
        // Pops in by scaling both axes from 0.7 to full size over 200 ms.
        set.playTogether(ObjectAnimator.ofFloat(popupView, View.SCALE_X, 0.7f, 1.0f),
                ObjectAnimator.ofFloat(popupView, View.SCALE_Y, 0.7f, 1.0f));
        set.setDuration(200);
        return set;
    }

    @Override
    @NonNull
    public Animator getHideAnimation() {
        AnimatorSet set = new AnimatorSet();
        // Shrinks to half size over 200 ms.
        set.playTogether(ObjectAnimator.ofFloat(popupView, View.SCALE_X, 1.0f, 0.5f),
                ObjectAnimator.ofFloat(popupView, View.SCALE_Y, 1.0f, 0.5f));
        set.setDuration(200);
        return set;
    }

    /**
     * Shows the choices and owns the per-tap upload state. busy and pendingCallback are set on a
     * tap and cleared only in SelectionCallback.apply.
     */
    public static final class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> { //选项适配器

        @NonNull
        public final ArrayList<ChoiceItem> items;

        /**
         * Holds the first item that was selected at construction and stays fixed afterwards. apply
         * uses it to clear the old selection mark.
         */
        @Nullable
        public final ChoiceItem selectedChoice;

        public final int iconSize;

        public boolean busy;

        @Nullable
        public SelectionCallback pendingCallback;

        @Nullable
        public ChoicePopup contentHolder;

        public ChoiceAdapter(@NonNull List<ChoiceItem> stashedItems) {
            // Works on a copy, so reordering leaves the caller's list unchanged.
            final ArrayList<ChoiceItem> itemsCopy = new ArrayList<>(stashedItems);
            ChoiceItem temp = null;
            for (ChoiceItem item : itemsCopy) {
                if (item.selected) {
                    temp = item;
                    break;
                }
            }
            selectedChoice = temp;
            // Moves the selected item to the top, so [A, B*, C] becomes [B*, A, C]. get(0) is
            // reached only when some item is selected, so the list is not empty at that point.
            if (selectedChoice != null && itemsCopy.get(0) != selectedChoice) {
                itemsCopy.remove(selectedChoice);
                itemsCopy.add(0, selectedChoice);
            }
            items = itemsCopy;

            Resources res = App.appContext.getResources();
            iconSize = res.getDimensionPixelSize(DimenIds.user_info_icon_size);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            int style = StyleIds.PopupChoiceItem;
            // Rows are inflated with the PopupChoiceItem style layered over the parent's theme; a
            // style of 0 would keep the parent context unchanged.
            Context context = style != 0 ? new ContextThemeWrapper(ctx, style) : ctx;
            View rootView = LayoutInflater.from(context).inflate(LayoutIds.personal_info_education_occupation_choice_popup_item, parent, false);
            return new ChoiceViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A position outside the list binds nothing and leaves the row's previous content.
            final ChoiceItem clicked = position < 0 || position >= items.size() ? null : items.get(position);
            if (clicked == null) {
                return;
            }
            StylingTextView number = holder.itemView.findViewById(ViewIds.spinner_popup_item);
            final ChoiceData item = clicked.data;
            number.setText(item.title);
            number.setCompoundDrawablePadding((int) DimenUtil.dpToPx(10.0f));
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(@NonNull View v) {
                    // Ignores taps while an upload is outstanding, so each adapter has at most one
                    // selection request in flight.
                    if (busy || pendingCallback != null) {
                        return;
                    }
                    busy = true;
                    SpinnerContainer loading = v.findViewById(ViewIds.spinner_popup_progress);
                    v.findViewById(ViewIds.spinner_popup_done).setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    loading.startSpinning();
                    // The callback holds the adapter only through a weak reference, so an adapter
                    // that has been collected gets no result.
                    pendingCallback = new SelectionCallback(ChoiceAdapter.this, clicked);
                    App.appState().getNewsFeedBackend().uploadUserProfile(
                            Collections.singletonList(new UserInfoUpdate(item.type, item.value)),
                            pendingCallback
                    );
                }
            });
            // These are reset on every bind, before the early return for a missing icon, because
            // holders are reused. Without the reset, a row would keep the spinner or checkmark
            // state of an earlier item.
            holder.itemView.findViewById(ViewIds.spinner_popup_progress).setVisibility(View.GONE);
            holder.itemView.findViewById(ViewIds.spinner_popup_done).setVisibility(clicked.selected ? View.VISIBLE : View.GONE);
            String url = item.iconUrl;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Context context = number.getContext();
            number.setTag(url);
            ImageLoader3.load(context, url, iconSize, iconSize, 16, new IconLoadCallback(context, number));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static final class SelectionCallback implements FeedAdapter.ApiCallback<Boolean> {

            @Nullable
            public final WeakReference<ChoiceAdapter> adapterRef;

            @NonNull
            public final ChoiceItem item;

            public SelectionCallback(@NonNull ChoiceAdapter adapter, @NonNull ChoiceItem item) {
                this.adapterRef = new WeakReference<>(adapter);
                this.item = item;
            }

            @Override
            public boolean isCancelled() {
                // Never reports cancellation.
                return false;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(@NonNull ApiResult e) {
                // Failure reaches apply as null, which leads to the connection error toast.
                apply(null);
            }

            @Override
            public void onSuccess(@NonNull Boolean aBoolean) {
                apply(item);
            }

            /**
             * Clears busy and pendingCallback before checking contentHolder, so rows accept taps
             * again even if the popup was never bound. On success, the tapped item is marked, the
             * item selected at construction is unmarked, the list is redrawn, and the popup
             * reports the choice and closes.
             */
            public final void apply(@Nullable ChoiceItem choiceItem) { //应用选择的项目，并进行相应的处理
                if (adapterRef == null) {
                    return;
                }
                final ChoiceAdapter adapter = adapterRef.get();
                if (adapter == null) {
                    return;
                }
                adapter.busy = false;
                adapter.pendingCallback = null;
                if(adapter.contentHolder == null){ //如果内容持有者为空
                    return;
                }
                if (choiceItem == null) { //如果选择的项目为空
                    adapter.contentHolder.onSelectionFailed();
                } else {
                    choiceItem.selected = true;
                    ChoiceItem previous = adapter.selectedChoice;
                    if (previous != null && previous != choiceItem) {
                        previous.selected = false;
                    }
                    adapter.notifyDataSetChanged();
                    adapter.contentHolder.onSelectionComplete(choiceItem.data);
                }
            }
        }
    }

    public static final class ChoiceItem extends ViewportItem {
        /**
         * Every ChoiceItem shares one view type value, taken once from RequestCodes2 when the
         * class loads.
         */
        public static final int viewType = RequestCodes2.nextRequestCode(null);
        @NonNull
        public final ChoiceData data;

        public boolean selected;

        public ChoiceItem(@NonNull ChoiceData data, boolean selected) {
            super(true);
            this.data = data;
            this.selected = selected;
        }

        @Override
        public int getViewType() {
            return viewType;
        }

    }

    private void onSelectionFailed() { //选择失败
        Context context = App.appContext;
        Toast2.makeRes(StringIds.sync_connection_error, context).show(false);
    }

    private void onSelectionComplete(@NonNull final ChoiceData item) { //选择完成
        // The host's onChoiceSelected runs before its selectedText is updated to the picked title.
        // The popup then dismisses itself.
        if (host != null) {
            host.onChoiceSelected();
            host.selectedText = item.title;
        }

        dismiss(); //消失
    }
}
