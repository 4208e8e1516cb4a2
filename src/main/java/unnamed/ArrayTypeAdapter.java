/*
 * Lets Gson read and write Java arrays, including primitive and generic arrays, as JSON arrays.
 * The factory accepts only array types and builds an adapter from the element adapter Gson already
 * has for the component type. Reading collects elements into a list first, because the length is
 * known only at the closing bracket, and then copies them into a typed array. Writing goes through
 * the elements by reflection, so one path serves both primitive and object arrays.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.GsonTypes;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E>
  extends TypeAdapter<Object>
{
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
  {
    @Override
    public final <T> TypeAdapter<T> create(Gson serializer, TypeToken<T> typeToken)
    {
      Type type = typeToken.getType();
      boolean isGenericArray = type instanceof GenericArrayType;
      // Returning null tells Gson this factory does not handle the type, so it moves on to other
      // factories; only GenericArrayType values and Class objects that are arrays get past here.
      if ((!isGenericArray) && ((!(type instanceof Class)) || (!((Class)type).isArray()))) {
        return null;
      }
      Type componentType;
      if (isGenericArray) {
        componentType = ((GenericArrayType)type).getGenericComponentType();
      } else {
        componentType = ((Class)type).getComponentType();
      }
      TypeAdapter elementAdapter = serializer.getAdapter(TypeToken.get(componentType));
      // The raw type fixes the runtime array class, e.g. for List<String>[] the component is
      // List<String> and the array is created as List[].
      return new ArrayTypeAdapter(serializer, elementAdapter, GsonTypes.getRawType(componentType));
    }
  };
  public final RuntimeTypeAdapter elementAdapter;
  public final Class<E> componentType;
  
  public ArrayTypeAdapter(Gson serializer, TypeAdapter<E> adapter, Class<E> componentType)
  {
    elementAdapter = new RuntimeTypeAdapter<>(serializer, adapter, componentType);
    this.componentType = componentType;
  }
  
  @Override
  public final Object read(JsonReader reader)
    throws IOException
  {
    if (reader.peek() == JsonToken.NULL)
    {
      reader.nextNull();
      return null;
    }
    ArrayList list = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      // Reading uses the wrapped delegate directly, while write goes through the wrapper.
      list.add(elementAdapter.delegate.read(reader));
    }
    reader.endArray();
    int size = list.size();
    Class<E> componentType = this.componentType;
    // Primitive arrays cannot be filled through Object[]
    if (componentType.isPrimitive())
    {
      Object array = Array.newInstance(componentType, size);
      for (int i = 0; i < size; i++) {
        // Array.set unboxes each element, e.g. the Integers read from [1,2] fill an int[2]; a null
        // element throws IllegalArgumentException.
        Array.set(array, i, list.get(i));
      }
      return array;
    }
    // The exact-size array is filled in place and returned; an empty JSON array yields a
    // zero-length array of the component type.
    return list.toArray((Object[])Array.newInstance(componentType, size));
  }
  
  @Override
  public final void write(JsonWriter writer, Object value)
    throws IOException
  {
    if (value == null)
    {
      writer.nullValue();
      return;
    }
    writer.beginArray();
    int length = Array.getLength(value);
    for (int i = 0; i < length; i++)
    {
      // Array.get boxes primitive elements, so the element adapter always receives an Object.
      Object element = Array.get(value, i);
      elementAdapter.write(writer, element);
    }
    writer.endArray();
  }
}
