package gavl.com.cdplprimarysales.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gavl.com.cdplprimarysales.BR;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.activity.DetailedCampDetailsActivity;
import gavl.com.cdplprimarysales.databinding.VetCampReportItemRowBinding;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter for reports data.
 */
public class ReportsRecyclerAdapter extends RecyclerView.Adapter<ReportsRecyclerAdapter.ReportsViewHolder> {

    private List<ReportsModel> dataModelList;
    private Context context;

    private int HEADER_VIEW = 0;
    private int ITEM_VIEW = 1;

    /**
     * The list is used by reference, so later changes to it show only after a notify call.
     */
    public ReportsRecyclerAdapter(ArrayList<ReportsModel> serviceslist, Context context) {
        dataModelList = serviceslist;
        this.context = context;
    }

    /**
     * Inflates the VetCampReportItemRowBinding layout and creates a viewholder using that bindable layout.
     * @param parent
     * @param viewType
     * @return ReportsViewHolder Object
     */
    @Override
    public ReportsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VetCampReportItemRowBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.vet_camp_report_item_row,parent,false);
        return new ReportsViewHolder(binder);
    }

    /**
     * Binds the data model on each row data.
     * Init the row view click listener and passes the clickedObject on View clicked.
     * And navigates to the DetailedCampDetails.
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ReportsViewHolder holder, int position) {
            // The model is captured here so the click handler sends the item bound at this point.
            final ReportsModel dataModel = dataModelList.get(position);
        holder.bind(dataModel);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailedCampDetailsActivity.class);
                // The value may already have been converted by an earlier click
                if(dataModel.getIsJersyFarmer().equalsIgnoreCase("1")
                        || dataModel.getIsJersyFarmer().equalsIgnoreCase("Yes")){
                    // Converts the flag to "Yes" or "No" in place; anything other than "1" or
                    // "Yes" becomes "No". getIsJersyFarmer must not be null here.
                    dataModel.setIsJersyFarmer("Yes");
                }else{
                    dataModel.setIsJersyFarmer("No");
                }
                //Passing clicked row data
                intent.putExtra("clickedObject", dataModel);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataModelList.size();
    }

    class ReportsViewHolder extends RecyclerView.ViewHolder{

        VetCampReportItemRowBinding binder;

        /**
         * Constructor holding the row binding
         * @param v row binding
         */
        public ReportsViewHolder(VetCampReportItemRowBinding v) {
            super(v.getRoot());
            binder = v;
            binder.executePendingBindings();
        }

        /**
         * Binds the data to row layout item fields of the data row.
         * @param obj ReportsModel
         */
        public void bind(Object obj) {
            binder.setVariable(BR.rvViewModel, obj);
            binder.executePendingBindings();
        }

    }
}
