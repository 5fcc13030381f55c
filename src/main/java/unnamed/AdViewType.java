package unnamed;

/**
 * Available ad view types.
 */
public enum AdViewType
{
    /**
     * Declaration order fixes ordinal(): TEXT_FEED is 0 and BANNER is 1.
     */
    TEXT_FEED,
    BANNER
}
