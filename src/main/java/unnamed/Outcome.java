package unnamed;

/**
 * The outcome of a load: a Success with its value or a Failure with its error; R types the result.
 */
public interface Outcome<R> {
	abstract class Success<R> implements Outcome<R> {
		public R value;
	}

	abstract class Failure<R> implements Outcome<R> {
		public AdLoadError error;
	}
}
