/*
 * Stores a list of values per key, each list used as a stack. The groups are chained in a circular
 * doubly linked list around a sentinel head and found through a HashMap that relies on the keys'
 * equals and hashCode. New groups join at the tail through put, and groups read through get move
 * next to the head, so groups that are not read drift to the back. A key is released whenever an
 * equal key already maps to a group, or when removeLast drops an empty group.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Groups values by key in a circular doubly linked list of entries. {@link #get} moves an entry
 * to the front, {@link #removeLast} takes values starting from the back.
 */
public final class GroupedLinkedMap<K extends CacheKey2, V> {
    /**
     * Holds exactly the groups currently linked into the list; every add and removal updates both
     * together.
     */
    public final HashMap keyToNode = new HashMap();
    /**
     * Sentinel with a null key whose prev and next start at itself, so an empty list is the head
     * alone and no null checks are needed.
     */
    public final LinkedEntry head = new LinkedEntry();

    public static final class LinkedEntry<K, V> {
        public final CacheKey2 key;
        public ArrayList values;
        public LinkedEntry<K, V> prev = this;
        public LinkedEntry<K, V> next = this;

        public LinkedEntry(CacheKey2 key) {
            this.key = key;
        }

        public LinkedEntry() {
            this(null);
        }
    }

    @Nullable
    public final V get(K key) {
        LinkedEntry entry =
                (LinkedEntry) this.keyToNode.get(key);

        if (entry == null) {
            // A miss still creates and links an empty group, so the call returns null but leaves a
            // node that removeLast later prunes.
            entry = new LinkedEntry(key);

            this.keyToNode.put(key, entry);
        } else {
            // The stored key stays in the map, so the passed-in duplicate is released.
            key.release();
        }

        // Unlink the entry and insert it right after the head.
        LinkedEntry oldPrev = entry.prev;

        // For a freshly created node prev and next point to itself, so these unlinking steps
        // change nothing.
        oldPrev.next = entry.next;

        LinkedEntry oldNext = entry.next;

        oldNext.prev = oldPrev;

        LinkedEntry listHead = this.head;

        entry.prev = listHead;

        LinkedEntry oldFront = entry.prev.next;

        entry.next = oldFront;

        LinkedEntry following = entry.next;

        following.prev = entry;

        LinkedEntry preceding = entry.prev;

        preceding.next = entry;

        ArrayList arrayList = entry.values;

        int size;
        if (arrayList != null) {
            size = arrayList.size();
        } else {
            size = 0;
        }

        Object removeLast;
        if (size <= 0) {
            removeLast = null;
        } else {
            // Values come off the end of the list, so get returns the most recently put value of
            // the group.
            size--;
            ArrayList values = entry.values;

            Object removed = values.remove(size);

            removeLast = removed;
        }

        return (V) removeLast;
    }

    @Nullable
    public final V removeLast() {
        LinkedEntry head = this.head;
        LinkedEntry linkedEntry = head.prev;

        while (true) {
            // LinkedEntry does not override equals, so this compares identity and stops after a
            // full lap back to the head.
            if (linkedEntry.equals(head)) {
                break;
            }

            ArrayList value = linkedEntry.values;

            Object removeLast = null;
            int size = value != null ? value.size() : 0;

            if (size > 0) {
                size--;
                removeLast = linkedEntry.values.remove(size);
            }

            if (removeLast != null) {
                return (V) removeLast;
            }

            // Entry has no values left: unlink it and drop its key.
            linkedEntry.prev.next = linkedEntry.next;

            LinkedEntry next = linkedEntry.next;

            next.prev = linkedEntry.prev;

            HashMap keyToNode = this.keyToNode;

            CacheKey2 cacheKey2 = linkedEntry.key;
            keyToNode.remove(cacheKey2);

            cacheKey2.release();

            // The unlinked node still points to its old predecessor, so the walk continues towards
            // the front from there.
            linkedEntry = linkedEntry.prev;
        }

        return null;
    }

    public final void put(K key, V value) {
        LinkedEntry linkedEntry =
                (LinkedEntry) this.keyToNode.get(key);

        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry(key);

            linkedEntry.next = linkedEntry;
            linkedEntry.prev = linkedEntry;

            // Insert the new entry right before the head (at the tail).
            LinkedEntry head = this.head;

            linkedEntry.prev = head.prev;

            linkedEntry.next = head;

            head.prev = linkedEntry;

            LinkedEntry prev = linkedEntry.prev;
            prev.next = linkedEntry;

            this.keyToNode.put(key, linkedEntry);
        } else {
            key.release();
        }

        ArrayList values = linkedEntry.values;

        if (values == null) {
            values = new ArrayList();

            linkedEntry.values = values;
        }

        values.add(value);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry head = this.head;
        LinkedEntry linkedEntry = head.next;
        boolean hasEntries = false;
        while (true) {
            int size = 0;

            if (linkedEntry.equals(head)) {
                break;
            }

            hasEntries = true;

            sb.append('{');

            sb.append(linkedEntry.key);
            sb.append(':');

            ArrayList values = linkedEntry.values;

            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }

            sb.append(size);
            sb.append("}, ");

            linkedEntry = linkedEntry.next;
        }

        if (hasEntries) {
            // Drops the trailing comma and space, so one group with two values prints as
            // GroupedLinkedMap( {key:2} ); with no groups the result is GroupedLinkedMap(  ).
            sb.delete(sb.length() - 2, sb.length());
        }

        sb.append(" )");

        return sb.toString();
    }
}
