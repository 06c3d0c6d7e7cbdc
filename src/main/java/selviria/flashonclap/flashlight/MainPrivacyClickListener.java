/*
 * Opens the privacy policy screen. Unlike the other main-screen buttons, it leaves the camera and
 * noise monitoring as they are.
 */
package selviria.flashonclap.flashlight;

import android.content.Intent;
import android.view.View;

class MainPrivacyClickListener implements View.OnClickListener
{
	MainPrivacyClickListener(MainActivity enclosing)
	{
		owner = enclosing;
	}

	final MainActivity owner;

	@Override
	public void onClick(View v)
	{
		Intent i = new Intent(owner.getApplicationContext(), SelviriaPrivacyPolicyActivity.class);
		owner.startActivity(i);
	}
}
