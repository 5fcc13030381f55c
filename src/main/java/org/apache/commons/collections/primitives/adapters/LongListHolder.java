/*
 * Exposes the LongList stored in its public field through the list view of AbstractLongListList,
 * by returning that field from getLongList.
 */
package org.apache.commons.collections.primitives.adapters;

import org.apache.commons.collections.primitives.LongList;

public final class LongListHolder extends AbstractLongListList {

    public LongList longList = null;

    public LongListHolder(LongList longList) {
        this.longList = longList;
    }

    @Override
    public final LongList getLongList() {
        return this.longList;
    }

}
