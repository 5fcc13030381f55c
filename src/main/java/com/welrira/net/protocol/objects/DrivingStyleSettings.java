/*
 * Holds seven nullable colour values for a driving-style display and converts them to and from a
 * DataChunk keyed by dotted names. Instances are built from explicit values, read from a chunk, or
 * unwrapped from a DataChunkWrapper. toDataChunk writes the same seven keys that the chunk
 * constructor reads, so adding a colour means updating both lists together. Fields are public and
 * can also be changed through the setters after construction.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class DrivingStyleSettings implements DataChunk.Serializable {
    public Integer textColor;
    public Integer levelLowColor;
    public Integer levelMediumColor;
    public Integer levelHighColor;
    public Integer levelLowTextColor;
    public Integer levelMediumTextColor;
    public Integer levelHighTextColor;

    /**
     * Leaves the three per-level text colours null; toDataChunk still puts those three keys,
     * passing the null values to DataChunk.put.
     */
    public DrivingStyleSettings(Integer textColor, Integer levelLowColor, Integer levelMediumColor, Integer levelHighColor) {
        this.textColor = textColor;
        this.levelLowColor = levelLowColor;
        this.levelMediumColor = levelMediumColor;
        this.levelHighColor = levelHighColor;
    }

    public DrivingStyleSettings(Integer textColor, Integer levelLowColor, Integer levelMediumColor, Integer levelHighColor,
                                Integer levelLowTextColor, Integer levelMediumTextColor, Integer levelHighTextColor) {
        this.textColor = textColor;
        this.levelLowColor = levelLowColor;
        this.levelMediumColor = levelMediumColor;
        this.levelHighColor = levelHighColor;
        this.levelLowTextColor = levelLowTextColor;
        this.levelMediumTextColor = levelMediumTextColor;
        this.levelHighTextColor = levelHighTextColor;
    }

    /**
     * Reads exactly the keys toDataChunk writes, one getInt per field, auto-boxed into the Integer
     * fields; a key renamed on one side only would break the round trip.
     */
    public DrivingStyleSettings(DataChunk dataChunk) {
        this.textColor = dataChunk.getInt("text.color");
        this.levelLowColor = dataChunk.getInt("level.low.color");
        this.levelMediumColor = dataChunk.getInt("level.medium.color");
        this.levelHighColor = dataChunk.getInt("level.high.color");
        this.levelLowTextColor = dataChunk.getInt("level.low.text.color");
        this.levelMediumTextColor = dataChunk.getInt("level.medium.text.color");
        this.levelHighTextColor = dataChunk.getInt("level.high.text.color");
    }

    /**
     * A null wrapper yields null instead of throwing, so callers can pass an absent wrapper
     * straight through; otherwise the wrapped chunk goes to the chunk constructor.
     */
    public static DrivingStyleSettings unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new DrivingStyleSettings(wrapper.getDataChunk()) : null;
    }

    public Integer getLevelHighColor() {
        return levelHighColor;
    }

    public Integer getLevelHighTextColor() {
        return levelHighTextColor;
    }

    public Integer getLevelLowColor() {
        return levelLowColor;
    }

    public Integer getLevelLowTextColor() {
        return levelLowTextColor;
    }

    public Integer getLevelMediumColor() {
        return levelMediumColor;
    }

    public Integer getLevelMediumTextColor() {
        return levelMediumTextColor;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public void setLevelHighColor(Integer levelHighColor) {
        this.levelHighColor = levelHighColor;
    }

    public void setLevelHighTextColor(Integer levelHighTextColor) {
        this.levelHighTextColor = levelHighTextColor;
    }

    public void setLevelLowColor(Integer levelLowColor) {
        this.levelLowColor = levelLowColor;
    }

    public void setLevelLowTextColor(Integer levelLowTextColor) {
        this.levelLowTextColor = levelLowTextColor;
    }

    public void setLevelMediumColor(Integer levelMediumColor) {
        this.levelMediumColor = levelMediumColor;
    }

    public void setLevelMediumTextColor(Integer levelMediumTextColor) {
        this.levelMediumTextColor = levelMediumTextColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    /**
     * Builds a fresh chunk on each call and holds the instance lock while reading all seven
     * fields.
     */
    @Override
    public synchronized DataChunk toDataChunk() {
        DataChunk result = new DataChunk();
        result.put("text.color", textColor);
        result.put("level.low.color", levelLowColor);
        result.put("level.medium.color", levelMediumColor);
        result.put("level.high.color", levelHighColor);
        result.put("level.low.text.color", levelLowTextColor);
        result.put("level.medium.text.color", levelMediumTextColor);
        result.put("level.high.text.color", levelHighTextColor);
        return result;
    }
}
