/*
 * Declares an implementation of NestedScrollView.d that adds no members.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollListener implements NestedScrollView.d {
}
