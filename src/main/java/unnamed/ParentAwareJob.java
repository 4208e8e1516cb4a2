/*
 * A job that attaches to a parent when built and records, once, whether any ancestor reports
 * itself as a supervisor. isSupervisor returns that stored result, and isScoped always returns
 * true.
 */
package unnamed;

public class ParentAwareJob extends CancellableJob2 implements CompletableTask {
   public final boolean isSupervisorActive;

   public ParentAwareJob(ParentJob parent) {
      super(true);
      this.initParent(parent);
      // The parent handle is read after initParent; only a ChildLink handle gives a job to walk,
      // and any other value leaves supervisor false.
      Object handle = CancellableJob2.parentHandleUpdater.get(this);
      JobNode node;
      if (handle instanceof ChildLink) {
         node = (ChildLink) handle;
      } else {
         node = null;
      }

      boolean supervisor = false;
      // Walks up the chain of parents until one of them reports true
      if (node != null) {
         CancellableJob2 job = node.getJob();

         // The loop ends at the first ancestor whose isSupervisor is true, or when a job's handle
         // is not a ChildLink. The result is fixed here and does not follow later changes in the
         // chain.
         while(true) {
            if (job.isSupervisor()) {
               supervisor = true;
               break;
            }

            handle = CancellableJob2.parentHandleUpdater.get(job);
            if (handle instanceof ChildLink) {
               node = (ChildLink) handle;
            } else {
               node = null;
            }

            if (node == null) {
               break;
            }

            job = node.getJob();
         }
      }

      this.isSupervisorActive = supervisor;
   }

   @Override
   public final boolean isSupervisor() {
      return this.isSupervisorActive;
   }

   @Override
   public final boolean isScoped() {
      return true;
   }
}
