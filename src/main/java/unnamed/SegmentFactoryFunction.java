/*
 * A function-reference object bound to createSegment on SemaphoreSupport with arity 2; invoking it
 * unboxes the id to a long and builds a new SemaphoreSegment that follows the previous one. One
 * shared instance is kept in CREATE_SEGMENT_FUNCTION.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentFactoryFunction extends FunctionReferenceImpl implements Function2 {
   public static final SegmentFactoryFunction CREATE_SEGMENT_FUNCTION = new SegmentFactoryFunction(2, SemaphoreSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   public SegmentFactoryFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object id, Object previous) {
      // id must be a Number and previous a SemaphoreSegment or null, otherwise the casts throw.
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment previousSegment = (SemaphoreSegment)previous;
      return new SemaphoreSegment(segmentId, previousSegment, 0);
   }
}
