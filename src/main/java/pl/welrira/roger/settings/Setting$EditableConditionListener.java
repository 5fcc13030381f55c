package pl.welrira.roger.settings;

/**
 * Editable condition hook stored on a Setting.
 */
public interface Setting$EditableConditionListener {
	boolean isSettingEditable();
}
