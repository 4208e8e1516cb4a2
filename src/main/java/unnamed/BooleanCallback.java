/*
 * Consumer that, when given true and holding a non-null title, posts a RecordRunnable built from
 * its stored type, source, title and url to Dispatcher.
 */
package unnamed;

public final class BooleanCallback implements Consumer2 {
    public final String title;
    public final String url;
    public final KeyedEntry source;
    public final int type;

    public BooleanCallback(int type, KeyedEntry source, String title, String url) {
        this.title = title;
        this.url = url;
        this.source = source;
        this.type = type;
    }

    @Override
    public final void accept(Object aBoolean) {
        // The unboxing cast throws ClassCastException for a non-Boolean argument and
        // NullPointerException for null.
        if ((Boolean) aBoolean) {
            String title = this.title;
            if (title != null) {
                String url = this.url;
                KeyedEntry source = this.source;
                int type = this.type;
                Dispatcher.post(new RecordRunnable(type, source, title, url));
            }
        }
    }
}
