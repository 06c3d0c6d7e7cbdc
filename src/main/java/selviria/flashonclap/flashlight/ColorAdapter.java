/*
 * Supplies one row per color int to an AdapterView. Each row is a padded RelativeLayout holding a
 * 70×70 circle tinted with that color. Only the row whose index equals the static
 * ColorSelection.selectedPosition also gets an arrow image stacked over the circle. The view and
 * drawable fields are overwritten on every getView call, so they only refer to the last row built.
 * A new selection reaches the rows when the click listener updates that static and calls
 * notifyDataSetChanged.
 */
package selviria.flashonclap.flashlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter
{
	
	Context context;
	
	int [] colorValues;
	
	ImageView colorView, arrowView;
	
	RelativeLayout container;
	
	static ArrayList recycledViews = new ArrayList();
	
	GradientDrawable circleDrawable;

	public ColorAdapter(Context context, int [] colorValues) 
	{
		this.context = context;
		
		this.colorValues = colorValues;		
	}

	@Override
	public int getCount() 
	{
		return colorValues.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return colorValues[position];
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		container = new RelativeLayout (context);
		container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container.setPadding(10, 10, 10, 10);
		
		colorView = new ImageView(context);
		
		arrowView =  new ImageView(context);
		
		circleDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.circle_shape);
	
		// selectedPosition starts at 100, so with, say, ten colors no row shows the arrow until
		// one is clicked.
		if (ColorSelection.selectedPosition == position)
		{
			arrowView.setBackgroundResource(R.drawable.select_arrow);	
		}
		else
		{
			arrowView.setVisibility(View.GONE);
		}

		// getItem boxes the int, so the cast unboxes it back to the color value.
		circleDrawable.setColor((Integer) getItem(position));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			colorView.setBackgroundDrawable(circleDrawable);
		}
		else
		{
			colorView.setBackgroundDrawable(circleDrawable);
		}
		
		// One params object serves both views. Both views are centered, so the arrow, added
		// second, is drawn on top of the circle.
		RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(70, 70);
		
		imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		arrowView.setLayoutParams(imageViewParams);
		colorView.setLayoutParams(imageViewParams);
		
		container.addView(colorView);
		container.addView(arrowView);
		return container;
	}
}
