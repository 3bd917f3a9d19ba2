/*
 * Written for this project as plain code in place of the class the data binding compiler would
 * generate for layout/activity_detailed_camp_details.xml (library 9.5.0).
 */

package gavl.com.cdplprimarysales.databinding;

import android.view.View;
import android.widget.TextView;

import gavl.com.cdplprimarysales.pojo.ReportsModel;

/**
 * Binding of the vet camp detail screen: variable scModel, a ReportsModel.
 */
public abstract class ActivityDetailedCampDetailsBinding extends ReportsModelBinding {
    /**
     * The nineteen text views of the detail screen, in the same order as the constructor's
     * parameters; the Impl fills them from bindings[1] to bindings[19], and each stays fixed for
     * the binding's life.
     */
    public final TextView tvFarmerName;
    public final TextView tvMobileNo;
    public final TextView tvDateOfCamp;
    public final TextView tvDoctorName;
    public final TextView tvDoctorMobile;
    public final TextView tvVillage;
    public final TextView tvDistrict;
    public final TextView tvState;
    public final TextView tvDivision;
    public final TextView tvCC;
    public final TextView tvRouteName;
    public final TextView tvServices;
    public final TextView tvCowMilkYield;
    public final TextView tvBuffaloMilkYield;
    public final TextView tvCows;
    public final TextView tvBuffaloes;
    public final TextView tvCalfs;
    public final TextView tvJerseyFarmer;
    public final TextView tvFeedUsage;

    /**
     * The last value given to setScModel, null until then; bind() reads it but uses a blank
     * ReportsModel when it is null, and never stores that blank one here.
     */
    protected ReportsModel mScModel;

    /**
     * localFieldCount is the number of observable fields the base class tracks, and the Impl
     * passes 0. The view arguments are assigned by position, so they must come in the order of the
     * fields above.
     */
    protected ActivityDetailedCampDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvFarmerName, TextView tvMobileNo, TextView tvDateOfCamp,
            TextView tvDoctorName, TextView tvDoctorMobile, TextView tvVillage,
            TextView tvDistrict, TextView tvState, TextView tvDivision, TextView tvCC,
            TextView tvRouteName, TextView tvServices, TextView tvCowMilkYield,
            TextView tvBuffaloMilkYield, TextView tvCows, TextView tvBuffaloes, TextView tvCalfs,
            TextView tvJerseyFarmer, TextView tvFeedUsage) {
        super(bindingComponent, root, localFieldCount);
        this.tvFarmerName = tvFarmerName;
        this.tvMobileNo = tvMobileNo;
        this.tvDateOfCamp = tvDateOfCamp;
        this.tvDoctorName = tvDoctorName;
        this.tvDoctorMobile = tvDoctorMobile;
        this.tvVillage = tvVillage;
        this.tvDistrict = tvDistrict;
        this.tvState = tvState;
        this.tvDivision = tvDivision;
        this.tvCC = tvCC;
        this.tvRouteName = tvRouteName;
        this.tvServices = tvServices;
        this.tvCowMilkYield = tvCowMilkYield;
        this.tvBuffaloMilkYield = tvBuffaloMilkYield;
        this.tvCows = tvCows;
        this.tvBuffaloes = tvBuffaloes;
        this.tvCalfs = tvCalfs;
        this.tvJerseyFarmer = tvJerseyFarmer;
        this.tvFeedUsage = tvFeedUsage;
    }

    /**
     * Implementations store the model and mark it dirty, so the views change on the rebind this
     * requests rather than during the call.
     */
    public abstract void setScModel(ReportsModel scModel);

    /**
     * Returns exactly what was set, null included, never the blank model that bind() uses in its
     * place.
     */
    public ReportsModel getScModel() {
        return mScModel;
    }
}
