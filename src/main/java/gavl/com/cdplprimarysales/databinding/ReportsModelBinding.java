/*
 * Written for this project: the part that the three plain-code bindings of this package share in
 * place of what the data binding compiler would generate (library 9.5.0). Each binds one
 * ReportsModel, which is not observable.
 */

package gavl.com.cdplprimarysales.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

abstract class ReportsModelBinding extends ViewDataBinding {

    /**
     * Bit 0x1: the variable changed; bit 0x2: invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    ReportsModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks the variable changed and asks for a rebind.
     */
    protected void variableChanged(int variableId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observable, so no field is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            bind();
        }
    }

    /**
     * Puts the model's fields into the views; without a model every line shows only its label.
     */
    protected abstract void bind();

    /**
     * label followed by value, an absent value shown as nothing.
     */
    static String text(String label, String value) {
        return label + (value != null ? value : "");
    }
}
