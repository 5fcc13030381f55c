/*
 * Rewards table with a summary row, an active-period row, an array of previous-period rows, a hint
 * and an optional disclaimer. Only previousPeriods must be non-null at construction. toDataChunk
 * omits a null summary or active period, and the chunk constructor unwraps each row from its own
 * sub-chunk. equals and hashCode cover all five fields and compare the array by content.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Arrays;

public class RewardsTable implements DataChunk.Serializable {
	public final SimpleRow activePeriod, summary;

	public final SimpleRow[] previousPeriods;

	public final String hint, disclaimer;

	/**
	 * Same as the five-argument form with disclaimer set to null.
	 */
	public RewardsTable(SimpleRow summary, SimpleRow activePeriod, SimpleRow[] previousPeriods, String hint) {
		if (previousPeriods == null) {
			throw new NullPointerException("previousPeriods cannot be null");
		}
		this.summary = summary;
		this.activePeriod = activePeriod;
		this.previousPeriods = previousPeriods;
		this.hint = hint;
		this.disclaimer = null;
	}

	public RewardsTable(SimpleRow summary, SimpleRow activePeriod, SimpleRow[] previousPeriods, String hint, String disclaimer) {
		if (previousPeriods == null) {
			throw new NullPointerException("previousPeriods cannot be null");
		}
		this.summary = summary;
		this.activePeriod = activePeriod;
		this.previousPeriods = previousPeriods;
		this.hint = hint;
		this.disclaimer = disclaimer;
	}

	/**
	 * Rows go through SimpleRow.unwrap, and previousPeriods gets one entry per element of the
	 * chunk array, in the same order.
	 */
	public RewardsTable(DataChunk data) {
		summary = SimpleRow.unwrap(data.getChunk("summary"));
		activePeriod = SimpleRow.unwrap(data.getChunk("active.period"));
		DataChunk[] dataArray = data.getChunkArray("previous.periods");
		previousPeriods = new SimpleRow[dataArray.length];
		for (int i = 0; i < previousPeriods.length; i++) {
			previousPeriods[i] = SimpleRow.unwrap(dataArray[i]);
		}
		hint = data.getString("hint");
		disclaimer = data.getString("disclaimer");
	}

	public static RewardsTable unwrap(DataChunkWrapper object) {
		return object != null ? new RewardsTable(object.getDataChunk()) : null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RewardsTable that = (RewardsTable) o;

		if (summary != null ? !summary.equals(that.summary) : that.summary != null) return false;
		if (activePeriod != null ? !activePeriod.equals(that.activePeriod) : that.activePeriod != null) return false;
		// Arrays.equals compares the rows element by element; plain equals on arrays would only
		// match the same array instance.
		if (!Arrays.equals(previousPeriods, that.previousPeriods)) return false;
		if (hint != null ? !hint.equals(that.hint) : that.hint != null) return false;
		return disclaimer != null ? disclaimer.equals(that.disclaimer) : that.disclaimer == null;

	}

	public SimpleRow getActivePeriod() {
		return activePeriod;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public String getHint() {
		return hint;
	}

	public SimpleRow[] getPreviousPeriods() {
		return previousPeriods;
	}

	public SimpleRow getSummary() {
		return summary;
	}

	/**
	 * Mirrors equals: Arrays.hashCode hashes the row contents, so two tables with equal rows in
	 * separate arrays get the same hash.
	 */
	@Override
	public int hashCode() {
		int result = summary != null ? summary.hashCode() : 0;
		result = 31 * result + (activePeriod != null ? activePeriod.hashCode() : 0);
		result = 31 * result + Arrays.hashCode(previousPeriods);
		result = 31 * result + (hint != null ? hint.hashCode() : 0);
		result = 31 * result + (disclaimer != null ? disclaimer.hashCode() : 0);
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("hint", hint);
		result.put("previous.periods", previousPeriods);
		result.put("disclaimer", disclaimer);
		// A null summary or active period is skipped, so its key is absent from the chunk.
		if (activePeriod != null) {
			result.put("active.period", activePeriod);
		}
		if (summary != null) {
			result.put("summary", summary);
		}
		return result;
	}
}
