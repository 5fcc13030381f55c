/*
 * Supplies the CharList passed to the constructor as the proxied list that getProxiedList returns,
 * keeping the reference rather than a copy.
 */
package org.apache.commons.collections.primitives.decorators;

import org.apache.commons.collections.primitives.CharList;

public final class ProxiedCharList extends BaseProxyCharList {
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
