/*
 * Wraps a styled-attribute TypedArray together with its Context, so that colours, drawables and
 * fonts are resolved through AppCompat or ResourcesCompat helpers, with a fallback to the
 * TypedArray where one is coded. Create an instance with obtain, read values by attribute index,
 * and call recycle once at the end; no reads may follow recycle.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;

public final class TypedAttributes {
   public final Context context;
   public final TypedArray typedArray;
   /**
    * Created lazily on the first getFont call that has a resource id, and reused by later calls.
    */
   public TypedValue tempValue;

   public TypedAttributes(Context context, TypedArray typedArray) {
      this.context = context;
      this.typedArray = typedArray;
   }

   public static TypedAttributes obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
      // defStyleRes is passed as 0, so values come only from the attribute set, the defStyleAttr
      // theme attribute and the theme.
      return new TypedAttributes(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
   }

   public final ColorStateList getColorStateList(int index) {
      TypedArray typedArray = this.typedArray;
      ColorStateList colorStateListVar = null;
      // A resource reference is resolved through AppCompatResources first; if there is none, or it
      // resolves to null, the TypedArray's own value is used. For example, an inline colour
      // literal has resource id 0 and therefore takes the fallback.
      if (typedArray.hasValue(index)) {
         int resId = typedArray.getResourceId(index, 0);
         if (resId != 0) {
            ColorStateList resolved = AppCompatResources.getColorStateList(context, resId);
            if (resolved != null) {
               colorStateListVar = resolved;
            }
         }
      }

      if (colorStateListVar == null) {
         colorStateListVar = typedArray.getColorStateList(index);
      }

      return colorStateListVar;
   }

   public final Drawable getDrawable(int index) {
      TypedArray typedArray = this.typedArray;
      // Unlike getColorStateList, a non-zero resource id returns AppCompat's result directly, even
      // if that result is null, with no fallback.
      if (typedArray.hasValue(index)) {
         int resId = typedArray.getResourceId(index, 0);
         if (resId != 0) {
            return AppCompatResources.getDrawable(context, resId);
         }
      }

      return typedArray.getDrawable(index);
   }

   public final Drawable getCachedDrawable(int index) {
      TypedArray typedArray = this.typedArray;
      Drawable drawableVar = null;
      // Returns null when the attribute is absent or is not a resource reference; this method has
      // no TypedArray fallback.
      if (typedArray.hasValue(index)) {
         int resId = typedArray.getResourceId(index, 0);
         if (resId != 0) {
            AppCompatDrawableManager k = AppCompatDrawableManager.get();
            Context ctx = context;
            // The lookup runs while holding the lock on the shared drawable manager.
            synchronized (k) {
               drawableVar = k.getDrawable(ctx, resId);
            }
         }
      }

      return drawableVar;
   }

   @Nullable
   public final Typeface getFont(int index, int style, @Nullable ResourcesCompat.FontCallback callback) {
      TypedArray typedArray = this.typedArray;
      int resId = typedArray.getResourceId(index, 0);
      Typeface typeface;
      // Returns null for a missing font reference or a restricted context. Otherwise
      // ResourcesCompat loads the font, and when a callback is given the font may be delivered to
      // that callback instead of being returned.
      if(resId == 0) {
         typeface = null;
      } else {
         if(this.tempValue == null) {
            this.tempValue = new TypedValue();
         }

         TypedValue value = this.tempValue;
         Context ctx = this.context;
         if(ctx.isRestricted()) {
            typeface = null;
         } else {
            typeface = ResourcesCompat.getFont(ctx, resId, value, style, callback);
         }
      }
      return typeface;
   }

   public final void recycle() {
      // The TypedArray goes back to the system pool, so this wrapper must not be read afterwards.
      this.typedArray.recycle();
   }
}
