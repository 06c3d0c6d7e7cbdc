/*
 * Feeds every touch on the list to its gesture detector and reports the event as consumed only
 * when the detector handled it.
 */
package selviria.flashonclap.flashlight;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener
{
	ListTouchListener(HorizontalListView enclosing)
	{
		owner = enclosing;
	}

	final HorizontalListView owner;

	  @Override
	  public boolean onTouch(View v, MotionEvent event) {
		    if (owner.gestureDetector.onTouchEvent(event)) {
		    	return true;
		    }
		    return false;
	  }

}
