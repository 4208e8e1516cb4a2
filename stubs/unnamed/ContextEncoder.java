// Stand-in for firebase-encoders' Encoder<TValue, TContext> (com.google.firebase.encoders.Encoder), package-private in the served 17.0.0.
package unnamed;

import java.io.IOException;

/**
 * Writes a value into an encoding context of type C.
 */
public interface ContextEncoder<T, C> {
    void encode(T value, C context) throws IOException;
}
