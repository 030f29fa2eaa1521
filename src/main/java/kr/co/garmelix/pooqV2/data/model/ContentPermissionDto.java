/*
 * Gson model of a permission answer for content: a ResponseBase carrying action, display, notice
 * and purchase strings with getters only. The nested ACTION enum gives the lowercase words the
 * action string can be compared with.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentPermissionDto extends ResponseBase implements Serializable {
    /**
     * toString gives the lowercase form, e.g. ACTION.STREAM.toString() is "stream", while valueOf
     * still takes the uppercase name, so valueOf("stream") throws IllegalArgumentException.
     */
    public enum ACTION {
        NONE {
            @Override
            public String toString() {
                return "none";
            }
        },
        STREAM {
            @Override
            public String toString() {
                return "stream";
            }
        },
        PURCHASE {
            @Override
            public String toString() {
                return "purchase";
            }
        },
        LOGIN {
            @Override
            public String toString() {
                return "login";
            }
        },
        MEMO {
            @Override
            public String toString() {
                return "memo";
            }
        }
    }

    /**
     * Kept as a raw string, so a value matching no ACTION constant still parses.
     */
    @SerializedName("action")
    private String action;

    @SerializedName("display")
    private String display;

    @SerializedName("noticeId")
    private String noticeId;

    @SerializedName("noticeMessage")
    private String noticeMessage;

    @SerializedName("purchase")
    private String purchase;

    public ContentPermissionDto(int code, String message) {
        super(code, message);
    }

    /**
     * Builds an instance with code 999 and the given message.
     */
    public ContentPermissionDto(String message) {
        super(999, message);
    }

    public String getAction() {
        return action;
    }

    public String getDisplay() {
        return display;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public String getPurchase() {
        return purchase;
    }
}
