/*
 * Reacts to adapter notifications on the owner list. A change flags the data as changed; an
 * invalidation resets the list instead. Both clear the pressed state and trigger a redraw and
 * relayout.
 */
package selviria.flashonclap.flashlight;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver
{
	ListDataObserver(HorizontalListView enclosing)
	{
		owner = enclosing;
	}

	final HorizontalListView owner;

	@Override
	public void onChanged() {
	    owner.dataChanged = true;
	    owner.dataEndNotified = false;
	    owner.clearPressedState();
	    owner.invalidate();
	    owner.requestLayout();
	}

	@Override
	public void onInvalidated() {
	    owner.dataEndNotified = false;
	    owner.clearPressedState();
	    owner.resetList();
	    owner.invalidate();
	    owner.requestLayout();
	}

}
