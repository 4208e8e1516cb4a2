package unnamed;

/**
 * What a start-up load hands its list's loader once the user info is there (StartupLoadCallback):
 * the list, the item whose settings asked for it, the data source and the listener.
 */
public final class StartupInitPostTask {
    public final BaseListener host;
    public final ListItem2 settings;
    public final TagData dataSource;
    public final ActionCallback listener;

    public StartupInitPostTask(BaseListener host, ListItem2 settings, TagData dataSource, ActionCallback listener) {
        this.host = host;
        this.settings = settings;
        this.dataSource = dataSource;
        this.listener = listener;
    }
}
