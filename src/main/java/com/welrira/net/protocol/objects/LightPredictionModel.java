/*
 * Stores a mean, a variance and a sample size and round-trips them through a DataChunk under
 * matching keys; unwrap maps a null wrapper to null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * Prediction model factor containing mean and variance values and sample size
 */
public class LightPredictionModel implements DataChunk.Serializable {
	public final double mean;
	public final double variance;
	public final int size;

	public LightPredictionModel(double mean, double variance, int size) {
		this.mean = mean;
		this.variance = variance;
		this.size = size;
	}
	public LightPredictionModel(DataChunk chunk) {
		this.mean = chunk.getDouble("mean");
		this.variance = chunk.getDouble("variance");
		this.size = chunk.getInt("size");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LightPredictionModel)) return false;

		LightPredictionModel model = (LightPredictionModel) o;

		// Double.compare makes NaN equal NaN and 0.0 differ from -0.0, which matches
		// Double.hashCode used below.
		if (Double.compare(model.getMean(), getMean()) != 0) return false;
		if (Double.compare(model.getVariance(), getVariance()) != 0) return false;
		if (model.getSize() != getSize()) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Example: mean 0.0, variance 0.0 and size 5 give 31*(31*0+0)+5 = 5.
		int result = Double.valueOf(mean).hashCode();
		result = 31 * result + Double.valueOf(variance).hashCode();
		return 31 * result + size;
	}

	public double getMean() {
		return mean;
	}
	public int getSize() {
		return size;
	}
	public double getVariance() {
		return variance;
	}
	public static LightPredictionModel unwrap(final DataChunkWrapper chunkWrapper) {
		return chunkWrapper == null ? null : new LightPredictionModel(chunkWrapper.getDataChunk());
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("mean", this.mean);
		chunk.put("variance", this.variance);
		chunk.put("size", this.size);
		return chunk;
	}
}
