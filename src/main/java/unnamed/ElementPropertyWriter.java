/*
 * Writes one XML schema element particle for a bound property into a content model container,
 * choosing between two schemes by the mode fixed at construction. Mode 0 handles an element
 * property: a name in no namespace or in the schema's own namespace becomes a local element with
 * form, nillability, occurrence and an inline complex type, while a foreign name becomes a
 * reference. Any other mode handles a reference property and always writes a local element.
 */
package unnamed;

import com.sun.xml.bind.v2.model.core.ElementPropertyInfo;
import com.sun.xml.bind.v2.model.core.PropertyInfo;
import com.sun.xml.bind.v2.model.core.ReferencePropertyInfo;
import com.sun.xml.bind.v2.schemagen.xmlschema.ContentModelContainer;
import com.sun.xml.bind.v2.schemagen.xmlschema.LocalElement;

import javax.xml.namespace.QName;

public final class ElementPropertyWriter extends AbstractRequestHandler {
    public final TypeInfoSet typeInfoSet;
    public final QName name;
    public final PropertyInfo propertyInfo;
    public final ElementWriter elementWriter;
    // 0: element property, otherwise reference property
    public final int mode;

    /**
     * The caller must pair mode 0 with an ElementPropertyInfo and any other mode with a
     * ReferencePropertyInfo, because writeContent casts propertyInfo accordingly and throws
     * ClassCastException on a mismatch.
     */
    public ElementPropertyWriter(TypeInfoSet apses, QName qname, PropertyInfo propertyInfo, ElementWriter elementWriter, int mode) {
        this.mode = mode;
        this.typeInfoSet = apses;
        this.name = qname;
        this.propertyInfo = propertyInfo;
        this.elementWriter = elementWriter;
    }

    @Override
    public final void writeContent(ContentModelContainer contentModelContainer, boolean repeated, boolean wrapperless) {
        switch (mode) {
            case 0: {
                TypeInfoSet apses = this.typeInfoSet;
                QName qname = this.name;
                PropertyInfo propertyInfo = this.propertyInfo;
                ElementWriter elementWriter = this.elementWriter;
                LocalElement localElement = contentModelContainer.element();
                String str = qname.getNamespaceURI();
                // QName reports an absent namespace as an empty string, so the length check
                // catches unqualified names; for example {urn:a}item written while apses.uri is
                // urn:b takes the ref branch.
                if (str.length() <= 0 || str.equals(apses.uri)) {
                    String localName = qname.getLocalPart();
                    localElement.name(localName);
                    apses.elementForm.writeForm(localElement, qname);
                    if (((ElementPropertyInfo) propertyInfo).isCollectionNillable()) {
                        localElement.nillable(true);
                    }

                    // The occurrence flag is the negation of isCollectionRequired, so a required
                    // collection passes false.
                    ElementWriter.writeOccurs(localElement, !((ElementPropertyInfo) propertyInfo).isCollectionRequired(), wrapperless);
                    elementWriter.writeType(localElement.complexType());
                } else {
                    localElement.ref(new QName(qname.getNamespaceURI(), qname.getLocalPart()));
                }
            } break;
            default: {
                TypeInfoSet apses = this.typeInfoSet;
                QName qname = this.name;
                PropertyInfo propertyInfo = this.propertyInfo;
                ElementWriter elementWriter = this.elementWriter;
                LocalElement localElement = contentModelContainer.element();
                String localName = qname.getLocalPart();
                localElement.name(localName);
                apses.elementForm.writeForm(localElement, qname);
                if (((ReferencePropertyInfo) propertyInfo).isCollectionNillable()) {
                    localElement.nillable(true);
                }

                // Unlike mode 0, the flag here is always true and is not derived from the
                // property.
                ElementWriter.writeOccurs(localElement, true, wrapperless);
                elementWriter.writeType(localElement.complexType());
            }
        }
    }
}
