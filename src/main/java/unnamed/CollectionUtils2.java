/*
 * Static helpers for collections and org.json trees. They cover matching, mapping into new lists,
 * and removal in place through iterators. They also strip null-valued keys from nested JSON. The
 * two JSON methods call each other, so an object or array of any depth is walked. Each removed key
 * is reported to an optional listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CollectionUtils2 {
    /**
     * A null container gives false without calling the predicate, and the loop stops at the first
     * item that matches.
     */
    public static <T> boolean anyMatch(
            @Nullable Iterable<T> container, @NonNull Predicate5<? super T> predicate) {
        if (container != null) {
            for (T item : container) {
                if (predicate.test(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    public static <T> Set<T> newIdentitySet(int size) {
        // Members are compared by reference (==), not equals, so two equal but distinct objects
        // both stay in the set; size only presizes the map.
        return Collections.newSetFromMap(new java.util.IdentityHashMap<T, Boolean>(size));
    }

    @NonNull
    public static <T> Set<T> emptySet() {
        return SetFactory.create();
    }

    public static <T> void forEachItem(
            @NonNull Iterable<T> container, @NonNull Consumer2<T> consumer) {
        for (T object : container) {
            consumer.accept(object);
        }
    }

    public static boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @NonNull
    public static ArrayList mapAll(
            @NonNull Collection collection, @NonNull Mapper mapper) {
        // Presized to the input size, with one entry per item in iteration order; a null result
        // from mapper is kept as a null entry.
        ArrayList result = new ArrayList(collection.size());
        for (Object item : collection) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    /** Returns a new list with only the non null results of {@code mapper}. */
    @NonNull
    public static ArrayList mapNonNull(
            @NonNull List collection, @NonNull Mapper mapper) {
        // The capacity is an upper bound, since null results are dropped: mapping [a, b, c] where
        // b maps to null gives [A, C].
        ArrayList result = new ArrayList(collection.size());
        for (Object object : collection) {
            Object mapped = mapper.apply(object);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    public static void removeIf(
            @NonNull Collection collection, @NonNull Predicate5 predicate) {
        // Removal goes through the iterator, so the collection can be changed while it is walked;
        // removing from the collection inside a for-each would throw
        // ConcurrentModificationException.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (predicate.test(it.next())) {
                it.remove();
            }
        }
    }

    public static void removeNullsFromArray(
            @NonNull JSONArray array, @Nullable Consumer2 removedKeyListener) {
        // Only nested objects and arrays are visited. A null element of the array itself stays,
        // because only object keys are ever removed.
        for (int i = 0; i < array.length(); i++) {
            JSONObject jObj = array.optJSONObject(i);
            if (jObj != null) {
                removeNullsFromObject(jObj, removedKeyListener);
                // An element that is an object can't also be an array, so the array check is
                // skipped.
                continue;
            }
            JSONArray jArr = array.optJSONArray(i);
            if (jArr != null) {
                removeNullsFromArray(jArr, removedKeyListener);
            }
        }
    }

    public static void removeNullsFromObject(
            @NonNull JSONObject object, @Nullable Consumer2 removedKeyListener) {
        // An empty object has nothing to remove or visit.
        if (object.length() == 0) {
            return;
        }
        Iterator<String> keys = object.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            // isNull is true both for JSONObject.NULL and for a missing key. Example:
            // {"a":null,"b":{"c":null}} becomes {"b":{}}, and the listener gets "a" and "c". The
            // emptied inner object is kept.
            if (object.isNull(key)) {
                // Removing through the key iterator lets the loop go on over the remaining keys.
                keys.remove();
                if (removedKeyListener != null) {
                    removedKeyListener.accept(key);
                }
            } else {
                JSONObject jObj = object.optJSONObject(key);
                if (jObj != null) {
                    removeNullsFromObject(jObj, removedKeyListener);
                } else {
                    JSONArray jArr = object.optJSONArray(key);
                    if (jArr != null) {
                        removeNullsFromArray(jArr, removedKeyListener);
                    }
                }
            }
        }
    }
}
