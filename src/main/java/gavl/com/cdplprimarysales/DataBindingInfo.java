/*
 * Empty public class with only a no-argument constructor, holding no state.
 */
package gavl.com.cdplprimarysales;

public class DataBindingInfo
{
  public DataBindingInfo() {}
}
