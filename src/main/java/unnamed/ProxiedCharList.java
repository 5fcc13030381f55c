package unnamed;

import org.apache.commons.collections.primitives.CharList;

/**
 * Supplies the held CharList as the list the base proxies.
 */
public final class ProxiedCharList extends ProxiedListSource {
    public CharList charList;

    public ProxiedCharList(CharList list) {
        super();
        charList = null;
        charList = list;
    }

    @Override
    public final CharList getProxiedList() {
        return charList;
    }
}
