/*
 * Runnable that starts its HTTP connection only when no request is active, so running it while a
 * request is in flight does nothing.
 */
package unnamed;

public final class ConditionalStart implements Runnable {
   public final com.opera.android.http.Connection connection;

   public ConditionalStart(com.opera.android.http.Connection connection) {
      this.connection = connection;
   }

   @Override
   public final void run() {
      com.opera.android.http.Connection connection = this.connection;
      if (connection.activeRequest == null) {
         connection.start();
      }
   }
}
