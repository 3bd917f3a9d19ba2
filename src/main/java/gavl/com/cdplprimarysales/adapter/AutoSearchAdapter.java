/*
 * Shows a list of strings as spinner-style rows and narrows it as the user types, through a Filter
 * that keeps the items containing the typed text in any letter case. Filtering runs in two steps:
 * performFiltering builds the matching list from originalData, then publishResults swaps it into
 * filteredData and refreshes the view. getCount, getItem and getView all read filteredData, so
 * they always show the latest filter result, while originalData stays the full source for every
 * new search.
 */
package gavl.com.cdplprimarysales.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import gavl.com.cdplprimarysales.R;

import java.util.ArrayList;
import java.util.List;

public class AutoSearchAdapter extends BaseAdapter implements Filterable {
    private static String TAG = AutoSearchAdapter.class.getSimpleName();
    /**
     * Both fields start as the same list given to the constructor; only filteredData is ever
     * replaced, so every search starts again from the full list.
     */
    private List<String> originalData = null;
    private List<String> filteredData = null;
    private Context context;

    public AutoSearchAdapter(Context c, List data) {
        this.originalData = data;
        this.filteredData = data;
        context = c;
    }


    public int getCount() {
        return filteredData.size();
    }

    public Object getItem(int position) {
        return filteredData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null)
        {
            // Inflated with a null parent, so the row's layout params come from the layout's own
            // defaults rather than from the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spinner, null);
        }
        TextView tvSpinnerItem = (TextView) convertView.findViewById(R.id.tvSpinnerItem);
        tvSpinnerItem.setText(filteredData.get(position).toString());

        return convertView;
    }

    /**
     * Looks up the row text inside the given view, moves focus to it and shows the error icon and
     * message there; the view must contain tvSpinnerItem.
     */
    public void setError(View v, String errMsg)
    {
        TextView tvSpinnerItem = (TextView) v.findViewById(R.id.tvSpinnerItem);
        tvSpinnerItem.requestFocusFromTouch();
        tvSpinnerItem.setError(errMsg);
    }


    public Filter getFilter() {
        // A new filter object is returned on each call; it holds no state of its own and works on
        // this adapter's lists.
        return new filter_here();
    }

    public class filter_here extends Filter {

        /**
         * Runs off the UI thread under Filter; a null or empty constraint returns the full
         * originalData, and anything else returns a new list of matches in their original order.
         */
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            if (constraint == null) {
                results.values = originalData;
                results.count = originalData.size();
            } else {
                if (constraint.length() == 0) {
                    results.values = originalData;
                    results.count = originalData.size();
                } else {
                    ArrayList<String> fData = new ArrayList<String>();
                    // Matching is a case-insensitive substring test, e.g. with items "Apple" and
                    // "Grape", typing "AP" gives "ap", which both "apple" and "grape" contain, so
                    // both stay.
                    String text = constraint.toString().toLowerCase();
                    for (int i = 0; i < originalData.size(); i++) {
                        String item = originalData.get(i);
                        if (item.toLowerCase().contains(text)) {
                            fData.add(item);
                        }
                    }

                    results.values = fData;
                    results.count = fData.size();
                }

            }
            return results;
        }


        /**
         * Runs on the UI thread after performFiltering, installing the result list and telling the
         * view to redraw from it.
         */
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try{
            filteredData = (ArrayList<String>) results.values;
            }catch (NullPointerException ex){
                Log.e(TAG, "publishResult --ex");
            }
                notifyDataSetChanged();
        }

    }
}
