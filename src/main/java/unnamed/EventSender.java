package unnamed;

import java.util.HashMap;

/**
 * Turns a TransportEvent into an InternalEvent and schedules it on scheduler.clock, for the
 * transport chosen by the event's priority.
 */
public final class EventSender<T> implements EventTransport<T> {
   public final CachedResource transport;
   public final String transportName;
   public final PayloadTransformer<T, byte[]> transformer;
   public final PayloadEncoding encoder;
   public final CctEventFactory scheduler;

   public EventSender(CachedResource transport, String transportName, PayloadEncoding encoder, PayloadTransformer transformer, CctEventFactory scheduler) {
      this.transport = transport;
      this.transportName = transportName;
      this.encoder = encoder;
      this.transformer = transformer;
      this.scheduler = scheduler;
   }

   public final void send(TransportEvent event, ErrorCallback2 callback) {
      CachedResource transport = this.transport;
      String transportName = this.transportName;
      // transportName and transformer are checked on each send, not in the constructor, so a null
      // value fails only here, with NullPointerException.
      if (transportName == null) {
         throw new NullPointerException("Null transportName");
      }
      PayloadTransformer<T, byte[]> transformer = this.transformer;
      if (transformer == null) {
         throw new NullPointerException("Null transformer");
      }
      PayloadEncoding encoder = this.encoder;
      EventRequest wrapper = new EventRequest(transport, transportName, event, transformer, encoder);
      CctEventFactory scheduler = this.scheduler;
      TransportEvent eventData = wrapper.event;
      EventPriority destination = eventData.priority;
      CachedResource destinationTransport = wrapper.transport.forDestination(destination);
      InternalEvent.Builder builder = new InternalEvent.Builder();
      builder.metadata = new HashMap<>();
      // Two clock readings: eventMillis from transportFactory and uptimeMillis from
      // eventTransport.
      builder.eventMillis = scheduler.transportFactory.getTime();
      builder.uptimeMillis = scheduler.eventTransport.getTime();
      String requestTransportName = wrapper.transportName;
      if (requestTransportName == null) {
         throw new NullPointerException("Null transportName");
      }
      builder.transportName = requestTransportName;
      Object payload = eventData.payload;
      // The transformer must return a byte[], or the cast throws ClassCastException.
      byte[] bytes = (byte[]) ((PayloadTransformer) wrapper.transformer).apply(payload);
      PayloadEncoding encoding = wrapper.encoding;
      builder.payload = new EncodedData(encoding, bytes);
      builder.code = null;
      ProductInfo productInfo = eventData.productInfo;
      // productId is set only when both productInfo and its productId are non-null.
      if (productInfo != null) {
         Integer productId = productInfo.productId;
         if (productId != null) {
            builder.productId = productId;
         }
      }

      InternalEvent toSend = builder.build();
      scheduler.clock.schedule(destinationTransport, toSend, callback);
   }
}
