/*
 * Holds a provider index, a package index and a prompt string, read from and written to a
 * DataChunk under provider.idx, package.idx and pre.prompt. Every field is final, so an instance
 * cannot change after construction.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class TrialPackage implements Serializable {

	/**
	 * Both indices are stored as given; no range is checked here.
	 */
	public final int providerIndex;
	public final int packageIndex;
	public final String prePrompt;

	public TrialPackage(int providerIndex, int packageIndex, String prePrompt) {
		this.providerIndex = providerIndex;
		this.packageIndex = packageIndex;
		this.prePrompt = prePrompt;
	}

	public TrialPackage(DataChunk dc) {
		this.providerIndex = dc.getInt("provider.idx");
		this.packageIndex = dc.getInt("package.idx");
		this.prePrompt = dc.getString("pre.prompt");
	}

	public int getPackageIndex() {
		return packageIndex;
	}

	public String getPrePrompt() {
		return prePrompt;
	}

	public int getProviderIndex() {
		return providerIndex;
	}

	@Override
	public DataChunk toDataChunk() {
		final DataChunk dc = new DataChunk();
		dc.put("provider.idx", providerIndex);
		dc.put("package.idx", packageIndex);
		dc.put("pre.prompt", prePrompt);
		return dc;
	}

	@Override
	public String toString() {
		return "TrialPackage [providerIndex=" + providerIndex + ", packageIndex=" + packageIndex + ", prePrompt="
				+ prePrompt + "]";
	}
	
	
	/**
	 * A null wrapper yields null instead of a package.
	 */
	public static TrialPackage unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new TrialPackage(dc.getDataChunk()) : null;
	}
}
