/*
 * Each get call loads a class by its stored name and returns a new instance made through its
 * no-argument constructor, typed as a ComponentRegistrar. Nothing is cached, so every call builds
 * another instance. A class that cannot be found yields null. A class that is not a
 * ComponentRegistrar, or that cannot be constructed, raises InvalidRegistrarException, with the
 * reflection error as its cause when there is one.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.InvocationTargetException;

public final class RegistrarSupplier implements com.google.firebase.inject.Provider<Object> {

    public final String className;

    public RegistrarSupplier(String className) {
        this.className = className;
    }

    @Override
    public final Object get() {
        String name = this.className;
        ComponentRegistrar componentRegistrar = null;
        try {
            Class<?> cls = Class.forName(name);
            // The type is checked before construction, so the constructor of an unrelated class
            // never runs.
            if (!ComponentRegistrar.class.isAssignableFrom(cls)) {
                throw new com.google.firebase.components.InvalidRegistrarException("Class " + name + " is not an instance of com.google.firebase.components.ComponentRegistrar");
            }
            // Needs a no-argument constructor; when it is missing, NoSuchMethodException is
            // raised, and an exception inside the constructor arrives as
            // InvocationTargetException.
            componentRegistrar = (ComponentRegistrar) cls.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException unused) {
        } catch (IllegalAccessException e) {
            throw new com.google.firebase.components.InvalidRegistrarException(StringConcat.concat("Could not instantiate ", name, "."), e);
        } catch (InstantiationException e) {
            throw new com.google.firebase.components.InvalidRegistrarException(StringConcat.concat("Could not instantiate ", name, "."), e);
        } catch (NoSuchMethodException e) {
            throw new com.google.firebase.components.InvalidRegistrarException("Could not instantiate " + name, e);
        } catch (InvocationTargetException e) {
            throw new com.google.firebase.components.InvalidRegistrarException("Could not instantiate " + name, e);
        }
        // Null here means the class was not found.
        return componentRegistrar;
    }
}
