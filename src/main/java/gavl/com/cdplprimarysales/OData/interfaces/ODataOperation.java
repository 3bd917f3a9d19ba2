/*
 * Enumerates operation kinds: four HTTP-style verbs plus a separate registration kind.
 */
package gavl.com.cdplprimarysales.OData.interfaces;

public enum ODataOperation {
  GET, POST, PUT, REGISTRATION, DELETE
}
