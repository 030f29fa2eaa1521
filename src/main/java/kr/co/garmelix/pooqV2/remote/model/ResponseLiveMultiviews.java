/*
 * Models a multiview status response: a result code string, a reason, and a Data object with the
 * session's id, type, matrix, bitrates, polling time, url and related channel and program. Three
 * enums map their constants to string codes by overriding toString, so RESULT.SUCCESS.toString()
 * gives 200. In code, fields are written only by the two-argument constructor and the setters;
 * otherwise Gson fills them from the keys named in @SerializedName.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseLiveMultiviews implements Serializable {

    @SerializedName("result")
    private String result;

    /**
     * Each constant overrides toString only, so name() still returns SUCCESS, PAUSE or END, and
     * valueOf expects those names; valueOf("200") throws IllegalArgumentException. To test result,
     * compare it with RESULT.SUCCESS.toString() and the like.
     */
    public enum RESULT {
        SUCCESS {
            public String toString() {
                return "200";
            }
        },
        PAUSE {
            public String toString() {
                return "204";
            }
        },
        END {
            public String toString() {
                return "205";
            }
        };
    }

    /**
     * Same pattern: LOL, CART and BASEBALL give 1, 4 and 5 from toString, while name() gives the
     * constant names.
     */
    public enum MULTIVIEW_TYPE {
        LOL {
            public String toString() {
                return "1";
            }
        },
        CART {
            public String toString() {
                return "4";
            }
        },
        BASEBALL {
            public String toString() {
                return "5";
            }
        };
    }

    /**
     * ONE and TEAM give 1 and 2. GAME_TYPE.ONE and MULTIVIEW_TYPE.LOL share the string 1, so a
     * match on the code alone does not tell which enum it came from.
     */
    public enum GAME_TYPE {
        ONE {
            public String toString() {
                return "1";
            }
        },
        TEAM {
            public String toString() {
                return "2";
            }
        };
    }

    @SerializedName("reason")
    private String reason;

    @SerializedName("data")
    private Data data;


    /**
     * Sets only result and reason and leaves data null, so getData returns null on objects built
     * this way until setData is called.
     */
    public ResponseLiveMultiviews(String result, String reason)
    {
        this.result = result;
        this.reason = reason;
    }

    public Data getData() {
        return data;
    }

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Session details under the data key. Every value, bitrates and polling time included, is a
     * String that callers convert themselves.
     */
    public class Data implements Serializable {

        @SerializedName("multvwid")
        private String multiviewId;

        @SerializedName("multvwtype")
        private String multiviewType;


        @SerializedName("multvwsubtype")
        private String multiviewSubType;

        @SerializedName("matrix")
        private String matrix;

        /**
         * getMetaList hands back this same ArrayList rather than a copy, so edits made by callers
         * change this object.
         */
        @SerializedName("metalist")
        private ArrayList<String> metaList;

        @SerializedName("actionstate")
        private String actionState;

        @SerializedName("channelid")
        private String channelId;

        @SerializedName("gametype")
        private String gameType;


        @SerializedName("inputbitrate")
        private String inputBitrate;

        @SerializedName("multvwcnt")
        private String multiviewCount;

        /**
         * multiviewYn is a text value rather than a boolean and is null when the key is absent.
         */
        @SerializedName("multvwyn")
        private String multiviewYn;

        @SerializedName("outputbitrate")
        private String outputBitrate;

        /**
         * pollingTime arrives as text; a caller that schedules on it must parse it and handle null
         * or non-numeric values.
         */
        @SerializedName("pollingtime")
        private String pollingTime;

        @SerializedName("programid")
        private String programId;

        @SerializedName("programname")
        private String programName;

        @SerializedName("starttime")
        private String startTime;

        @SerializedName("url")
        private String url;

        public String getActionState() {
            return actionState;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getGameType() {
            return gameType;
        }

        public String getInputBitrate() {
            return inputBitrate;
        }

        public String getMatrix() {
            return matrix;
        }

        public ArrayList<String> getMetaList() {
            return metaList;
        }

        public String getMultiviewCount() {
            return multiviewCount;
        }

        public String getMultiviewId() {
            return multiviewId;
        }

        public String getMultiviewSubType() {
            return multiviewSubType;
        }

        public String getMultiviewType() {
            return multiviewType;
        }

        public String getMultiviewYn() {
            return multiviewYn;
        }

        public String getOutputBitrate() {
            return outputBitrate;
        }

        public String getPollingTime() {
            return pollingTime;
        }

        public String getProgramId() {
            return programId;
        }

        public String getProgramName() {
            return programName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUrl() {
            return url;
        }

        public void setActionState(String actionState) {
            this.actionState = actionState;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public void setInputBitrate(String inputBitrate) {
            this.inputBitrate = inputBitrate;
        }

        public void setMatrix(String matrix) {
            this.matrix = matrix;
        }

        public void setMetaList(ArrayList<String> metaList) {
            this.metaList = metaList;
        }

        public void setMultiviewCount(String multiviewCount) {
            this.multiviewCount = multiviewCount;
        }

        public void setMultiviewId(String multiviewId) {
            this.multiviewId = multiviewId;
        }

        public void setMultiviewSubType(String multiviewSubType) {
            this.multiviewSubType = multiviewSubType;
        }

        public void setMultiviewType(String multiviewType) {
            this.multiviewType = multiviewType;
        }

        public void setMultiviewYn(String multiviewYn) {
            this.multiviewYn = multiviewYn;
        }

        public void setOutputBitrate(String outputBitrate) {
            this.outputBitrate = outputBitrate;
        }

        public void setPollingTime(String pollingTime) {
            this.pollingTime = pollingTime;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
