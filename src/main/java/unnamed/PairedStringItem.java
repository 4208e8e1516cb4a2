/*
 * Passes two strings straight to ErrorBase and adds nothing of its own.
 */
package unnamed;

public final class PairedStringItem extends ErrorBase {
	public PairedStringItem(String firstString, String secondString) {
		super(firstString, secondString);
	}

}
