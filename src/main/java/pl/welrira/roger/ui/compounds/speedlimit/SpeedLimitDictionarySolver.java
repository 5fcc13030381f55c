/*
 * Maps recognised voice words to a speed-limit enum. The constructor fills a table from digit
 * strings and Polish number words to limit numbers, and recognize returns the constant for the
 * first listed word found in that table.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

import java.util.HashMap;
import java.util.List;

import pl.welrira.roger.utils.SpeechInputController.VoiceDictionarySolver;

public class SpeedLimitDictionarySolver implements VoiceDictionarySolver {

    /**
     * Keys are matched against whole list entries, so a two-word key such as "sto dziesięć"
     * matches only when one entry holds the whole phrase.
     */
    public final HashMap dictionary = new HashMap<String, String>();

    @Override
    public SpeedLimitValue recognize(List<String> words) {
        String parsed = null;
        // Word order decides: the first known word wins, so a list with "sto" before "sto
        // dziesięć" yields 100.
        for (String word : words)
            if (dictionary.get(word) != null) {
                parsed = (String) dictionary.get(word);
                break;
            }

        // Every stored value has a matching SL_ constant, so valueOf finds one; an empty list or
        // no known word gives null.
        return parsed != null ? SpeedLimitValue.valueOf("SL_" + parsed) : null;
    }

    public SpeedLimitDictionarySolver() {
        dictionary.put("20", "20");
        dictionary.put("dwadzieścia", "20");
        dictionary.put("dwudziestka", "20");
        dictionary.put("30", "30");
        dictionary.put("trzydzieści", "30");
        dictionary.put("trzydziestka", "30");
        dictionary.put("40", "40");
        dictionary.put("czterdzieści", "40");
        dictionary.put("czterdziestka", "40");
        dictionary.put("50", "50");
        dictionary.put("pięćdziesiąt", "50");
        dictionary.put("pięćdziestiątka", "50");
        dictionary.put("60", "60");
        dictionary.put("sześćdziesiąt", "60");
        dictionary.put("sześćdziesiątka", "60");
        dictionary.put("70", "70");
        dictionary.put("siedemdziesiąt", "70");
        dictionary.put("siedemdziesiątka", "70");
        dictionary.put("80", "80");
        dictionary.put("osiemdziesiąt", "80");
        dictionary.put("osiemdziesiątka", "80");
        dictionary.put("90", "90");
        dictionary.put("dziewięćdziesiąt", "90");
        dictionary.put("dziewięćdziesiątka", "90");
        dictionary.put("100", "100");
        dictionary.put("sto", "100");
        dictionary.put("setka", "100");
        dictionary.put("stówa", "100");
        dictionary.put("110", "110");
        dictionary.put("sto dziesięć", "110");
        dictionary.put("120", "120");
        dictionary.put("sto dwadzieścia", "120");
        dictionary.put("140", "140");
        dictionary.put("sto czterdzieści", "140");
    }
}
