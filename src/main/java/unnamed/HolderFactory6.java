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
		// Only kind 0 is built: the empty download list holder. The view is inflated without
		// attaching it. The caller attaches it.
		return new DownloadListEmptyHolder(layoutInflater.inflate(LayoutIds.download_list_empty, viewGroup, false));
	}
}
