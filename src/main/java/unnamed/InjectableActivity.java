/*
 * Base activity that injects itself once through a generated component as soon as its context is
 * available.
 */
package unnamed;

import com.opera.android.HostActivity;
import com.opera.android.NewsMainActivity;

public abstract class InjectableActivity extends HostActivity {
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    @Override
    public final void inject() {
        // The flag is set before attaching, so later calls skip, and the cast requires the
        // instance to be a NewsMainActivity.
        if (!this.injected) {
            this.injected = true;
            ((NewsMainListener) generatedComponent()).attach((NewsMainActivity) this);
        }
    }
}
