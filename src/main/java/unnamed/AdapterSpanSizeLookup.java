/*
 * Gives each grid item its span: every position spans 0 when there is no adapter, items of view
 * type 2 use the superclass's adaptive span, and any other type takes the full span count.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterSpanSizeLookup extends AdaptiveSpanSizeLookup
{
	@Override
	public final int getSpanSize(int position)
	{
		RecyclerView recyclerView = this.recyclerView;
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		return adapter.getItemViewType(position) != 2 ? spanCount : super.getSpanSize(position);
	}

	public AdapterSpanSizeLookup(RecyclerView recyclerView)
	{
		super(recyclerView);
	}
}
