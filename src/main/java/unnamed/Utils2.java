/*
 * Holds one static helper for naming queue states; the private constructor prevents instances.
 */
package unnamed;

public final class Utils2 {
    private Utils2() {
    }

    /**
     * The name of a SerialExecutor state: 1 idle, 2 queuing, 3 queued, 4 running; null for others.
     */
    public static String queueStateName(int state) {
        // Codes start at 1; 0 and anything above 4 give null, which callers must handle.
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                return null;
        }
    }
}
