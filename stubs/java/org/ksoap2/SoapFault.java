// Stand-in for the ksoap2 client (org.ksoap2), written for this project: no registry here serves
// ksoap2. A soap:Fault reply, left in the envelope's bodyIn.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault() {
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
