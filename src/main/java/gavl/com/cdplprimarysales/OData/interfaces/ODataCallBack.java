/*
 * Callback pair receiving either a success result or a failure value as an untyped Object.
 */
package gavl.com.cdplprimarysales.OData.interfaces;

public interface ODataCallBack {
  void onSuccess(Object object);
  void onFailed(Object object) ;
}
