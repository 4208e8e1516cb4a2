/*
 * Moves a float value toward a spring's final position one frame at a time and writes each step
 * through a property. The scheduler calls onFrame with a frame time. The first call only records
 * the time and writes the current value; later calls advance the spring by the elapsed time, clamp
 * the result to minValue..maxValue, write it and notify the update listeners. When the spring
 * settles within its thresholds, or a skip to the end was requested, the animation removes itself
 * from the thread's AnimationScheduler, resets its timing and notifies the end listeners. onFrame
 * casts this to SpringValueAnimation, so any other subclass fails there.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class SpringAnimation<T extends SpringAnimation<T>> implements AnimationScheduler.FrameListener {
    public static final FloatPropertyCompat SCALE_X;
    public static final FloatPropertyCompat SCALE_Y;
    public static final FloatPropertyCompat ROTATION;
    public static final FloatPropertyCompat ROTATION_X;
    public static final FloatPropertyCompat ROTATION_Y;
    public static final FloatPropertyCompat ALPHA;

    public final FloatColumn target;
    public final AbstractDecoder force;
    public final ArrayList<OnAnimationEndListener> endListeners = new ArrayList();
    public final ArrayList<OnAnimationUpdateListener> updateListeners = new ArrayList();
    public float velocity = 0.0F;
    public float value = Float.MAX_VALUE;
    public boolean running = false;
    public boolean endRequested = false;
    /**
     * The bounds default to the whole float range, so clamping changes nothing until they are
     * narrowed.
     */
    public float maxValue = Float.MAX_VALUE;
    public float minValue = -Float.MAX_VALUE;
    public float minVisibleChange;
    /**
     * A value of 0 means no frame has been seen yet. onFrame resets it to 0 on finishing, so the
     * next run starts again with a first frame.
     */
    public long lastFrameTime = 0L;

    @Override
    public final boolean onFrame(long frameTime) {
        long previousFrameTime = this.lastFrameTime;
        // A first frame has no elapsed time to integrate, so it only writes the current value and
        // reports the animation as not finished.
        if (previousFrameTime == 0L) {
            this.lastFrameTime = frameTime;
            this.setPropertyValue(this.value);
            return false;
        }

        // For example, frames at times 1000 and 1016 give a delta of 16.
        long deltaTime = frameTime - previousFrameTime;
        this.lastFrameTime = frameTime;
        SpringValueAnimation animation = (SpringValueAnimation)this;
        boolean finished;
        // Skipping to the end applies any pending position first, then jumps straight to the final
        // position with zero velocity.
        if (animation.skipToEndRequested) {
            float pending = animation.pendingPosition;
            if (pending != Float.MAX_VALUE) {
                animation.spring.finalPosition = (double)pending;
                animation.pendingPosition = Float.MAX_VALUE;
            }

            animation.value = (float)animation.spring.finalPosition;
            animation.velocity = 0.0F;
            animation.skipToEndRequested = false;
            finished = true;
        } else {
            // A new end position that arrives mid-run splits the frame: with a delta of 16, the
            // spring runs 8 toward the old position and then 8 toward the new one, starting from
            // the intermediate state.
            if (animation.pendingPosition != Float.MAX_VALUE) {
                // Spend half the frame on the old end position and the other half on the pending one
                SpringModel spring = animation.spring;
                long halfDelta = deltaTime / 2L;
                MassState state = spring.update((double)animation.value, (double)animation.velocity, halfDelta);
                SpringModel updatedSpring = animation.spring;
                updatedSpring.finalPosition = (double)animation.pendingPosition;
                animation.pendingPosition = Float.MAX_VALUE;
                MassState nextState = updatedSpring.update((double)state.value, (double)state.velocity, halfDelta);
                animation.value = nextState.value;
                animation.velocity = nextState.velocity;
            } else {
                MassState state = animation.spring.update((double)animation.value, (double)animation.velocity, deltaTime);
                animation.value = state.value;
                animation.velocity = state.velocity;
            }

            animation.value = Math.max(animation.value, animation.minValue);
            animation.value = Math.min(animation.value, animation.maxValue);
            float currentValue = animation.value;
            float currentVelocity = animation.velocity;
            SpringModel spring = animation.spring;
            // The spring settles only when both the speed is below velocityThreshold and the
            // distance to the final position is below valueThreshold. It is then snapped exactly
            // onto the final position, so for example a value of 99.9 with a target of 100 ends at
            // 100.
            if (!(Math.abs(currentVelocity) < spring.velocityThreshold) || !(Math.abs(currentValue - (float)spring.finalPosition) < spring.valueThreshold)) {
                finished = false;
            } else {
                animation.value = (float)animation.spring.finalPosition;
                animation.velocity = 0.0F;
                finished = true;
            }
        }

        // this is the same object as animation, so clamping again here also bounds the skip-to-end
        // case, which set the value without clamping.
        this.value = Math.min(this.value, this.maxValue);
        this.value = Math.max(this.value, this.minValue);
        this.setPropertyValue(this.value);
        if (finished) {
            this.endRequested = false;
            // The scheduler is kept per thread and is created on first use if this thread has
            // none.
            ThreadLocal<AnimationScheduler> schedulerHolder = AnimationScheduler.threadInstance;
            if (schedulerHolder.get() == null) {
                schedulerHolder.set(new AnimationScheduler());
            }

            AnimationScheduler scheduler = schedulerHolder.get();
            // The entry's slot in callbacks is set to null and callbacksDirty is raised, instead
            // of removing the entry, so the list keeps its size and every other listener keeps its
            // index.
            scheduler.delayedCallbacks.remove(this);
            ArrayList<AnimationScheduler.FrameListener> callbacks = scheduler.callbacks;
            int index = callbacks.indexOf(this);
            if (index >= 0) {
                callbacks.set(index, null);
                scheduler.callbacksDirty = true;
            }

            this.lastFrameTime = 0L;
            this.running = false;

            int i;
            // End listeners are notified in order and null slots are skipped. The null slots are
            // then removed from the back, so each removal leaves the indices still to be checked
            // unchanged.
            for(i = 0; i < this.endListeners.size(); ++i) {
                if (this.endListeners.get(i) != null) {
                    ((OnAnimationEndListener)this.endListeners.get(i)).onAnimationEnd(this.value);
                }
            }

            for(i = this.endListeners.size() - 1; i >= 0; --i) {
                if (this.endListeners.get(i) == null) {
                    this.endListeners.remove(i);
                }
            }

            return finished;
        }

        return finished;
    }

    /**
     * The value is written through force and target first. The update listeners then receive
     * this.value rather than the argument, which matches because onFrame always passes this.value.
     */
    public final void setPropertyValue(float value) {
        this.force.writeFloat(this.target, value);

        int i;
        for(i = 0; i < this.updateListeners.size(); ++i) {
            if (this.updateListeners.get(i) != null) {
                ((OnAnimationUpdateListener)this.updateListeners.get(i)).onAnimationUpdate(this.value);
            }
        }

        for(i = this.updateListeners.size() - 1; i >= 0; --i) {
            if (this.updateListeners.get(i) == null) {
                this.updateListeners.remove(i);
            }
        }

    }

    public SpringAnimation(FloatColumn target) {
        this.target = target;
        this.force = FloatColumn.DEFAULT_PROPERTY;
        // The minimum visible change depends on the property: 0.1 for the three rotations,
        // 0.00390625 (1/256) for alpha and both scales, and 1 otherwise. Because force is always
        // FloatColumn.DEFAULT_PROPERTY here, that property alone decides the branch.
        if (this.force != ROTATION && this.force != ROTATION_X && this.force != ROTATION_Y) {
            if (this.force == ALPHA) {
                this.minVisibleChange = 0.00390625F;
            } else if (this.force != SCALE_X && this.force != SCALE_Y) {
                this.minVisibleChange = 1.0F;
            } else {
                this.minVisibleChange = 0.00390625F;
            }
        } else {
            this.minVisibleChange = 0.1F;
        }
    }

    public SpringAnimation(FloatState state) {
        this.target = null;
        // This form has no target: each frame is written into state.value through a
        // HolderProperty, with a minimum visible change of 1.
        this.force = new HolderProperty(state);
        this.minVisibleChange = 1.0F;
    }

    static {
        // Each built-in property casts its target to View, so using it with a target that is not a
        // View throws ClassCastException.
        SCALE_X = new FloatPropertyCompat() {
            @Override
            public final float readFloat(FloatColumn target) {
                return ((View)(Object)target).getScaleX();
            }

            @Override
            public final void writeFloat(FloatColumn target, float value) {
                ((View)(Object)target).setScaleX(value);
            }
        };
        SCALE_Y = new FloatPropertyCompat() {
            @Override
            public final float readFloat(FloatColumn target) {
                return ((View)(Object)target).getScaleY();
            }

            @Override
            public final void writeFloat(FloatColumn target, float value) {
                ((View)(Object)target).setScaleY(value);
            }
        };
        ROTATION = new FloatPropertyCompat() {
            @Override
            public final float readFloat(FloatColumn target) {
                return ((View)(Object)target).getRotation();
            }

            @Override
            public final void writeFloat(FloatColumn target, float value) {
                ((View)(Object)target).setRotation(value);
            }
        };
        ROTATION_X = new FloatPropertyCompat() {
            @Override
            public final float readFloat(FloatColumn target) {
                return ((View)(Object)target).getRotationX();
            }

            @Override
            public final void writeFloat(FloatColumn target, float value) {
                ((View)(Object)target).setRotationX(value);
            }
        };
        ROTATION_Y = new FloatPropertyCompat() {
            @Override
            public final float readFloat(FloatColumn target) {
                return ((View)(Object)target).getRotationY();
            }

            @Override
            public final void writeFloat(FloatColumn target, float value) {
                ((View)(Object)target).setRotationY(value);
            }
        };
        ALPHA = new FloatPropertyCompat() {
            @Override
            public final float readFloat(FloatColumn target) {
                return ((View)(Object)target).getAlpha();
            }

            @Override
            public final void writeFloat(FloatColumn target, float value) {
                ((View)(Object)target).setAlpha(value);
            }
        };
    }

    public interface OnAnimationUpdateListener {
        void onAnimationUpdate(float value);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(float value);
    }

    /**
     * The value and velocity pair that spring.update returns for one step.
     */
    public static final class MassState {
        public float value;
        public float velocity;
    }

    public abstract static class FloatPropertyCompat extends AbstractDecoder {
        public FloatPropertyCompat() {
            super(0);
        }
    }
}
