/*
 * Class-name matcher for commons-io serialization that works in one of three modes, set by which
 * constructor is used: a fixed set of accepted names, a regex, or a wildcard string. The pattern
 * field holds a Set, a Pattern or a String to suit the mode, and matches casts it back according
 * to mode.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.serialization.ClassNameMatcher;

public final class MultiModeClassNameMatcher implements ClassNameMatcher {
    public final int mode;
    public final Object pattern;

    public MultiModeClassNameMatcher(Pattern pattern) {
        this.mode = 1;
        if (pattern == null) {
            throw new IllegalArgumentException("Null pattern");
        }
        this.pattern = pattern;
    }

    public MultiModeClassNameMatcher(String[] acceptedClassNames) {
        this.mode = 0;
        // The names are copied into an unmodifiable HashSet, so later changes to the array have no
        // effect and duplicate names collapse into one entry.
        this.pattern = Collections.unmodifiableSet(new HashSet(Arrays.asList(acceptedClassNames)));
    }

    public MultiModeClassNameMatcher(String pattern) {
        this.mode = 2;
        this.pattern = pattern;
    }

    @Override
    public final boolean matches(String className) {
        switch (this.mode) {
            case 0:
                return ((Set) this.pattern).contains(className);
            case 1:
                // matches() requires the whole name to fit, so the regex com\..* accepts com.Foo
                // but not org.com.Foo.
                return ((Pattern) this.pattern).matcher(className).matches();
            default:
                // Wildcard matching with ? and * is case-sensitive here, so java.util.* accepts
                // java.util.List but not Java.util.List.
                return FilenameUtils.wildcardMatch(className, (String) this.pattern);
        }
    }
}
