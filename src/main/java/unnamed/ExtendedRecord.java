/*
 * A UserInfo built from another, plus a sort order and optional extra text.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ExtendedRecord extends UserInfo {
	public int sortOrder;
	@Nullable
	public String extra;
	public ExtendedRecord(UserInfo user) {
		super(user);
	}

}
