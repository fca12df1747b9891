/*
 * Serializable notice record with an id, title, insert time and content, all held as strings with
 * plain getters and setters. The insert time is text, so callers must parse it for any ordering.
 */
package com.evvetec.bean;

import java.io.Serializable;

public class ShowMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String noticeid;
	private String title;
	private String inserttime;
	private String content;
	public String getContent() {
		return content;
	}
	public String getInserttime() {
		return inserttime;
	}
	public String getNoticeid() {
		return noticeid;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}
	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
