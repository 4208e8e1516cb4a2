/*
 * Walks a ViewGroup's children by index, rereading the child count on every check, and can remove
 * the child that next returned last.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterator implements Iterator<View>, IteratorMarker {
    public int index;
    public final ViewGroup parent;

    public ViewGroupIterator(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean hasNext() {
        return index < parent.getChildCount();
    }

    @Override
    public void remove() {
        // Decrementing first removes the child that next just returned and leaves the following
        // child at index.
        parent.removeViewAt(--index);
    }

    @Override
    public View next() {
        View view = parent.getChildAt(index++);
        if (view == null) {
            throw new IndexOutOfBoundsException();
        }
        return view;
    }
}
