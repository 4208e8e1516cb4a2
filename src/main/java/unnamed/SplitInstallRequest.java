/*
 * Snapshot of a Builder's module names and languages for a split install request.
 */
package unnamed;

import java.util.ArrayList;

public final class SplitInstallRequest {
    public final ArrayList moduleNames;
    public final ArrayList languages;

    public SplitInstallRequest(Builder builder) {
        // The lists are copied, so later additions to the builder do not change this request.
        // toString then prints, for example, SplitInstallRequest{modulesNames=[a],languages=[]}.
        this.moduleNames = new ArrayList(builder.moduleNames);
        this.languages = new ArrayList(builder.languages);
    }

    @Override
    public final String toString() {
        return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", new Object[]{this.moduleNames, this.languages});
    }

    public static final class Builder {
        public final ArrayList moduleNames = new ArrayList();
        public final ArrayList languages = new ArrayList();
    }
}
