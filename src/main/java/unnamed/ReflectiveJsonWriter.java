/*
 * Writes a value to JSON by calling an adapter method through reflection, passing the writer, then
 * the value, then each stored adapter as arguments.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class ReflectiveJsonWriter extends AdapterMethodRegistry.Binding {
   @Override
   public void write(JsonOutput jsonWriter, Object value) throws IOException, InvocationTargetException {
      // The first two slots hold the writer and the value, and the stored adapters fill the rest;
      // for example, three adapters give a five-element array.
      Object[] args = new Object[this.jsonAdapters.length + 2];
      args[0] = jsonWriter;
      args[1] = value;
      System.arraycopy(this.jsonAdapters, 0, args, 2, this.jsonAdapters.length);

      try {
         this.method.invoke(this.adapter, args);
      } catch (IllegalAccessException e) {
         throw new AssertionError();
      }
   }

   public ReflectiveJsonWriter(Type type, Set annotations, Object adapter, Method method, int parameterCount, int adapterOffset, boolean nullable) {
      super(type, annotations, adapter, method, parameterCount, adapterOffset, nullable);
   }
}
