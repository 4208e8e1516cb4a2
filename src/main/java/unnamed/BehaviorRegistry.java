/*
 * Declares 48 Behavior subclasses that differ only by type, each holding one enabled flag fixed at
 * construction. A static initializer creates one instance of each in declaration order, fixing
 * which types start enabled, and keeps the DefaultBehavior instance in the DEFAULT field.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class BehaviorRegistry {

    /** One registered behavior and whether it is on. */
    public abstract static class Behavior {
        /**
         * Set once in the constructor. Subclasses add no state, so an instance is told apart only
         * by its class and this flag.
         */
        public final boolean enabled;

        public Behavior(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Every subclass from here to PeekBehavior only forwards the flag to Behavior. Whether a type
     * starts enabled is decided in the static block, not here.
     */
    public static final class ExpandBehavior extends Behavior {
        public ExpandBehavior(boolean enabled) { super(enabled); }
    }
    public static final class CollapseBehavior extends Behavior {
        public CollapseBehavior(boolean enabled) { super(enabled); }
    }
    public static final class SlideBehavior extends Behavior {
        public SlideBehavior(boolean enabled) { super(enabled); }
    }
    public static final class FadeBehavior extends Behavior {
        public FadeBehavior(boolean enabled) { super(enabled); }
    }
    public static final class ScaleBehavior extends Behavior {
        public ScaleBehavior(boolean enabled) { super(enabled); }
    }
    public static final class RotateBehavior extends Behavior {
        public RotateBehavior(boolean enabled) { super(enabled); }
    }
    public static final class BounceBehavior extends Behavior {
        public BounceBehavior(boolean enabled) { super(enabled); }
    }
    public static final class ShakeBehavior extends Behavior {
        public ShakeBehavior(boolean enabled) { super(enabled); }
    }
    public static final class PulseBehavior extends Behavior {
        public PulseBehavior(boolean enabled) { super(enabled); }
    }
    public static final class WobbleBehavior extends Behavior {
        public WobbleBehavior(boolean enabled) { super(enabled); }
    }
    public static final class FlipBehavior extends Behavior {
        public FlipBehavior(boolean enabled) { super(enabled); }
    }
    public static final class ZoomBehavior extends Behavior {
        public ZoomBehavior(boolean enabled) { super(enabled); }
    }
    public static final class StretchBehavior extends Behavior {
        public StretchBehavior(boolean enabled) { super(enabled); }
    }
    public static final class TwistBehavior extends Behavior {
        public TwistBehavior(boolean enabled) { super(enabled); }
    }
    public static final class DriftBehavior extends Behavior {
        public DriftBehavior(boolean enabled) { super(enabled); }
    }
    public static final class DimBehavior extends Behavior {
        public DimBehavior(boolean enabled) { super(enabled); }
    }
    public static final class LiftBehavior extends Behavior {
        public LiftBehavior(boolean enabled) { super(enabled); }
    }
    public static final class PressBehavior extends Behavior {
        public PressBehavior(boolean enabled) { super(enabled); }
    }
    public static final class ReleaseBehavior extends Behavior {
        public ReleaseBehavior(boolean enabled) { super(enabled); }
    }
    public static final class GlowBehavior extends Behavior {
        public GlowBehavior(boolean enabled) { super(enabled); }
    }
    public static final class ShadowBehavior extends Behavior {
        public ShadowBehavior(boolean enabled) { super(enabled); }
    }
    public static final class TintBehavior extends Behavior {
        public TintBehavior(boolean enabled) { super(enabled); }
    }
    public static final class BlurBehavior extends Behavior {
        public BlurBehavior(boolean enabled) { super(enabled); }
    }
    public static final class SnapBehavior extends Behavior {
        public SnapBehavior(boolean enabled) { super(enabled); }
    }
    public static final class PanBehavior extends Behavior {
        public PanBehavior(boolean enabled) { super(enabled); }
    }
    public static final class TiltBehavior extends Behavior {
        public TiltBehavior(boolean enabled) { super(enabled); }
    }
    public static final class RippleBehavior extends Behavior {
        public RippleBehavior(boolean enabled) { super(enabled); }
    }
    public static final class MorphBehavior extends Behavior {
        public MorphBehavior(boolean enabled) { super(enabled); }
    }
    public static final class SpinBehavior extends Behavior {
        public SpinBehavior(boolean enabled) { super(enabled); }
    }
    public static final class FloatBehavior extends Behavior {
        public FloatBehavior(boolean enabled) { super(enabled); }
    }
    public static final class SinkBehavior extends Behavior {
        public SinkBehavior(boolean enabled) { super(enabled); }
    }
    public static final class PulseOutBehavior extends Behavior {
        public PulseOutBehavior(boolean enabled) { super(enabled); }
    }
    public static final class DefaultBehavior extends Behavior {
        public DefaultBehavior(boolean enabled) { super(enabled); }
    }
    public static final class CenterBehavior extends Behavior {
        public CenterBehavior(boolean enabled) { super(enabled); }
    }
    public static final class EdgeBehavior extends Behavior {
        public EdgeBehavior(boolean enabled) { super(enabled); }
    }
    public static final class FoldBehavior extends Behavior {
        public FoldBehavior(boolean enabled) { super(enabled); }
    }
    public static final class HoverBehavior extends Behavior {
        public HoverBehavior(boolean enabled) { super(enabled); }
    }
    public static final class GripBehavior extends Behavior {
        public GripBehavior(boolean enabled) { super(enabled); }
    }
    public static final class MarqueeBehavior extends Behavior {
        public MarqueeBehavior(boolean enabled) { super(enabled); }
    }
    public static final class StartBehavior extends Behavior {
        public StartBehavior(boolean enabled) { super(enabled); }
    }
    public static final class EndBehavior extends Behavior {
        public EndBehavior(boolean enabled) { super(enabled); }
    }
    public static final class InsetBehavior extends Behavior {
        public InsetBehavior(boolean enabled) { super(enabled); }
    }
    public static final class LoopBehavior extends Behavior {
        public LoopBehavior(boolean enabled) { super(enabled); }
    }
    public static final class AnchorBehavior extends Behavior {
        public AnchorBehavior(boolean enabled) { super(enabled); }
    }
    public static final class BorderBehavior extends Behavior {
        public BorderBehavior(boolean enabled) { super(enabled); }
    }
    public static final class SkewBehavior extends Behavior {
        public SkewBehavior(boolean enabled) { super(enabled); }
    }
    public static final class JitterBehavior extends Behavior {
        public JitterBehavior(boolean enabled) { super(enabled); }
    }
    public static final class PeekBehavior extends Behavior {
        public PeekBehavior(boolean enabled) { super(enabled); }
    }

    /**
     * Assigned inside the static block, not at its declaration, so the field and the list entry
     * are one object.
     */
    @NonNull
    public static final DefaultBehavior DEFAULT;

    static {
        // One instance per subclass is added, in the same order the subclasses are declared: 48
        // entries, 19 of them enabled.
        ArrayList<Behavior> list = new ArrayList<>();
        // The first fifteen entries, Expand through Drift, are all enabled.
        list.add(new ExpandBehavior(true));
        list.add(new CollapseBehavior(true));
        list.add(new SlideBehavior(true));
        list.add(new FadeBehavior(true));
        list.add(new ScaleBehavior(true));
        list.add(new RotateBehavior(true));
        list.add(new BounceBehavior(true));
        list.add(new ShakeBehavior(true));
        list.add(new PulseBehavior(true));
        list.add(new WobbleBehavior(true));
        list.add(new FlipBehavior(true));
        list.add(new ZoomBehavior(true));
        list.add(new StretchBehavior(true));
        list.add(new TwistBehavior(true));
        list.add(new DriftBehavior(true));
        // The next seventeen, Dim through PulseOut, are all disabled.
        list.add(new DimBehavior(false));
        list.add(new LiftBehavior(false));
        list.add(new PressBehavior(false));
        list.add(new ReleaseBehavior(false));
        list.add(new GlowBehavior(false));
        list.add(new ShadowBehavior(false));
        list.add(new TintBehavior(false));
        list.add(new BlurBehavior(false));
        list.add(new SnapBehavior(false));
        list.add(new PanBehavior(false));
        list.add(new TiltBehavior(false));
        list.add(new RippleBehavior(false));
        list.add(new MorphBehavior(false));
        list.add(new SpinBehavior(false));
        list.add(new FloatBehavior(false));
        list.add(new SinkBehavior(false));
        list.add(new PulseOutBehavior(false));
        // DEFAULT is built here, so it becomes the 33rd entry, between PulseOut and Center, and it
        // is enabled.
        DEFAULT = new DefaultBehavior(true);
        list.add(DEFAULT);
        // Center through Marquee, six entries, are disabled.
        list.add(new CenterBehavior(false));
        list.add(new EdgeBehavior(false));
        list.add(new FoldBehavior(false));
        list.add(new HoverBehavior(false));
        list.add(new GripBehavior(false));
        list.add(new MarqueeBehavior(false));
        // Start and End are enabled, unlike the entries on either side of them.
        list.add(new StartBehavior(true));
        list.add(new EndBehavior(true));
        // Inset is disabled and Loop after it is enabled.
        list.add(new InsetBehavior(false));
        list.add(new LoopBehavior(true));
        // The last five, Anchor through Peek, are disabled.
        list.add(new AnchorBehavior(false));
        list.add(new BorderBehavior(false));
        list.add(new SkewBehavior(false));
        list.add(new JitterBehavior(false));
        list.add(new PeekBehavior(false));
    }
}
