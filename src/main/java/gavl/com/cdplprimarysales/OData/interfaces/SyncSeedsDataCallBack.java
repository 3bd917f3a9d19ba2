/*
 * Success/failure callback identical in shape to ODataCallBack but a distinct, non-interchangeable
 * type.
 */
package gavl.com.cdplprimarysales.OData.interfaces;

public interface SyncSeedsDataCallBack {
  void onSuccess(Object object);
  void onFailed(Object object) ;
}
