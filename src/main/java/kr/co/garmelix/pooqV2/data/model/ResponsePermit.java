/*
 * Wraps a response whose only payload is the permit string read by Gson. The result code and
 * message are handed to ResponseBase, and the message-only constructor uses code 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePermit extends ResponseBase {

	@SerializedName("permit")
	@Expose
	private String permit;

	public ResponsePermit(String resultmessage) {
		super(999, resultmessage);
	}

	public ResponsePermit(int resultcode, String resultmessage) {
		super(resultcode, resultmessage);
	}

	public String getPermit() {
		return permit;
	}

	public void setPermit(String permit) {
		this.permit = permit;
	}
}
