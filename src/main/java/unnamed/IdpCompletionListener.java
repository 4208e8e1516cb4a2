/*
 * Holds two untyped objects whose meaning depends on the method that uses them. getTintedDrawable
 * treats them as a Context and a TypedArray. It returns the drawable of a styled attribute, tinted
 * from the theme, using a per-context tint-list cache and a shared color-filter cache. onComplete
 * treats them as a GenericIdpActivity and an app name string. When the sign-in Uri task succeeds,
 * it opens the Uri in a Custom Tab if a tabs service exists, and otherwise through a plain view
 * intent. Failures are logged and passed to zzadk.zzb.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseArray;

import com.google.android.gms.internal.firebase_auth_api.zzadk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;

import java.util.List;
import java.util.WeakHashMap;

public final class IdpCompletionListener implements OnCompleteListener {
    public Object context;
    public Object payload;

    public IdpCompletionListener(Object context, Object payload) {
        this.context = context;
        this.payload = payload;
    }

    /**
     * b records whether a fallback color filter applies; attrColor holds the theme attribute whose
     * color that filter uses.
     */
    public Drawable getTintedDrawable(int id) {
        boolean b = true;
        int attrColor = 0;
        TypedArray array = (TypedArray) payload;
        // The drawable can be loaded and tinted here only through a resource id. With no value, or
        // with id 0, the TypedArray's own getDrawable result is returned untinted at the end.
        if (array.hasValue(id)) {
            final int colorRes = array.getResourceId(id, 0);
            if (colorRes != 0) {
                TintManager mColorFilterCache = TintManager.get();
                Context mContext = (Context) context;
                Drawable drawable = ContextColors.getDrawable(mContext, colorRes);
                if (drawable != null) {
                    // mutate gives this drawable its own state, so the tint or filter set below
                    // does not spill onto other drawables loaded from the same resource.
                    drawable = drawable.mutate();
                    WeakHashMap<Context, SparseArray<ColorStateList>> tintLists = mColorFilterCache.tintListCache;
                    PorterDuff.Mode mode = null;
                    SparseArray<ColorStateList> contextTints;
                    ColorStateList tintList;
                    // Tint lists are cached per context in a weakly keyed map, then per resource
                    // id. The outer map is created lazily, so it may still be null here.
                    if (tintLists != null && (contextTints = tintLists.get(mContext)) != null) {
                        tintList = contextTints.get(colorRes);
                    } else {
                        tintList = null;
                    }
                    // Build the tint list for known resources and cache it per context
                    if (tintList == null) {
                        // Each branch matches one known resource or resource group. An unmatched
                        // id leaves tintList null and falls through to the color-filter path.
                        if (colorRes == DrawableIds.abc_switch_track_mtrl_alpha) {
                            tintList = TintManager.createSwitchTrackColors(AttrIds.colorControlActivated, mContext);
                        } else if (colorRes == DrawableIds.abc_switch_thumb_material) {
                            tintList = TintManager.createSwitchThumbColors(AttrIds.colorControlActivated, mContext);
                        } else if (TintManager.arrayContains(TintManager.TINT_LIST_COLOR_CONTROL_NORMAL, colorRes)) {
                            tintList = ThemeColors.getThemeColorStateList(AttrIds.colorControlNormal, mContext);
                        } else if (TintManager.arrayContains(TintManager.TINT_CHECKABLE_LIST, colorRes)) {
                            // The seven state sets pair with the colors index by index.
                            // ColorStateList picks the first set that matches, so disabled is
                            // tested first and the empty set, placed last, supplies the default
                            // normal color. Example: a checked, enabled view gets colors[4], the
                            // activated color.
                            int[] colors = new int[7];
                            int normalColor = ThemeColors.getThemeAttrColor(AttrIds.colorControlNormal, mContext);
                            int activatedColor = ThemeColors.getThemeAttrColor(AttrIds.colorControlActivated, mContext);
                            colors[0] = ThemeColors.getDisabledThemeAttrColor(AttrIds.colorControlNormal, mContext);
                            int[][] states = {ThemeColors.DISABLED_STATE_SET, ThemeColors.FOCUSED_STATE_SET,
                                    ThemeColors.ACTIVATED_STATE_SET, ThemeColors.PRESSED_STATE_SET,
                                    ThemeColors.CHECKED_STATE_SET, ThemeColors.SELECTED_STATE_SET,
                                    ThemeColors.EMPTY_STATE_SET};
                            colors[1] = activatedColor;
                            colors[2] = activatedColor;
                            colors[3] = activatedColor;
                            colors[4] = activatedColor;
                            colors[5] = activatedColor;
                            colors[6] = normalColor;
                            tintList = new ColorStateList(states, colors);
                        } else if (TintManager.arrayContains(TintManager.TINT_THREE_STATE_LIST, colorRes)) {
                            // Three-state variant: disabled gets the disabled normal color,
                            // checked gets the activated color, and anything else gets the normal
                            // color.
                            int[] colors = new int[3];
                            colors[0] = ThemeColors.getDisabledThemeAttrColor(AttrIds.colorControlNormal, mContext);
                            colors[1] = ThemeColors.getThemeAttrColor(AttrIds.colorControlActivated, mContext);
                            int[][] states = {ThemeColors.DISABLED_STATE_SET, ThemeColors.CHECKED_STATE_SET,
                                    ThemeColors.EMPTY_STATE_SET};
                            colors[2] = ThemeColors.getThemeAttrColor(AttrIds.colorControlNormal, mContext);
                            tintList = new ColorStateList(states, colors);
                        }
                        // Only a list that was built gets cached. A miss is not remembered, so
                        // unmatched ids repeat these lookups on every call.
                        if (tintList != null) {
                            if (mColorFilterCache.tintListCache == null) {
                                mColorFilterCache.tintListCache = new WeakHashMap<>();
                            }
                            SparseArray<ColorStateList> cached = mColorFilterCache.tintListCache.get(mContext);
                            if (cached == null) {
                                cached = new SparseArray<>();
                                mColorFilterCache.tintListCache.put(mContext, cached);
                            }
                            cached.append(colorRes, tintList);
                        }
                    }
                    if (tintList != null) {
                        DrawableTints.Api21.setTintList(drawable, tintList);
                        // Only the switch thumb overrides the tint mode, with MULTIPLY; other tint
                        // lists keep the drawable's default mode.
                        if (colorRes == DrawableIds.abc_switch_thumb_material) {
                            mode = PorterDuff.Mode.MULTIPLY;
                        }

                        if (mode != null) {
                            DrawableTints.Api21.setTintMode(drawable, mode);
                        }

                    } else {
                        // Fallback when there is no tint list: a color filter built from a theme
                        // attribute, using DEFAULT_TINT_MODE unless the resource belongs to the
                        // multiply-background group.
                        PorterDuff.Mode mTintMode = TintManager.DEFAULT_TINT_MODE;

                        if (!TintManager.arrayContains(TintManager.TINT_COLOR_CONTROL_NORMAL, colorRes)) {
                            if (TintManager.arrayContains(TintManager.TINT_COLOR_CONTROL_ACTIVATED, colorRes)) {
                                attrColor = AttrIds.colorControlActivated;
                            } else if (TintManager.arrayContains(TintManager.TINT_MULTIPLY_BACKGROUND, colorRes)) {
                                mTintMode = PorterDuff.Mode.MULTIPLY;
                                attrColor = android.R.attr.colorBackground;
                            } else {
                                // A resource in none of the groups is returned with no filter.
                                b = false;
                            }
                        } else {
                            attrColor = AttrIds.colorControlNormal;
                        }

                        if (b) {
                            final int color = ThemeColors.getThemeAttrColor(attrColor, mContext);
                            final LruCache porterDuffColorFilterLruCache =
                                    TintManager.COLOR_FILTER_CACHE;
                            // The cache key is mode.hashCode() + (31 + color) * 31. Example: color
                            // 1 gives (31 + 1) * 31 = 992, plus the mode's hash.
                            final int i = (31 + color) * 31;
                            PorterDuffColorFilter filter = (PorterDuffColorFilter) porterDuffColorFilterLruCache.get(mTintMode.hashCode() + i);
                            // The filter cache is static and shared across contexts; a new filter
                            // is built only on a miss.
                            if (filter == null) {
                                filter =
                                        new PorterDuffColorFilter(color, mTintMode);
                                porterDuffColorFilterLruCache.put(mTintMode.hashCode() + i, filter);
                            }
                            drawable.setColorFilter(filter);
                        }
                    }
                }
                // A null from ContextColors.getDrawable is returned as is, not replaced by the
                // TypedArray's drawable.
                return drawable;
            }
        }

        return array.getDrawable(id);
    }

    @Override
    public void onComplete(Task task) {
        // This intent carries no data, so resolving it only checks that some activity handles
        // ACTION_VIEW. The check runs before the task result is examined.
        Intent i = new Intent(Intent.ACTION_VIEW);
        GenericIdpActivity activity = (GenericIdpActivity) context;
        ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(i, 0);
        String appName = (String) payload;
        // A failed task logs its exception and ends the flow through zzadk.zzb with the activity
        // and the app name.
        if (!task.isSuccessful()) {
            Log.e("GenericIdpActivity", "Could not build the sign-in Uri", task.getException());
            zzadk.zzb(activity, appName);
            return;
        }
        if (resolveInfo != null) {
            // If any service answers the Custom Tabs action, a Custom Tab opens the Uri. A null or
            // empty list sends it to a regular view intent instead.
            List<ResolveInfo> resolveInfoList =
                    activity
                            .getPackageManager()
                            .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                new TabsIntent.Builder().build().launchUrl(activity, (Uri) task.getResult());
            } else {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, (Uri) task.getResult());
                // The extra names the calling app to the browser. NO_HISTORY keeps the page out of
                // the history stack once the user leaves it, and NEW_TASK starts it in a new task.
                webIntent.putExtra("com.android.browser.application_id", appName);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(webIntent);
            }
        } else {
            // No activity can view URIs, so the same failure path as a failed task is taken.
            Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
            zzadk.zzb(activity, appName);
        }
    }

    /**
     * Leaves both fields null; they must be assigned before either method is called.
     */
    public IdpCompletionListener() {
    }
}
