// Stand-in for the ksoap2 client (org.ksoap2), written for this project: no registry here serves
// ksoap2. Writes the SOAP 1.1 request and reads the reply (DOM) for HttpTransportSE.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** true: the request's children are written in the request's namespace, as .NET expects. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The request document for bodyOut (a SoapObject). */
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>");
        String tag = dotNet ? request.getName() : "n0:" + request.getName();
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(request.getNamespace())).append("\">");
        for (Map.Entry<String, Object> e : request.properties.entrySet()) {
            Object value = e.getValue();
            sb.append('<').append(e.getKey()).append('>')
                    .append(value == null ? "" : escape(value.toString()))
                    .append("</").append(e.getKey()).append('>');
        }
        return sb.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads a reply: bodyIn becomes the first element in soap:Body, or a SoapFault. */
    public void parse(InputStream in) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("not a SOAP reply: " + e, e);
        }
        Element body = child(root, "Body");
        Element first = body == null ? null : child(body, null);
        if (first == null) {
            throw new IOException("not a SOAP reply: no element in soap:Body");
        }
        if (ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
            SoapFault fault = new SoapFault();
            Element code = child(first, "faultcode");
            Element string = child(first, "faultstring");
            fault.faultcode = code == null ? null : code.getTextContent();
            fault.faultstring = string == null ? null : string.getTextContent();
            bodyIn = fault;
        } else {
            bodyIn = read(first);
        }
    }

    private static Object read(Element element) {
        if (child(element, null) == null) {
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return object;
    }

    /** The first child element with that local name (any name when null). */
    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
