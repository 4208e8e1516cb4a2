package unnamed;

/**
 * The value that PairSource's first provider gives (PairCallable pairs its value).
 */
public abstract class FirstValue {
    public Object value;
}
