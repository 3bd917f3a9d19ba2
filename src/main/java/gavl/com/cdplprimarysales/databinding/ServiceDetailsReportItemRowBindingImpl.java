/*
 * Written for this project as plain code in place of the class the data binding compiler would
 * generate for layout/service_details_report_item_row.xml (library 9.5.0).
 */

package gavl.com.cdplprimarysales.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gavl.com.cdplprimarysales.BR;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

/**
 * Row binding for one farmer service list item, built like the camp detail binding but with six
 * slots: the root plus five text views.
 */
public class ServiceDetailsReportItemRowBindingImpl extends ServiceDetailsReportItemRowBinding {

    /**
     * The layout is a plain one, so each text view is found by its id: id to index in the
     * bindings array (index 0 is the root, tagged "layout/service_details_report_item_row_0").
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices 1 to 5 match the casts in the private constructor; with the root at 0 they give
        // the size 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFarmerName, 1);
        sViewsWithIds.put(R.id.tvMobileNo, 2);
        sViewsWithIds.put(R.id.tvDateOfCamp, 3);
        sViewsWithIds.put(R.id.tvServices, 4);
        sViewsWithIds.put(R.id.tvDoctorName, 5);
    }

    private final LinearLayout mboundView0;

    public ServiceDetailsReportItemRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ServiceDetailsReportItemRowBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount is 0 because the ReportsModel is not observed; the views are passed by
        // position, in the order the base constructor assigns them.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start at 0x2, so the first executeBindings calls bind() even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only rvFarmerViewModel is handled; any other id returns false, and a non-ReportsModel
        // value fails at the cast.
        if (BR.rvFarmerViewModel == variableId) {
            setRvFarmerViewModel((ReportsModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRvFarmerViewModel(ReportsModel rvFarmerViewModel) {
        this.mRvFarmerViewModel = rvFarmerViewModel;
        // ORs in bit 0x1 and requests a rebind, so the row is redrawn later rather than during
        // this call.
        variableChanged(BR.rvFarmerViewModel);
    }

    @Override
    protected void bind() {
        // A null model becomes a blank one, so the getters below have an object to run on.
        ReportsModel model = mRvFarmerViewModel != null ? mRvFarmerViewModel : new ReportsModel();
        // The empty label means the name shows alone, and a null name leaves the view blank.
        tvFarmerName.setText(text("", model.getFarmerName()));
        tvMobileNo.setText(text("Mobile No : ", model.getMobileNo()));
        tvDateOfCamp.setText(text("Date : ", model.getDateOfCamp()));
        tvServices.setText(text("Services : ", model.getServiceProvided()));
        tvDoctorName.setText(text("Doctor : ", model.getNameOfDoctor()));
    }
}
