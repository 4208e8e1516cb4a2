/*
 * A callback that receives a single int index through its only method.
 */
package unnamed;

public interface IndexCallback
{
	void onIndex(int index);
}
