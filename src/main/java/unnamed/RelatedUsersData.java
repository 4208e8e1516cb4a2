package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** The users the server suggests next to a clip. */
public final class RelatedUsersData {
	@NonNull
	public final ArrayList<UserInfo> users;

	public RelatedUsersData(@NonNull ArrayList<UserInfo> users) {
		this.users = users;
	}
}
