/*
 * Wraps one immutable int code as an implementation of Coded.
 */
package unnamed;

public final class CodeHolder implements Coded {
    public final int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
