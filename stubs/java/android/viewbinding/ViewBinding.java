// Stand-in for the viewbinding interface (com.android.databinding:viewbinding), written for this
// project: no registry here serves it, and the served data binding library's ViewDataBinding
// implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
