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
		int compareTo;
		switch(this.kind)
		{
			case 0:
				File file = (File) obj;
				// Kind 0 sorts files by name in descending order.
				compareTo = ((File) obj2).getName().compareTo(file.getName());
				break;
			// Kind 1 (media3's video track quality order, DefaultTrackSelector.VideoTrackInfo's private
			// compareQualityPreferences) stays out: see build/out-of-build.md.
			default:
				SortedEntries.Entry entry = (SortedEntries.Entry) obj;
				// The default kind sorts entries by key in ascending order.
				compareTo = entry.getKey().compareTo(((SortedEntries.Entry) obj2).getKey());
		}
		return compareTo;
	}
}
