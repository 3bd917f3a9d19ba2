/*
 * Integer ids for bindable variable names, matching the names in DataBinderMapperImpl's
 * InnerBrLookup.
 */
package gavl.com.cdplprimarysales;

public class BR {
  public static final int _all = 0;

  public static final int rvViewModel = 1;

  public static final int scModel = 2;

  public static final int rvFarmerViewModel = 3;
}
