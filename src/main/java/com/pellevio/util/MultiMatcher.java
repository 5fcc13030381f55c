/*
 * Combines several Matcher instances into one: each match call asks the inner matchers in list
 * order and folds their integer results. A result of 0 ends the search at once, a negative result
 * counts as no match, and a positive result is either returned at once (firstMatchOnly) or kept as
 * the lowest seen. Pattern strings are wrapped in PatternMatcher instances.
 */
package com.pellevio.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Matcher for several simple matchers
 */
public class MultiMatcher implements Matcher {
    public final boolean firstMatchOnly;
    public final ArrayList matchers;

    private static List<Matcher> toMatchers(Collection<String> patterns) {
        ArrayList<Matcher> result = new ArrayList<Matcher>(patterns.size());
        for (String pattern : patterns) {
            result.add(new PatternMatcher(pattern));
        }
        return result;
    }

    /**
     * @param firstMatchOnly if true, first match is returned, otherwise lowest match
     */
    public MultiMatcher(List<Matcher> matchers, boolean firstMatchOnly) {
        // Copies the caller's list, so later changes to that list do not reach this matcher.
        this.matchers = new ArrayList(matchers);
        this.firstMatchOnly = firstMatchOnly;
    }

    /**
     * @param firstMatchOnly if true, first match is returned, otherwise lowest match
     */
    public MultiMatcher(Collection<String> patterns, boolean firstMatchOnly) {
        this(toMatchers(patterns), firstMatchOnly);
    }

    public MultiMatcher(Collection<String> patterns) {
        this(patterns, false);
    }

    /**
     * Example: inner results 7, -1, 3 give 3 normally and 7 with firstMatchOnly.
     */
    public int match(String text) {
        int result = Integer.MAX_VALUE;
        for (Object matcher1 : matchers) {
            Matcher matcher = (Matcher) matcher1;
            int r = matcher.match(text);
            if (r == 0) {
                return 0;
            } else if (r > 0) {
                if (firstMatchOnly)
                    return r;
                else
                    result = Math.min(result, r);
            }
        }
        // MAX_VALUE left untouched means no positive result; an empty matcher list also ends here
        // with -1.
        return result == Integer.MAX_VALUE ? -1 : result;
    }

    public int match(byte[] text) {
        int result = Integer.MAX_VALUE;
        for (Object matcher1 : matchers) {
            Matcher matcher = (Matcher) matcher1;
            int r = matcher.match(text);
            if (r == 0) {
                return 0;
            } else if (r > 0) {
                if (firstMatchOnly)
                    return r;
                else
                    result = Math.min(result, r);
            }
        }
        return result == Integer.MAX_VALUE ? -1 : result;
    }
}
