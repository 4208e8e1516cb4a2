/*
 * Reflection lookups and calls that return null instead of throwing. Each method first asks
 * CrashGuard whether ReflectUtils is flagged and returns null if so. Expected reflection
 * exceptions map straight to null, and any other Throwable is passed to CrashGuard.handleThrowable
 * before null is returned.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {
    val VERSION_DEFAULT: Int = 0

    fun findClass(className: String): Class<*>? {
        if (CrashGuard.isCrashing(ReflectUtils::class.java)) {
            return null
        }
        try {
            try {
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                return null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ReflectUtils::class.java, e)
            return null
        }
    }

    /**
     * getDeclaredMethod finds methods of any visibility declared on clazz itself, but not
     * inherited ones.
     */
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashGuard.isCrashing(ReflectUtils::class.java)) {
            return null
        }
        var method: Method?
        try {
            try {
                method = clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                return null
            }
            return method
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ReflectUtils::class.java, e)
        }
        return null
    }

    /**
     * getMethod finds only public methods, including inherited ones.
     */
    fun findMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashGuard.isCrashing(ReflectUtils::class.java)) {
            return null
        } else {
            var method: Method?
            try {
                try {
                    method = clazz.getMethod(methodName, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    return null
                }
                return method
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ReflectUtils::class.java, e)
            }
            return null
        }
    }

    fun invokeMethod(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
        if (CrashGuard.isCrashing(ReflectUtils::class.java)) {
            return null
        } else {
            try {
                try {
                    // clazz.cast throws ClassCastException when obj is not an instance of clazz,
                    // which reaches handleThrowable; a null obj passes through for static methods.
                    val target: Any? = if (obj != null) clazz.cast(obj) else obj
                    return method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    return null
                } catch (e: InvocationTargetException) {
                    return null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ReflectUtils::class.java, e)
                return null
            }
        }
    }
}
