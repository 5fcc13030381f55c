/*
 * Keeps two running counters that updateIn and updateOut add to, printing each delta with the new
 * total. For example, updateIn(10) then updateIn(5) prints "in +10 (10)" and then "in +5 (15)".
 * onClose prints both totals, and a read failure is printed without touching them.
 */
package unnamed;

import com.welrira.net.protocol.TrafficListener;

import java.io.PrintStream;

/**
 * Writes the traffic a channel reports, with running totals, to a print stream.
 */
public final class PrintStreamTrafficListener implements TrafficListener {
    public final PrintStream out;
    public long totalIn;
    public long totalOut;

    public PrintStreamTrafficListener(PrintStream out) {
        this.out = out;
    }

    public void updateIn(long delta) {
        totalIn += delta;
        out.println("in +" + delta + " (" + totalIn + ")");
    }

    public void updateOut(long delta) {
        totalOut += delta;
        out.println("out +" + delta + " (" + totalOut + ")");
    }

    public void onClose() {
        out.println("closed: in " + totalIn + ", out " + totalOut);
    }

    public void onReadException(Exception ex) {
        out.println("read failed: " + ex);
    }
}
