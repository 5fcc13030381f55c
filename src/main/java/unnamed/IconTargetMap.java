package unnamed;

import java.util.HashMap;

/**
 * The ads' icon targets by address; holding them here keeps Picasso, which holds targets weakly, delivering to them.
 */
public final class IconTargetMap extends HashMap<String, IconTarget> {
}
