/*
 * Written for this project as plain code in place of the class the data binding compiler would
 * generate for layout/service_details_report_item_row.xml (library 9.5.0).
 */

package gavl.com.cdplprimarysales.databinding;

import android.view.View;
import android.widget.TextView;

import gavl.com.cdplprimarysales.pojo.ReportsModel;

/**
 * Binding of a farmer service row: variable rvFarmerViewModel, a ReportsModel.
 */
public abstract class ServiceDetailsReportItemRowBinding extends ReportsModelBinding {
    public final TextView tvFarmerName;
    public final TextView tvMobileNo;
    public final TextView tvDateOfCamp;
    public final TextView tvServices;
    public final TextView tvDoctorName;

    protected ReportsModel mRvFarmerViewModel;

    protected ServiceDetailsReportItemRowBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvFarmerName, TextView tvMobileNo, TextView tvDateOfCamp, TextView tvServices,
            TextView tvDoctorName) {
        super(bindingComponent, root, localFieldCount);
        this.tvFarmerName = tvFarmerName;
        this.tvMobileNo = tvMobileNo;
        this.tvDateOfCamp = tvDateOfCamp;
        this.tvServices = tvServices;
        this.tvDoctorName = tvDoctorName;
    }

    public abstract void setRvFarmerViewModel(ReportsModel rvFarmerViewModel);

    public ReportsModel getRvFarmerViewModel() {
        return mRvFarmerViewModel;
    }
}
