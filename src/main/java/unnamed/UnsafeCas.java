/*
 * Compare-and-swap on an object field through Unsafe. It retries while the field still holds
 * oldValue, so it returns false only when another value is found there.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeCas {
    public static boolean compareAndSwapField(Unsafe unsafe, FutureBase container, long offset, FutureBase.Node oldValue, FutureBase.Node newValue) {
        do {
            if (unsafe.compareAndSwapObject(container,offset,oldValue,newValue)) {
                return true;
            }
        } while (unsafe.getObject(container, offset) == oldValue);
        return false;
    }
}
