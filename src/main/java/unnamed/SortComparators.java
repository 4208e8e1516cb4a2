package unnamed;

import java.io.File;
import java.util.Comparator;

public final class SortComparators implements Comparator
{
	public final int kind;

	public SortComparators(int i)
	{
		this.kind = i;
	}

	@Override
	public final int compare(Object obj, Object obj2)
	{
		// Kind 0 (the only kind built) sorts files by name in descending order.
		File file = (File) obj;
		int compareTo = ((File) obj2).getName().compareTo(file.getName());
		return compareTo;
	}
}
