/*
 * Wraps a synchronous font fetch through FontRequestWorker.getFontSync as a Callable, so an
 * executor can run it and receive a TypefaceResult. call() hands off to fetchResult(), and the
 * variant fixed at construction decides whether fetch errors escape or become a failure result.
 */
package androidx.core.provider;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FontLoadCallable implements Callable {
    public final String authority;
    public final Context context;
    public final FontRequest request;
    public final int timeout;
    /**
     * Only 0 is special-cased, so any other value, negative ones included, selects the
     * error-catching path.
     */
    public final int variant;

    public FontLoadCallable(String authority, Context context, FontRequest request, int timeout, int variant) {
        this.variant = variant;
        this.authority = authority;
        this.context = context;
        this.request = request;
        this.timeout = timeout;
    }

    /**
     * Variant 0 lets fetch failures propagate. Any other variant turns any Throwable into a result
     * with code -3.
     */
    public final FontRequestWorker.TypefaceResult fetchResult() {
        switch (this.variant) {
            case 0:
                return FontRequestWorker.getFontSync(authority, context, request, timeout);
            default:
                FontRequestWorker.TypefaceResult source;
                try {
                    source = FontRequestWorker.getFontSync(authority, context, request, timeout);
                } catch (Throwable throwable) {
                    // Catching Throwable covers Errors as well as Exceptions, so this variant
                    // never throws from the fetch.
                    source = new FontRequestWorker.TypefaceResult(-3);
                }
                return source;
        }
    }

    /**
     * The raw Callable makes the return type Object, so callers must cast the result back to
     * TypefaceResult.
     */
    @Override
    public final Object call() {
        // Both branches are identical; the variant only matters inside fetchResult().
        switch (this.variant) {
            case 0:
                return fetchResult();
            default:
                return fetchResult();
        }
    }
}
