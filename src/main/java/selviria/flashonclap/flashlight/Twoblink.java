/*
 * Plays a looping red and blue frame animation on an image, with start and stop buttons that swap
 * visibility; the camera is not used. The animation object is created once per activity in the
 * constructor and reused by both button listeners. Frames added by each start click therefore
 * accumulate on it. The screen is kept on and a banner ad is loaded, with ad failures swallowed.
 */
package selviria.flashonclap.flashlight;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Twoblink extends Activity
{
	static int blinkDelay = 2;

	AnimationDrawable blinkAnimation;

	boolean running = false;

	ImageView blinkImage;
	
	ImageButton startButton, stopButton;

	public Twoblink()
	{
		blinkAnimation = new AnimationDrawable();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
    	
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
		setContentView(R.layout.activity_twoblink);
		
		try
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView)findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} 
		catch (Exception e) {}
		
		blinkImage = (ImageView) findViewById(R.id.r1);
		
		startButton = (ImageButton) findViewById(R.id.btnstart);
		
		stopButton = (ImageButton) findViewById(R.id.btnstop);
		
		startButton.setOnClickListener(new TwoblinkStartListener(this));

		stopButton.setOnClickListener(new TwoblinkStopListener(this));
	}
}
