/*
 * Puts three entries into the shared AdRequestExecutor.kind map (opid, channel id and install
 * referrer) and then calls dispatch on its dispatcher, so that dispatch sees the values just
 * written.
 */
package unnamed;

import com.opera.android.browser.obml.Reksio;

public final class ReportRunnable implements Runnable {
   public ReportRunnable() {
   }

   @Override
   public final void run() {
      AdRequestExecutor.kind.put("opid", Reksio.instance.getOpid());
      AdRequestExecutor.kind.put("channel", PreinstallInfo.getChannelId());
      AdRequestExecutor.kind.put("insreferrer", ReferrerParser.getReferrer(ReferrerParser.Source.ANY));
      AdRequestExecutor.dispatcher.dispatch();
   }
}
