package unnamed;

import java.util.Map;

/** Keeps the tabs (WindowListenerForwarder hands view-holder changes on to them). */
public class TabManager {
    public Map<Object, TabItem2> tabs;
}
