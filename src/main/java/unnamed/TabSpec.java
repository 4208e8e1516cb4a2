/*
 * Describes one tab by index, position and label, and builds its TabItem2 through createTab.
 * ResourceTab either resolves its label from a string resource through a Fragment or takes the
 * label as given, and creates a TabItem2 directly from the createTab arguments.
 */
package unnamed;

import android.widget.TabWidget;

import androidx.annotation.NonNull;

public abstract class TabSpec {

    public final int index;
    public final int position;
    @NonNull
    public String label;

    public TabSpec(int index, int position, @NonNull String label) {
        this.index = index;
        this.position = position;
        this.label = label;
    }

    @NonNull
    public abstract TabItem2 createTab(@NonNull FeedTab2 parent, int index, @NonNull TabWidget tabBar,
                               int theme, @NonNull String name);

    public static final class ResourceTab extends TabSpec {

        public ResourceTab(@NonNull androidx.fragment.app.Fragment fragment, int index, int position, int label) {
            // Fragment.getString throws IllegalStateException when the fragment isn't attached to
            // a context, so this constructor needs an attached fragment.
            super(index, position, fragment.getString(label));
        }

        @NonNull
        @Override
        public final TabItem2 createTab(
            @NonNull FeedTab2 parent, int index, @NonNull TabWidget tabBar,
            int theme, @NonNull String name) {
            return new TabItem2(parent, index, tabBar, theme, name);
        }

        public ResourceTab(int index, int position, String label) {
            super(index, position, label);
        }
    }
}
