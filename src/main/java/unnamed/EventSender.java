/*
 * Implements a Transport that forwards each event to a runtime transport created lazily on first
 * use. send schedules with a callback that only logs failures. schedule checks its required
 * fields, then builds the delegate once, under the instance lock, from the scheduler's factory for
 * the destination. It then hands the event and callback to that delegate, which every later call
 * reuses.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.Destination;

/**
 * Sends the events of one named transport to a destination through the datatransport runtime
 * (CctEventFactory), which stamps, stores and uploads them.
 */
public final class EventSender<T> implements Transport<T> {
   public final Destination transport;
   public final String transportName;
   public final Transformer<T, byte[]> transformer;
   public final Encoding encoder;
   public final CctEventFactory scheduler;
   /**
    * Created on the first schedule call and reused afterwards; reads and writes are guarded by
    * this object's monitor.
    */
   private Transport<T> delegate;

   public EventSender(Destination transport, String transportName, Encoding encoder, Transformer<T, byte[]> transformer, CctEventFactory scheduler) {
      this.transport = transport;
      this.transportName = transportName;
      this.encoder = encoder;
      this.transformer = transformer;
      this.scheduler = scheduler;
   }

   @Override
   public final void send(@NonNull Event<T> event) {
      schedule(event, new TransportScheduleCallback() {
         @Override
         public void onSchedule(Exception error) {
            // Fire and forget: a failed schedule drops the event, with a log line.
            if (error != null) {
               android.util.Log.w("EventSender", "Event of " + transportName + " dropped", error);
            }
         }
      });
   }

   @Override
   @SuppressWarnings("unchecked")
   public final void schedule(@NonNull Event<T> event, @NonNull TransportScheduleCallback callback) {
      // Both checks run before any delegate is built, so a missing name or transformer fails every
      // call with a NullPointerException.
      if (transportName == null) {
         throw new NullPointerException("Null transportName");
      }
      if (transformer == null) {
         throw new NullPointerException("Null transformer");
      }
      Transport<T> target;
      synchronized (this) {
         if (delegate == null) {
            // Object.class fills the payload type slot because the transformer turns each event
            // into bytes; the unchecked cast only satisfies the generic signature.
            delegate = scheduler.buildEvent(transport).getTransport(transportName, (Class<T>) Object.class, encoder,
                  transformer);
         }
         target = delegate;
      }
      // Scheduling happens outside the lock, so a slow delegate does not block other threads that
      // are only waiting to read it.
      target.schedule(event, callback);
   }
}
