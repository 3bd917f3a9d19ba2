/*
 * Written for this project as plain code in place of the class the data binding compiler would
 * generate for layout/activity_detailed_camp_details.xml (library 9.5.0).
 */

package gavl.com.cdplprimarysales.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import gavl.com.cdplprimarysales.BR;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

/**
 * Builds the detail screen's binding from an inflated layout and fills its views from the
 * ReportsModel set as scModel; the dirty flags in ReportsModelBinding decide when bind() runs.
 */
public class ActivityDetailedCampDetailsBindingImpl extends ActivityDetailedCampDetailsBinding {

    /**
     * The layout is a plain one, so each text view is found by its id: id to index in the
     * bindings array (index 0 is the root, tagged "layout/activity_detailed_camp_details_0").
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's index must match the bindings[] slot that the private constructor casts to
        // that view; ids 1 to 19 plus the root at 0 give the size 20 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFarmerName, 1);
        sViewsWithIds.put(R.id.tvMobileNo, 2);
        sViewsWithIds.put(R.id.tvDateOfCamp, 3);
        sViewsWithIds.put(R.id.tvDoctorName, 4);
        sViewsWithIds.put(R.id.tvDoctorMobile, 5);
        sViewsWithIds.put(R.id.tvVillage, 6);
        sViewsWithIds.put(R.id.tvDistrict, 7);
        sViewsWithIds.put(R.id.tvState, 8);
        sViewsWithIds.put(R.id.tvDivision, 9);
        sViewsWithIds.put(R.id.tvCC, 10);
        sViewsWithIds.put(R.id.tvRouteName, 11);
        sViewsWithIds.put(R.id.tvServices, 12);
        sViewsWithIds.put(R.id.tvCowMilkYield, 13);
        sViewsWithIds.put(R.id.tvBuffaloMilkYield, 14);
        sViewsWithIds.put(R.id.tvCows, 15);
        sViewsWithIds.put(R.id.tvBuffaloes, 16);
        sViewsWithIds.put(R.id.tvCalfs, 17);
        sViewsWithIds.put(R.id.tvJerseyFarmer, 18);
        sViewsWithIds.put(R.id.tvFeedUsage, 19);
    }

    /**
     * The root ScrollView, used only in the constructor to clear its layout tag.
     */
    private final ScrollView mboundView0;

    public ActivityDetailedCampDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 20 slots, with the root at 0 and
        // each listed id at its index; the layout must hold every listed id, since bind() calls
        // setText on each field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ActivityDetailedCampDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount is 0, so no observable field is registered, which agrees with
        // onFieldChange returning false.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19]);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that located the root; setRootTag then stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings runs bind(); with no model yet each
        // view shows only its label, such as "Village : ".
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the scModel id is accepted; any other id returns false, which tells the caller this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.scModel == variableId) {
            setScModel((ReportsModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setScModel(ReportsModel scModel) {
        // Stored before variableChanged, so the rebind it requests reads the new model.
        this.mScModel = scModel;
        variableChanged(BR.scModel);
    }

    @Override
    protected void bind() {
        // A null model is replaced by a blank one, so each getter call below has an object to run
        // on.
        ReportsModel model = mScModel != null ? mScModel : new ReportsModel();
        tvFarmerName.setText(text("Farmer Name : ", model.getFarmerName()));
        // text() joins the label and the value and shows null as nothing: a value "12345" gives
        // "Mobile No : 12345", and null gives "Mobile No : ".
        tvMobileNo.setText(text("Mobile No : ", model.getMobileNo()));
        tvDateOfCamp.setText(text("Date of Camp : ", model.getDateOfCamp()));
        tvDoctorName.setText(text("Doctor Name : ", model.getNameOfDoctor()));
        tvDoctorMobile.setText(text("Doctor Mobile No : ", model.getDoctorMobile()));
        tvVillage.setText(text("Village : ", model.getNameOfVillage()));
        tvDistrict.setText(text("District : ", model.getDistrict()));
        tvState.setText(text("State : ", model.getState()));
        tvDivision.setText(text("Division : ", model.getDivisionName()));
        tvCC.setText(text("Chilling Center : ", model.getCc()));
        tvRouteName.setText(text("Route : ", model.getRoutename()));
        tvServices.setText(text("Services Provided : ", model.getServiceProvided()));
        tvCowMilkYield.setText(text("Cow Milk Yield : ", model.getCowMilkYield()));
        tvBuffaloMilkYield.setText(text("Buffalo Milk Yield : ", model.getBuffaloMilkYield()));
        tvCows.setText(text("No of Cows : ", model.getNoOfCows()));
        tvBuffaloes.setText(text("No of Buffaloes : ", model.getNoOfBuffaloes()));
        tvCalfs.setText(text("No of Calfs : ", model.getNoOfCalfs()));
        tvJerseyFarmer.setText(text("Jersey Farmer : ", model.getIsJersyFarmer()));
        tvFeedUsage.setText(text("Feed Usage : ", model.getFeedUsage()));
    }
}
