/*
 * A no-op Runnable that holds a Toggleactivity reference but does no work when run.
 */
package selviria.flashonclap.flashlight;

class ToggleIdleTask implements Runnable {
    final Toggleactivity toggleActivity;
    ToggleIdleTask(final Toggleactivity toggleActivity) {
        this.toggleActivity = toggleActivity;
    }
    @Override
    public void run() {
        //Intentionally does nothing.
    }
}
