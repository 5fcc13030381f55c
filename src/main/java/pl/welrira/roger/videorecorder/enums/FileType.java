package pl.welrira.roger.videorecorder.enums;

/**
 * Rys. o co chodzi:
 * ALL - wszystkie pliki,
 * UNLOCKED - pliki, które nadają się do rotacji i usunięcia aby zwolnić przestrzeń,
 * LOCKED - pliki zablokowane, które nie są usuwane przy rotacji.
 */
public enum FileType {
    /**
     * ALL covers both groups; UNLOCKED files are the ones rotation may delete.
     */
    LOCKED, UNLOCKED, ALL;
}
