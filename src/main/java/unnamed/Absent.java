/*
 * A generic final class with two constructors, and only the int one returns normally.
 */
package unnamed;

public final class Absent<T> {
	public Absent() {
		throw null;
	}

	public Absent(int i) {}
}
