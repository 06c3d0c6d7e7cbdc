/*
 * Moves a highlighted-dot index back and forth across the owner's dots, redraws, and schedules the
 * owner's animation task again 300 ms later.
 */
package selviria.flashonclap.flashlight;

class DotsAnimator implements Runnable
{
    public void run()
    {
        owner.selectedDot = owner.selectedDot + owner.direction; // shift selected dot left or right.
        if (owner.selectedDot < 0) // selected dot is at first position.
        {
            // Example: moving left from 0 gives -1, so the dot bounces to 1 and heads right.
            owner.selectedDot = 1;
            owner.direction = 1;
        }
        else if (owner.selectedDot > owner.dotCount - 1) // selected dot is at last position.
        {
            // With a single dot, count minus two is negative, so the dot stays at 0.
            if (owner.dotCount - 2 >= 0)
            {
                owner.selectedDot = owner.dotCount - 2;
                owner.direction = -1;
            }
            else
            {
                owner.selectedDot = 0;
                owner.direction = 1;
            }
        }
        owner.invalidate();
        owner.handler.postDelayed(owner.animationTask, 300);
    }

DotsAnimator(final DotsProgressBar enclosing)
        {
                owner = enclosing;
        }

        final DotsProgressBar owner;

}
