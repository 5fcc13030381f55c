/*
 * Holds a rewards table and a main message as an immutable pair and converts it to and from a
 * DataChunk. The chunk constructor and toDataChunk use the same two keys, "rewards" and
 * "main.msg", so a page written by toDataChunk can be rebuilt by the chunk constructor or by
 * unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class UBIGetRewardPage implements Serializable {
    public final RewardsTable rewards;
    public final String mainMsg;

    public UBIGetRewardPage(DataChunk c) {
        this.rewards = RewardsTable.unwrap(c.getChunk("rewards"));
        this.mainMsg = c.getString("main.msg");
    }

    public UBIGetRewardPage(RewardsTable rewards, String mainMsg) {
        // Only this constructor rejects nulls; the chunk constructor stores whatever the chunk
        // yields.
        if (mainMsg == null || rewards == null)
            throw new NullPointerException("mainMsg nor rewards cannot be null");

        this.rewards = rewards;
        this.mainMsg = mainMsg;
    }

    public static UBIGetRewardPage unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives a null page rather than an exception.
        return wrapper != null ? new UBIGetRewardPage(wrapper.getDataChunk()) : null;
    }

    public String getMainMsg() {
        return mainMsg;
    }

    public RewardsTable getRewards() {
        return rewards;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("rewards", rewards);
        c.put("main.msg", mainMsg);
        return c;
    }
}
