package unnamed;

import java.util.ArrayList;

/** Binds a transition target to its views. */
public interface BinderOwner {
    void bind(Object target, ArrayList views, Object extra);
}
