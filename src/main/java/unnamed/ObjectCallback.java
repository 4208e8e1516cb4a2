package unnamed;

/** Keeps a load's callback with the app's services (PolymorphicHandler). */
public interface ObjectCallback {
    void saveRecord(LoadCallback cb);
}
