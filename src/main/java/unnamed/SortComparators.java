/*
 * Comparator whose rule is chosen by kind. Kind 0 orders Files by name in descending order. Any
 * other kind orders SortedEntries.Entry objects by ascending key.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class SortComparators implements Comparator
{
	public final int kind;

	public SortComparators(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final int compare(Object first, Object second)
	{
		int result;
		switch(this.kind)
		{
			case 0:
				File file = (File) first;
				// The arguments are swapped to reverse the order: a.txt and b.txt compare as b
				// against a, so b.txt sorts first.
				result = ((File) second).getName().compareTo(file.getName());
				break;
			// Kind 1 (media3's video track quality order, DefaultTrackSelector.VideoTrackInfo's private
			// compareQualityPreferences) stays out: see build/out-of-build.md.
			default:
				SortedEntries.Entry entry = (SortedEntries.Entry) first;
				result = entry.getKey().compareTo(((SortedEntries.Entry) second).getKey());
		}
		return result;
	}
}
