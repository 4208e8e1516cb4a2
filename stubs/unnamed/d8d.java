// Stand-in for Moshi's Types under its minified name: hands on to com.squareup.moshi.Types.
package unnamed;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class d8d {
    private d8d() {
    }

    public static ParameterizedType d(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }
}
