/*
 * Decodes a summary reply with Gson: coupon and coin counts as strings, a list of promotion
 * banners and a list of MyPass entries. In objects made through either constructor, coupon and
 * coin start as "0" and both lists start null; JSON values replace them when present. Each
 * Promotion holds two text lines with their colours, a button label and a link, all as plain
 * strings.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.remote.model.user.MyPass;

public class ResponseMySummary extends ResponseBase {
    @SerializedName("coupon")
    private String coupon = "0";
    @SerializedName("coin")
    private String coin = "0";
    /**
     * Null until the reply or setPromotion fills it, so check it before iterating.
     */
    @SerializedName("promotion")
    @Expose
    private List<Promotion> promotion = null;

    /**
     * Elements are decoded into the MyPass type; like promotion, this list is null until filled.
     */
    @SerializedName("mypass")
    @Expose
    private List<MyPass> mypass = null;

    public ResponseMySummary(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    /**
     * Fixes the error code at 999 and passes only the message.
     */
    public ResponseMySummary(String errorMessage) {
        super(999, errorMessage);
    }

    public String getCoin() {
        return coin;
    }

    public String getCoupon() {
        return coupon;
    }

    public List<MyPass> getMypass() {
        return mypass;
    }

    public List<Promotion> getPromotion() {
        return promotion;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setMypass(List<MyPass> mypass) {
        this.mypass = mypass;
    }

    public void setPromotion(List<Promotion> promotion) {
        this.promotion = promotion;
    }

    @Override
    public String toString() {
        return "ResponseMySummary{" +
                "coupon='" + coupon + '\'' +
                ", coin='" + coin + '\'' +
                ", promotion=" + promotion +
                ", mypass=" + mypass +
                '}';
    }

    /**
     * One promotion banner. The colour strings and the link are stored as received and are never
     * checked or parsed here.
     */
    public class Promotion {
        @SerializedName("text1")
        @Expose
        private String text1;
        @SerializedName("text1color")
        @Expose
        private String text1color;
        @SerializedName("text2")
        @Expose
        private String text2;
        @SerializedName("text2color")
        @Expose
        private String text2color;
        @SerializedName("button")
        @Expose
        private String button;
        @SerializedName("link")
        @Expose
        private String link;

        public String getButton() {
            return button;
        }

        public String getLink() {
            return link;
        }

        public String getText1() {
            return text1;
        }

        public String getText1color() {
            return text1color;
        }

        public String getText2() {
            return text2;
        }

        public String getText2color() {
            return text2color;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText1color(String text1color) {
            this.text1color = text1color;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText2color(String text2color) {
            this.text2color = text2color;
        }

        /**
         * Wraps each value in single quotes, so an unset link prints as link='null'.
         */
        @Override
        public String toString() {
            return "Promotion{" +
                    "text1='" + text1 + '\'' +
                    ", text1color='" + text1color + '\'' +
                    ", text2='" + text2 + '\'' +
                    ", text2color='" + text2color + '\'' +
                    ", button='" + button + '\'' +
                    ", link='" + link + '\'' +
                    '}';
        }
    }
}
