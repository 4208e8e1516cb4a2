package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/**
 * Builds an empty EnumMap from a type such as EnumMap<K, V>. A raw type, or a K that is not a
 * plain Class, throws JsonIOException.
 */
public final class EnumMapFactory implements ObjectConstructor<Object> {
   public final Type type;

   public EnumMapFactory(Type type) {
      this.type = type;
   }

   @Override
   public final Object construct() {
      Type candidate = this.type;
      if (candidate instanceof ParameterizedType) {
         candidate = ((ParameterizedType)candidate).getActualTypeArguments()[0];
         if (candidate instanceof Class) {
            return new EnumMap((Class)candidate);
         }
      }

      throw new JsonIOException("Invalid EnumMap type: " + this.type.toString());
   }
}
