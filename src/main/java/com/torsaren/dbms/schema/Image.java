/*
 * Image row holding its id, a type string and the raw bytes; getBody and setBody pass the same
 * array reference without copying it.
 */
package com.torsaren.dbms.schema;

public class Image extends Schema {
	private long imageID;
	private String type;
	private byte[] body;

	public long getImageID() {
		return imageID;
	}

	public void setImageID(long imageID) {
		this.imageID = imageID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}
}
