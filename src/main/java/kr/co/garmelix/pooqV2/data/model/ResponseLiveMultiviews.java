/*
 * Holds a multiview reply: a result code string, a reason and a Data block of channel, program,
 * bitrate and multiview fields, with enums giving the string codes to compare against. The
 * constructor sets only result and reason; data stays null until setData runs or Gson fills it.
 * Each enum overrides toString to return its code, so a code is compared through toString(), e.g.
 * RESULT.SUCCESS.toString().equals(getResult()).
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseLiveMultiviews implements Serializable{

    @SerializedName("result")
    private String result;
    @SerializedName("reason")
    private String reason;
    @SerializedName("data")
    private Data data;

    /**
     * Builds a reply locally, e.g. new ResponseLiveMultiviews(RESULT.PAUSE.toString(), reason),
     * with no data block.
     */
    public ResponseLiveMultiviews(String result, String reason) {
        this.result = result;
        this.reason = reason;
    }

    /**
     * May return null, both for objects made by the constructor and for replies without a data
     * key.
     */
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
     * A non-static inner class, so a Data object keeps a reference to its enclosing reply, which
     * Java serialization writes along with it.
     */
    public class Data implements Serializable {
        @SerializedName("actionstate")
        private String actionState;
        @SerializedName("channelid")
        private String channelId;
        @SerializedName("gametype")
        private String gameType;
        /**
         * Bitrates, counts, polling time and start time are all strings; callers must parse them,
         * and an absent key leaves the field null.
         */
        @SerializedName("inputbitrate")
        private String inputBitrate;
        @SerializedName("matrix")
        private String matrix;
        @SerializedName("metalist")
        private ArrayList<String> metaList;
        /**
         * The JSON keys are abbreviated and differ from the Java names, so a field can be renamed
         * freely, but changing the annotation string stops the field from being filled.
         */
        @SerializedName("multvwcnt")
        private String multiviewCount;
        @SerializedName("multvwid")
        private String multiviewId;
        @SerializedName("multvwsubtype")
        private String multiviewSubType;
        @SerializedName("multvwtype")
        private String multiviewType;
        /**
         * A raw flag string returned as received; nothing here checks its value.
         */
        @SerializedName("multvwyn")
        private String multiviewYn;
        @SerializedName("outputbitrate")
        private String outputBitrate;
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

        /**
         * Returns the stored list itself, so changes by the caller affect this Data.
         */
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

    /**
     * Each constant's toString returns its code while name() still gives the constant name;
     * RESULT.valueOf("200") throws IllegalArgumentException because valueOf matches names, so a
     * code maps back only by looping over values() and comparing toString().
     */
    public enum RESULT {
        SUCCESS { public String toString() { return "200"; } },
        PAUSE   { public String toString() { return "204"; } },
        END     { public String toString() { return "205"; } }
    }

    /**
     * Codes are compared as strings, e.g. GAME_TYPE.TEAM.toString() gives "2", which matches a
     * gametype value of "2".
     */
    public enum GAME_TYPE {
        ONE     { public String toString() { return "1"; } },
        TEAM    { public String toString() { return "2"; } }
    }

    /**
     * No constant here has code 2 or 3, so a multiview type with such a code matches none of them.
     */
    public enum MULTIVIEW_TYPE{
        LOL { public String toString() { return "1";} },
        CART { public String toString() { return "4";} },
        BASEBALL { public String toString() { return "5";} }
    }
}
