/*
 * Base for feeding an XML event source into a JAXB XmlVisitor. Subclasses supply pumpEvent, the
 * current location and the current element name. The wrapper caches the visitor's unmarshalling
 * context and text predictor, and owns one element event handler. startDocument must run before
 * any events are pumped, and finishDocument after the last one.
 */
package unnamed;

import com.sun.xml.bind.v2.runtime.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.v2.runtime.unmarshaller.XmlVisitor;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public abstract class XmlVisitorWrapper {

    public final UnmarshallingContext context;
    public final ElementEventHandler eventHandler = new ElementEventHandler(this, 0);
    public final XmlVisitor visitor;
    public final XmlVisitor.TextPredictor predictor;

    public XmlVisitorWrapper(XmlVisitor visitor) {
        this.visitor = visitor;
        this.context = visitor.getContext();
        this.predictor = visitor.getPredictor();
    }

    public abstract Location getLocation();

    /**
     * Maps a null namespace URI to an empty string, so callers always receive a non-null value.
     */
    public static String nullToEmpty(String uri) {
        return uri == null ? "" : uri;
    }

    public static String qualify(String prefix, String localName) {
        // Example: prefix "ns" with local name "item" gives "ns:item"; a null or empty prefix
        // returns just "item".
        return (prefix == null || prefix.length() == 0) ? localName : prefix + ":" + localName;
    }

    public abstract void pumpEvent() throws XMLStreamException;

    public abstract String getCurrentName();

    public final void finishDocument() throws SAXException {
        this.visitor.endDocument();
    }

    public final void startDocument(NamespaceContext namespaceContext) throws SAXException {
        // A new handler is created for each document and passed to the visitor together with the
        // caller's namespace context.
        NamespaceDocumentHandler namespaceDocumentHandler = new NamespaceDocumentHandler(this);
        this.visitor.startDocument(namespaceDocumentHandler, namespaceContext);
    }
}
