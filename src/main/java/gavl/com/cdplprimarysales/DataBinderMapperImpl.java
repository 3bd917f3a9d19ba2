/*
 * Maps layout resource ids and root-view tags to the binding classes for three layouts, and maps
 * binding variable ids back to their names. getDataBinder first turns the R.layout id into a small
 * internal number. It then checks that the root view's tag names the expected layout variant and
 * constructs the matching BindingImpl. getLayoutId goes the other way, from tag to R.layout id.
 * Lookups it cannot answer return null or 0, and collectDependencies lists the library's
 * base-adapter mapper as a further mapper.
 */
package gavl.com.cdplprimarysales;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import gavl.com.cdplprimarysales.databinding.ActivityDetailedCampDetailsBindingImpl;
import gavl.com.cdplprimarysales.databinding.ServiceDetailsReportItemRowBindingImpl;
import gavl.com.cdplprimarysales.databinding.VetCampReportItemRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean the layout is not one of these three.
   */
  private static final int LAYOUT_ACTIVITYDETAILEDCAMPDETAILS = 1;

  private static final int LAYOUT_SERVICEDETAILSREPORTITEMROW = 2;

  private static final int LAYOUT_VETCAMPREPORTITEMROW = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detailed_camp_details, LAYOUT_ACTIVITYDETAILEDCAMPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_details_report_item_row, LAYOUT_SERVICEDETAILSREPORTITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vet_camp_report_item_row, LAYOUT_VETCAMPREPORTITEMROW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered in the static block yields 0, skips the switch and ends in the
    // null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be told apart, so this fails with an exception
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILEDCAMPDETAILS: {
          // The tag must match exactly, including the "_0" suffix; for example
          // "layout/activity_detailed_camp_details_1" reaches the IllegalArgumentException below.
          if("layout/activity_detailed_camp_details_0".equals(tag)) {
            return new ActivityDetailedCampDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detailed_camp_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEDETAILSREPORTITEMROW: {
          if("layout/service_details_report_item_row_0".equals(tag)) {
            return new ServiceDetailsReportItemRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_details_report_item_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VETCAMPREPORTITEMROW: {
          if("layout/vet_camp_report_item_row_0".equals(tag)) {
            return new VetCampReportItemRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vet_camp_report_item_row is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // examined.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the three layouts has a case here, so a known layout with a tagged first view
      // still falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which is mapped to 0 here instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3, for example 4, return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on each call.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so this table is built on first use of convertBrIdToString rather than when the
   * outer class loads; its ids and names are the same as the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "rvViewModel");
      sKeys.put(2, "scModel");
      sKeys.put(3, "rvFarmerViewModel");
    }
  }

  /**
   * Keys are the exact tag strings accepted by getDataBinder, so any tag accepted there maps here
   * to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_detailed_camp_details_0", R.layout.activity_detailed_camp_details);
      sKeys.put("layout/service_details_report_item_row_0", R.layout.service_details_report_item_row);
      sKeys.put("layout/vet_camp_report_item_row_0", R.layout.vet_camp_report_item_row);
    }
  }
}
