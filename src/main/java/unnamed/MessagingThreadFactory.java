/*
 * ThreadFactory that passes every runnable to MessagingServiceImpl's static e and returns the
 * thread it gives back.
 */
package unnamed;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

public final class MessagingThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return MessagingServiceImpl.e(r);
    }
}
