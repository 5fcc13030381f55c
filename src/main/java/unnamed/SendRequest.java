/*
 * Bundles the five parts of a send request (transport context, transport name, event, transformer
 * and encoding) into an immutable value. equals and hashCode cover all five fields in the same
 * order, and toString prints them.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

public final class SendRequest extends SendRequestBase {
  public final Encoding encoding;
  public final Event event;
  public final Transformer transformer;
  public final TransportContext transportContext;
  public final String transportName;

  /**
   * Arguments are stored as given, in declaration order, with no checks. A null argument makes
   * equals and hashCode throw NullPointerException later, because both dereference every field.
   */
  public SendRequest(
      TransportContext transportContext,
      String transportName,
      Event event,
      Transformer transformer,
      Encoding encoding) {
    this.transportContext = transportContext;
    this.transportName = transportName;
    this.event = event;
    this.transformer = transformer;
    this.encoding = encoding;
  }

  @Override
  public final boolean equals(Object object) {
    if (object != this) {
      // Two requests are equal only when all five fields are equal. The checks stop at the first
      // field that differs.
      if (object instanceof SendRequestBase) {
        SendRequestBase sendRequestBaseVar = (SendRequestBase) object;
        return this.transportContext
                .equals(((SendRequest) sendRequestBaseVar).transportContext)
            && this.transportName.equals(
                ((SendRequest) sendRequestBaseVar).transportName)
            && this.event.equals(((SendRequest) sendRequestBaseVar).event)
            && this.transformer.equals(((SendRequest) sendRequestBaseVar).transformer)
            && this.encoding.equals(((SendRequest) sendRequestBaseVar).encoding);
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Starts from the context hash, then for each later field multiplies by 1000003 and XORs in
    // its hash. Reordering the fields changes every hash, but the result stays consistent with
    // equals.
    return (((((
            (((this.transportContext.hashCode() ^ 1000003) * 1000003)
                    ^ this.transportName.hashCode())
                * 1000003)
            ^ this.event.hashCode())
        * 1000003)
            ^ this.transformer.hashCode())
        * 1000003)
        ^ this.encoding.hashCode();
  }

  @Override
  public final String toString() {
    return "SendRequest{transportContext=" + this.transportContext + ", transportName="
        + this.transportName + ", event=" + this.event + ", transformer=" + this.transformer
        + ", encoding=" + this.encoding + "}";
  }
}
