package unnamed;

/** View tag keys of the entry point button: key holds the job that runs while the button is attached. */
public final class EntryPointTags {
	public static final int key = R.id.entry_point_job;
}
