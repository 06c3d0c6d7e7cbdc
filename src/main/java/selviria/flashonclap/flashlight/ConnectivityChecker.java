/*
 * Reports whether the device has an active network that is both available and connected. One
 * eagerly built instance is shared: getInstance stores the passed context statically and returns
 * that instance. isOnline queries the context handed to it, not the stored one.
 */
package selviria.flashonclap.flashlight;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker
{
	private static ConnectivityChecker instance = new ConnectivityChecker();
	static Context appContext;
	ConnectivityManager connectivityManager;
	boolean connected = false;
	
	public static ConnectivityChecker getInstance(Context context)
	{
		appContext = context;
		return instance;
	}
	
	public boolean isOnline(Context context)
	{
		try
		{
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null 
					&& networkInfo.isAvailable() 
					&& networkInfo.isConnected()) {
				connected = true;
			}
			else 
			{
				connected = false;	
			}
		}
		catch(Exception e)
		{
			// On an exception the stored flag is left as it was, so the previous result, or false
			// on the first call, is returned.
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}
}
