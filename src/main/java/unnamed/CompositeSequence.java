/*
 * Joins several timelines into one sequence whose count and extent are the sums of its children's.
 * The constructor walks the children once. For each child it records the count and extent of all
 * earlier children as start offsets, and it maps the child's key to its position. The list
 * constructor first splits SequenceEntry objects into parallel arrays of timelines and keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CompositeSequence extends ConcatenatedSequence {

  public final Timeline[] children;
  public final int[] rowOffsets;
  public final int[] columnOffsets;
  public final HashMap<Object, Integer> indexByKey;

  public final int totalCount;
  public final int totalExtent;
  public final Object[] items;

  public CompositeSequence(List list, SequenceOrder allowance) {
    // Both helpers walk the same list in order, so timeline i and key i come from the same entry.
    this(timelinesOf(list), itemsOf(list), allowance);
  }

  public CompositeSequence(Timeline[] timelines, Object[] items,
      SequenceOrder allowance) {
    super(allowance);

    int itemCount = timelines.length;

    this.children = timelines;

    this.rowOffsets = new int[itemCount];
    this.columnOffsets = new int[itemCount];

    this.items = items;

    this.indexByKey = new HashMap<>();

    int runningCount = 0;
    int extent = 0;

    int itemIndex = 0;
    for (Timeline timeline : timelines) {
      this.children[itemIndex] = timeline;

      // Offsets are prefix sums taken before this child is added. For children with counts 3 and
      // 5, the column offsets are 0 and 3 and the total count is 8.
      this.columnOffsets[itemIndex] = runningCount;
      this.rowOffsets[itemIndex] = extent;

      runningCount += timeline.getCount();
      extent += this.children[itemIndex].getExtent();

      // A duplicate key overwrites the earlier entry, so the map keeps the last index for that
      // key.
      this.indexByKey.put(items[itemIndex], itemIndex);
      itemIndex++;
    }

    this.totalCount = runningCount;
    this.totalExtent = extent;
  }

  @Override
  public final int getExtent() {
    return this.totalExtent;
  }

  @Override
  public final int getCount() {
    return this.totalCount;
  }

  private static Timeline[] timelinesOf(List list) {
    Timeline[] array = new Timeline[list.size()];
    Iterator iterator = list.iterator();
    int c = 0;
    while (iterator.hasNext()) {
      array[c++] = ((SequenceEntry) iterator.next()).getTimeline();
    }
    return array;
  }

  private static Object[] itemsOf(List list) {
    Object[] array = new Object[list.size()];
    Iterator iterator = list.iterator();
    int c = 0;
    while (iterator.hasNext()) {
      array[c++] = ((SequenceEntry) iterator.next()).getKey();
    }
    return array;
  }
}
