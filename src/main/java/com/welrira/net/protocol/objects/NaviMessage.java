/*
 * Holds one message with text, optional answers, link, title and script flag, plus read, date and
 * answered state that stays mutable after construction. The chunk constructor treats date, read,
 * question.answered, url, js and title as optional keys, and toDataChunk writes all of them back
 * under the same names, so the key strings in both places must match.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Date;

public class NaviMessage implements Serializable {
	public static final String KEY_NAVI_MESSAGE = "key.navi.message";
	public static final String KEY_SHOW_NOTIFICATION = "key.show.notification";

	public final Long id;
	public final String content;
	public final String url;
	public final Boolean enableJs;
	public final String title;

	public Boolean read;
	public Long date;
	public Boolean questionAnswered;
    public AnswerList answers;

	public NaviMessage(Long id, String content, AnswerList answers) {
		this(id, content, answers, null);
	}
	
	/**
	 * Sets url to null and enableJs to false; the link constructor below instead leaves answers
	 * null.
	 */
	public NaviMessage(Long id, String content, AnswerList answers, String title) {
		this.id = id;
		this.content = content;
        this.answers = answers;
		this.url = null;
		this.enableJs = false;
		this.title = title;
	}

	public NaviMessage(Long id, String content, String url, Boolean enableJs, String title) {
		this.id = id;
		this.content = content;
		this.url = url;
		this.enableJs = enableJs;
		this.title = title;
	}
	
	public NaviMessage(DataChunk chunk) {
		this.id = chunk.getLong("id");
		this.content = chunk.getString("content");
        this.answers = AnswerList.unwrap(chunk.getChunk("answers"));
		// Each optional key is read only when present, so an absent key leaves its field null.
		if (chunk.containsKey("date"))
			this.date = chunk.getLong("date").longValue();
		if (chunk.containsKey("read"))
			this.read = chunk.getBoolean("read").booleanValue();
		if (chunk.containsKey("question.answered"))
			this.questionAnswered = chunk.getBoolean("question.answered");
		this.url = chunk.containsKey("url") ? chunk.getString("url") : null;
		// An absent "js" key gives null here, which getEnableJs reads as false.
		this.enableJs = chunk.containsKey("js") ? chunk.getBoolean("js") : null;
		this.title = chunk.containsKey("title") ? chunk.getString("title") : null;
	}

	public AnswerList getAnswerList() {
		return this.answers;
	}

	public String getContent() {
		return this.content;
	}

	public Date getDate() {
		// Passes the stored value to the java.util.Date constructor, which treats it as
		// milliseconds since the epoch; a null date stays null.
		return this.date != null ? new Date(this.date) : null;
	}

	public boolean getEnableJs() {
		return this.enableJs != null && this.enableJs;
	}

	public Long getId() {
		return this.id;
	}

	public Boolean getQuestionAnswered() {
		return this.questionAnswered;
	}

	public Boolean getRead() {
		return this.read;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUrl() {
		return this.url;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public void setQuestionAnswered(Boolean questionAnswered) {
		this.questionAnswered = questionAnswered;
	}

	public void setRead(Boolean read) {
		this.read = read;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("id", this.id);
		chunk.put("content", this.content);
        chunk.put("answers", this.answers);
		chunk.put("date", this.date);
		chunk.put("read", this.read);
		chunk.put("question.answered", this.questionAnswered);
		chunk.put("url", this.url);
		// "js" is written only when the flag is true, so a false flag is left out and reads back
		// as null; getEnableJs returns false in both cases.
		if (this.getEnableJs())
			chunk.put("js", this.enableJs);
		chunk.put("title", this.title);
		return chunk;
	}

	public static NaviMessage unwrap(DataChunkWrapper serializable) {
		return serializable != null ? new NaviMessage(serializable.getDataChunk()) : null;
	}
}
