/*
 * Holds a login reply parsed by Gson: credential, uno and age strings, with the result code and
 * message kept by ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponsePooqZoneLogin extends ResponseBase {

	/**
	 * Defaults to "none", and uno and age default to empty strings, so for an object built by a
	 * constructor these getters return null only after a setter stores null.
	 */
	@SerializedName("credential")
	private String credential = "none";

	@SerializedName("uno")
	private String uno = "";

	@SerializedName("age")
	private String age = "";

	public ResponsePooqZoneLogin(int resultcode, String resultmessage) {
		super(resultcode, resultmessage);
	}

	public ResponsePooqZoneLogin(String resultmessage) {
		super(999, resultmessage);
	}

	public String getAge() {
		return age;
	}

	public String getCredential() {
		return credential;
	}

	public String getUno() {
		return uno;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

	public void setUno(String uno) {
		this.uno = uno;
	}

	@Override
	public String toString() {
		return "ResponsePooqZoneLogin{" +
				"credential='" + credential + '\'' +
				", uno='" + uno + '\'' +
				", age='" + age + '\'' +
				'}';
	}
}
