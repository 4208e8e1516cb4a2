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
			case 1:
				AudioSpatializerManager.TrackInfo first = (AudioSpatializerManager.TrackInfo) obj;
				AudioSpatializerManager.TrackInfo second = (AudioSpatializerManager.TrackInfo) obj2;
				// The ordering direction depends only on the first track's flags.
				ValueOrdering ordering = (first.isSupported && first.isPreferred) ? AudioSpatializerManager.ORDERING : AudioSpatializerManager.ORDERING.reverse();
				first.config.getClass();
				// Primary score first. The secondary score breaks ties.
				compareTo = ComparisonChainBase.START.compare(first.primaryScore, second.primaryScore, ordering).compare(first.secondaryScore, second.secondaryScore, ordering).result();
				break;
			default:
				SortedEntries.Entry entry = (SortedEntries.Entry) obj;
				// The default kind sorts entries by key in ascending order.
				compareTo = entry.getKey().compareTo(((SortedEntries.Entry) obj2).getKey());
		}
		return compareTo;
	}
}
