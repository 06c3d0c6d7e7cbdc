/*
 * Wraps the owner's requestLayout call in a Runnable so a layout pass can be scheduled as a task.
 */
package selviria.flashonclap.flashlight;

class ListLayoutRunnable implements Runnable
{
	ListLayoutRunnable(HorizontalListView enclosing)
	{
		owner = enclosing;
	}

	final HorizontalListView owner;

		  @Override
		  public void run() {
				    owner.requestLayout();
		  }
}
