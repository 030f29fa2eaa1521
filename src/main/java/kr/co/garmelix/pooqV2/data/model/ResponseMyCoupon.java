/*
 * Holds one page of coupon data parsed from JSON by Gson: a page count and a total count as text,
 * plus a list of coupon entries, each an instance of the nested List class. The @SerializedName
 * keys must match the JSON keys for the fields to be filled, and a key missing from the JSON
 * leaves its field null. The two constructors hand the result code and message to ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMyCoupon extends ResponseBase {

	@SerializedName("pagecount")
	@Expose
	private String pagecount;
	@SerializedName("count")
	@Expose
	private String count;
	/**
	 * The nested class is named List, which takes over that simple name inside this class, so the
	 * collection type has to be written as java.util.List. Dropping the package prefix would make
	 * List<List> refer to the non-generic inner class and would not compile.
	 */
	@SerializedName("list")
	@Expose
	private java.util.List<List> list = null;

	/**
	 * Sends the fixed code 999 with the message; use the two-argument constructor when the code is
	 * known.
	 */
	public ResponseMyCoupon(String resultmessage) {
		super(999, resultmessage);
	}

	public ResponseMyCoupon(int resultcode, String resultmessage) {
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
	 * One coupon entry. Every value, including the dates, the sale value and the usable flag, is
	 * kept as the raw JSON string, so any date or number handling happens outside this class.
	 */
	public class List {

		@SerializedName("coupongroupid")
		@Expose
		private String coupongroupid;
		@SerializedName("couponname")
		@Expose
		private String couponname;
		@SerializedName("couponnumber")
		@Expose
		private String couponnumber;
		@SerializedName("coupontype")
		@Expose
		private String coupontype;
		@SerializedName("description")
		@Expose
		private String description;
		@SerializedName("enddate")
		@Expose
		private String enddate;
		@SerializedName("saletype")
		@Expose
		private String saletype;
		@SerializedName("salevalue")
		@Expose
		private String salevalue;
		@SerializedName("startdate")
		@Expose
		private String startdate;
		@SerializedName("usable")
		@Expose
		private String usable;

		public String getCoupongroupid() {
			return coupongroupid;
		}

		public String getCouponname() {
			return couponname;
		}

		public String getCouponnumber() {
			return couponnumber;
		}

		public String getCoupontype() {
			return coupontype;
		}

		public String getDescription() {
			return description;
		}

		public String getEnddate() {
			return enddate;
		}

		public String getSaletype() {
			return saletype;
		}

		public String getSalevalue() {
			return salevalue;
		}

		public String getStartdate() {
			return startdate;
		}

		public String getUsable() {
			return usable;
		}

		public void setCoupongroupid(String coupongroupid) {
			this.coupongroupid = coupongroupid;
		}

		public void setCouponname(String couponname) {
			this.couponname = couponname;
		}

		public void setCouponnumber(String couponnumber) {
			this.couponnumber = couponnumber;
		}

		public void setCoupontype(String coupontype) {
			this.coupontype = coupontype;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setEnddate(String enddate) {
			this.enddate = enddate;
		}

		public void setSaletype(String saletype) {
			this.saletype = saletype;
		}

		public void setSalevalue(String salevalue) {
			this.salevalue = salevalue;
		}

		public void setStartdate(String startdate) {
			this.startdate = startdate;
		}

		public void setUsable(String usable) {
			this.usable = usable;
		}

	}

}
