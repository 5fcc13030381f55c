/*
 * Sets up EmojiCompat with the background default font loader and a manual metadata load strategy,
 * so metadata loads only when EmojiCompat.load() is called.
 */
package androidx.emoji2.text;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

/**
 * EmojiCompat configuration whose metadata is loaded on request.
 */
public final class MetadataEmojiConfig extends EmojiCompat.Config {
    public MetadataEmojiConfig(Context context) {
        super(new EmojiCompatInitializer.BackgroundDefaultLoader(context));
        setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL);
    }
}
