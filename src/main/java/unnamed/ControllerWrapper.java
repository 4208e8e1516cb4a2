package unnamed;

import android.view.View;

import java.util.List;

/**
 * A wrapper that reaches a controller of items that can be turned off and on again
 * (inner.outer.controller); DispatchRunnable kind 1 turns one of its items on again.
 */
public abstract class ControllerWrapper {
    public Inner inner;

    public abstract static class Inner {
        public Outer outer;
    }

    public abstract static class Outer {
        public Controller controller;
    }

    public abstract static class Controller {
        public List<View> items;
    }
}
