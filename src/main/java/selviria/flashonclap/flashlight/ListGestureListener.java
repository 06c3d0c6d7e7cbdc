/*
 * Turns gestures detected on the horizontal list into list behavior. Down and fling go to the
 * owner's handlers, scrolling moves the list, and taps and long presses become item callbacks.
 * getChildIndex gives a position among the visible children, and adding firstItemIndex gives the
 * adapter position: child 2 with firstItemIndex 5 is item 7. While touchBlocked is set, no item or
 * click callback fires.
 */
package selviria.flashonclap.flashlight;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class ListGestureListener extends GestureDetector.SimpleOnGestureListener 
{
	ListGestureListener(HorizontalListView enclosing)
	{
		owner = enclosing;
	}

	final HorizontalListView owner;

	  @Override
	  public boolean onDown(MotionEvent e) {
	    return owner.handleDown(e);
	  }

	  @Override
	  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    return owner.handleFling(e1, e2, velocityX, velocityY);
	  }

	  @Override
	  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	    owner.setTouchScrolling(true);

	    owner.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);

	    owner.clearPressedState();
	    // The offset takes the truncated distance while the delta handler gets the rounded one:
	    // distanceX 2.6 adds 2 here and passes 3.
	    owner.scrollOffset += (int) distanceX;
	    owner.handleScrollDelta(Math.round(distanceX));
	    owner.requestLayout();

	    // Returning true marks the scroll as consumed.
	    return true;
	  }

	  @Override
	  public void onLongPress(MotionEvent e) {
	    owner.clearPressedState();
	    int position = owner.getChildIndex((int) e.getX(), (int) e.getY());
	    if (position >= 0 && !owner.touchBlocked) {
	      View child = owner.getChildAt(position);
	      AdapterView.OnItemLongClickListener listener = owner.getOnItemLongClickListener();
	      if (listener != null) {
	        long id = owner.adapter.getItemId(position + owner.firstItemIndex);
	        if (listener.onItemLongClick(owner, child, position + owner.firstItemIndex, id)) {
	          // Haptic feedback follows only when the listener reports it handled the long press.
	          owner.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
	        }
	      }
	    }
	  }

	  @Override
	  public boolean onSingleTapConfirmed(MotionEvent e) {
	    owner.clearPressedState();
	    AdapterView.OnItemClickListener listener = owner.getOnItemClickListener();
	    int position = owner.getChildIndex((int) e.getX(), (int) e.getY());
	    if (position >= 0 && !owner.touchBlocked) {
	      View child = owner.getChildAt(position);
	      if (listener != null) {
	        long id = owner.adapter.getItemId(position + owner.firstItemIndex);
	        listener.onItemClick(owner, child,
	            position + owner.firstItemIndex, id);
	        // An item click consumes the tap. Otherwise the list's own click listener may run and
	        // false is returned.
	        return true;
	      }
	    }
	    if (owner.clickListener != null && !owner.touchBlocked) {
	      owner.clickListener.onClick(owner);
	    }
	    return false;
	  }
}
