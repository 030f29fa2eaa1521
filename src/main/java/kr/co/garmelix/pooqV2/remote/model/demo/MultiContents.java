/*
 * Maps one JSON reply onto plain objects for Gson. The outer object holds function, message,
 * returnCode, title and version strings plus a Result. The Result holds a count string and a list
 * of List entries, and each entry describes a content group with an api string and three platform
 * more-link strings. Nothing here parses, checks or fetches data, so each value is whatever the
 * JSON held, and a missing key leaves its field null.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 멀티 콘텐츠 정보 요청 데이터
 */

public class MultiContents {

	public String getFunction() {
		return function;
	}

	public String getMessage() {
		return message;
	}

	public Result getResult() {
		return result;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getTitle() {
		return title;
	}

	public String getVersion() {
		return version;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Expose
	@SerializedName("function")
	private String function;

	@Expose
	@SerializedName("message")
	private String message;

	@Expose
	@SerializedName("result")
	private Result result;

	@Expose
	@SerializedName("returnCode")
	private String returnCode;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("version")
	private String version;

	/**
	 * This is a non-static inner class, so building one by hand needs an enclosing MultiContents,
	 * as in outer.new Result().
	 */
	public class Result {

		public String getCount() {
			return count;
		}

		/**
		 * java.util.List is written out in full because the nested class List below shadows that
		 * simple name inside MultiContents. The type argument List means that nested class.
		 */
		public java.util.List<List> getList() {
			return list;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setList(java.util.List<List> list) {
			this.list = list;
		}

		/**
		 * The count arrives as text, and nothing checks it against the size of list.
		 */
		@Expose
		@SerializedName("count")
		private String count;

		@Expose
		@SerializedName("list")
		private java.util.List<List> list = null;

	}


	public class List {
		 public String getApi() {
			return api;
		}

		public String getContentType() {
			return contentType;
		}

		public String getContentsGroupId() {
			return contentsGroupId;
		}

		public String getContentsGroupTitle() {
			return contentsGroupTitle;
		}

		public String getMoreLinkAndroid() {
			return moreLinkAndroid;
		}

		public String getMoreLinkIOS() {
			return moreLinkIOS;
		}

		public String getMoreLinkPC() {
			return moreLinkPC;
		}

		public void setApi(String api) {
			this.api = api;
		}

		public void setContentType(String contentType) {
			this.contentType = contentType;
		}

		public void setContentsGroupId(String contentsGroupId) {
			this.contentsGroupId = contentsGroupId;
		}

		public void setContentsGroupTitle(String contentsGroupTitle) {
			this.contentsGroupTitle = contentsGroupTitle;
		}

		public void setMoreLinkAndroid(String moreLinkAndroid) {
			this.moreLinkAndroid = moreLinkAndroid;
		}

		public void setMoreLinkIOS(String moreLinkIOS) {
			this.moreLinkIOS = moreLinkIOS;
		}

		public void setMoreLinkPC(String moreLinkPC) {
			this.moreLinkPC = moreLinkPC;
		}

		@Expose
		 @SerializedName("api")
		 private String api;

		 @Expose
		 @SerializedName("contentType")
		 private String contentType;

		 @Expose
		 @SerializedName("contentsGroupId")
		 private String contentsGroupId;

		 @Expose
		 @SerializedName("contentsGroupTitle")
		 private String contentsGroupTitle;

		 /**
		  * These keys use underscores and mixed case (moreLink_Android, moreLink_iOS,
		  * moreLink_PC), so they differ from the field names and must match the reply exactly.
		  */
		 @Expose
		 @SerializedName("moreLink_Android")
		 private String moreLinkAndroid;

		 @Expose
		 @SerializedName("moreLink_iOS")
		 private String moreLinkIOS;

		 @Expose
		 @SerializedName("moreLink_PC")
		 private String moreLinkPC;
	}
}
