/*
 * Returns a new AppLovin MAX segment collection builder, built from the SDK's implementation
 * class, on each call.
 */
package unnamed;

import com.applovin.impl.mediation.MaxSegmentCollectionImpl;
import com.applovin.mediation.MaxSegmentCollection;

public final class SegmentBuilderFactory {
    public static MaxSegmentCollection.Builder createBuilder() {
        return new MaxSegmentCollectionImpl.BuilderImpl();
    }
}
