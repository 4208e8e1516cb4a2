/*
 * Zero-argument lambda whose result depends on type. For 0 it returns the source as a
 * MatchInfoFragment. For any other value it treats the source as a ConsentLayerPresenter and
 * returns a read-only list of that layer's links.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FilteredListProvider extends LambdaBase implements Function0 {
    public final int type;
    public final Object source;

    public FilteredListProvider(Object obj, int i) {
        super(0);
        this.type = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return (MatchInfoFragment) this.source;
            default:
                ConsentLayerPresenter consentLayerPresenter = (ConsentLayerPresenter) this.source;
                LinksSettings settings = consentLayerPresenter.linksSettings;
                // Only SECOND_LAYER_ONLY and HIDDEN hide URLs. Every other setting keeps all
                // links.
                boolean hideUrls = settings == LinksSettings.SECOND_LAYER_ONLY || settings == LinksSettings.HIDDEN;
                Iterable iterable = consentLayerPresenter.layerSettings.content.links;
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    ConsentLink link = (ConsentLink) obj;
                    // Links whose type is not URL are always kept, in their original order.
                    if (!hideUrls || link.type != LinkType.URL) {
                        arrayList.add(obj);
                    }
                }
                return (List) ListUtils.toReadOnly(arrayList);
        }
    }
}
