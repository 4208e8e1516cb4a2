/*
 * Messaging listener that, on each event, calls h on the owner's enclosing messaging instance when
 * the owner's b check returns true.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingSyncListener implements MessagingListener {
    
   public MessagingSyncListener(FirebaseMessaging.a owner) {
      this.owner = owner;
   }

   @Override
   public final void subscribe(com.google.firebase.events.Event messagingEvent) {
      FirebaseMessaging.a owner = this.owner;
      if (owner.b()) {
         com.google.firebase.messaging.a unused = FirebaseMessaging.l;
         owner.this$0.h();
      }
   }
   
   public final FirebaseMessaging.a owner;
}
