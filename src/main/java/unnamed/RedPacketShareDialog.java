/*
 * Bottom-anchored dialog for sharing red packet promotion content, with texts and images taken
 * from RedPacketManager's current PopupConfig. onCreateView reads the event source and dialog type
 * from the arguments and fills either the share screen or, for RECEIVED, the received screen with
 * its progress bar and round view. onStart rebuilds a row of up to four share buttons and
 * schedules a runnable 600 ms later, and animateShareButtons bounces those buttons one after
 * another. onClick dismisses the dialog, then shares, records the share with RedPacketManager and
 * posts a ReferralReward.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ProgressBar;
import com.opera.android.custom_views.RoundView;
import com.opera.android.custom_views.StylingTextView;

public class RedPacketShareDialog extends BaseDialog implements View.OnClickListener, RoundView.DrawResultListener{
    /**
     * Set only on the RECEIVED path of onCreateView; these stay null for every other dialog type.
     */
    @Nullable public RoundView receivedRoundView;
    @Nullable public ProgressBar receivedProgress;
    @Nullable public View receivedContainer;
    /**
     * Read from the arguments in onCreateView; null when it is absent, which selects the share
     * layout rather than the received one.
     */
    @Nullable public ShareDialogEvent.DialogType dialogType;
    /**
     * Assigned in onCreateView. onStart returns early while it is null, and animateShareButtons
     * needs it to be set.
     */
    @Nullable public View rootView;
    @Nullable public View shareAndGuideContainer;
    @Nullable public View shareContentContainer;
    /**
     * When this is null, onClick returns right after dismissing, and no ReferralReward is posted
     * on open.
     */
    @Nullable public ReferralReward.Source eventSource;
    @Nullable public AsyncImageView backgroundImage;


    /**
     * Shares the promotion text to one installed package, then records 2 with RedPacketManager and
     * posts a ReferralReward that carries appId. If the package is not installed, the call returns
     * before anything is shared, recorded or posted.
     */
    public static void shareToApp(@NonNull FragmentActivity activity, @NonNull PopupConfig.ShareTarget shareTarget,
            @NonNull String packageName, @NonNull ReferralReward.Source eventSource, int appId) {
        if(!DeviceInfo.isPackageInstalled(packageName)) {
            return;
        }
        RedPacketManager chatServer = RedPacketManager.getInstance();
        // Text stays empty when there is no popup config; otherwise the per-target label wins and
        // the config's share message (the "share_message" the promotion query sent, which the
        // PopupConfig constructor keeps as imageUrl) is the fallback.
        String text = "";
        if(chatServer.config!=null){
            text = chatServer.config.labels.get(shareTarget);
        }
        // TextUtils.isEmpty is also true for null, so a target with no label entry falls back to
        // the share message.
        if (TextUtils.isEmpty(text)) {
            if (chatServer.config != null) {
                text = chatServer.config.imageUrl;
            }
        }
        // Only the activity, the text and the target package are supplied; the second argument is
        // passed as null.
        ShareMessageBuilder.shareToPackage(activity,null,text,packageName);
        RedPacketManager.getInstance().recordShare(2);
        EventDispatcher2.post(new ReferralReward(eventSource,  appId));
    }

    /**
     * Fades a view from full opacity to 0.4 over duration ms with no start delay; 0.4 is also the
     * alpha that slideIn starts from. Any listener is added before start, so it receives the end
     * callback.
     */
    public static void fadeToDim(@Nullable AnimatorListenerAdapter listener, @NonNull View view, int duration) {
        // clearAnimation drops any legacy view animation on the view; property animators that are
        // already running are not affected by it.
        view.clearAnimation();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f,0.4f);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            alphaAnimator.addListener(listener);
        }
        alphaAnimator.setDuration(duration).setStartDelay(0);
        alphaAnimator.start();
    }


    public static void slideIn(@Nullable AnimatorListenerAdapter listener, @NonNull View view, int startDelay) {
        view.clearAnimation();
        // The start offset is half the current height in int division, so a height of 201 px gives
        // 100; a view that has not been laid out has height 0 and only fades in.
        float startDistanceY = view.getHeight()/2;

        // Translation and alpha run in one animator, so they share the 600 ms duration and the
        // startDelay.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,startDistanceY,0f),
                PropertyValuesHolder.ofFloat(View.ALPHA,0.4f,1.0f));
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            alphaAnimator.addListener(listener);
        }
        alphaAnimator.setDuration(600L).setStartDelay(startDelay);
        alphaAnimator.start();
    }


    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // No title, and outside taps cancel. When the window attributes exist, the window is
        // pinned to the bottom at full width and uses the bottom-dialog window animation.
        Dialog dialog = new Dialog(getActivity(), StyleIds.NewsRedPacketShared);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.red_packet_share_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.windowAnimations = StyleIds.BottomDialogAnimation;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The arguments are read first because dialogType decides which of the two layouts below
        // is shown.
        Bundle args = getArguments();
        if (args != null) {
            eventSource = PackageUtils.getArgument(args, "event_source", ReferralReward.Source.class);
            dialogType = PackageUtils.getArgument(args, "dialog_type", ShareDialogEvent.DialogType.class);
        }
        PopupConfig config = RedPacketManager.getInstance().config;
        // shareContentInfo is null when the config or its share_popup_2 entry is missing; both
        // blocks that use it are guarded, so the layout's own texts then remain.
        PopupInfo shareContentInfo = RedPacketManager.findPopupInfo(config,"share_popup_2");
        rootView = inflater.inflate(LayoutIds.red_packet_share_dialog, container, false);

        // The share containers and background are looked up for both types, but only the
        // non-RECEIVED branch makes them visible.
        shareAndGuideContainer = rootView.findViewById(ViewIds.red_packet_share_and_guide_container);
        shareContentContainer = rootView.findViewById(ViewIds.red_packet_share_content_container);
        backgroundImage = rootView.findViewById(ViewIds.red_packet_share_bg);
        StylingTextView shareInviteHint = rootView.findViewById(ViewIds.red_packet_share_invite_hint);
        StylingTextView shareTitle = rootView.findViewById(ViewIds.red_packet_share_title);
        StylingTextView shareSubtitle = rootView.findViewById(ViewIds.red_packet_share_subtitle);

        rootView.findViewById(ViewIds.red_packet_share_close).setOnClickListener(this);
        if (shareContentInfo != null) {
            // Title and subtitle pass through StringResolver, while the invite hint and the rule
            // hint label are set from the info as they are.
            shareTitle.setText(StringResolver.resolve(getContext(),shareContentInfo.title));
            shareSubtitle.setText(StringResolver.resolve(getContext(),shareContentInfo.subtitle));
            shareInviteHint.setText(shareContentInfo.button2);
            String bgUrl = shareContentInfo.bgUrl;
            if(!TextUtils.isEmpty(bgUrl)){
                backgroundImage.setImageUrl(bgUrl);
            }
        }

        // RECEIVED shows the received container and the colour bar and leaves the share containers
        // at their layout visibility; any other type, including null, shows the share containers
        // directly.
        if(dialogType == ShareDialogEvent.DialogType.RECEIVED){
            View guideContainer = rootView.findViewById(ViewIds.red_packet_received_guide_container);
            receivedContainer = rootView.findViewById(ViewIds.red_packet_received_container);
            receivedContainer.setVisibility(View.VISIBLE);

            receivedRoundView = rootView.findViewById(ViewIds.red_packet_received_round);
            receivedProgress = rootView.findViewById(ViewIds.red_packet_received_guide_progress);
            rootView.findViewById(ViewIds.red_packet_share_colour_bar).setVisibility(View.VISIBLE);


            // The progress bar gets a 6 dp radius, a white_60 colour and the guide progress
            // foreground colour.
            receivedProgress.setRadius(DimenUtil.dpToPx(6f));
            receivedProgress.setColors(ContextColors.getColor(getContext(), ColorResources2.white_60),
                    ContextColors.getColor(getContext(), ColorResources2.red_packet_guide_progress_fg),0);
            receivedRoundView.setPaintColor(ContextColors.getColor(getContext(),ColorResources2.white));
            // This dialog receives the round view's draw result, and the end of the progress
            // animation goes to ReceivedAnimationListener together with the guide container.
            receivedRoundView.setDrawResultListener(this);
            receivedProgress.setAnimatorListenerAdapter(new ReceivedAnimationListener(this, guideContainer));

            // The received and guide texts and images come from their own popup entries, and each
            // is skipped when its entry or URL is absent.
            PopupInfo receivedPopupInfo = RedPacketManager.findPopupInfo(RedPacketManager.getInstance().config,"received_success");
            if(receivedPopupInfo!=null){
                StylingTextView receivedDes = rootView.findViewById(ViewIds.red_packet_received_des);
                receivedDes.setText(StringResolver.resolve(getContext(),receivedPopupInfo.message));
            }
            PopupInfo guideInfo = RedPacketManager.findPopupInfo(RedPacketManager.getInstance().config,"share_guide");
            if(guideInfo!=null){
                StylingTextView womanTalk = rootView.findViewById(ViewIds.red_packet_guide_woman_talk);
                StylingTextView manTalk = rootView.findViewById(ViewIds.red_packet_guide_man_talk);
                womanTalk.setText(StringResolver.resolve(getContext(),guideInfo.title));
                manTalk.setText(StringResolver.resolve(getContext(),guideInfo.subtitle));
                String womanUrl = guideInfo.icon1Url;
                if (!TextUtils.isEmpty(womanUrl)){
                    AsyncImageView image = rootView.findViewById(ViewIds.red_packet_guide_woman);
                    image.setImageUrl(womanUrl);
                }
                String manUrl = guideInfo.icon2Url;
                if (!TextUtils.isEmpty(manUrl)){
                    AsyncImageView image = rootView.findViewById(ViewIds.red_packet_guide_man);
                    image.setImageUrl(manUrl);
                }
                String iconUrl = guideInfo.bgUrl;
                if(!TextUtils.isEmpty(iconUrl)){
                    AsyncImageView iconView = rootView.findViewById(ViewIds.share_red_packet_icon);
                    iconView.setImageUrl(iconUrl);
                }

            }
        }else{
            shareAndGuideContainer.setVisibility(View.VISIBLE);
            shareContentContainer.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
        }
        View ruleContainer = rootView.findViewById(ViewIds.red_packet_share_rule_hint_container);
        StylingTextView ruleContainerDes = rootView.findViewById(ViewIds.red_packet_share_rule_des);
        StylingTextView ruleContainerHint = rootView.findViewById(ViewIds.red_packet_share_rule_hint);

        // The rule hint listener receives both the description view and its container, and it is
        // attached even when there is no share content info.
        ruleContainer.setOnClickListener(new RuleHintClickListener(ruleContainerDes,ruleContainer));
        if (shareContentInfo != null) {
            ruleContainerDes.setText(StringResolver.resolve(getContext(),shareContentInfo.description));
            ruleContainerHint.setText(shareContentInfo.button);
            StylingTextView shareMessageHint = rootView.findViewById(ViewIds.red_packet_share_message);
            shareMessageHint.setText(StringResolver.resolve(getContext(),shareContentInfo.message));

            String leftContentImgUrl = shareContentInfo.icon1Url;
            if (!TextUtils.isEmpty(leftContentImgUrl)){
                AsyncImageView image = rootView.findViewById(ViewIds.red_packet_share_woman);
                image.setImageUrl(leftContentImgUrl);
            }
            String rightContentImgUrl = shareContentInfo.icon2Url;
            if (!TextUtils.isEmpty(rightContentImgUrl)){
                AsyncImageView image = rootView.findViewById(ViewIds.red_packet_share_man);
                image.setImageUrl(rightContentImgUrl);
            }
        }

        // Posts a ReferralReward with 0 each time the view is created with an event source.
        if (eventSource != null) {
            EventDispatcher2.post(new ReferralReward(eventSource,  0));
        }

        return rootView;
    }
    @Override
    public final void onClick(View view) {
        // Dismiss runs before anything else, so every click on a share button or on close also
        // closes the dialog, even when the checks below return.
        dismiss();
        FragmentActivity activity = getActivity();
        if (eventSource == null || activity == null) return;

        // These IDs match the ones given to the generated buttons in onStart, plus the close view
        // from the layout; any other ID only dismisses.
        int id = view.getId();
        if (id == ViewIds.red_packet_share_close) {
            EventDispatcher2.post(new ReferralReward(eventSource,  2));
        } else if (id == ViewIds.red_packet_share_whatsapp) {
            // Each direct target passes its own package and appId; shareToApp stops there if that
            // package is not installed.
            shareToApp(activity, PopupConfig.ShareTarget.WHATSAPP, "com.whatsapp",eventSource, 5);
        } else if (id == ViewIds.red_packet_share_facebook) {
          // Facebook is not checked for installation; the text goes through the generic shareText
          // path with the same label-then-share-message fallback as shareToApp.
          PopupConfig.ShareTarget target = PopupConfig.ShareTarget.FACEBOOK;
            RedPacketManager chatServer = RedPacketManager.getInstance();
            String text = "";
            if(chatServer.config!=null){
                text = chatServer.config.labels.get(target);
            }
            if (TextUtils.isEmpty(text)) {
                if (chatServer.config != null) {
                    text = chatServer.config.imageUrl;
                }
            }
      // Unlike shareToApp, this path passes neither an activity nor a target package.
      ShareMessageBuilder.shareText(text, null);
            RedPacketManager.getInstance().recordShare(2);
            EventDispatcher2.post(new ReferralReward(eventSource,  3));
        }  else if (id == ViewIds.red_packet_share_fb_messenger) {
            shareToApp(activity, PopupConfig.ShareTarget.FB_MESSENGER, "com.facebook.orca",eventSource,7);
        } else if (id == ViewIds.red_packet_share_fb_messenger_lite) {
            shareToApp(activity, PopupConfig.ShareTarget.FB_MESSENGER_LITE, "com.facebook.mlite",eventSource,8);
        } else if (id == ViewIds.red_packet_share_snapchat) {
            shareToApp(activity, PopupConfig.ShareTarget.SNAPCHAT, "com.snapchat.android",eventSource,9);
        }   else if (id == ViewIds.red_packet_share_twitter) {
            shareToApp(activity, PopupConfig.ShareTarget.TWITTER, "com.twitter.android",eventSource,10);
        } else if (id == ViewIds.red_packet_share_more) {
            // More is the only target recorded with 1, while direct shares record 2 and close
            // records nothing. It hands off by posting a ShareDialogEvent of type MORE with the
            // config's share message.
            RedPacketManager.getInstance().recordShare(1);
            PopupConfig config = RedPacketManager.getInstance().config;
            String title = "";
            if (config != null) {
                title = config.imageUrl;
            }
            EventDispatcher2.postSticky(new ShareDialogEvent(title, null, ShareDialogEvent.DialogType.MORE));
            EventDispatcher2.post(new ReferralReward(eventSource, 6));
        }  else if (id == ViewIds.red_packet_share_message) {
            // Message shares use only the config's share message, never a per-target label.
            String text = "";
            PopupConfig config = RedPacketManager.getInstance().config;
            if (config != null) {
                text = config.imageUrl;
            }
            ShareMessageBuilder.shareViaMessage(activity, text);
            RedPacketManager.getInstance().recordShare(2);
            if (eventSource != null) {
                EventDispatcher2.post(new ReferralReward(eventSource, 6));
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Returns when onCreateView has not set rootView, since there is then no button row to
        // fill.
        if (rootView == null) {
            return;
        }
        LinearLayout btnContainer = rootView.findViewById(ViewIds.red_packet_share_button_container);
        LayoutInflater inflater = getLayoutInflater();

        final Context context = btnContainer.getContext();

        // Candidates in priority order. The first two are always enabled and the rest only when
        // their package is installed or messaging is available, so the row always gets at least
        // two buttons. The insertIndex values 0, -1 and 1 steer placement in the loop below.
        ShareButton[] buttonList = new ShareButton[8];
        buttonList[0] = new ShareButton(ViewIds.red_packet_share_facebook,
                DrawableResources.facebook_share, context.getString(StringIds.notifications_facebook_heading), 0, true);
        buttonList[1] = new ShareButton(ViewIds.red_packet_share_more,
                DrawableResources.more_share, context.getString(StringIds.news_notification_view_more), -1, true);

        buttonList[2] = new ShareButton(ViewIds.red_packet_share_whatsapp,
                DrawableResources.whatsapp_share, context.getString(StringIds.red_packet_share_dialog_whatsapp), 1,
                DeviceInfo.isPackageInstalled("com.whatsapp"));
        buttonList[3] = new ShareButton(ViewIds.red_packet_share_fb_messenger, DrawableResources.fb_messenger, "Messenger", 1,
                DeviceInfo.isPackageInstalled("com.facebook.orca"));
        buttonList[4] = new ShareButton(ViewIds.red_packet_share_fb_messenger_lite, DrawableResources.fb_messenger_lite, "Lite", 1,
                DeviceInfo.isPackageInstalled("com.facebook.mlite"));
        buttonList[5] = new ShareButton(ViewIds.red_packet_share_twitter, DrawableResources.twitter, "Twitter", 1,
                DeviceInfo.isPackageInstalled("com.twitter.android"));
        buttonList[6] = new ShareButton(ViewIds.red_packet_share_snapchat, DrawableResources.snapchat, "Snapchat", 1,
                DeviceInfo.isPackageInstalled("com.snapchat.android"));
        buttonList[7] = new ShareButton(ViewIds.red_packet_share_message, DrawableResources.share_message, "Message", 1,
                ShareMessageBuilder.isMessageAvailable(context));

        int btnLayout = LayoutIds.red_packet_share_button;
        Context btnContext = btnContainer.getContext();
        // The row is cleared first, so a repeated onStart rebuilds the buttons instead of adding
        // more.
        btnContainer.removeAllViews();

        // Spacing between the four visible buttons, capped at 28dp.
        Resources resources = App.appContext.getResources();
        // The free width is split over three gaps: for example, a width of 1080, margins of 48
        // each and an app width of 180 give (1080-96-720)/3 = 88 px, which becomes 84 px at
        // density 3.
        int space = Math.min((int) ((DimenUtil.getScreenWidth() -
                resources.getDimensionPixelOffset(DimenIds.red_packet_share_horizontal_margin) * 2 -
                resources.getDimensionPixelOffset(DimenIds.red_packet_share_app_width) * 4) / 3.0f),
                (int) DimenUtil.dpToPx(28f));

        int num = 0;
        for (int i = 0; i < buttonList.length; i++) {
            ShareButton button = buttonList[i];
            if (!button.enabled) {
                continue;
            }
            // Each button is inflated without a parent, uses this dialog as its click listener and
            // carries its target's ID so onClick can route it; the icon is drawn above the label.
            TextView btn = (TextView) inflater.inflate(btnLayout, null, false);
            btn.setOnClickListener(this);
            btn.setId(button.viewId);
            btn.setCompoundDrawablesWithIntrinsicBounds(null, ContextColors.getDrawable(btnContext, button.iconRes), null, null);
            btn.setText(button.label);

            int size;
            // Placement trace: the first button (index 0) goes to slot 0 and More (-1) is
            // appended; from the third button on, each is inserted before the last child, so More
            // stays at the end: [A], [A, More], [A, B, More], [A, B, C, More].
            if (btnContainer.getChildCount() < 2) {
                size = button.insertIndex;
            } else {
                size = btnContainer.getChildCount() - 1;
            }
            btnContainer.addView(btn, size);

            // Only buttons with a real insert index get the fixed width and right margin; More
            // keeps the container's default params and has no margin.
            if (button.insertIndex != -1) {
                int width = btnContext.getResources().getDimensionPixelOffset(DimenIds.red_packet_share_app_width);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = space;
                btn.setLayoutParams(layoutParams);
            }
            num++;
            // The count includes More, so at most four buttons are shown.
            if(num>=4){
                break;
            }
        }

        UiThread.postDelayed(new DispatchRunnable14(this, 2), 600L);
    }

    /**
     * Bounces every child of the button row in turn: each gets a four-step AnimatorSet that starts
     * when the previous child's set ends. Needs rootView and at least one child, which onStart
     * provides through its two always-enabled buttons.
     */
    public final void animateShareButtons() {
        LinearLayout btnContainer = rootView.findViewById(ViewIds.red_packet_share_button_container);
        int childCount = btnContainer.getChildCount();
        AnimatorSet root = null;
        AnimatorSet previous = null;
        for(int i=0;i<childCount;i++){
            View child = btnContainer.getChildAt(i);
            child.clearAnimation();
            // Int division: a 150 px button drops 30 px and comes back, then drops 25 px and comes
            // back; a positive Y translation moves it down.
            float startDistance = child.getHeight() / 5;
            float firstDistance = child.getHeight() / 6;

            ObjectAnimator firstForward = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, 0f, startDistance);
            ObjectAnimator firstBack = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, startDistance, 0f);
            ObjectAnimator secondForward = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, 0f, firstDistance);
            ObjectAnimator secondBack = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, firstDistance, 0f);

            AnimatorSet set = new AnimatorSet();
            set.playSequentially(firstForward, firstBack,secondForward,secondBack);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            // setDuration on the set gives each of the four steps 100 ms, and the 300 ms delay
            // applies again each time a chained set starts, so one button takes 700 ms and a row
            // of four takes about 2.8 s.
            set.setDuration(100).setStartDelay(300);
            // Each button bounces after the previous one has finished.
            if(i==0){
                root = set;
            }else{
                previous.addListener(new AnimatorSetChainListener(set));
            }
            previous = set;
        }

        // Only the first set is started here; each later set is started by the listener on the set
        // before it.
        root.start();
    }
}
