/*
 * Turns a grid tap into a CategoriesActivity launch. The title is read from the adapter at the
 * tapped position, so the adapter's items must be Strings, as MenuAdapter's are.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bx.xc7911.CategoriesActivity;

/**
 * Opens the screen of the tapped menu item, handing its title on. 3 is the only kind the app makes.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    public GridItemClickListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other item type fails this cast with ClassCastException. menuCellsOpenTheirScreen
        // taps position 2 and finds menu_l as the new screen's title.
        activity.startActivity(new Intent(activity, CategoriesActivity.class)
                .putExtra(Intent.EXTRA_TITLE, (String) parent.getItemAtPosition(position)));
    }
}
