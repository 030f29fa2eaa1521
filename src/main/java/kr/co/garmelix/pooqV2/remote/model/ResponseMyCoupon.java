/*
 * Holds one page of a coupon list as decoded by Gson: a page count and an item count, kept as the
 * raw strings the server sent, and a list of coupon entries. Each entry, the nested List class,
 * carries one coupon's group id, name, number, type, description, sale type and value, start and
 * end dates and usable flag, all as unparsed strings. The two constructors build a reply that
 * carries only an error code and message for ResponseBase and leave every data field null.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMyCoupon extends ResponseBase {
    /**
     * Page and item counts are strings, so a caller that needs numbers must parse them and handle
     * null when the key was missing.
     */
    @SuppressWarnings("unused")
    @SerializedName("pagecount")
    @Expose
    private String pagecount;
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Typed with the full name java.util.List because the nested class below is also called List
     * and would shadow the interface inside this class. It is null unless the reply holds a list
     * array or setList is called, so check it before iterating.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;

    public ResponseMyCoupon(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    /**
     * Passes a fixed error code of 999 along with the given message.
     */
    public ResponseMyCoupon(String errorMessage) {
        super(999, errorMessage);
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
     * One coupon entry. As a non-static inner class, creating one in Java code needs an enclosing
     * instance, as in outer.new List().
     */
    public class List {
        @SuppressWarnings("unused")
        @SerializedName("coupongroupid")
        @Expose
        private String coupongroupid;
        @SuppressWarnings("unused")
        @SerializedName("couponname")
        @Expose
        private String couponname;
        @SuppressWarnings("unused")
        @SerializedName("couponnumber")
        @Expose
        private String couponnumber;
        @SuppressWarnings("unused")
        @SerializedName("coupontype")
        @Expose
        private String coupontype;
        @SuppressWarnings("unused")
        @SerializedName("description")
        @Expose
        private String description;
        @SuppressWarnings("unused")
        @SerializedName("enddate")
        @Expose
        private String enddate;
        /**
         * Sale type and sale value come as a pair of strings; nothing here checks that they fit
         * together or turns the value into a number.
         */
        @SuppressWarnings("unused")
        @SerializedName("saletype")
        @Expose
        private String saletype;
        @SuppressWarnings("unused")
        @SerializedName("salevalue")
        @Expose
        private String salevalue;
        @SuppressWarnings("unused")
        @SerializedName("startdate")
        @Expose
        private String startdate;
        /**
         * Usable is text rather than a boolean, so callers test it by string comparison and must
         * allow for null.
         */
        @SuppressWarnings("unused")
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
