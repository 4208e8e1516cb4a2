/*
 * Delivers events by reflection to one method of one target object, and stops accepting them once
 * invalidated. Equality rests on a hash computed once in the constructor, plus target identity and
 * method equality, so two handlers for the same object and method compare equal.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveEventHandler extends Invalidatable
{
	public final Object target;
	public final Method method;
	public final int hashValue;

	@Override
	public final void dispatchEvent(Object event)
	{
		// Dispatching after invalidation throws instead of calling the method.
		if (!valid)
		{
			throw new IllegalStateException(toString() + " has been invalidated and can no longer handle events.");
		}

		try
		{
			method.invoke(this.target, event);
		}
		catch (IllegalAccessException ex)
		{
			// Access was opened with setAccessible in the constructor, so an access failure is
			// treated as impossible and raised as an AssertionError.
			throw new AssertionError(ex);
		}
		catch (InvocationTargetException ex)
		{
			// An Error thrown by the handler method is rethrown unchanged. Any other exception is
			// wrapped in a RuntimeException that names the event class and this handler.
			if (ex.getCause() instanceof Error)
			{
				throw (Error) ex.getCause();
			}
			throw new RuntimeException(
				"Could not dispatch event: " + event.getClass() + " to handler " + this, ex.getCause());
		}
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		else if (other == null)
		{
			return false;
		}
		else if (ReflectiveEventHandler.class != other.getClass())
		{
			return false;
		}
		ReflectiveEventHandler that = (ReflectiveEventHandler) other;
		// Targets are compared by reference, not by equals, so equal but distinct targets give
		// distinct handlers.
		return hashValue == that.hashValue &&
			target == that.target &&
			method.equals(that.method);
	}

	@Override
	public final int hashCode()
	{
		return hashValue;
	}

	@Override
	public final String toString()
	{
		return "[ReflectiveEventHandler " + method + "]";
	}


	/**
	 * Constructs an EventHandler.
	 *
	 * @param target         the object to which the method belongs
	 * @param method         the method to invoke for each event
	 */
	public ReflectiveEventHandler(Object target, Method method)
	{
		if (target == null)
			throw new NullPointerException("ReflectiveEventHandler target cannot be null.");
		if (method == null)
			throw new NullPointerException("ReflectiveEventHandler method cannot be null.");

		this.target = target;
		this.method = method;
		// Access is opened once here so that dispatchEvent can call non-public methods.
		method.setAccessible(true);
		// The target's hashCode is read only at this point, so a later change to it does not
		// affect this handler's hash. For example, a method hash of 1, target hash of 2, return
		// type hash of 3 and no parameters give 32, then 994, then 30817.
		int result = 31 + method.hashCode();
		result = 31 * result + target.hashCode();
		result = 31 * result + method.getReturnType().hashCode();
		Class<?>[] parameterTypes = method.getParameterTypes();
		if (parameterTypes.length > 0)
		{
			result = 31 * result + parameterTypes[0].hashCode();
		}
		hashValue = result;
	}
}
