/*
 * Backs the menu grid with two parallel arrays: titles set the count and the item at each
 * position, and icons supply the drawable shown above each label. Cells are plain TextViews,
 * reused when the grid hands one back.
 */
package ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The menu grid's adapter: one cell per title, with the icon of the same index above it.
 */
public class MenuAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    private final int[] icons;

    public MenuAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so an icons array shorter than titles makes getView
        // throw ArrayIndexOutOfBoundsException. The menu test asserts that the lengths match.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same item only while the array order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other type is discarded and a new TextView is made.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(titles[position]);
        // A resource id of 0 leaves a slot empty, so a reused cell shows only the top icon.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return cell;
    }
}
