/*
 * Models a statistics page with a required title and an optional date, no-data flag and hint,
 * score, graphs, distances and rank, all in final fields. It round-trips through DataChunk,
 * writing the Date as epoch milliseconds and rebuilding it on read. It also defines value equality
 * over all nine fields. equals and hashCode go field by field in the same order and treat two
 * nulls as matching, so pages that compare equal also hash alike.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import java.util.Date;

public class UBIStatsPage implements Serializable {
    public final String title;
    public final Date date;
    public final Boolean noData;
    public final String noDataHint;

    public final StatsGraphData score;
    public final StatsGraphs graphs;
    /**
     * Unlike UBIPeriodStatsPage, both distances are boxed here, so either may be absent.
     */
    public final Long currentDistance;
    public final Long totalDistance;
    public final Float rankValue;

    public UBIStatsPage(String title, Date date, Boolean noData, String noDataHint, StatsGraphData score, StatsGraphs graphs, Long currentDistance, Long totalDistance, Float rankValue) {
        // title is the only argument checked; equals and hashCode dereference it directly.
        if (title == null)
            throw new NullPointerException("title can't be null");

        this.title = title;
        this.date = date;
        this.noData = noData;
        this.noDataHint = noDataHint;
        this.score = score;
        this.graphs = graphs;
        this.currentDistance = currentDistance;
        this.totalDistance = totalDistance;
        this.rankValue = rankValue;
    }

    public UBIStatsPage(DataChunk chunk) {
        title = chunk.getString("title");
        // The date travels as epoch milliseconds, so toDataChunk must write date.getTime() under
        // the same key; a page without a date leaves the key out.
        date = chunk.containsKey("date") ? new Date(chunk.getLong("date")) : null;
        noData = chunk.getBoolean("no.data");
        noDataHint = chunk.getString("no.data.hint");
        // score is read through StatsGraphData.unwrap, whereas graphs is built with its
        // constructor.
        score = StatsGraphData.unwrap(chunk.getChunk("score"));
        graphs = new StatsGraphs(chunk.getChunk("graphs"));
        currentDistance = chunk.getLong("current.distance");
        // totalDistance is left null when its key is absent, while currentDistance is read with
        // getLong without a key check.
        totalDistance = chunk.containsKey("total.distance") ? chunk.getLong("total.distance") : null;
        rankValue = chunk.getFloat("rank.value");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // UBIStatsPage.
        if (o == null || getClass() != o.getClass()) return false;

        UBIStatsPage that = (UBIStatsPage) o;

        // title is compared without a null guard, as the checked constructor never lets it be
        // null.
        if (!title.equals(that.title)) return false;
        // Each nullable field matches when both sides are null, or when the non-null side equals
        // the other.
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (noData != null ? !noData.equals(that.noData) : that.noData != null) return false;
        if (noDataHint != null ? !noDataHint.equals(that.noDataHint) : that.noDataHint != null)
            return false;
        if (score != null ? !score.equals(that.score) : that.score != null) return false;
        if (graphs != null ? !graphs.equals(that.graphs) : that.graphs != null) return false;
        if (currentDistance != null ? !currentDistance.equals(that.currentDistance) : that.currentDistance != null)
            return false;
        if (totalDistance != null ? !totalDistance.equals(that.totalDistance) : that.totalDistance != null)
            return false;
        return rankValue != null ? rankValue.equals(that.rankValue) : that.rankValue == null;

    }

    public Long getCurrentDistance() {
        return currentDistance;
    }

    public Date getDate() {
        return date;
    }

    public StatsGraphs getGraphs() {
        return graphs;
    }

    public Boolean getNoData() {
        return noData;
    }

    public String getNoDataHint() {
        return noDataHint;
    }

    public Float getRankValue() {
        return rankValue;
    }

    public StatsGraphData getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public Long getTotalDistance() {
        return totalDistance;
    }

    @Override
    public int hashCode() {
        // Starts from the title hash and folds in each field as 31 * result + fieldHash, where a
        // null field adds 0. For example, with a title hash of 7 and a null date, the running
        // value becomes 31 * 7 + 0 = 217.
        int result = title.hashCode();
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (noData != null ? noData.hashCode() : 0);
        result = 31 * result + (noDataHint != null ? noDataHint.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (graphs != null ? graphs.hashCode() : 0);
        result = 31 * result + (currentDistance != null ? currentDistance.hashCode() : 0);
        result = 31 * result + (totalDistance != null ? totalDistance.hashCode() : 0);
        result = 31 * result + (rankValue != null ? rankValue.hashCode() : 0);
        return result;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("title", title);
        // date may be null, as the checked constructor accepts a null date.
        c.put("date", date != null ? Long.valueOf(date.getTime()) : null);
        c.put("no.data", noData);
        c.put("no.data.hint", noDataHint);
        c.put("score", score);
        c.put("graphs", graphs);
        c.put("current.distance", currentDistance);
        c.put("total.distance", totalDistance);
        c.put("rank.value", rankValue);
        return c;
    }
}
