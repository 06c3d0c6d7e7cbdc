package selviria.flashonclap.flashlight;

public interface ScrollStateListener
{
	  /**
	   * @param scrollState The new scroll state of list view.
	   */
	  void onScrollStateChanged(ScrollState scrollState);
}
