package unnamed;

import java.util.List;

/**
 * Represents a fixed source of elements.
 */
public final class ListHolder extends ListSource {

    /**
     * A list has been provided on some constructor
     */
    public List items = null;


    /**
     * The list is stored and returned as given; null is allowed.
     */
    public ListHolder(final List items) {
        this.items = items;
    }

    @Override
    public final List getList() {
        return items;
    }
}
