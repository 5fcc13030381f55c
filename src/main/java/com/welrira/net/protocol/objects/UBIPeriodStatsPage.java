/*
 * Models one period's statistics page: a date, a score graph, a set of graphs, current and total
 * distance, a rank value, a rewards table and optional conditions, all held in final fields. The
 * checked constructor builds it in code. The chunk constructor and toDataChunk mirror each other
 * key for key, so each field goes out and comes back under one name. unwrap is the entry point
 * over a DataChunkWrapper, and it returns null for a null wrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class UBIPeriodStatsPage implements Serializable {
    public final long date;

    public final StatsGraphData score;
    public final StatsGraphs graphs;
    public final long currentDistance;
    /**
     * totalDistance and rankValue are boxed so they can be absent, unlike date and
     * currentDistance, which are primitives.
     */
    public final Long totalDistance;
    public final Float rankValue;

    public final RewardsTable rewards;
    public final UBIConditions conditions;

    public UBIPeriodStatsPage(long date, StatsGraphData score, StatsGraphs graphs, long currentDistance, Long totalDistance, Float rankValue, RewardsTable rewards, UBIConditions conditions) {
        // conditions is the one object field this constructor lets be null; totalDistance and
        // rankValue may also be null.
        if (score == null || graphs == null || rewards == null)
            throw new NullPointerException("score, graphs and rewards parameters are all required");

        this.date = date;
        this.score = score;
        this.graphs = graphs;
        this.currentDistance = currentDistance;
        this.totalDistance = totalDistance;
        this.rankValue = rankValue;
        this.rewards = rewards;
        this.conditions = conditions;
    }

    public UBIPeriodStatsPage(DataChunk chunk) {
        date = chunk.getLong("date");
        score = new StatsGraphData(chunk.getChunk("score"));
        graphs = new StatsGraphs(chunk.getChunk("graphs"));
        currentDistance = chunk.getLong("current.distance");
        totalDistance = chunk.getLong("total.distance");
        rankValue = chunk.getFloat("rank.value");

        rewards = new RewardsTable(chunk.getChunk("rewards"));
        // Conditions are read through UBIConditions.unwrap, while score, graphs and rewards are
        // built directly with their constructors.
        conditions = UBIConditions.unwrap(chunk.getChunk("conditions"));
    }

    public static UBIPeriodStatsPage unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new UBIPeriodStatsPage(wrapper.getDataChunk()) : null;
    }

    public UBIConditions getConditions() {
        return conditions;
    }

    public long getCurrentDistance() {
        return currentDistance;
    }

    public long getDate() {
        return date;
    }

    public StatsGraphs getGraphs() {
        return graphs;
    }

    public Float getRankValue() {
        return rankValue;
    }

    public RewardsTable getRewards() {
        return rewards;
    }

    public StatsGraphData getScore() {
        return score;
    }

    public Long getTotalDistance() {
        return totalDistance;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("date", date);
        c.put("score", score);
        c.put("graphs", graphs);
        c.put("current.distance", currentDistance);
        c.put("total.distance", totalDistance);
        c.put("rank.value", rankValue);

        c.put("rewards", rewards);
        c.put("conditions", conditions);
        return c;
    }
}
