/*
 * One answer option for a prompt: an id, a label, a numeric answer type and an optional action.
 * The action is stored as its enum name and left out of the chunk when it is null. The DataChunk
 * constructor maps a null name back to null, so a null action survives a round trip.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class PromptAnswer implements DataChunk.Serializable {
    public final String answerId;
    /**
     * The only field that is not final. It stays null when the three-argument constructor is used,
     * and can be replaced later.
     */
    public PromptAnswer.PromptAction action;
    public final String label;
    public final int answerType;

    public PromptAnswer(String id, String label, int type, PromptAnswer.PromptAction action) {
        // Lets the three-argument constructor set the final fields, then adds the action.
        this(id, label, type);
        this.action = action;
    }

    public PromptAnswer(String id, String label, int type) {
        this.answerId = id;
        this.label = label;
        this.answerType = type;
    }

    /**
     * The action is stored by enum name. A name that matches no PromptAnswer.PromptAction constant
     * makes valueOf throw IllegalArgumentException.
     */
    public PromptAnswer(DataChunk src) {
        this.answerId = src.getString("id");
        this.label = src.getString("label");
        // The type holds a code such as those in PromptAnswer.ServerAnswerType.
        this.answerType = src.getInt("type");
        final String action = src.getString("action");
        this.action = action == null ? null : PromptAnswer.PromptAction.valueOf(action);
    }

    public PromptAnswer.PromptAction getAction() {
        return action;
    }

    public String getId() {
        return answerId;
    }

    public CharSequence getLabel() {
        return label;
    }

    public int getType() {
        return answerType;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();
        result.put("id", answerId);
        result.put("label", label);
        result.put("type", answerType);
        // Skipping the key for a null action keeps action.name() from being called on null.
        if (action != null) {
            result.put("action", action.name());
        }
        return result;
    }

    public interface ServerAnswerType {
        public static final int POSITIVE = 0;
        public static final int NEGATIVE = 1;
        public static final int NEUTRAL = 2;
    }

    public enum PromptAction {
        SHOW_PROFILE,
        ENABLE_MY_CT
    }
}
