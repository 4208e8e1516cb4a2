package unnamed;

import java.lang.reflect.Modifier;

/**
 * Says why a class can't be instantiated without a constructor call (interfaces and abstract
 * classes), or null when it can.
 */
public final class InstantiabilityChecker {
    private InstantiabilityChecker() {
    }

    public static String checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interface can not be instantiated: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract class can not be instantiated: " + cls.getName();
        }
        return null;
    }
}
