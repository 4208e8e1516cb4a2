/*
 * ViewContract that can also be asked to refresh its content.
 */
package unnamed;

public interface ScrollableView extends ViewContract {
  void refresh();
}
