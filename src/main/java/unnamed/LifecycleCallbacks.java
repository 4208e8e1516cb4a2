/*
 * Deprecated two-method callback interface with no-argument onShow and onHide hooks.
 */
package unnamed;

@Deprecated
public interface LifecycleCallbacks {
  void onShow();

  void onHide();
}
