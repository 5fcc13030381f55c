package pl.welrira.roger.model.stores;

/**
 * Supplies an icon size for a given package name; the unit and any fallback are up to the
 * implementation.
 */
public interface AppLocalStore$IconSizeProvider {
    int getIconSize(String packageName);
}
