/*
 * Finds emoji sequences in text by running code points through a state machine built from emoji
 * metadata, marking each found sequence with a TypefaceEmojiSpan. process does the scanning; the
 * other methods query the scanner or repo for a position, the source hash or editor extras. Both
 * fields are volatile, so each method reads whatever repo and scanner were last assigned, possibly
 * by another thread.
 */
package unnamed;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.SpannableBuilder;
import androidx.emoji2.text.TypefaceEmojiSpan;

/**
 * EmojiCompatInternal for API 19+
 */
public final class EmojiCompatInternal19 extends EmojiCompatInternal {
    public volatile MetadataRepo metadataRepo;
    public volatile EmojiScanner emojiScanner;

    public EmojiCompatInternal19(EmojiCompat emojiCompat) {
        super(emojiCompat, Build.VERSION_CODES.KITKAT);
    }

    public final String getSourceSha() {
        String sha = metadataRepo.getMetadataList().sourceSha();
        // A metadata list without a source hash yields an empty string rather than null.
        return sha == null ? "" : sha;
    }

    public final int getEmojiAt(CharSequence charSequence, int start) {
        return emojiScanner.matchEmoji(charSequence, start);
    }

    public final boolean isDefinedEmoji(CharSequence charSequence) {
        final EmojiScanner emojiScanner = this.emojiScanner;
        // Passes the repo's metadata version as the scanner's second argument; only a result of 1
        // counts as defined.
        return emojiScanner.matchEmoji(charSequence, ((MetadataRepo) emojiScanner.metadataRepo).a.version()) == 1;
    }

    public final boolean isEmojiAt(CharSequence charSequence, int start) {
        return emojiScanner.matchEmoji(charSequence, start) == 1;
    }

    public final CharSequence process(CharSequence sequence, int start, int end, int maxEmojiCount,
                   boolean replaceAll) {
        CharSequence result = sequence;
        final EmojiScanner emojiScanner = this.emojiScanner;
        // A SpannableBuilder batches its edits until the finally block ends the batch, including
        // on the early return.
        final boolean isSpannableBuilder = sequence instanceof SpannableBuilder;
        if (isSpannableBuilder) {
            ((SpannableBuilder) sequence).beginBatchEdit();
        }
        try {
            SpannableWrapper spannable;
            // Spannable text is edited in place; other Spanned text is wrapped only when an emoji
            // span lies near the range; otherwise a wrapper is made on the first new emoji.
            if (isSpannableBuilder || sequence instanceof Spannable) {
                spannable = new SpannableWrapper((Spannable) sequence);
            } else if (sequence instanceof Spanned
                    && ((Spanned) sequence).nextSpanTransition(start - 1, end + 1, EmojiSpan.class) <= end) {
                spannable = new SpannableWrapper(sequence);
            } else {
                spannable = null;
            }

            // existing emoji spans in the range are dropped and the range grows to cover them
            if (spannable != null) {
                final EmojiSpan[] spans = (EmojiSpan[]) spannable.getSpans(start, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        final int spanStart = spannable.getSpanStart(span);
                        final int spanEnd = spannable.getSpanEnd(span);
                        // A span starting exactly at end is kept, but the range still widens to
                        // it; for the range 5 to 8, a span from 3 to 6 is removed and the range
                        // becomes 3 to 8.
                        if (spanStart != end) {
                            spannable.removeSpan(span);
                        }
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                }
            }

            // An empty range, or one starting past the text, returns the input unchanged.
            if (start == end || start >= sequence.length()) {
                return result;
            }

            // Emoji spans already anywhere in the text count against the limit: a limit of 10 with
            // 3 spans leaves room for 7. Integer.MAX_VALUE skips the count.
            if (maxEmojiCount != Integer.MAX_VALUE && spannable != null) {
                maxEmojiCount -= ((EmojiSpan[]) spannable.getSpans(0, spannable.length(), EmojiSpan.class)).length;
            }

            final EmojiStateMachine stateMachine = new EmojiStateMachine(
                    ((MetadataRepo) emojiScanner.metadataRepo).c, emojiScanner.useDefaultStyle,
                    (int[]) emojiScanner.defaultStyleExceptions);

            int codePoint = Character.codePointAt(sequence, start);
            int addedCount = 0;
            int currentStart = start;
            // currentStart marks where the candidate began and start the next code point. Action 1
            // drops the candidate and restarts one code point after its beginning, action 2 adds
            // the code point to the candidate, and action 3 ends it, spanning currentStart to
            // start unless replaceAll is off and the system has a glyph.
            while (start < end && addedCount < maxEmojiCount) {
                final int action = stateMachine.check(codePoint);
                if (action == 1) {
                    currentStart += Character.charCount(Character.codePointAt(sequence, currentStart));
                    if (currentStart < end) {
                        codePoint = Character.codePointAt(sequence, currentStart);
                    }
                    start = currentStart;
                } else if (action == 2) {
                    start += Character.charCount(codePoint);
                    if (start < end) {
                        codePoint = Character.codePointAt(sequence, start);
                    }
                } else if (action == 3) {
                    if (replaceAll || !emojiScanner.hasGlyph(sequence, currentStart, start, stateMachine.flushNode.metadata)) {
                        if (spannable == null) {
                            spannable = new SpannableWrapper(new SpannableString(sequence));
                        }
                        spannable.setSpan(new TypefaceEmojiSpan(stateMachine.flushNode.metadata), currentStart, start,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        addedCount++;
                    }
                    currentStart = start;
                }
            }

            // an emoji may still be pending when the end of the range is reached
            if (stateMachine.state == 2 && stateMachine.currentNode.metadata != null
                    && (stateMachine.depth > 1 || stateMachine.isEmojiStyle())
                    && addedCount < maxEmojiCount
                    && (replaceAll || !emojiScanner.hasGlyph(sequence, currentStart, start, stateMachine.currentNode.metadata))) {
                if (spannable == null) {
                    spannable = new SpannableWrapper(sequence);
                }
                spannable.setSpan(new TypefaceEmojiSpan(stateMachine.currentNode.metadata), currentStart, start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (spannable != null) {
                // The wrapper's delegate carries the new spans, so the caller gets that text
                // instead of the original when a wrapper exists.
                result = spannable.delegate;
            }
            return result;
        } finally {
            if (isSpannableBuilder) {
                ((SpannableBuilder) sequence).endBatchEdit();
            }
        }
    }

    public final void updateEditorInfo(EditorInfo outAttrs) {
        // Puts the metadata version and a boolean from the EmojiCompat instance into the editor
        // extras under the emojiCompat keys, where an input method can read them.
        outAttrs.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", metadataRepo.a.version());
        outAttrs.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", ((EmojiCompat) emojiCompat).g);
    }

}
