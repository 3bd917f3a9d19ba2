/*
 * Shows farmers as rows with a checkbox in a dialog and tracks which ones are ticked. The ticked
 * state is held on each FarmersMultiCheckModel rather than in the views, so it survives row
 * recycling. getView binds a row and wires a click toggle, updateItemState makes the checkbox and
 * row opacity match the model, and getCheckedItem collects the ticked models for the caller.
 */
package gavl.com.cdplprimarysales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.pojo.FarmersMultiCheckModel;

import java.util.ArrayList;
import java.util.List;

public class DialogMultipleChoiceAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    List<FarmersMultiCheckModel> mItemList;

    public DialogMultipleChoiceAdapter(Context c, List<FarmersMultiCheckModel> itemList) {
        mLayoutInflater = LayoutInflater.from(c);
        mItemList = itemList;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public FarmersMultiCheckModel getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Returns a new list of the models whose checked flag is set, in list order; an empty list
     * when nothing is ticked.
     */
    public List<FarmersMultiCheckModel> getCheckedItem()
    {
        List<FarmersMultiCheckModel> listFarmers = new ArrayList<>();
        for (FarmersMultiCheckModel farmersModel : mItemList)
        {
            if(farmersModel.isChecked())
                listFarmers.add(farmersModel);
        }
        return listFarmers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView ==null)
        {
            convertView = mLayoutInflater.inflate(R.layout.farmer_multi_check_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final FarmersMultiCheckModel item = getItem(position);
        holder.tvTitle.setText(item.getFarmerName());
        // The listener is attached again on every bind so that a recycled row toggles the item it
        // now shows, not the one it was first created for.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                updateItemState(holder, item.isChecked());
            }
        });
        // Resets the recycled row's checkbox and opacity to this item's stored state.
        updateItemState(holder, item.isChecked());
        return convertView;
    }

    private void updateItemState(ViewHolder holder, boolean isChecked)
    {
        // Ticked rows are fully opaque and unticked rows are slightly faded at 0.8 alpha.
        holder.root.setAlpha(isChecked ? 1f : 0.8f);
        holder.checkbox.setChecked(isChecked);
    }

    private static class ViewHolder
    {
        View            root;
        TextView        tvTitle;
        CheckBox        checkbox;

        ViewHolder(View rootView)
        {
            root        = rootView;
            tvTitle     = (TextView) rootView.findViewById(R.id.text);
            checkbox    = (CheckBox) rootView.findViewById(R.id.checkbox);
        }
    }
}
