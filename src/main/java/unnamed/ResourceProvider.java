/*
 * Supplies resources, bitmaps, dimensions, colors, labels and titles looked up by an id and a
 * Context. It also builds parts of the game detail screen: binding a toolbar into a ConstraintSet,
 * creating an option view and inflating layouts. Each call that takes a context receives it per
 * call instead of holding one.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenririx.play.game.GameDetailActivity;
import com.fenririx.play.game.GameOptView;

import org.jetbrains.annotations.NotNull;

public interface ResourceProvider {
    @NotNull
    Resources getResources(@NotNull Context context);

    @NotNull
    Bitmap getBitmap(int id, @NotNull Context context);

    int getDimensionSize(int id, @NotNull Context context);

    int getColor(int id, @NotNull Context context);

    void bindToolbar(@NotNull androidx.constraintlayout.widget.ConstraintSet constraints, @NotNull GameDetailActivity activity, int id);

    /**
     * The int parameter here is named view.
     */
    boolean isVisible(int view, @NotNull Context context);

    @NotNull
    View createOptView(@NotNull Context activity, int options, GameOptView id);

    @NotNull
    CharSequence getLabel(int id, @NotNull Context context);

    @NotNull
    String getTitle(int id, @NotNull Context context);

    /**
     * Takes a layout id, a LayoutInflater named context and a parent ViewGroup named inflater.
     */
    @NotNull
    View inflateView(int id, @NotNull LayoutInflater context, @NotNull ViewGroup inflater);
}
