package com.pellevio.util;

/**
 * Normalises strings: separators (" -.,") collapse into single spaces, letters with
 * diacritics become plain letters (ł -> l, ż ź -> z, č -> c, ...), ß becomes ss and
 * Ö, Ä, Ü become O, A, U in the first variant and OE, AE, UE in the second one.
 */
public class StringNorm {

    /**
     * Indexed by the position of the character in "ß"; that string and this array must stay
     * aligned.
     */
    public static final String[] sharpSExpansions = { "SS" };
    /**
     * The first index follows "ÖÄÜ"; the second is the result variant (0 short, 1 with E).
     * Example: MÜLLER gives MULLER and MUELLER.
     */
    public static final String[][] umlautExpansions = { { "O", "OE" }, { "A", "AE" }, { "U", "UE" } };

    /**
     * upper-case and normalise the string
     *
     * @param input string to normalize
     * @return normalized string
     */
    public static String normalise(String input) {
        // Only the short umlaut variant, upper-cased.
        return normalise(input, false, true)[0];
    }

    /**
     * Uses the char mapping below, so accented letters that Character.toUpperCase leaves unchanged
     * are still upper-cased.
     */
    public static String toUpperCase(String s) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
            result.append(toUpperCase(s.charAt(i)));
        return result.toString();
    }

    /**
     * Returns two slots. multiD fills the second with the OE/AE/UE variant, and uc upper-cases the
     * input first.
     */
    public static String[] normalise(String input, boolean multiD, boolean uc) {
        if (uc)
            input = toUpperCase(input);
        final int len = input.length();
        final int resultLen = multiD ? 2 : 1;
        // always two slots; the second one stays null unless multiD is set
        String[] results = new String[2];
        for (int resultIndex = 0; resultIndex < resultLen; resultIndex++) {
            StringBuffer result = new StringBuffer(len);
            // A run of separators becomes one space. Leading and trailing runs are dropped because
            // the space is written only before a later character.
            boolean space = false;
            boolean first = true;
            for (int i = 0; i < len; i++) {
                char c = input.charAt(i);
                if (" -.,".indexOf(c) != -1) {
                    space = true;
                    continue;
                }
                if (space) {
                    if (!first)
                        result.append(' ');
                    space = false;
                }
                char cu = toUpperCase(c);
                // True when the character is already upper case. Replacements then keep that case,
                // and with uc set they are always upper case.
                boolean l = cu == c;
                int index;
                // The two strings are parallel by index and must keep the same length.
                if ((index = "ĄĆĘŁŃÓŚŹŻÁÉÈÚÓÍÑČÇŔŇÀÂÊËÎÏÔÛÙ\u0178ĎĚŇŘŠŤŮÝŽĂÂ".indexOf(cu)) >= 0) {
                    char r = "ACELNOSZZAEEUOINCCRNAAEEIIOUUYDENRSTUYZAA".charAt(index);
                    if (!l)
                        r = Character.toLowerCase(r);
                    result.append(r);
                } else if ((index = "ß".indexOf(cu)) != -1) {
                    String s = sharpSExpansions[index];
                    if (!l)
                        s = s.toLowerCase();
                    result.append(s);
                } else if ((index = "ÖÄÜ".indexOf(cu)) != -1) {
                    String s = umlautExpansions[index][resultIndex];
                    if (!l)
                        s = s.toLowerCase();
                    result.append(s);
                } else
                    result.append(c);
                // Cleared after the first kept character, so a leading separator run never writes
                // a space.
                first = false;
            }
            results[resultIndex] = result.toString();
        }
        return results;
    }

    public static char toUpperCase(char c) {
        char cu = Character.toUpperCase(c);
        if (cu != c)
            return cu;
        int index;
        // Only tried when Character.toUpperCase leaves c unchanged. The lower-case list is
        // index-aligned with the upper-case string below.
        if ((index = "\u0105\u0107\u0119\u0142\u0144\u00f3\u015b\u017a\u017c\u00e1\u00e9\u00e8\u00fa\u00f3\u00ed\u00f1\u010d\u00e7\u0155\u0148\u00e0\u00e2\u00ea\u00eb\u00ee\u00ef\u00f4\u00fb\u00f9\u00ff\u010f\u011b\u0148\u0159\u0161\u0165\u016f\u00fd\u017e\u0103\u00e2".indexOf(c)) == -1)
            return c;
        else
            return "ĄĆĘŁŃÓŚŹŻÁÉÈÚÓÍÑČÇŔŇÀÂÊËÎÏÔÛÙ\u0178ĎĚŇŘŠŤŮÝŽĂÂ".charAt(index);
    }
}
