/*
 * Oscillators that each apply a KeyCycleOscillator value to one View property. A caller picks the
 * subclass for the attribute being cycled and calls applyValue with a position. Each subclass
 * reads get(position) and writes it through its property's setter, with rotation in degrees.
 * Custom attributes go through a ConstraintAttribute or a setProgress method instead of a fixed
 * setter.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;
import androidx.constraintlayout.motion.utils.CustomSupport;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class ViewOscillator extends KeyCycleOscillator {

    public ViewOscillator() {
        // KeyCycleOscillator's constructor sets these defaults.
        super();
    }

    /**
     * The value applied is get(position), where position is the position along the cycle.
     */
    public abstract void applyValue(View view, float position);

    public static final class AlphaOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setAlpha(get(position));
        }
    }

    public static final class CustomSetProgressOscillator extends ViewOscillator {
        public boolean reflectionFailed;

        @Override
        public final void applyValue(View view, float position) {
            // A MotionLayout gets setProgress directly; other views are tried by reflection until
            // a lookup fails.
            if (view instanceof MotionLayout) {
                ((MotionLayout) view).setProgress(get(position));
            } else if (!this.reflectionFailed) {
                Method method;
                try {
                    // The method is looked up again on every call. A missing setProgress(float)
                    // sets reflectionFailed, and from then on this oscillator does nothing for
                    // views that are not MotionLayouts.
                    method = view.getClass().getMethod("setProgress", new Class[]{Float.TYPE});
                } catch (NoSuchMethodException unused) {
                    this.reflectionFailed = true;
                    method = null;
                }

                if (method != null) {
                    try {
                        method.invoke(view, new Object[]{Float.valueOf(get(position))});
                    } catch (IllegalAccessException e) {
                        Log.e("ViewOscillator", "unable to setProgress", e);
                    } catch (InvocationTargetException e) {
                        Log.e("ViewOscillator", "unable to setProgress", e);
                    }
                }
            }
        }
    }

    public static final class CustomVariableOscillator extends ViewOscillator {
        /**
         * Set through setCustom, which must run before applyValue; any object that is not a
         * ConstraintAttribute makes the cast throw ClassCastException.
         */
        public ConstraintAttribute constraintSet;

        /**
         * One reused slot, so each call passes the current value without allocating a new array.
         */
        public final float[] values = new float[1];

        @Override
        public final void setCustom(Object custom) {
            this.constraintSet = (ConstraintAttribute) custom;
        }

        @Override
        public final void applyValue(View view, float position) {
            this.values[0] = get(position);
            CustomSupport.setInterpolatedValue(this.constraintSet, view, this.values);
        }
    }

    public static final class ElevationOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setElevation(get(position));
        }
    }

    /**
     * applyValue ignores its arguments, so the cycled value changes nothing on the view.
     */
    public static final class NoOpOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {}
    }

    public static final class RotationOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setRotation(get(position));
        }
    }

    public static final class RotationXOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setRotationX(get(position));
        }
    }

    public static final class RotationYOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setRotationY(get(position));
        }
    }

    public static final class ScaleXOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setScaleX(get(position));
        }
    }

    public static final class ScaleYOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setScaleY(get(position));
        }
    }

    public static final class TranslationXOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setTranslationX(get(position));
        }
    }

    public static final class TranslationYOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setTranslationY(get(position));
        }
    }

    public static final class TranslationZOscillator extends ViewOscillator {
        @Override
        public final void applyValue(View view, float position) {
            view.setTranslationZ(get(position));
        }
    }
}
