/*
 * Runnable that copies a captured flag and string into the shared GidProvider instance when it
 * runs, not when it is built.
 */
package unnamed;

public final class StateUpdater
    implements Runnable
{

    public final boolean flag;
    public final String value;

    @Override
    public final void run()
    {
        GidProvider gidprovider = GidProvider.instance;
        // enabled is written before gid.
        gidprovider.enabled = flag;
        gidprovider.gid = value;
    }

    public StateUpdater(boolean flag1, String s)
    {
        super();
        GidProvider gidprovider = GidProvider.instance;
        flag = flag1;
        value = s;
    }
}
