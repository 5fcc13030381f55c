package pl.welrira.roger.ui.views.floating;

/**
 * Result of a drag release; OUTSIDE is also reset at the start of every move.
 */
public enum LongDragLayerCompound$DropState {
    ON_ICON_CLOSE,
    ON_ICON_ENLARGE,
    OUTSIDE
}
