package unnamed;

import androidx.annotation.Nullable;

/** Holds the action that ClickHandler13's kind 8 runs on a click: a no-argument function. */
public class ModelHolder {
    @Nullable
    public Object action;
}
