/*
 * Presents the current attributes of the reader returned by ConfigurableBase2.getReader(parser)
 * through the SAX Attributes interface. Nothing is cached: every call fetches the reader again, so
 * results follow whatever element the reader is on at call time. Name-based lookups scan the
 * indexes and feed the found index into the index-based getters, with -1 or null standing for a
 * missing attribute.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class XmlAttributesAdapter implements Attributes {
    public final ConfigurableBase2 parser;

    @Override
    public final int getIndex(String uri, String localName) {
        // Scans from the last index down, so a duplicated name yields its highest index. uri and
        // localName must be non-null, since equals is called on them.
        for (int idx = getLength() - 1; idx >= 0; --idx) {
            if (localName.equals(getLocalName(idx)) && uri.equals(getURI(idx))) {
                return idx;
            }
        }
        return -1;
    }

    @Override
    public final String getType(int index) {
        return ConfigurableBase2.getReader(parser).getAttributeType(index);
    }

    @Override
    public final String getValue(int index) {
        return ConfigurableBase2.getReader(parser).getAttributeValue(index);
    }

    @Override
    public final String getType(String uri, String localName) {
        int idx = getIndex(uri, localName);
        // A missing attribute gives null rather than throwing.
        return (idx < 0) ? null : getType(idx);
    }

    @Override
    public final String getValue(String uri, String localName) {
        int idx = getIndex(uri, localName);
        return (idx < 0) ? null : getValue(idx);
    }

    @Override
    public final int getIndex(String qName) {
        for (int idx = getLength() - 1; idx >= 0; --idx) {
            if (qName.equals(getQName(idx))) {
                return idx;
            }
        }
        return -1;
    }

    @Override
    public final String getType(String qName) {
        int idx = getIndex(qName);
        return (idx < 0) ? null : getType(idx);
    }

    @Override
    public final String getValue(String qName) {
        int idx = getIndex(qName);
        return (idx < 0) ? null : getValue(idx);
    }

    public XmlAttributesAdapter(ConfigurableBase2 parser) {
        this.parser = parser;
    }

    @Override
    public final int getLength() {
        return ConfigurableBase2.getReader(parser).getAttributeCount();
    }

    @Override
    public final String getLocalName(int index) {
        return ConfigurableBase2.getReader(parser).getAttributeLocalName(index);
    }

    @Override
    public final String getQName(int index) {
        String prefix = ConfigurableBase2.getReader(parser).getAttributePrefix(index);
        // Joins a non-empty prefix with a colon: prefix xs and local name type give xs:type. A
        // null or empty prefix returns the local name alone.
        return (prefix != null && prefix.length() != 0) ? prefix + ":" + this.getLocalName(index) : this.getLocalName(index);
    }

    @Override
    public final String getURI(int index) {
        String uri = ConfigurableBase2.getReader(parser).getAttributeNamespace(index);
        // A null namespace becomes the empty string, so getIndex(uri, localName) finds attributes
        // without a namespace when given an empty uri.
        return uri == null ? "" : uri;
    }
}
