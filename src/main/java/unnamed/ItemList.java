/*
 * ListSource backed by the list given at construction. getList returns that same reference without
 * copying it.
 */
package unnamed;

import java.util.List;

public final class ItemList extends ListSource
{
    public List items = null;

    public ItemList(final List items)
    {
        this.items = items;
    }

    @Override
    public final List getList()
    {
        return this.items;
    }
}
