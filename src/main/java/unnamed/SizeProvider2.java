/*
 * Interface for an object that reports an integer width and height.
 */
package unnamed;

public interface SizeProvider2 {
    int getWidth();
    int getHeight();
}
