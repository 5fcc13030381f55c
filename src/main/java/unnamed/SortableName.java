/*
 * Pairs a label and a Name with a C14nXmlOutput, and orders instances by Name alone so they can be
 * sorted. name must be set before compareTo runs, or the comparison throws.
 */
package unnamed;

import com.sun.xml.bind.v2.runtime.Name;
import com.sun.xml.bind.v2.runtime.output.C14nXmlOutput;

public final class SortableName implements Comparable {
    public String label;
    public Name name;
    public final C14nXmlOutput output;

    public SortableName(C14nXmlOutput c14nXmlOutput) {
        this.output = c14nXmlOutput;
    }

    @Override
    public final int compareTo(Object obj) {
        return this.name.compareTo(((SortableName) obj).name);
    }
}
