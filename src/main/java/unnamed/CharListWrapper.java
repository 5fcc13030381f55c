/*
 * Supplies the CharList given to the constructor as the list that getCharList returns, keeping the
 * reference rather than a copy.
 */
package unnamed;

import org.apache.commons.collections.primitives.CharList;

public final class CharListWrapper extends CharListListAdapter {
    public CharList charList;

    public CharListWrapper(CharList list) {
        super();
        charList = null;
        charList = list;
    }

    @Override
    public final CharList getCharList() {
        return charList;
    }
}
