/*
 * Keeps tile stacks for one level in an in-memory LRU map, backed by one file per tile at
 * tileCache/level/code under the directory that StorageUtils.getMainStorageDir returns. Lookups
 * check memory first and then fall back to disk. A stack whose validUntil time has passed is
 * dropped from memory and its file is deleted, so expired tiles are not returned. The instance
 * methods are synchronized, while the static file helpers are not. put writes through to disk, and
 * clear wipes the whole tileCache directory.
 */
package com.welrira.datamodel.maps.compact;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.model.stores.StorageUtils;

import unnamed.LruCacheMap;

public class PersistentCBTileCacheStore implements CBTileCacheStore {
    private static final String TAG = "com.welrira.datamodel.maps.compact.PersistentCBTileCacheStore";
    public final LruCacheMap cache;

    public final byte level;
    public final Context context;

    public PersistentCBTileCacheStore(Context context, byte level, int memCacheSize) {
        // Holds the application context, so the store does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.level = level;
        this.cache = new LruCacheMap(this, memCacheSize, 1);
    }

    /**
     * Returns null when storage is unavailable, the file is missing, or reading fails. A file that
     * fails to load is deleted, so it is not tried again.
     */
    public static SimpleTileStack loadTile(Context context, byte level, int code) {
        L.d(TAG,
                "Loading tile: code: %d, level: %d", code, level);

        final File tile = getTileFile(context, level, code);

        if (tile != null && tile.exists()) {
            try {
                return new SimpleTileStack(StorageUtils.load(tile));
            } catch (Exception e) {
                L.w(TAG, e);
                tile.delete();
            }
        }

        return null;
    }

    public static void saveTile(Context context, SimpleTileStack stack) {
        L.d(TAG,
                "Saving tile: code: %d, level: %d", stack.getIdentifier().getCode(), stack.getIdentifier().getLevel());
        try {
            final File cache = getTileFile(context, stack.getIdentifier().getLevel(), stack.getIdentifier().getCode());

            if (cache == null) {
                return;
            }

            // Writes the stack's full DataChunk. An IOException is only logged, and the tile stays
            // unsaved.
            StorageUtils.store(cache, stack.toDataChunk());
        } catch (IOException e) {
            L.w(TAG, e);
        }
    }

    public static void deleteTile(Context context, byte level, int code) {
        L.d(TAG,
                "Deleting tile: code: %d, level: %d", code, level);
        final File cache = getTileFile(context, level, code);
        if (cache != null) {
            cache.delete();
        }
    }

    /**
     * Builds the path level/code under tileCache and creates the directories as a side effect,
     * even when the caller only reads or deletes. Returns null when the main storage directory is
     * unavailable. Example: level 12 and code 345 map to tileCache/12/345.
     */
    public static File getTileFile(Context context, byte level, int code) {
        final File mainStorageDir = StorageUtils.getMainStorageDir(context);

        File root = null;

        if (mainStorageDir != null) {
            root = new File(mainStorageDir, "tileCache");
            if (!root.exists()) {
                root.mkdirs();
            }
        }

        File dir = null;

        if (root != null) {
            dir = new File(root, String.valueOf(level));
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        File result = null;

        if (dir != null) {
            result = new File(dir, String.valueOf(code));
        }

        return result;
    }

    @Override
    public synchronized boolean contains(int code) {
        // Unlike get, a tile found on disk here is not added to the memory cache, so a following
        // get reads the file again.
        SimpleTileStack stack = (SimpleTileStack) cache.get(code);

        if (stack == null) {
            stack = loadTile(context, level, code);
            // Expiry is strict: a stack whose validUntil equals the current time still counts as
            // valid.
            if (stack != null && stack.getValidUntil() < System.currentTimeMillis()) {
                L.d(TAG,
                        "Tile validity expired: code: %d, level: %d", code, level);
                deleteTile(context, level, code);
                stack = null;
            }
        } else {
            if (stack.getValidUntil() < System.currentTimeMillis()) {
                L.d(TAG,
                        "Tile validity expired: code: %d, level: %d", code, level);
                cache.remove(code);
                deleteTile(context, level, code);
                stack = null;
            }
        }

        return (stack != null);
    }

    @Override
    public synchronized SimpleTileStack get(int code) {
        SimpleTileStack stack = (SimpleTileStack) cache.get(code);

        if (stack == null) {
            stack = loadTile(context, level, code);
            if (stack != null) {
                // Only valid disk tiles enter the memory cache. Example: with validUntil 1000, the
                // tile is cached at time 999 or 1000; at time 1001 its file is deleted and null is
                // returned.
                if (stack.getValidUntil() >= System.currentTimeMillis()) {
                    cache.put(code, stack);
                } else {
                    L.d(TAG,
                            "Tile validity expired: code: %d, level: %d", code, level);
                    deleteTile(context, level, code);
                    stack = null;
                }
            }

        } else {
            if (stack.getValidUntil() < System.currentTimeMillis()) {
                L.d(TAG,
                        "Tile validity expired: code: %d, level: %d", code, level);
                cache.remove(code);
                deleteTile(context, level, code);
                stack = null;
            }
        }

        return stack;
    }

    @Override
    public synchronized void put(SimpleTileStack stack) {
        // Each store serves a single level because the cache key is only the tile code.
        if (stack.getIdentifier().getLevel() != level)
            throw new IllegalArgumentException("Level of inserted stack is different than level of cache store.");

        // The disk write is skipped when cache.put returns a stack equal to the new one, so an
        // unchanged tile is not rewritten.
        SimpleTileStack loaded = (SimpleTileStack) cache.put(stack.getIdentifier().getCode(), stack);
        if (loaded == null || !loaded.equals(stack)) {
            saveTile(context, stack);
        }
    }

    @Override
    public synchronized SimpleTileStack remove(int code) {
        SimpleTileStack stack = (SimpleTileStack) cache.remove(code);

        if (stack == null) {
            stack = loadTile(context, level, code);
        }

        // The file is deleted whether or not the stack is returned, so an expired tile is removed
        // too.
        deleteTile(context, level, code);

        // Returns the removed stack only if it has not expired.
        if (stack != null && stack.getValidUntil() < System.currentTimeMillis()) {
            L.d(TAG,
                    "Tile validity expired: code: %d, level: %d", code, level);
            stack = null;
        }

        return stack;
    }

    @Override
    public synchronized void clear() {
        // Empties memory first, then deletes the tileCache root for every level, not just this
        // store's level. Other store instances keep their own in-memory entries.
        cache.clear();
        final File mainStorageDir = StorageUtils.getMainStorageDir(context);

        File root = null;

        if (mainStorageDir != null) {
            root = new File(mainStorageDir, "tileCache");
            if (!root.exists()) {
                root.mkdirs();
            }
        }

        if (root != null) {
            FileUtils.deleteQuietly(root);
        }

    }
}
