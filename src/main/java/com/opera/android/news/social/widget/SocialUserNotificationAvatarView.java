/*
 * Shows the users behind a social notification either as two avatars or as one avatar with an
 * optional verified badge. The constructor inflates the child layout and reads two styleable
 * attributes that fix the badge size ratio and whether the two-avatar form is allowed.
 * updateAvatars then picks which of the three image views are visible and loads them, and
 * onMeasure sizes the badge from this view's own measured size.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.custom_views.StylingImageView;

import java.util.ArrayList;

import unnamed.SocialNotification;
import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.Item;
import unnamed.SocialUser;
import unnamed.StyleableIds;

public class SocialUserNotificationAvatarView extends LayoutDirectionFrameLayout {
    public final AsyncCircleImageView avatar0;
    public final AsyncCircleImageView avatar1;
    public final AsyncCircleImageView avatar2;
    public final StylingImageView verifyIcon;
    /**
     * Fraction of this view's width and height given to the verify icon, kept in the range above 0
     * up to 1.
     */
    public float verifyIconRatio;
    /**
     * When false, a notification with several users still goes through the single-avatar path and
     * shows only the first user.
     */
    public final boolean supportMultipleAvatars;

    public SocialUserNotificationAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(LayoutIds.social_user_notifycation_avatar_view, this, true);
        avatar0 = findViewById(ViewIds.social_avatar0);
        avatar1 = findViewById(ViewIds.social_avatar1);
        avatar2 = findViewById(ViewIds.social_avatar2);
        verifyIcon = findViewById(ViewIds.user_verify_inner);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.UserVerify);
        verifyIconRatio = ta.getFloat(StyleableIds.UserVerify_verifyIconRatio, 0);

        TypedArray multiTa = context.obtainStyledAttributes(attrs, StyleableIds.UserNotificationVerify);
        supportMultipleAvatars = multiTa.getBoolean(StyleableIds.UserNotificationVerify_supportMultipleAvatars, true);
        multiTa.recycle();
        // Zero, which is the default when the attribute is absent, or anything above 1 falls back
        // to half size; for example 1.5 becomes 0.5.
        if (verifyIconRatio <= 0 || verifyIconRatio > 1) {
            verifyIconRatio = 0.5f;
        }
        ta.recycle();
    }

    public final void updateAvatars(@NonNull SocialNotification<? extends Item> list) {
        //Multiple images
        if (supportMultipleAvatars && list.users.size() > 1) {
            // Only the first two users are shown, in avatar1 and avatar2; further users are
            // ignored, and the verify icon keeps whatever visibility it had.
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.VISIBLE);
            ArrayList<SocialUser> items = list.users;
            avatar1.load(items.get(0).avatar);
            avatar2.load(items.get(1).avatar);
            avatar0.setVisibility(View.GONE);
            //single image
        } else if (!list.users.isEmpty()) {
            avatar0.setVisibility(View.VISIBLE);
            ArrayList<SocialUser> items = list.users;
            avatar0.load(items.get(0).avatar);
            avatar1.setVisibility(View.GONE);
            avatar2.setVisibility(View.GONE);
            // The badge appears only for verifyType 1; every other value hides it.
            verifyIcon.setVisibility(items.get(0).verifyType == 1 ? View.VISIBLE : View.GONE);
        } else {
            //default icon
            avatar0.setVisibility(View.VISIBLE);
            // With no users the single slot stays visible but shows no image.
            avatar0.clearImage();
            avatar1.setVisibility(View.GONE);
            avatar2.setVisibility(View.GONE);
            verifyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Drops loaded images from all three slots and resets the badge; visibility is left unchanged.
     */
    public final void clearAvatars() {
        avatar0.clearImage();
        avatar1.clearImage();
        avatar2.clearImage();
        verifyIcon.reset();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (width > 0 && height > 0) {
            // The badge size follows this view's measured size, for example 40 by 40 pixels at
            // ratio 0.5 gives a 20 by 20 badge; only the layout params change here, after
            // super.onMeasure has already measured the children.
            verifyIcon.getLayoutParams().height = (int) (height * verifyIconRatio);
            verifyIcon.getLayoutParams().width = (int) (width * verifyIconRatio);
        }
    }
}
