/*
 * Builds a list of PromptAnswer from the chunk array under answers and writes it back to that same
 * key through the inherited put.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

/**
 * The answers a user can give to a notification or a message, in the order they are shown.
 */
public class AnswerList extends AbstractList<PromptAnswer> {

	public AnswerList(PromptAnswer[] answers) {
		super(answers);
	}

	public AnswerList(DataChunk chunk) {
		this(toAnswers(chunk));
	}

	private static PromptAnswer[] toAnswers(DataChunk chunk) {
		DataChunk[] chunks = chunk.getChunkArray("answers");
		// Each element chunk becomes the answer at the same index, so the order of the answers is
		// kept.
		PromptAnswer[] answers = new PromptAnswer[chunks.length];
		for (int i = 0; i < answers.length; i++) {
			answers[i] = new PromptAnswer(chunks[i]);
		}
		return answers;
	}

	public static AnswerList unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new AnswerList(wrapper.getDataChunk()) : null;
	}

	@Override
	public DataChunk toDataChunk() {
		// Writes under the same key that toAnswers reads, so toDataChunk and the chunk constructor
		// round-trip.
		return put(new DataChunk(), "answers");
	}
}
