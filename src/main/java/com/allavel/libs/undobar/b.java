package com.allavel.libs.undobar;

/**
 * The draw listener of a shown undo bar: the bar's first draw starts its hide timer.
 */
public final class b implements UndoBarView.a {
    public final a a;

    public b(final a undoBar) {
        this.a = undoBar;
    }
}
