/*
 * Represents a server prompt made of an id, a question text, PromptAnswer choices and a priority
 * byte. It is read from and written to a DataChunk. The question is stored under the key text, and
 * each answer is parsed from its own nested chunk in the answers array.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ServerPrompt implements DataChunk.Serializable {
    public final String id;
    public final String question;
    public final PromptAnswer[] answers;
    public final byte priority;

    public ServerPrompt(String id, String question, PromptAnswer[] answers) {
        // Priority defaults to 0 when it is not given.
        this(id, question, answers, (byte)0);
    }

    public ServerPrompt(String id, String question, PromptAnswer[] answers, byte priority) {
        // The answers array is required, while id and question may be null.
        if (answers == null)
            throw new NullPointerException();

        this.id = id;
        this.question = question;
        // The array is kept as given and getAnswers hands back that same array, so changes made to
        // it show up in this prompt.
        this.answers = answers;
        this.priority = priority;
    }

    public ServerPrompt(DataChunk dataChunk) {
        this.id = dataChunk.getString("id");
        // The question is read from key text, the key toDataChunk writes; the two must change
        // together.
        this.question = dataChunk.getString("text");
        DataChunk[] answers = dataChunk.getChunkArray("answers");
        this.answers = new PromptAnswer[answers.length];
        for (int i = 0; i < answers.length; ++i) {
            this.answers[i] = new PromptAnswer(answers[i]);
        }
        this.priority = dataChunk.getByte("priority");
    }

    public static ServerPrompt unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ServerPrompt(wrapper.getDataChunk()) : null;
    }

    public PromptAnswer[] getAnswers() {
        return answers;
    }

    public String getId() {
        return id;
    }

    public byte getPriority() {
        return priority;
    }

    public CharSequence getQuestion() {
        return question;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("id", id);
        dataChunk.put("text", question);
        dataChunk.put("answers", answers);
        dataChunk.put("priority", priority);
        return dataChunk;
    }
}
