/*
 * Maps numeric warning type ids to icon groups and the server's system condition to a moderator
 * flag. WarningsIconsCache builds each group's SVG path from its assetName, so every asset name
 * must match a file in both the day and the night folder.
 */
package pl.welrira.roger.utils;

/**
 * Warning facts shared by the sonar, the toolbar and the status dialog.
 */
public final class WarningUtils {

    /**
     * Icon groups of the warning types, each with its asset under svg/day|night/warnings/.
     */
    public enum WarningTypes {
        /**
         * Asset names are file names without the .svg suffix; renaming one means renaming the day
         * file and the night file as well.
         */
        SPEED_CAMERA("fotoradar"), RED_LIGHT("czerwone_swiatlo"), PATROL("patrol"), SECTION_CONTROL("odcinkowy"),
        ROAD_WORKS("remont"), ROAD_CLOSED("road_closed"), UNMARKED_POLICE("mis"), ACCIDENT("wypadek"), CAUTION("uwaga");

        public final String assetName;

        WarningTypes(String assetName) {
            this.assetName = assetName;
        }
    }

    private WarningUtils() {
    }

    /**
     * The server's system condition tells whether a moderator is on duty: any non-zero code.
     */
    public static boolean isModerator(int systemCondition) {
        return systemCondition != 0;
    }

    /**
     * The icon group of a warning type id, with the groups of the warning panel; unknown ids are a caution.
     */
    public static WarningTypes typeIdToWarningTypes(int typeId) {
        // Several ids share a group. The second id of each pair is the first plus 65536, while 32
        // and 33 are two plain ids of one group. Any id not listed, including 0 and negative ids,
        // falls to CAUTION, so a new id shows the caution icon until a case is added here.
        switch (typeId) {
            case 20:
            case 65556:
                return WarningTypes.SPEED_CAMERA;
            case 38:
                return WarningTypes.RED_LIGHT;
            case 34:
            case 65570:
                return WarningTypes.PATROL;
            case 32:
            case 33:
                return WarningTypes.SECTION_CONTROL;
            case 26:
                return WarningTypes.ROAD_WORKS;
            case 36:
            case 65572:
                return WarningTypes.ROAD_CLOSED;
            case 24:
            case 65560:
                return WarningTypes.UNMARKED_POLICE;
            case 27:
            case 65563:
                return WarningTypes.ACCIDENT;
            default:
                return WarningTypes.CAUTION;
        }
    }
}
