/*
 * Pairs a title with incentive text and round-trips both through a DataChunk under the keys
 * "title" and "incentive.text". The chunk constructor and toDataChunk must keep those keys
 * identical, or values written by one will not be found by the other.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class IncentiveData implements DataChunk.Serializable {

	public final String title;
	public final String incentiveText;
	
	public IncentiveData(String title,String incentiveText){
		this.title=title;
		this.incentiveText=incentiveText;
	}
	
	/**
	 * No presence check is made, so each field takes whatever getString gives for its key.
	 */
	public IncentiveData(DataChunk chunk){
		this.title=chunk.getString("title");
		this.incentiveText=chunk.getString("incentive.text");
	}
	
	public String getIncentiveText(){
		return incentiveText;
	}
	
	public String getTitle(){
		return title;
	}
	
	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("title",this.title);
		chunk.put("incentive.text",this.incentiveText);
		return chunk;
	}
	
	@Override
	public String toString() {
		return "IncentiveData [title="+this.title+", incentiveText="+this.incentiveText+"]";
	}
}
