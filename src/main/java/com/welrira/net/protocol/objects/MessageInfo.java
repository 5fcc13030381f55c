/*
 * Records a received message's sender, text and receipt time, with value equality over all three
 * and conversion to and from a DataChunk. The receipt time travels as epoch milliseconds under the
 * key received.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import java.util.Date;

public class MessageInfo implements Serializable {

	public final String sender;
	public final String text;
	public final Date received;

	/**
	 * No null checks here, unlike the other constructor; received is rebuilt from the stored
	 * millisecond value.
	 */
	public MessageInfo(DataChunk chunk) {
		this.sender = chunk.getString("sender");
		this.text = chunk.getString("text");
		this.received = new Date(chunk.getLong("received"));
	}

	public MessageInfo(String sender, String text, Date received) {
		// Sender and receipt time are required; text may be null.
		if (sender == null || received == null) {
			throw new NullPointerException();
		}
		this.sender = sender;
		this.text = text;
		this.received = received;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		MessageInfo other = (MessageInfo) obj;
		// Each field is compared null-safely, in the same order hashCode mixes them.
		if (this.received == null) {
			if (other.received != null) {
				return false;
			}
		} else if (!this.received.equals(other.received)) {
			return false;
		}

		if (this.sender == null) {
			if (other.sender != null) {
				return false;
			}
		} else if (!this.sender.equals(other.sender)) {
			return false;
		}

		if (this.text == null) {
			if (other.text != null) {
				return false;
			}
		} else if (!this.text.equals(other.text)) {
			return false;
		}

		return true;
	}

	public Date getReceived() {
		// Hands out a copy with the same milliseconds, so changing the returned Date leaves this
		// message's time unchanged.
		return new Date(received.getTime());
	}

	public String getSender() {
		return sender;
	}

	public String getText() {
		return text;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;

		result = prime * result + (this.received == null ? 0 : this.received.hashCode());
		result = prime * result + (this.sender == null ? 0 : this.sender.hashCode());
		result = prime * result + (this.text == null ? 0 : this.text.hashCode());

		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dataChunk = new DataChunk();
		dataChunk.put("sender", sender);
		dataChunk.put("text", text);
		// Relies on received being set, which both constructors ensure, one by its check and the
		// other by building a new Date.
		dataChunk.put("received", received.getTime());
		return dataChunk;
	}

	@Override
	public String toString() {
		return "MessageInfo [sender=" + sender + ", text=" + text + ", received=" + received + "]";
	}
}
