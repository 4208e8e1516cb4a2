/*
 * Animation content for a trim path. It builds start, end and offset float animations from the
 * spec, registers each with the layer and subscribes to their changes. Any change is then relayed
 * to its own listeners. connect does nothing, so the node links to no other content.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements ItemNode, ValueAnimation.Listener {
    public final boolean hidden;
    public final ArrayList listeners = new ArrayList();

    public final FloatAnimation endAnimation;
    public final FloatAnimation startAnimation;
    public final FloatAnimation offsetAnimation;
    public final TrimPathSpec.Type mergeMode;

    public TrimPathContent(AnimationLayer layer, TrimPathSpec spec) {
        this.hidden = spec.hidden;
        this.mergeMode = spec.type;
        this.startAnimation = (FloatAnimation) spec.start.createAnimation();
        this.endAnimation = (FloatAnimation) spec.end.createAnimation();
        this.offsetAnimation = (FloatAnimation) spec.offset.createAnimation();
        layer.addAnimation(this.startAnimation);
        layer.addAnimation(this.endAnimation);
        layer.addAnimation(this.offsetAnimation);
        this.startAnimation.addListener(this);
        this.endAnimation.addListener(this);
        this.offsetAnimation.addListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Listeners are called by index in the order added; the size is re-read each pass, so a
        // listener added during dispatch is also called.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ValueAnimation.Listener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void connect(List<ItemNode> list, List<ItemNode> list2) {
    }

    public final void addListener(ValueAnimation.Listener listener) {
        this.listeners.add(listener);
    }
}
