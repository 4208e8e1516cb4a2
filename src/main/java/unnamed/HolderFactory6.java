/*
 * Creates list view holders chosen by kind: 0 inflates the empty download list layout, and any
 * other value a pics post holder. Views are inflated without attaching to the parent, leaving
 * attachment to the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class HolderFactory6 implements ActionTarget.ViewHolderFactory
{
	public final int kind;

	public HolderFactory6(int i)
	{
		this.kind = i;
	}

	@Override
	public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup)
	{
		switch(this.kind)
		{
			case 0:
				return new DownloadListEmptyHolder(layoutInflater.inflate(LayoutIds.download_list_empty, viewGroup, false));
			default:
				return new PicsPostViewHolder(layoutInflater.inflate(LayoutIds.post_holder_for_pics, viewGroup, false), DimenIds.posts_item_divider, 0, true, true, false, true);
		}
	}
}
