/*
 * Keeps as children only the adapter views that overlap the visible strip, placed by content x.
 * Child 0 is item firstItemIndex with its left edge at firstChildLeft, and each later child sits
 * right after the one before it. Touch and gesture listeners call handleDown, handleFling and the
 * helpers here, while onLayout does the main work: it reads the fling position from the scroller,
 * clamps scrollOffset, drops children that have left the strip, adds items on either side and lays
 * them out. While a fling runs, onLayout posts layoutRunnable, and scroll state changes go to one
 * optional listener.
 */
package selviria.flashonclap.flashlight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Lays its adapter's views out left to right and scrolls them sideways by drag and fling. Only
 * the views that show are kept as children.
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
	ListAdapter adapter;

	/** Adapter position of the first child. */
	int firstItemIndex = 0;

	/** How far the list is scrolled: the content x that shows at the left edge. */
	int scrollOffset = 0;

	/**
	 * Read by onLayout, which then rebuilds all children and clears it; nothing in this class sets
	 * it.
	 */
	boolean dataChanged = false;

	/** Set once the last item has been laid out; only then is maxScroll known. */
	boolean dataEndNotified = false;

	/** Set when a touch came down on a running fling: that touch only stops the fling. */
	boolean touchBlocked = false;

	View.OnClickListener clickListener;

	final GestureDetector gestureDetector;

	private final ListDataObserver dataObserver = new ListDataObserver(this);

	private final Runnable layoutRunnable = new ListLayoutRunnable(this);

	private final Scroller scroller;

	private final Rect hitRect = new Rect();

	/** Content x of the first child's left edge. */
	private int firstChildLeft = 0;

	/**
	 * Largest allowed scrollOffset: the content width minus the view width, never below 0. E.g.
	 * seven 100 px items in a 480 px view give 220.
	 */
	private int maxScroll = 0;

	private ScrollState currentScrollState = ScrollState.SCROLL_STATE_IDLE;

	private ScrollStateListener scrollStateListener;

	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new ListGestureListener(this));
		// Touches go to this listener, and dispatchTouchEvent still runs its up and cancel cleanup
		// after it.
		setOnTouchListener(new ListTouchListener(this));
	}

	@Override
	public ListAdapter getAdapter()
	{
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter)
	{
		// The old adapter must stop reporting changes to this list, so the observer is dropped
		// before the swap.
		if (adapter != null)
		{
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		if (adapter != null)
		{
			adapter.registerDataSetObserver(dataObserver);
		}
		// The children and the scroll position belong to the old data, so they are cleared and a
		// layout is requested to build the new ones.
		resetList();
		requestLayout();
	}

	@Override
	public View getSelectedView()
	{
		// No selection is kept, so there is never a selected view and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position)
	{
	}

	/** AdapterView refuses click listeners of its own; a tap on no item reaches this one. */
	@Override
	public void setOnClickListener(View.OnClickListener listener)
	{
		clickListener = listener;
	}

	public void setScrollStateListener(ScrollStateListener listener)
	{
		scrollStateListener = listener;
	}

	void setCurrentScrollState(ScrollState newState)
	{
		// Notifies only on a real change, so repeated idle calls from down, up and layout report
		// idle once; the field is set either way.
		if (newState != currentScrollState && scrollStateListener != null)
		{
			scrollStateListener.onScrollStateChanged(newState);
		}
		currentScrollState = newState;
	}

	/** While the finger scrolls the list, its parents may not take the touch away. */
	void setTouchScrolling(boolean scrolling)
	{
		ViewParent parent = getParent();
		if (parent != null)
		{
			parent.requestDisallowInterceptTouchEvent(scrolling);
		}
	}

	void resetList()
	{
		// Clears everything onLayout builds on; stopping the scroller keeps an old fling from
		// moving the new content.
		removeAllViewsInLayout();
		firstItemIndex = 0;
		firstChildLeft = 0;
		scrollOffset = 0;
		dataEndNotified = false;
		scroller.forceFinished(true);
	}

	void clearPressedState()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).setPressed(false);
		}
	}

	/** The index of the child under the point, or -1 when no child is there. */
	int getChildIndex(int x, int y)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).getHitRect(hitRect);
			if (hitRect.contains(x, y))
			{
				return i;
			}
		}
		return -1;
	}

	boolean handleDown(MotionEvent e)
	{
		// Read before forceFinished, which makes isFinished true. A down that catches a running
		// fling only stops it, and no child is pressed.
		touchBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		// Stopping the fling ends the fling state here, because onLayout will not see it finish.
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		clearPressedState();
		int index = getChildIndex((int) e.getX(), (int) e.getY());
		if (index >= 0 && !touchBlocked)
		{
			getChildAt(index).setPressed(true);
		}
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Velocity is negated because a leftward flick (negative velocityX) shows later items,
		// which raises scrollOffset; e.g. velocityX -2000 moves the offset up at 2000 px/s. The
		// range is 0 to maxScroll once the end is known, and unbounded to the right before that.
		scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, dataEndNotified ? maxScroll : Integer.MAX_VALUE, 0, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		// The layout pass reads the scroller and keeps itself going while the scroller runs.
		requestLayout();
		return true;
	}

	/** Stops the list at its ends: a move of delta pixels may not carry it past either. */
	void handleScrollDelta(int delta)
	{
		// Delta is not added here; its sign only picks which end to check. E.g. scrollOffset -30
		// with delta -30 becomes 0. The right end is clamped only once maxScroll is known.
		if (delta < 0 && scrollOffset < 0)
		{
			scrollOffset = 0;
		}
		else if (delta > 0 && dataEndNotified && scrollOffset > maxScroll)
		{
			scrollOffset = maxScroll;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		boolean handled = super.dispatchTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			setTouchScrolling(false);
			clearPressedState();
			// Right after a fling the scroller is still running and the state stays FLING;
			// onLayout sets idle when the fling ends.
			if (scroller.isFinished())
			{
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
		}
		return handled;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
		{
			return;
		}
		if (dataChanged)
		{
			// Builds the children anew from the first item, keeping the scroll position.
			removeAllViewsInLayout();
			// scrollOffset is left alone, so the fill below starts again from item 0 and drops
			// each item it passes over.
			firstItemIndex = 0;
			firstChildLeft = 0;
			dataChanged = false;
		}
		// computeScrollOffset is true while the fling runs, and it moves getCurrX to the position
		// for the current time.
		if (scroller.computeScrollOffset())
		{
			scrollOffset = scroller.getCurrX();
		}
		// Never below 0 and, once the end is known, never above maxScroll. E.g. 250 with maxScroll
		// 220 becomes 220, and -40 becomes 0.
		scrollOffset = Math.max(0, dataEndNotified ? Math.min(scrollOffset, maxScroll) : scrollOffset);

		// Drops the children that have gone past the left or the right edge.
		while (getChildCount() > 0 && firstChildLeft + getChildAt(0).getMeasuredWidth() <= scrollOffset)
		{
			// E.g. with 100 px items, firstChildLeft 0 and scrollOffset 250, two children are
			// dropped, leaving firstChildLeft 200 and firstItemIndex raised by 2. A child that
			// ends exactly at the left edge counts as gone.
			firstChildLeft += getChildAt(0).getMeasuredWidth();
			removeViewsInLayout(0, 1);
			firstItemIndex++;
		}
		// nextLeft walks the content x of each child's left edge; after the loop it is the right
		// edge of the last child kept.
		int nextLeft = firstChildLeft;
		for (int i = 0; i < getChildCount(); i++)
		{
			// A child that starts at or past the right edge no longer shows, and neither does any
			// child after it.
			if (nextLeft - scrollOffset >= getWidth())
			{
				removeViewsInLayout(i, getChildCount() - i);
				break;
			}
			nextLeft += getChildAt(i).getMeasuredWidth();
		}

		// Fills the right, then the left.
		int next = firstItemIndex + getChildCount();
		// nextLeft - scrollOffset is the view x where the next item would start. Items are added
		// until that reaches the view width or the data runs out.
		while (nextLeft - scrollOffset < getWidth() && next < adapter.getCount())
		{
			nextLeft += addChild(next++, -1).getMeasuredWidth();
			if (nextLeft <= scrollOffset)
			{
				// Passed over at once, as a fast fling can: the child is the only one.
				removeViewsInLayout(0, 1);
				// E.g. with scrollOffset 250, no children and 100 px items, items 0 and 1 are
				// added and dropped at once, leaving item 2 as the first child with firstChildLeft
				// 200.
				firstItemIndex = next;
				firstChildLeft = nextLeft;
			}
		}
		// True whenever the last item is a child, and also for an empty adapter, where maxScroll
		// becomes 0.
		if (next == adapter.getCount())
		{
			dataEndNotified = true;
			// nextLeft is now the full content width, e.g. 700 for seven 100 px items, which gives
			// 220 in a 480 px view.
			maxScroll = Math.max(0, nextLeft - getWidth());
			if (scrollOffset > maxScroll)
			{
				// A fling may have gone past the end before the end was known, so the offset is
				// pulled back and the fling stopped. The left fill below then adds any items this
				// uncovers.
				scrollOffset = maxScroll;
				scroller.forceFinished(true);
			}
		}
		while (firstChildLeft > scrollOffset && firstItemIndex > 0)
		{
			// Items scrolled back into view are added at index 0, moving firstChildLeft left by
			// each width, until the left edge is covered or item 0 is reached.
			firstChildLeft -= addChild(--firstItemIndex, 0).getMeasuredWidth();
		}

		// View x is content x minus scrollOffset. Children are laid end to end from the top, at
		// their measured sizes.
		int x = firstChildLeft - scrollOffset;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}

		if (!scroller.isFinished())
		{
			// Another pass is queued while the fling runs, so onLayout keeps reading new positions
			// until the scroller finishes.
			post(layoutRunnable);
		}
		else if (currentScrollState == ScrollState.SCROLL_STATE_FLING)
		{
			// A fling that ended on its own, rather than by a touch, reports idle here.
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private View addChild(int position, int index)
	{
		// No convertView is passed, so the adapter builds a fresh view for each item that comes
		// into view.
		View child = adapter.getView(position, null, this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null)
		{
			// Items without params take their own width and the list's full height.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		// Width is unspecified, so each item takes its natural width; height may not exceed the
		// list's.
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child;
	}
}
