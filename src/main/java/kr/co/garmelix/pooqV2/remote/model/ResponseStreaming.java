/*
 * Maps a streaming reply onto fields with Gson and inherits a code and message from
 * `ResponseBase`. Most keys become plain strings, and `qualities`, `prerollad` and `preview`
 * become nested objects, the last being the inner `Preview` texts. The two constructors let code
 * create an instance carrying only a code and message, with every streaming field left null.
 * Accessors only read or write one field, and `toString` renders a subset of them for logging.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseStreaming extends ResponseBase {

	@SerializedName("authtype")
	@Expose
	private String authtype;
	@SerializedName("concurrencygroup")
	@Expose
	private String concurrencygroup;
	@SerializedName("playurl")
	@Expose
	private String playurl;
	@SerializedName("issue")
	@Expose
	private String issue;
	@SerializedName("play")
	@Expose
	private String play;
	@SerializedName("awscookie")
	@Expose
	private String awscookie;
	/**
	 * Nested object parsed by `ResponseListQualities`' own mapping; null when the key is absent,
	 * distinct from the single `quality` string.
	 */
	@SerializedName("qualities")
	@Expose
	private ResponseListQualities qualities;
	@SerializedName("previewtime")
	@Expose
	private String previewtime;
	@SerializedName("quality")
	@Expose
	private String quality;
	@SerializedName("drmtype")
	@Expose
	private String drmtype;
	@SerializedName("pricetype")
	@Expose
	private String pricetype;
	@SerializedName("etcurl")
	@Expose
	private String etcurl;
	@SerializedName("playid")
	@Expose
	private String playid;
	@SerializedName("playtime")
	@Expose
	private String playtime;

	/**
	 * Nested object parsed by `ResponsePrerollad`'s own mapping; null when the reply has no
	 * `prerollad` key.
	 */
	@SerializedName("prerollad")
	@Expose
	private ResponsePrerollad prerollad;

	@SerializedName("chargedtype")
	@Expose
	private String chargedtype;

	/**
	 * Null when the reply carries no `preview` object, so reading its texts needs a null check
	 * first.
	 */
	@SerializedName("preview")
	@Expose
	private Preview preview;

	/**
	 * Gson matches keys exactly, so changing this value changes which JSON key, if any, fills the
	 * field.
	 */
	@SerializedName("extraitem")
	@Expose
	private String extraitem;

	/**
	 * Passes the fixed code 999 with the message to `ResponseBase`; none of the fields declared
	 * here is set.
	 */
	public ResponseStreaming(String msg) {
		super(999, msg);
	}

	/**
	 * Sets only the inherited code and message; every field declared here starts null until a
	 * setter or Gson fills it.
	 */
	public ResponseStreaming(int code, String msg) {
		super(code, msg);
	}

	public String getAuthtype() {
		return authtype;
	}

	public String getAwscookie() {
		return awscookie;
	}

	public String getChargedtype() {
		return chargedtype;
	}

	public String getConcurrencygroup() {
		return concurrencygroup;
	}

	public String getDrmtype() {
		return drmtype;
	}

	public String getEtcurl() {
		return etcurl;
	}

	public String getExtraitem() {
		return extraitem;
	}

	public String getIssue() {
		return issue;
	}

	public String getPlay() {
		return play;
	}

	public String getPlayid() {
		return playid;
	}

	public String getPlaytime() {
		return playtime;
	}

	public String getPlayurl() {
		return playurl;
	}

	public ResponsePrerollad getPrerollad() {
		return prerollad;
	}

	public Preview getPreview() {
		return preview;
	}

	public String getPreviewtime() {
		return previewtime;
	}

	public String getPricetype() {
		return pricetype;
	}

	public ResponseListQualities getQualities() {
		return qualities;
	}

	public String getQuality() {
		return quality;
	}

	public void setAuthtype(String authtype) {
		this.authtype = authtype;
	}

	public void setAwscookie(String awscookie) {
		this.awscookie = awscookie;
	}

	public void setChargedtype(String chargedtype) {
		this.chargedtype = chargedtype;
	}

	public void setConcurrencygroup(String concurrencygroup) {
		this.concurrencygroup = concurrencygroup;
	}

	public void setDrmtype(String drmtype) {
		this.drmtype = drmtype;
	}

	public void setEtcurl(String etcurl) {
		this.etcurl = etcurl;
	}

	public void setExtraitem(String extraitem) {
		this.extraitem = extraitem;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public void setPlay(String play) {
		this.play = play;
	}

	public void setPlayid(String playid) {
		this.playid = playid;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public void setPrerollad(ResponsePrerollad prerollad) {
		this.prerollad = prerollad;
	}

	public void setPreview(Preview preview) {
		this.preview = preview;
	}

	public void setPreviewtime(String previewtime) {
		this.previewtime = previewtime;
	}

	public void setPricetype(String pricetype) {
		this.pricetype = pricetype;
	}

	public void setQualities(ResponseListQualities qualities) {
		this.qualities = qualities;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	/**
	 * Renders 13 of the 18 fields in declaration order and leaves out `playid`, `prerollad`,
	 * `chargedtype`, `preview`, `extraitem` and the inherited code and message. Null fields print
	 * as the text null, and `qualities` prints through its own `toString`.
	 */
	@Override
	public String toString() {
		return "ResponseStreaming{" +
				"authtype='" + authtype + '\'' +
				", concurrencygroup='" + concurrencygroup + '\'' +
				", playurl='" + playurl + '\'' +
				", issue='" + issue + '\'' +
				", play='" + play + '\'' +
				", awscookie='" + awscookie + '\'' +
				", qualities=" + qualities +
				", previewtime='" + previewtime + '\'' +
				", quality='" + quality + '\'' +
				", drmtype='" + drmtype + '\'' +
				", pricetype='" + pricetype + '\'' +
				", etcurl='" + etcurl + '\'' +
				", playtime='" + playtime + '\'' +
				'}';
	}

	public class Preview{
		@SerializedName("previewmsg")
		private String previewmsg;
		@SerializedName("previewbtn")
		private String previewbtn;
		@SerializedName("exittitle")
		private String exittitle;
		@SerializedName("exitmsg")
		private String exitmsg;
		@SerializedName("exitbtn")
		private String exitbtn;

		public String getExitbtn() {
			return exitbtn;
		}

		public String getExitmsg() {
			return exitmsg;
		}

		public String getExittitle() {
			return exittitle;
		}

		public String getPreviewbtn() {
			return previewbtn;
		}

		public String getPreviewmsg() {
			return previewmsg;
		}

		public void setExitbtn(String exitbtn) {
			this.exitbtn = exitbtn;
		}

		public void setExitmsg(String exitmsg) {
			this.exitmsg = exitmsg;
		}

		public void setExittitle(String exittitle) {
			this.exittitle = exittitle;
		}

		public void setPreviewbtn(String previewbtn) {
			this.previewbtn = previewbtn;
		}

		public void setPreviewmsg(String previewmsg) {
			this.previewmsg = previewmsg;
		}

		/**
		 * Lists all five text fields; any that are null print as the text null.
		 */
		@Override
		public String toString() {
			return "Preview{" +
					"previewmsg='" + previewmsg + '\'' +
					", previewbtn='" + previewbtn + '\'' +
					", exittitle='" + exittitle + '\'' +
					", exitmsg='" + exitmsg + '\'' +
					", exitbtn='" + exitbtn + '\'' +
					'}';
		}
	}
}
