/*
 * Zero-argument function that looks up the toolbar under the host view by id on every invoke and
 * returns it cast to Toolbar.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function0;

public final class ToolbarLookup extends LambdaBase implements Function0 {
    public final android.view.View host;

    public ToolbarLookup(android.view.View host) {
        super(0);
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A missing view gives null, which the cast lets through; a view of another class throws
        // ClassCastException.
        return (Toolbar) this.host.findViewById(UcViewIds.ucToolbar);
    }
}
