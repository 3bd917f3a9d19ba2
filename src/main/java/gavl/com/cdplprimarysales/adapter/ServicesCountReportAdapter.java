/*
 * Shows one of three report tables — services, milk yield or feed usage — as a header row followed
 * by data rows. The report string picks the layouts and fields, and for feed usage the type string
 * picks between a summary and a detailed form. The constructor inserts a blank model at index 0,
 * getItemViewType marks position 0 as the header (type 0) and every other position as a data row
 * (type 2), and onCreateViewHolder and onBindViewHolder switch on those two types. In summary feed
 * usage, a tap on a row is passed on to the IOnItemClickedListener.
 */
package gavl.com.cdplprimarysales.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

import java.util.ArrayList;

/**
 * to show the list of services count to  reports activity
 */
public class ServicesCountReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<ReportsModel> servicesList;
    Context context;
    /**
     * Compared case-insensitively against "service", "yield" and "feedusage" in every create and
     * bind step.
     */
    String report = "";
    String reportType;
    IOnItemClickedListener listener;

    public ServicesCountReportAdapter(Context context, ArrayList<ReportsModel> serviceslist, String report, String type,IOnItemClickedListener listener) {
        this.context = context;
        this.servicesList = serviceslist;
        this.report = report;
        // Inserts a blank placeholder into the caller's own list so the header takes position 0;
        // three data rows make getItemCount return 4, with data at positions 1 to 3.
        servicesList.add(0, new ReportsModel());
        this.reportType = type;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The view type comes from getItemViewType: 0 for the header, 2 for data rows.
        switch (viewType) {
            case 0: {
                if (report.equalsIgnoreCase("service")) {
                    view = LayoutInflater.from(context).inflate(R.layout.service_count_header, parent, false);
                } else if (report.equalsIgnoreCase("yield")) {
                    view = LayoutInflater.from(context).inflate(R.layout.yield_report_header, parent, false);
                } else if (report.equalsIgnoreCase("feedusage")) {
                    if (reportType.equalsIgnoreCase("summary")) {
                        view = LayoutInflater.from(context).inflate(R.layout.feedusage_header_row, parent, false);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.detailed_feed_usage_header, parent, false);
                    }
                }

                // The header layout is static; its holder keeps no views to fill.
                return new HeaderViewHolder(view);
            }

            case 2: {
                if (report.equalsIgnoreCase("service")) {
                    view = LayoutInflater.from(context).inflate(R.layout.services_row_layout, parent, false);
                } else if (report.equalsIgnoreCase("yield")) {
                    view = LayoutInflater.from(context).inflate(R.layout.yield_report_row, parent, false);
                } else if (report.equalsIgnoreCase("feedusage")) {
                    if (reportType.equalsIgnoreCase("summary")) {
                        view = LayoutInflater.from(context).inflate(R.layout.feedusage_report_row, parent, false);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.detailed_feed_usage_row, parent, false);
                    }
                }

                // The holder looks up only the views that belong to the current report and type.
                return new ItemViewHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Any exception during binding is caught and printed, so a failing row stays as it was
        // last bound instead of ending the app.
        try {

            ReportsModel modelclass = servicesList.get(position);
            switch (holder.getItemViewType()) {
                // Header rows only get cast; no data is written to them.
                case 0: {
                    if (report.equalsIgnoreCase("service")) {
                        HeaderViewHolder serviceHeaderHolder = (HeaderViewHolder) holder;
                    } else if (report.equalsIgnoreCase("yield")) {
                        HeaderViewHolder yieldHeaderHolder = (HeaderViewHolder) holder;
                    } else if (report.equalsIgnoreCase("feedusage")) {
                        HeaderViewHolder feedusageheader = (HeaderViewHolder) holder;
                    }
                    break;
                }
                case 2: {
                    if (report.equalsIgnoreCase("service")) {
                        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                        itemViewHolder.serviceName.setText(modelclass.getServiceProvided());
                        itemViewHolder.countOfFarmers.setText(modelclass.getFarmercount());
                    } else if (report.equalsIgnoreCase("yield")) {
                        ItemViewHolder yieldviewholder = (ItemViewHolder) holder;
                        yieldviewholder.cowyield.setText(modelclass.getCowMilkYield());
                        yieldviewholder.buffaloyield.setText(modelclass.getBuffaloMilkYield());
                    } else if (report.equalsIgnoreCase("feedusage")) {
                        ItemViewHolder feedusageviewholder = (ItemViewHolder) holder;
                        if (reportType.equalsIgnoreCase("summary")) {
                            feedusageviewholder.feedusage.setText(modelclass.getFeedUsage());
                            feedusageviewholder.countfarmersfeed.setText(modelclass.getFarmercount());
                            // The listener gets no position or model, so a tap on any summary row
                            // produces the same call.
                            feedusageviewholder.ll_clickable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.onItemClicked();
                                }
                            });
                        } else {

                            // Detailed feed usage rows show the feed name and the farmer name and
                            // have no click handling.
                            feedusageviewholder.feedusagename.setText(modelclass.getFeedUsage());
                            feedusageviewholder.farmername.setText(modelclass.getFarmerName());
                        }
                    }

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return servicesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tied to position 0 only, matching the placeholder inserted in the
        // constructor.
        if (position == 0) {
            return 0;
        } else {
            return 2;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView serviceName;
        TextView countOfFarmers;
        LinearLayout ll_clickable;
        TextView cowyield;
        TextView buffaloyield;
        TextView feedusage;
        TextView countfarmersfeed;
        TextView feedusagename;
        TextView farmername;

        /**
         * Fields not used by the current report and type stay null, so each bind branch must read
         * only the fields its branch here filled.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            if (report.equalsIgnoreCase("service")) {
                serviceName = (TextView) itemView.findViewById(R.id.tv_servicename);
                countOfFarmers = (TextView) itemView.findViewById(R.id.tv_farmercount);
            } else if (report.equalsIgnoreCase("yield")) {
                cowyield = (TextView) itemView.findViewById(R.id.tv_milkyield);
                buffaloyield = (TextView) itemView.findViewById(R.id.tv_milkyieldbuffalo);
            } else if (report.equalsIgnoreCase("feedusage")) {
               if (reportType.equalsIgnoreCase("summary")) {
                   feedusage = (TextView) itemView.findViewById(R.id.tv_feedusage);
                   countfarmersfeed = (TextView) itemView.findViewById(R.id.tv_farmercount);
                   ll_clickable = (LinearLayout) itemView.findViewById(R.id.ll_clickable);
                   }else{
                   feedusagename =  (TextView) itemView.findViewById(R.id.tv_feedusagename);
                   farmername =  (TextView) itemView.findViewById(R.id.tv_farmername);
               }
            }

        }
    }

    /**
     * Implemented by the screen that hosts the report to react when a summary feed usage row is
     * tapped.
     */
    public interface IOnItemClickedListener{
        public void onItemClicked();
    }

}
