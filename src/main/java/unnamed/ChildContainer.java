/*
 * Keeps an ordered, growable list of child constraint widgets and feeds them into grouping.
 * collectInto first adds every child to a group and then follows each child's dependents. copy
 * rebuilds the list from another container through a widget mapping.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ChildContainer extends ConstraintWidget implements WidgetHelper
{
	public ConstraintWidget[] children = new ConstraintWidget[4];
	public int childCount = 0;

	@Override
	public final void clear()
	{
		childCount = 0;
		// Entries are nulled as well as the count being reset, so the array keeps no references to
		// removed widgets.
		Arrays.fill(this.children, null);
	}

	@Override
	public void refresh()
	{
	}

	@Override
	public final void add(ConstraintWidget widget)
	{
		if (widget == this || widget == null)
		{
			return;
		}
		// The array doubles when it is full; for example, a fifth child grows the capacity from 4
		// to 8.
		if (1 + childCount > children.length)
		{
			children = Arrays.copyOf(children, children.length * 2);
		}
		children[childCount] = widget;
		childCount++;
	}

	public final void collectInto(int i, WidgetGroup chainGroup, ArrayList list)
	{
		for (int j = 0; j < childCount; j++)
		{
			ConstraintWidget widget = children[j];
			// The group adds a widget only when it doesn't hold it yet.
			chainGroup.add(widget);
		}
		for (int j = 0; j < childCount; j++)
		{
			ConstraintWidget widget = children[j];
			Grouping.findDependents(widget, i, list, chainGroup);
		}
	}

	@Override
	public void copy(ConstraintWidget source, HashMap<ConstraintWidget, ConstraintWidget> map)
	{
		super.copy(source, map);
		ChildContainer container = (ChildContainer) source;
		// A child with no mapped counterpart comes back as null and is skipped by add, so the copy
		// may hold fewer children than the source.
		childCount = 0;
		int childCount = container.childCount;
		for (int i = 0; i < childCount; i++)
		{
			add(map.get(container.children[i]));
		}
	}
}
