/*
 * Round avatar with a small badge icon on top. Constructor attributes choose one of three layouts
 * and how large the badge is. onMeasure resizes the badge to a fixed fraction of the view.
 * bindUser loads the avatar and then shows a verified glyph, a follow glyph, or no badge, based on
 * the user's flags and displayFollow.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.custom_views.StylingImageView;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.ResourceIds3;
import unnamed.StyleableIds;
import unnamed.UserInfo;
import unnamed.ViewIds;

public class SocialUserAvatarView extends LayoutDirectionFrameLayout {

    @NonNull
    public final AsyncCircleImageView avatarView;
    @NonNull
    public final StylingImageView followIconView;
    /**
     * When true, bindUser may show a follow glyph for users not being followed.
     */
    public boolean displayFollow;
    /**
     * Badge size as a fraction of this view's size, kept in (0, 1].
     */
    public float verifyIconRatio;

    public SocialUserAvatarView(Context context, AttributeSet atts) {
        super(context, atts, 0);

        TypedArray a = context.obtainStyledAttributes(atts, StyleableIds.UserVerify);
        // When the badge is set to the bottom, the cinema layout is used no matter what the border
        // flag says.
        boolean isCinema = a.getBoolean(StyleableIds.UserVerify_followIconPositionBottom, false);
        boolean withBorder = a.getBoolean(StyleableIds.UserVerify_hasBorder, true);

        int layoutResId =   isCinema ? LayoutIds.social_cinema_user_avatar_view :
                                            withBorder ? LayoutIds.social_user_avatar_view
                                                    : LayoutIds.social_user_avatar_without_border_view;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layoutResId, this, true);

        avatarView = (AsyncCircleImageView) findViewById(ViewIds.social_avatar_inner);
        followIconView = (StylingImageView) findViewById(ViewIds.user_verify_inner);

        verifyIconRatio = a.getFloat(StyleableIds.UserVerify_verifyIconRatio, 0f);
        displayFollow = a.getBoolean(StyleableIds.UserVerify_displayFollow, false);
        // Example: a missing attribute reads 0 and becomes 0.5; 1.5 also becomes 0.5; 1 is kept.
        if (verifyIconRatio <= 0 || verifyIconRatio > 1) {
            verifyIconRatio = 0.5f;
        }
        // The last attribute reads happen after inflation, so the recycle must come after them.
        a.recycle();
    }

    /**
     * After normal measuring, the badge is measured again at exactly ratio times this view's size.
     * Example: 48x48 px at 0.5 gives 24x24; the int cast truncates, so 0.3 of 50 gives 15.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Skipped while either dimension is 0, which leaves the badge with its normal measure.
        if (width > 0 && height > 0) {
            int childWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec((int) (width * verifyIconRatio), MeasureSpec.EXACTLY);
            int childHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec((int) (height * verifyIconRatio), MeasureSpec.EXACTLY);
            followIconView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    public void setDisplayFollow(boolean displayFollow) {
        this.displayFollow = displayFollow;
    }

    /**
     * An empty avatar url clears the image instead of loading one. hideVerifyIcon hides the badge
     * before any other rule is checked.
     */
    public final void bindUser(@NonNull UserInfo user) {
        if (!TextUtils.isEmpty(user.avatarUrl)) {
            avatarView.setImageUrl(user.avatarUrl);
        } else {
            avatarView.clearImage();
        }

        if (user.hideVerifyIcon) {
            followIconView.setVisibility(GONE);
        } else {
            // With displayFollow: a followed and verified user gets the verified glyph on a
            // circle; a followed user who is not verified gets no badge; a user not followed gets
            // the follow glyph on the follow-button background.
            if (displayFollow) {
                if (followIconView != null) {
                    boolean isfollowed = user.following;
                    if (isfollowed) {
                        if (user.isVerified()) {
                            followIconView.setVisibility(VISIBLE);
                            followIconView.setBackgroundResource(DrawableResources.circle);
                            followIconView.setImageResource(ResourceIds3.glyph_vip_we_media_icon);
                        } else {
                            followIconView.setVisibility(GONE);
                        }
                    } else {
                        if (!user.following) {
                            followIconView.setVisibility(VISIBLE);
                            followIconView.setBackgroundResource(DrawableResources.tag_logo_follow_button_bg);
                            followIconView.setImageResource(ResourceIds3.glyph_user_follow_icon);
                        } else {
                            if (user.isVerified()) {
                                followIconView.setVisibility(VISIBLE);
                                followIconView.setBackgroundResource(DrawableResources.circle);
                                followIconView.setImageResource(ResourceIds3.glyph_vip_we_media_icon);
                            } else {
                                followIconView.setVisibility(GONE);
                            }
                        }
                    }
                }
            } else {
                // Without displayFollow the verified glyph is always set, but it is shown only for
                // verified users.
                int visibility = user.isVerified() ? VISIBLE : GONE;
                followIconView.setVisibility(visibility);
                followIconView.setBackgroundResource(DrawableResources.circle);
                followIconView.setImageResource(ResourceIds3.glyph_vip_we_media_icon);
            }
        }
    }

    public final void clearImages() {
        avatarView.clearImage();
        followIconView.clearImage();
    }

    public void setPlaceHolder(@Nullable Drawable drawable) {
        avatarView.setPlaceholderDrawable(drawable);
    }

    @NonNull
    public StylingImageView getFollowView() {
        return followIconView;
    }
}
