/*
 * A click on this view behaves like pressing the device back button on the privacy screen.
 */
package selviria.flashonclap.flashlight;

import android.view.View;

class PrivacyBackListener implements View.OnClickListener 
{

	PrivacyBackListener(SelviriaPrivacyPolicyActivity enclosing)
	{
		this.owner = enclosing;
	}
	
	final SelviriaPrivacyPolicyActivity owner;

	@Override
	public void onClick(View v) 
	{
		owner.onBackPressed();
	}
}
