/*
 * A BaseController subclass that passes its listener straight to the base constructor.
 */
package unnamed;

public final class ScopedController extends BaseController {
   public ScopedController(AdListener2 listener) {
      super(listener);
   }
}
