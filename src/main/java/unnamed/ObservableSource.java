package unnamed;

/**
 * Something that observers can subscribe to.
 */
public interface ObservableSource<T> {
    void subscribe(Observer<? super T> observer);
}
