package pl.welrira.roger.videorecorder.interfaces;

/**
 * <p>
 * Opis:
 * Interfejs mający na celu przekazywanie zmian stanów w obrębie danego modułu.
 * </p>
 *
 * @param <T> typ enuma wyznaczającego stan danego modułu.
 */
public interface OnModuleStateChangeListener<T extends Enum<T>> {

    /**
     * @param oldState - stan przed zmianą
     * @param newState - stan po zmianie
     */
    public void onModuleStateChangeListener(final T oldState, final T newState);
}
