/*
 * Maps a reply with an int status, a message and a data field typed Object, whose runtime type
 * depends on the JSON shape. The message-only constructor passes code 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseClipClicked extends ResponseBase {

	@SerializedName("status")
	public int status;

	@SerializedName("message")
	public String message;

	@SerializedName("data")
	public Object data;

	public ResponseClipClicked(String message) {
		super(999, message);
	}

	public ResponseClipClicked(int code, String message) {
		super(code, message);
	}
}
