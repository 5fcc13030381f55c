/*
 * Carries display and junction data for a live trip and converts it to and from a DataChunk. The
 * chunk constructor reads the plural array keys, while toDataChunk writes those same keys plus a
 * singular first-index key for splits and merges. Fields are public and final, and the getters
 * return them as stored, arrays included.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import java.util.Arrays;

public class LiveTripProperties implements Serializable
{
    public final String text;
    public final String style;
    public final int[] splitLocationsIndices;
    public final int[] mergeLocationsIndices;
    public final TripRelation[] liveTripRelations;
    public final Double quality;

    public LiveTripProperties(String text, String style, int[] splitLocationsIndices,
            int[] mergeLocationsIndices, TripRelation[] liveTripRelations, Double quality)
    {
        this.text = text;
        this.style = style;
        this.splitLocationsIndices = splitLocationsIndices;
        this.mergeLocationsIndices = mergeLocationsIndices;
        this.liveTripRelations = liveTripRelations;
        this.quality = quality;
    }

    public LiveTripProperties(DataChunk chunk)
    {
        this.text = chunk.getString("text");
        // Style is optional: a missing key yields null, while text is read without such a check.
        this.style = chunk.containsKey("style") ? chunk.getString("style") : null;
        this.splitLocationsIndices = chunk.getIntArray("split.locations.idxs");
        this.mergeLocationsIndices = chunk.getIntArray("merge.locations.idxs");
        // Junctions are stored as a chunk array and rebuilt into TripRelation objects here;
        // toDataChunk writes the relation array under the same key.
        this.liveTripRelations = TripRelation
                .tripRelationsFromChunks(chunk.getChunkArray("live.trip.junctions"));
        this.quality = chunk.getDouble("quality");
    }

    public TripRelation[] getLiveTripRelations()
    {
        return liveTripRelations;
    }

    public int[] getMergeLocationsIndices()
    {
        return mergeLocationsIndices;
    }

    public Double getQuality()
    {
        return quality;
    }

    public int[] getSplitLocationsIndices()
    {
        return splitLocationsIndices;
    }

    public String getStyle()
    {
        return style;
    }

    public String getText()
    {
        return text;
    }

    @Override
    public DataChunk toDataChunk()
    {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("text", text);
        dataChunk.put("style", style);
        // Only the first split index goes under this singular key, e.g. {4, 9} gives 4; a null or
        // empty array gives null. The chunk constructor reads only the plural array key.
        dataChunk.put(
                "split.location.idx",
                splitLocationsIndices != null && splitLocationsIndices.length > 0 ? Integer.valueOf(splitLocationsIndices[0])
                        : null);
        dataChunk.put(
                "merge.location.idx",
                mergeLocationsIndices != null && mergeLocationsIndices.length > 0 ? Integer.valueOf(mergeLocationsIndices[0])
                        : null);
        // The full arrays follow, so a reader of the plural keys sees every index.
        dataChunk.put("split.locations.idxs", splitLocationsIndices);
        dataChunk.put("merge.locations.idxs", mergeLocationsIndices);
        dataChunk.put("live.trip.junctions", liveTripRelations);
        dataChunk.put("quality", quality);

        return dataChunk;
    }

    @Override
    public String toString()
    {
        return "LiveTripProperties{" + "text='" + text + '\'' + ", style='" + style + '\''
                + ", splitLocationsIndices=" + Arrays.toString(splitLocationsIndices)
                + ", mergeLocationsIndices=" + Arrays.toString(mergeLocationsIndices)
                + ", liveTripRelations=" + Arrays.toString(liveTripRelations) + ", quality="
                + quality + '}';
    }
}
