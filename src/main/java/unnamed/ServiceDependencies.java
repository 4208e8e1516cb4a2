/*
 * Holds four collaborators in final fields set once by the constructor: a message factory, a
 * notification storage, and LazyProvider wrappers for a FlowProvider and a PreferenceFile.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ServiceDependencies {
   public final InboxMessageFactory messageFactory;
   public final InboxNotificationStorage notificationStorage;
   /**
    * These two are reached through LazyProvider rather than held directly.
    */
   public final LazyProvider<FlowProvider> flowProvider;
   public final LazyProvider<PreferenceFile> preferenceFile;

   public ServiceDependencies(@NonNull InboxMessageFactory messageFactory, @NonNull InboxNotificationStorage notificationStorage, @NonNull LazyProvider<FlowProvider> flowProvider, @NonNull LazyProvider<PreferenceFile> preferenceFile) {
      this.messageFactory = messageFactory;
      this.notificationStorage = notificationStorage;
      this.flowProvider = flowProvider;
      this.preferenceFile = preferenceFile;
   }
}
