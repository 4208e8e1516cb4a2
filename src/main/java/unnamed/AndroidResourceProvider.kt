/*
 * Implements ResourceProvider by forwarding each request to the Android resources of the given
 * Context or to the given LayoutInflater. Callers can fetch colors, dimensions, text, booleans and
 * bitmaps, or inflate views, without touching Resources directly. No method keeps state, so the
 * calls can happen in any order.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.fenririx.play.game.GameDetailActivity
import com.fenririx.play.game.GameOptView

class AndroidResourceProvider : ResourceProvider {
    override fun getResources(context: Context): Resources {
        return context.resources
    }

    override fun getColor(id: Int, context: Context): Int {
        return ContextResources.getColor(context, id);
    }

    override fun getDimensionSize(id: Int, context: Context): Int {
        // getDimensionPixelSize rounds the dimension to whole pixels, and any non-zero size
        // becomes at least one pixel.
        return context.resources.getDimensionPixelSize(id);
    }

    override fun bindToolbar(constraintSet: ConstraintSet, context: GameDetailActivity, toolbarId: Int) {
        var inflater: LayoutInflater =  LayoutInflater.from(context);
        // The layout is inflated with no parent, so it is never attached and root layout params
        // are not generated for it.
        var toolbarContainer: View = inflater.inflate(toolbarId, null);
        // Copies the constraints of the inflated layout into constraintSet; it throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        constraintSet.clone(toolbarContainer as ConstraintLayout);
    }

    override fun isVisible(id: Int, context: Context): Boolean {
        return context.resources.getBoolean(id);
    }

    override fun createOptView(context: Context, resource: Int, root: GameOptView?): View {
       // When root is non-null, the inflated view is attached to root and root itself is returned.
       return View.inflate(context, resource, root);
    }

    override fun getLabel(id: Int, context: Context): CharSequence {
        // getText keeps any styling spans in the string resource, while getTitle's getString
        // returns plain text.
        return context.resources.getText(id);
    }

    override fun getTitle(id: Int, context: Context): String {
        return context.resources.getString(id);
    }

    override fun inflateView(layoutId: Int, layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // The view is not attached to parent, but parent still supplies the layout params, so the
        // caller adds the view later.
        return layoutInflater.inflate(layoutId, parent, false);
    }

    override fun getBitmap(id: Int, context: Context): Bitmap {
        return BitmapFactory.decodeResource(context.resources, id);
    }
}
