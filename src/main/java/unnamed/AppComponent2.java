package unnamed;

/** The built event transport component: the provider of the process's one CctEventFactory. */
public final class AppComponent2 {

    public ValueProvider<CctEventFactory> timeProvider;
}
