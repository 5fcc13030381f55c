package com.welrira.net.protocol.objects;

/**
 * Answer type codes for PromptAnswer.answerType.
 */
public interface PromptAnswer$ServerAnswerType {
    public static final int POSITIVE = 0;
    public static final int NEGATIVE = 1;
    public static final int NEUTRAL = 2;
}
