package gavl.com.cdplprimarysales.OData.Payload;

/**
 * The body ODataTask posts to the Connections collection to register this device: an Atom entry
 * with the device type. It carries no user name or password.
 */
public class RegPayload {

    @Override
    public String toString() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<entry xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\""
                + " xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">"
                + "<content type=\"application/xml\">"
                + "<m:properties><d:DeviceType>Android</d:DeviceType></m:properties>"
                + "</content></entry>";
    }
}
