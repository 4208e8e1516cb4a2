/*
 * Answers whether a message class is supported and supplies its MessageInfo.
 */
package unnamed;

public interface MessageInfoFactory {
    boolean isSupported(Class<?> messageType);

    MessageInfo messageInfoFor(Class<?> messageType);
}
