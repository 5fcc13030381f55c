/*
 * JAXB namespace prefix mapper that gives three fixed namespace URIs the short prefixes xsi, xs
 * and xmime. Every other namespace keeps the marshaller's suggestion. requirePrefix is not
 * consulted, and namespaceUri must not be null because equals is called on it.
 */
package unnamed;

import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

public final class WellKnownPrefixMapper extends NamespacePrefixMapper {
    @Override
    public final String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
        if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema-instance")) {
            return "xsi";
        }
        if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema")) {
            return "xs";
        }
        if (namespaceUri.equals("http://www.w3.org/2005/05/xmlmime")) {
            return "xmime";
        }
        return suggestion;
    }
}
