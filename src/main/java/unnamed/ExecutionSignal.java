/*
 * Holds a signal's name, code and address as an immutable value. Equality compares all three
 * fields, hashCode mixes them, and toString prints them.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class ExecutionSignal extends CrashlyticsReport.Session.Event.Application.Execution.Signal {
  public final long address;
  public final String code;
  public final String name;

  public ExecutionSignal(String name, String code, long address) {
    this.name = name;
    this.code = code;
    this.address = address;
  }

  @Override
  public long getAddress() {
    return this.address;
  }

  @Override
  public String getCode() {
    return this.code;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public boolean equals(Object object) {
    if (object != this) {
      // Any implementation of the Signal type can compare equal, because the other side is read
      // through getters. Name and code are dereferenced, so null values throw
      // NullPointerException.
      if (object instanceof CrashlyticsReport.Session.Event.Application.Execution.Signal) {
        CrashlyticsReport.Session.Event.Application.Execution.Signal obj = (CrashlyticsReport.Session.Event.Application.Execution.Signal) object;
        return this.name.equals(obj.getName())
            && this.code.equals(obj.getCode())
            && this.address == obj.getAddress();
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The two string hashes are mixed with multiplier 1000003 and XOR, as in the other value
    // classes here.
    int iHashCode =
        ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003);
    long address = this.address;
    // The long is folded to an int by XORing its high and low halves. For example, address
    // 0x100000001 gives 1 ^ 1 = 0.
    return iHashCode ^ ((int) (address ^ (address >>> 32)));
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Signal{name=");
    builder.append(this.name);
    builder.append(", code=");
    builder.append(this.code);
    builder.append(", address=");
    builder.append(this.address);
    builder.append("}");
    return builder.toString();
  }
}
