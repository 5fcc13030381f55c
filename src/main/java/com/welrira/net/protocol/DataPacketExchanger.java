/*
 * Declares how packets move over a connection: sendPacket writes one, and receivePacket either
 * returns a whole packet or passes one to a Receiver as its header, each id-named chunk, and a
 * finished or broken signal; a packets filter can also be installed.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.JSONDeserializer;
import com.welrira.net.IPacketsFilter;

import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;

import com.welrira.model.storage.DataChunk;
public interface DataPacketExchanger {

	void setPacketsFilter(IPacketsFilter filter);
	
	DataPacket receivePacket() throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException;
	boolean receivePacket(DataPacketExchanger.Receiver target) throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException;
	void sendPacket(DataPacket packet) throws IOException;
	void close();

	public interface Receiver {
		void onPacketStarted(DataPacket.Header packetHeader);
		void onNextChunk(String chunkId, DataChunk data);
		void onPacketFinished();
		void onPacketBroken();
	}
}
