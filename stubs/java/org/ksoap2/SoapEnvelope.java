// Stand-in for the ksoap2 client (org.ksoap2), written for this project: no registry here serves
// ksoap2. Only the members the app calls.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public int version;
    public Object bodyOut;
    /** The reply body: a SoapObject, or a SoapFault when the service answered with a fault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
