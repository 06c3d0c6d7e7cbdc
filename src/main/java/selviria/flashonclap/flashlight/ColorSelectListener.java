/*
 * Records the clicked color index in the shared selection and has the adapter rebuild its rows so
 * the arrow moves. It then paints the owner's preview with the chosen color.
 */
package selviria.flashonclap.flashlight;

import android.view.View;
import android.widget.AdapterView;

class ColorSelectListener implements AdapterView.OnItemClickListener {
    public void onItemClick(AdapterView<?> parent, View view, int position,long id)
    {
        ColorSelection.selectedPosition = position;

        owner.colorAdapter.notifyDataSetChanged();

        owner.previewView.setBackgroundColor(owner.colors[position]);
    }

ColorSelectListener(final Coloractivity enclosing)
        {
                owner = enclosing;
        }

        final Coloractivity owner;

}
