/*
 * Wraps the callback that receives the load result, so the pool running the load is shut down once
 * a result or failure is passed on. The finally blocks shut it down even when the wrapped callback
 * throws.
 */
package unnamed

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

/** Hands the loaded emoji metadata, or the failure, on to [callback], then shuts the loading pool down. */
class EmojiLoaderCallback(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            // shutdown lets tasks already queued finish and refuses new ones.
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
