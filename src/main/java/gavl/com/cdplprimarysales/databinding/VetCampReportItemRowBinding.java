/*
 * Written for this project as plain code in place of the class the data binding compiler would
 * generate for layout/vet_camp_report_item_row.xml (library 9.5.0).
 */

package gavl.com.cdplprimarysales.databinding;

import android.view.View;
import android.widget.TextView;

import gavl.com.cdplprimarysales.pojo.ReportsModel;

/**
 * Binding of a row of the camp list: variable rvViewModel, a ReportsModel.
 */
public abstract class VetCampReportItemRowBinding extends ReportsModelBinding {
    public final TextView tvFarmerName;
    public final TextView tvMobileNo;
    public final TextView tvDateOfCamp;
    public final TextView tvVillage;
    public final TextView tvCC;
    public final TextView tvRouteName;

    protected ReportsModel mRvViewModel;

    protected VetCampReportItemRowBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvFarmerName, TextView tvMobileNo, TextView tvDateOfCamp, TextView tvVillage,
            TextView tvCC, TextView tvRouteName) {
        super(bindingComponent, root, localFieldCount);
        this.tvFarmerName = tvFarmerName;
        this.tvMobileNo = tvMobileNo;
        this.tvDateOfCamp = tvDateOfCamp;
        this.tvVillage = tvVillage;
        this.tvCC = tvCC;
        this.tvRouteName = tvRouteName;
    }

    public abstract void setRvViewModel(ReportsModel rvViewModel);

    public ReportsModel getRvViewModel() {
        return mRvViewModel;
    }
}
