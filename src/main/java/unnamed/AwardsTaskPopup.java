/*
 * Shows a timed popup bubble that holds a message and a view button, and draws the message's
 * two-char coin sequence as a sized coin image. The constructor sets the bubble layout and its
 * position near the bottom of the screen. bindContent fills in the text, wires the button, posts a
 * runnable to run after 5000 ms and sends a tracking event. dismiss() cancels that runnable before
 * it closes the popup. A click on the button dismisses the popup and, when a task config exists,
 * opens its home URL in the foreground and sends a second event keyed by the award id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.browser.BrowserNavigation;

public final class AwardsTaskPopup extends CommentPopupMenu implements View.OnClickListener
{
    @NonNull
    public final Context context;
    @NonNull
    public final String message;
    @NonNull
    public final int awardId;
    public static final int DEFAULT_ID = 0;

    @Nullable
    public DispatchRunnable18 dismissTask;

    public AwardsTaskPopup(@NonNull Context context, @NonNull int awardId, @NonNull String message)
    {
        super(context);

        this.context = context;
        this.awardId = awardId;
        this.message = message;

        setBubbleView(LayoutIds.awards_task_completed_popup);

        updateSpawner();
    }

    @Override
    public final void bindContent()
    {
        App.operatingActivitiesManager();
        Resources resources = getResources();

        // indexOf gives the char position of the first coin sequence, or -1 when there is none; in
        // that case the message is shown as plain text.
        int coin = message.indexOf("\uD83D\uDCB0");
        if (coin < 0) {
            contentView.<TextView>findViewById(IdRes.message).setText(message);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(message.substring(0, coin));

            // This space sits at index coin in the builder and is the char the span covers, so the
            // image takes its place. For "Get" followed by the sequence and then "5", coin is 3,
            // the space lands at 3, the span runs from 3 to 4, and the text reads "Get 5" with the
            // image in place of the space.
            sb.append(" ");

            Drawable drawable = ContextColors.getDrawable(context, DrawableResources.coin);
            // Bounds come from dimension resources, which sets the image's size inside the line of
            // text.
            drawable.setBounds(0, 0,
                    resources.getDimensionPixelSize(DimenIds.awards_task_completed_prompt_coin_width),
                    resources.getDimensionPixelSize(DimenIds.awards_task_completed_prompt_coin_height));
            TextSpans.DrawableSpan span = new TextSpans.DrawableSpan(drawable);

            sb.setSpan(span, coin, coin + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The coin emoji is a surrogate pair, so skip both chars.
            sb.append(message.substring(coin + 2));
            contentView.<TextView>findViewById(IdRes.message).setText(sb);
        }

        contentView.findViewById(IdRes.view_button).setOnClickListener(this);
        setOnShowListener(new CallbackAdapter8(this, 1));
        // The runnable is kept in dismissTask so that dismiss() can cancel it if the popup closes
        // before the 5000 ms pass.
        ThreadUtils.postToMainThreadDelayed(dismissTask = new DispatchRunnable18(this, 2), 5000L);

        App.appState().getNewsFeedBackend()
                .sendTrackedEvent(NewsUiElement.AWARDS_TASK_COMPLETED_POPUP,
                        ChannelNames.getName(awardId),
                        false);
    }

    @Override
    public final void dismiss()
    {
        // Cancelling and nulling the field first means a later dismiss() skips the cancel, and the
        // delayed runnable does not run after a manual close.
        if (dismissTask != null) {
            ThreadUtils.cancelOnMainThread(dismissTask);
            dismissTask = null;
        }

        super.dismiss();
    }

    @Override
    public final void onClick(View v)
    {
        if (v.getId() == IdRes.view_button) {
            dismiss();
            // dismiss() runs before the config lookup, so the popup closes even when no config
            // exists; in that case nothing is opened and nothing is tracked.
            TaskPanelData currentEntry = App.operatingActivitiesManager().getTaskConfig();
            if (currentEntry == null) {
                return;
            }
            BrowserNavigation.Builder params = BrowserNavigation.forUrl(currentEntry.homeUrl);
            params.origin = com.opera.android.browser.Browser.UrlOrigin.CommercialActivity;
            params.mode = BrowserNavigation.Mode.DEFAULT;
            params.setForeground(true);
            params.open();
            App.appState().getNewsFeedBackend()
                    .feedTracker.sendDownloadResult(NewsUiElement.AWARDS_TASK_COMPLETED_POPUP,
                            ChannelNames.getName(awardId), false);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        updateSpawner();
    }

    /**
     * Also called from onConfigurationChanged, so a new screen size moves the bubble. The y
     * position is the screen height minus the bottom margin and the prompt height, e.g. 2000 - 48
     * - 160 = 1792.
     */
    public final void updateSpawner()
    {
        int partialHeight = context.getResources().getDimensionPixelSize(
                DimenIds.awards_task_completed_prompt_height);
        Resources resources = getResources();
        int spawnY = DimenUtil.getScreenHeight()
                - resources.getDimensionPixelSize(DimenIds.awards_task_completed_prompt_bottom_margin)
                - resources.getDimensionPixelSize(DimenIds.awards_task_completed_prompt_height);
        int spawnX = DimenUtil.getScreenWidth();

        setSpawner(new BottomSpawner(spawnY, spawnX, partialHeight));
    }
}
