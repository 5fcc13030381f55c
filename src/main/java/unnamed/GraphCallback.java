/*
 * Routes a completed Graph API response to one of two handlers, chosen by kind. Kind 0 passes the
 * target as InstrumentData to ExceptionAnalyzer.a. Any other kind passes it as an ArrayList to
 * ErrorReportHandler.b.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphCallback implements GraphRequest.Callback {
    public final Object target;
    public final int kind;

    /**
     * The target's type must match kind, because onCompleted casts it without checking.
     */
    public GraphCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) obj, graphResponse);
                return;
            default:
                ErrorReportHandler.b((ArrayList) obj, graphResponse);
                return;
        }
    }
}
