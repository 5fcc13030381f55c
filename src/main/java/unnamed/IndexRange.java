package unnamed;

/**
 * Range of indexes with an offset and a count, both starting at zero.
 */
public final class IndexRange
{
    /**
     * Count and offset always start at zero; only start and end come from the caller.
     */
    public int count = 0;
    public int start;
    public int offset;
    public int end;

    public IndexRange(final int start, final int end)
    {
        this.start = start;
        this.offset = 0;
        this.end = end;
    }
}
