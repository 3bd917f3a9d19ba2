/*
 * Fills a grid of icon-and-label tiles from a list of comma-separated strings. Each getView call
 * splits the entry at position, loads the first part as an image resource and shows the second
 * part as text. Rows are recycled through a GridHolder kept as the view's tag.
 */
package gavl.com.cdplprimarysales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;

import java.util.ArrayList;

/**
 * Grid adapter whose entries are "drawableResId,label" strings, for example R.mipmap.ic_milk_yield + ",Reports".
 */
public class GridViewAdapter extends BaseAdapter {
    Context context;
    DataBaseHandler database;
    LayoutInflater inflater;
    /**
     * A single holder field is overwritten on each getView call; it only carries the current row's
     * views during that call.
     */
    GridHolder holder;
    private ArrayList<String> gridlist;


    public GridViewAdapter(Context context, ArrayList<String> gridlist) {
        this.context = context;
        this.gridlist = gridlist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        database = new DataBaseHandler(context);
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
            holder = new GridHolder();
            v = inflater.inflate(R.layout.gridlayout, parent,
                    false);
            holder.iv_grid_item = (ImageView) v.findViewById(R.id.iv_grid_item);
            holder.tv_grid_item = (TextView) v.findViewById(R.id.tv_grid_item);
            v.setTag(holder);
        } else {
            holder = (GridHolder) v.getTag();
        }

        // The part before the first comma must parse as an int resource id, or parseInt throws.
        holder.iv_grid_item.setImageResource(Integer.parseInt(gridlist.get(position).split(",")[0]));
        // Only the text between the first and second comma is shown, so "id,Milk,Yield" displays
        // "Milk"; an entry with no comma throws ArrayIndexOutOfBoundsException.
        holder.tv_grid_item.setText(""+gridlist.get(position).split(",")[1]);

        return v;
    }

    public class GridHolder {
        ImageView iv_grid_item;
        TextView tv_grid_item;
    }
}
