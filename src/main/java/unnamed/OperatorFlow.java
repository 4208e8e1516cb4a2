/*
 * Implements a Flow that wraps an upstream flow and chooses how to wrap the downstream collector
 * by the variant number given at construction. collect passes the wrapped collector to the
 * upstream collect, then returns the suspension marker if upstream suspended and Unit otherwise.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class OperatorFlow implements Flow {
   public final int variant;
   /**
    * Not read by variant 0; for any other variant it must be a ScoresOddsController, or the cast
    * in collect throws.
    */
   public final Object $transform;
   public final Flow $upstream;

   public OperatorFlow(Flow upstream, Object transform, int variant) {
      this.variant = variant;
      this.$upstream = upstream;
      this.$transform = transform;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Variant 0 maps stored preferences to a playback speed through MappingCollector. Every
      // other variant filters through FilteringFlowCollector, and the casts must match the chosen
      // variant.
      switch(this.variant) {
      case 0:
         Object result = this.$upstream.collect(new MappingCollector(collector), continuation);
         // Passing COROUTINE_SUSPENDED through unchanged lets the caller resume later; any
         // completed result is turned into Unit.
         return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      default:
         result = this.$upstream.collect(new FilteringFlowCollector(collector, (ScoresOddsController) this.$transform), continuation);
         return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      }
   }
}
