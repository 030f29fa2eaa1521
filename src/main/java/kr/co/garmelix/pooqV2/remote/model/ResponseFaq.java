/*
 * Holds one page of FAQ entries read by Gson from JSON, with page count and count as strings and a
 * list of entries. Each entry gives an id, title, type text, registration date and an example in
 * plain and HTML form. It extends ResponseBase, so it also carries the result code and message.
 * Each entry also has a viewType with no serialized name, which callers set through setViewType.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseFaq extends ResponseBase {

    @SerializedName("pagecount")
    @Expose
    private String pagecount;
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Starts null and stays null when the key is absent; toString then prints list=null.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;

    public ResponseFaq(String errMsg) {
        super(999, errMsg);
    }

    public ResponseFaq(int code, String errMsg) {
        super(code, errMsg);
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

    /**
     * One FAQ entry; the name shadows java.util.List here, so list types use the full package
     * name.
     */
    public class List {

        @SerializedName("example")
        @Expose
        private String example;
        @SerializedName("example_html")
        @Expose
        private String example_html;
        @SerializedName("faqid")
        @Expose
        private String faqid;
        @SerializedName("faqtitle")
        @Expose
        private String faqtitle;
        @SerializedName("faqtypetext")
        @Expose
        private String faqtypetext;
        @SerializedName("regdate")
        @Expose
        private String regdate;

        public int viewType;

        public String getExample() {
            return example;
        }

        public String getExample_html() {
            return example_html;
        }

        public String getFaqid() {
            return faqid;
        }

        public String getFaqtitle() {
            return faqtitle;
        }

        public String getFaqtypetext() {
            return faqtypetext;
        }

        public String getRegdate() {
            return regdate;
        }

        public int getViewType() {
            return viewType;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public void setExample_html(String example_html) {
            this.example_html = example_html;
        }

        public void setFaqid(String faqid) {
            this.faqid = faqid;
        }

        public void setFaqtitle(String faqtitle) {
            this.faqtitle = faqtitle;
        }

        public void setFaqtypetext(String faqtypetext) {
            this.faqtypetext = faqtypetext;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResponseFaq{");
        sb.append("pagecount='").append(pagecount).append('\'');
        sb.append(", count='").append(count).append('\'');
        // Entries have no toString of their own, so each prints as its class name and hash code.
        sb.append(", list=").append(list);
        sb.append('}');
        return sb.toString();
    }
}
