/*
 * Compares two objects by the first one's compareTo, so both must be Comparable, and a null first
 * argument throws NullPointerException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class NaturalOrderComparator
  implements Comparator, Serializable
{
  private static final long serialVersionUID = -3852193713161395148L;
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    return ((Comparable)paramObject1).compareTo((Comparable)paramObject2);
  }
}
