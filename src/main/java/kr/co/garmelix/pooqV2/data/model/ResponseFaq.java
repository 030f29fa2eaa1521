/*
 * Models a paged FAQ response that Gson decodes into a page count, a total count and a list of
 * entries of the nested List class. Each entry keeps its id, type text, title, plain and HTML
 * example and registration date as strings, plus an int viewType with no JSON key annotated for
 * it. Naming the inner class List hides java.util.List in this file, so the outer list field and
 * its accessors spell out java.util.List.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseFaq extends ResponseBase{

    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("list")
    private java.util.List<List> list = null;

    public ResponseFaq(String msg) {
        super(999, msg);
    }

    public ResponseFaq(int code, String msg) {
        super(code, msg);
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
     * Elements of list print with Object's default toString, because the inner List class does not
     * override it.
     */
    @Override
    public String toString() {
        return "ResponseFaq{" +
                "pagecount='" + pagecount + '\'' +
                ", count='" + count + '\'' +
                ", list=" + list +
                '}';
    }

    public class List {

        @Expose
        @SerializedName("faqid")
        private String faqid;
        @Expose
        @SerializedName("faqtypetext")
        private String faqtypetext;
        @Expose
        @SerializedName("faqtitle")
        private String faqtitle;
        @Expose
        @SerializedName("example")
        private String example;
        @Expose
        @SerializedName("example_html")
        private String example_html;
        @Expose
        @SerializedName("regdate")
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
}
