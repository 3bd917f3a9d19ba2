/*
 * Shows a list of strings in single-text rows and filters it in place by case-insensitive
 * substring. The constructor keeps a private copy of the entries, and filterOnDist rebuilds the
 * shown list from that copy on each call. The shown list is the same list object passed in by the
 * caller, so filtering also changes the caller's list.
 */
package gavl.com.cdplprimarysales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {
    Context context;
    DataBaseHandler database;
    LayoutInflater inflater;
    ViewHolder holder;
    private ArrayList<String> gridlist;
    private ArrayList<String> arraylist;

    public ListViewAdapter(Context context, ArrayList<String> gridlist) {
        this.context = context;
        this.gridlist = gridlist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        database = new DataBaseHandler(context);
        // Snapshot of the starting entries; later filtering only reads it, so the full set can be
        // restored.
        this.arraylist = new ArrayList<String>();
        this.arraylist.addAll(gridlist);
    }

    @Override
    public int getCount() {
        return gridlist.size();

    }

    @Override
    public Object getItem(int position) {
        return gridlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.text_layout, parent,
                    false);
            holder.tv_grid_item = (TextView) v.findViewById(R.id.tv_set);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Always writes the row text, since a recycled view still holds the previous row's text.
        holder.tv_grid_item.setText("" + gridlist.get(position));

        return v;
    }

    /**
     * Rebuilds the shown list from the snapshot, e.g. with "Pune" and "Nashik", typing "PU"
     * becomes "pu" and leaves only "Pune"; an empty string brings back all entries.
     */
    public void filterOnDist(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so matches from the previous search do not pile up.
        gridlist.clear();
        if (charText.length() == 0) {
            gridlist.addAll(arraylist);
        } else {
            for (String sm : arraylist) {
                if (sm.toLowerCase(Locale.getDefault()).contains(charText)) {
                    gridlist.add(sm);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tv_grid_item;
    }
}
