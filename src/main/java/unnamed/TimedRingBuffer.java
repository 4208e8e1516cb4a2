/*
 * A thread-safe FIFO of (timestamp, value) pairs in a circular array that starts with 10 slots and
 * doubles when full. put expects strictly rising timestamps and empties the buffer when given an
 * older or equal one. poll takes the oldest value, and pollUntil drains everything due by a given
 * time. The public operations are synchronized; removeHead and grow are not, and they rely on
 * being called from them.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class TimedRingBuffer<V> {
   public int head;
   public int size;
   public long[] timestamps = new long[10];
   public V[] values = (V[]) new Object[10];

   @Nullable
   public final synchronized V poll() {
      V value;
      if (this.size == 0) {
         value = null;
      } else {
         value = this.removeHead();
      }

      return value;
   }

   @Nullable
   public final synchronized V pollUntil(long time) {
      V value = null;

      // Drains each entry whose timestamp is at or before time and returns the newest drained
      // value, or null if none is due. With timestamps 5, 8 and 12 and a time of 10, entries 5 and
      // 8 are removed and the value at 8 is returned.
      while(this.size > 0 && time - this.timestamps[this.head] >= 0L) {
         value = this.removeHead();
      }

      return value;
   }

   public final synchronized void put(long time, V value) {
      // A time equal to or older than the newest entry empties the buffer before the insert, so
      // the buffer then holds only this entry.
      if (this.size > 0) {
         // Index of the newest entry: head 8, size 4 and capacity 10 give (8+4-1)%10 = 1.
         int last = (this.head + this.size - 1) % this.values.length;
         if (time <= this.timestamps[last]) {
            this.clear();
         }
      }

      this.grow();
      int index = (this.head + this.size) % this.values.length;
      this.timestamps[index] = time;
      this.values[index] = value;
      ++this.size;
   }

   @Nullable
   public final V removeHead() {
      // Callers must hold the lock and check size first; poll and pollUntil do both. The slot's
      // value is nulled so the buffer keeps no reference to it, while its timestamp stays in
      // place.
      Preconditions3.checkState(this.size > 0);
      V[] values = this.values;
      int index = this.head;
      V value = values[index];
      values[index] = null;
      this.head = (index + 1) % values.length;
      --this.size;
      return value;
   }

   public final void grow() {
      // Grows only when full, and unrolls the wrapped contents into order: with capacity 10 and
      // head 7, slots 7..9 go to 0..2 and slots 0..6 go to 3..9, then head resets to 0.
      if (this.size >= this.values.length) {
         int capacity = this.values.length * 2;
         long[] newTimestamps = new long[capacity];
         final Object[] newValues = new Object[capacity];
         int tailLength = this.values.length - this.head;
         System.arraycopy(this.timestamps, this.head, newTimestamps, 0, tailLength);
         System.arraycopy(this.values, this.head, newValues, 0, tailLength);
         if (this.head > 0) {
            System.arraycopy(this.timestamps, 0, newTimestamps, tailLength, this.head);
            System.arraycopy(this.values, 0, newValues, tailLength, this.head);
         }

         this.timestamps = newTimestamps;
         this.values = (V[]) newValues;
         this.head = 0;
      }

   }

   public final synchronized int count() {
      return this.size;
   }

   public final synchronized void clear() {
      this.head = 0;
      this.size = 0;
      // Old timestamps are kept, because put writes a slot's timestamp before size counts that
      // slot.
      Arrays.fill(this.values, null);
   }
}
