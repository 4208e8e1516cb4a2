/*
 * Builds and sends a pending stats report, and registers a sync account with the system, counting
 * accounts in OspStats. runOspSync runs pingTask on the main thread. pingTask waits for native
 * loading, builds the report and queues it as an OspBinaryRequest. runOspSync then blocks on the
 * request's latch and sends the result code back to the main thread through ResultReporter.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.opera.android.App;
import com.opera.android.Boot;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.obml.Reksio;

import java.util.concurrent.Callable;

public final class OspSync
{

    /**
     * Returns the queued request, or null when building the report failed or produced nothing;
     * runOspSync treats null as having nothing to send.
     */
    public static final Callable pingTask = new Callable()
    {

        @Override
        public final Object call()
            throws Exception
        {
            Object lock = App.lock;
            Boot.ensureStarted();
            Reksio.ensureLoaded();
            NativeLoader.LoadSignal loader = Reksio.kind.loader;
            loader.getClass();
            try
            {
                // An interrupt only ends the wait early; the task still goes on to build the
                // report.
                loader.latch.await();
            }
            catch (InterruptedException interruptedexception) { }
            OspBinaryRequest ospbinaryrequest = null;
            AvroStatsReporter.PendingReport av;
            try
            {
                av = AvroStatsReporter.sInstance.buildPendingReport();
            }
            catch (Throwable throwable)
            {
                // A failure while building is reported at rate 1.0 and then handled like an empty
                // report.
                ErrorReporter.reportWithRate(throwable, 1.0F);
                av = null;
            }
            if (av != null)
            {
                String tag = OspConfig.tag;
                ospbinaryrequest = new OspBinaryRequest(av);
                App.pageLoader().enqueue(ospbinaryrequest);
            }
            return ospbinaryrequest;
        }

    };

    public static void ensureSyncAccount()
    {
        EventDispatcher2.post(new ReferrerInfo(RangeRef.DEFAULT, "Ping:ensure:sync"));
        Context context = App.appContext;
        // The resource flag and AccountFlags.disabled both gate the whole setup; if either one
        // blocks it, nothing is added or counted.
        if (context.getResources().getBoolean(BoolIds.enable_sync_account))
        {
            VersionUtils.init(context);
            if (!AccountFlags.disabled)
            {
                Account account = new Account("com.news.app.global.es", "com.news.app.global.es.ping");
                AccountManager accountmanager = (AccountManager)context.getSystemService("account");
                boolean added;
                try
                {
                    // A SecurityException or NullPointerException here ends the call silently,
                    // without counting.
                    added = accountmanager.addAccountExplicitly(account, null, null);
                }
                catch (SecurityException | NullPointerException exception)
                {
                    return;
                }
                // A new account is made syncable, set to sync automatically, sent one forced sync
                // request and marked with account.flagged.
                if (added)
                {
                    ContentResolver.setIsSyncable(account, "com.news.app.global.es.ping.provider", 1);
                    ContentResolver.setSyncAutomatically(account, "com.news.app.global.es.ping.provider", true);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("force", true);
                    ContentResolver.requestSync(account, "com.news.app.global.es.ping.provider", bundle);
                    accountmanager.setUserData(account, "account.flagged", "1");
                } else
                {
                    try
                    {
                        // An existing account is counted only if its flag was just written and
                        // reads back, or if the flag was already there and the counter is still 0.
                        if (accountmanager.getUserData(account, "account.flagged") == null)
                        {
                            accountmanager.setUserData(account, "account.flagged", "1");
                            // Reading the flag again checks that the write took effect; if it did
                            // not, the account is not counted.
                            if (accountmanager.getUserData(account, "account.flagged") == null)
                            {
                                return;
                            }
                        } else
                        if (OspStats.get("avro.osp.accounts") != 0L)
                        {
                            return;
                        }
                    }
                    catch (SecurityException securityexception)
                    {
                        ErrorReporter.report(new ReportedException("SecurityException in get/setUserData", securityexception));
                        return;
                    }
                }
                OspStats.increment("avro.osp.accounts");
            }
        }
    }

    public static int runOspSync()
    {
        boolean flag = false;
        Handler handler = ThreadUtils.mainHandler;
        boolean flag1;
        try
        {
            // Waits for pingTask to finish on the main thread; the latch wait below then blocks
            // this caller until the request completes.
            OspBinaryRequest ospbinaryrequest = (OspBinaryRequest)ThreadUtils.callOnMainThread(pingTask);
            if (ospbinaryrequest == null)
            {
                EventDispatcher2.post(new ReferrerInfo(RangeRef.DEFAULT, "OSP:noop"));
                flag1 = false;
            } else
            {
                ospbinaryrequest.latch.await();
                int i = ospbinaryrequest.result;
                // The method returns 0 when there is no request or the result is -5, and 1 for any
                // other result. For example, -5 sets flag, so flag1 ends up false.
                if (i == -5)
                {
                    flag = true;
                }
                flag1 = true ^ flag;
                ThreadUtils.callOnMainThread(new ResultReporter(i));
            }
        }
        catch (Exception exception)
        {
            // Any failure reports -7 on the main thread, ignores a failure of that report as well,
            // and returns 1.
            try
            {
                ThreadUtils.callOnMainThread(new ResultReporter(-7));
            }
            catch (Exception exception1) { }
            flag1 = true;
        }
        return flag1 ? 1 : 0;
    }

    /**
     * Callable that passes one result code to AvroStatsReporter.onReportResult on whichever thread
     * runs it.
     */
    public static final class ResultReporter
        implements Callable
    {

        public final int resultCode;

        public ResultReporter(int i)
        {
            resultCode = i;
        }

        @Override
        public final Object call()
            throws Exception
        {
            AvroStatsReporter.sInstance.onReportResult(resultCode);
            return null;
        }
    }

}
