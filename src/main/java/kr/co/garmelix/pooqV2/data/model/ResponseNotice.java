/*
 * Models one page of a notice list read from JSON by Gson: a page count and a total count as text,
 * plus a list of notice entries of the nested List type. The constructors pass the result code and
 * message on to ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseNotice extends ResponseBase {

	@SerializedName("pagecount")
	@Expose
	private String pagecount;
	@SerializedName("count")
	@Expose
	private String count;
	/**
	 * Written as java.util.List because the nested class named List takes over the simple name
	 * inside this class; the field is null until the JSON or setList supplies it.
	 */
	@SerializedName("list")
	@Expose
	private java.util.List<List> list = null;

	/**
	 * Uses the fixed code 999 for the message-only case.
	 */
	public ResponseNotice(String resultmessage) {
		super(999, resultmessage);
	}

	public ResponseNotice(int resultcode, String resultmessage) {
		super(resultcode, resultmessage);
	}

	public String getCount() {
		return count;
	}

	public java.util.List<List> getList() {
		return list;
	}

	public String getPagecount() {
		return pagecount;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setList(java.util.List<List> list) {
		this.list = list;
	}

	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}

	@Override
	public String toString() {
		return "ResponseNotice{" +
				"pagecount='" + pagecount + '\'' +
				", count='" + count + '\'' +
				", list=" + list +
				'}';
	}

	/**
	 * One notice row. Flags such as istop and isnew are kept as raw strings, not booleans.
	 */
	public class List {

		@SerializedName("istop")
		@Expose
		private String istop;
		@SerializedName("noticeid")
		@Expose
		private String noticeid;
		@SerializedName("regdate")
		@Expose
		private String regdate;
		@SerializedName("noticetitle")
		@Expose
		private String noticetitle;
		@SerializedName("noticetypetext")
		@Expose
		private String noticetypetext;
		/**
		 * The JSON key is camel-case isNew while the field is all lowercase; only this annotation
		 * links them, so changing it would leave isnew null after parsing.
		 */
		@SerializedName("isNew")
		@Expose
		private String isnew;

		public String getIsnew() {
			return isnew;
		}

		public String getIstop() {
			return istop;
		}

		public String getNoticeid() {
			return noticeid;
		}

		public String getNoticetitle() {
			return noticetitle;
		}

		public String getNoticetypetext() {
			return noticetypetext;
		}

		public String getRegdate() {
			return regdate;
		}

		public void setIsnew(String isnew) {
			this.isnew = isnew;
		}

		public void setIstop(String istop) {
			this.istop = istop;
		}

		public void setNoticeid(String noticeid) {
			this.noticeid = noticeid;
		}

		public void setNoticetitle(String noticetitle) {
			this.noticetitle = noticetitle;
		}

		public void setNoticetypetext(String noticetypetext) {
			this.noticetypetext = noticetypetext;
		}

		public void setRegdate(String regdate) {
			this.regdate = regdate;
		}

		@Override
		public String toString() {
			return "List{" +
					"istop='" + istop + '\'' +
					", noticeid='" + noticeid + '\'' +
					", regdate='" + regdate + '\'' +
					", noticetitle='" + noticetitle + '\'' +
					", noticetypetext='" + noticetypetext + '\'' +
					", isnew='" + isnew + '\'' +
					'}';
		}
	}

}
