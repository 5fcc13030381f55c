package com.welrira.net.protocol.objects;

/**
 * Constants are stored by name() on the wire, so renaming one breaks existing data.
 */
public enum PromptAnswer$PromptAction {
    SHOW_PROFILE,
    ENABLE_MY_CT
}
