/*
 * Holds the decoded JSON body of a live baseball game response, as Gson binds it through the
 * @SerializedName key on each field. The root object carries status strings, a refresh interval, a
 * set of stream strings in uwvInfo and a list of Grid cards. Each Grid has its own list of Grid_
 * entries, and each Grid_ groups seven typed lists such as INNING rows, VERSU matchups and
 * COMPARETEAM pairs. Nothing here computes or validates anything: every getter returns the stored
 * field and every setter overwrites it, so any key missing from the JSON reads back as null and
 * callers must check before use.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response. Its nested classes are non-static inner classes, so code that builds one
 * by hand outside a Gson parse needs an enclosing instance, as in response.new Grid(), and each
 * such object keeps a reference to that enclosing response.
 */
public class ResponseBaseballLiveGameInfo {

    @Expose
    @SerializedName("gameid")
    private String gameId;

    /**
     * First level of the two-level card tree. The explicit null matches the default, so an absent
     * "grids" key leaves null, while an empty JSON array [] gives an empty list. Iterating without
     * a null check throws NullPointerException in the first case.
     */
    @Expose
    @SerializedName("grids")
    private List<Grid> grids = null;

    /**
     * Bound to the uppercase "IF" key. Both the getIF/setIF and the getiF/setiF pairs read and
     * write this one field, so the two spellings can never disagree.
     */
    @Expose
    @SerializedName("IF")
    private String ifFlag;

    @Expose
    @SerializedName("reason")
    private String reason;

    /**
     * Flag kept as the raw string sent under "recordYn"; it is not turned into a boolean, so
     * callers compare the text themselves. The same holds for uwvYn and vrYn below.
     */
    @Expose
    @SerializedName("recordYn")
    private String recordYn;

    /**
     * The reason, result and state strings are stored exactly as received; no enum mapping or
     * parsing happens here, so a value the caller does not expect passes through unnoticed.
     */
    @Expose
    @SerializedName("result")
    private String result;

    /**
     * Stored verbatim and never parsed, so a malformed value surfaces only where it is used.
     */
    @Expose
    @SerializedName("sportRedirectUrl")
    private String sportRedirectUrl;

    /**
     * Boxed Integer, so a missing or JSON-null "sportRefreshSec" stays null. A JSON 30 decodes to
     * Integer 30, and Gson also accepts a quoted "30". A value such as 2.5 makes the whole parse
     * fail.
     */
    @Expose
    @SerializedName("sportRefreshSec")
    private Integer sportRefreshSec;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * A single object, not a list. It is null when the key is absent, independently of the uwvYn
     * string, because Gson fills each field only from its own key.
     */
    @Expose
    @SerializedName("uwvInfo")
    private UwvInfo uwvInfo;

    @Expose
    @SerializedName("uwvYn")
    private String uwvYn;

    /**
     * Kept as a String, so "10" sorts before "9" under String.compareTo; numeric ordering needs
     * parsing first.
     */
    @Expose
    @SerializedName("ver")
    private String ver;

    @Expose
    @SerializedName("vrYn")
    private String vrYn;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Returns the list reference itself, not a copy, so adding or removing items through it
     * changes this response. It may also be null.
     */
    public List<Grid> getGrids() {
        return grids;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through getGrids.
     */
    public void setGrids(List<Grid> grids) {
        this.grids = grids;
    }

    /**
     * Bean introspection names this property "IF" and the getiF/setiF pair "iF". Code or tools
     * using either name therefore reach the same ifFlag field.
     */
    public String getIF() {
        return ifFlag;
    }

    public void setIF(String iF) {
        this.ifFlag = iF;
    }

    /**
     * Reads ifFlag exactly as getIF does.
     */
    public String getiF() {
        return ifFlag;
    }

    public void setiF(String iF) {
        this.ifFlag = iF;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRecordYn() {
        return recordYn;
    }

    public void setRecordYn(String recordYn) {
        this.recordYn = recordYn;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSportRedirectUrl() {
        return sportRedirectUrl;
    }

    public void setSportRedirectUrl(String sportRedirectUrl) {
        this.sportRedirectUrl = sportRedirectUrl;
    }

    /**
     * Returns null, not zero, when the key was missing. Writing int s = getSportRefreshSec() then
     * throws NullPointerException on unboxing, so check for null or supply a fallback first.
     */
    public Integer getSportRefreshSec() {
        return sportRefreshSec;
    }

    public void setSportRefreshSec(Integer sportRefreshSec) {
        this.sportRefreshSec = sportRefreshSec;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public UwvInfo getUwvInfo() {
        return uwvInfo;
    }

    /**
     * Replaces the whole nested object reference; the previous UwvInfo object itself is left
     * untouched.
     */
    public void setUwvInfo(UwvInfo uwvInfo) {
        this.uwvInfo = uwvInfo;
    }

    public String getUwvYn() {
        return uwvYn;
    }

    public void setUwvYn(String uwvYn) {
        this.uwvYn = uwvYn;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVrYn() {
        return vrYn;
    }

    public void setVrYn(String vrYn) {
        this.vrYn = vrYn;
    }

    /**
     * Side-by-side pair for two teams. Each of the seven left* fields has a right* twin with the
     * same suffix, giving fourteen strings in all. Figures arrive as text too, so numeric use
     * needs parsing, and parsing a null or non-numeric value throws.
     */
    public class COMPARETEAM {

        @Expose
        @SerializedName("leftEra")
        private String leftEra;
        @Expose
        @SerializedName("leftHra")
        private String leftHra;
        @Expose
        @SerializedName("leftRcnRecord")
        private String leftRcnRecord;
        @Expose
        @SerializedName("leftRelRecord")
        private String leftRelRecord;
        /**
         * Image reference stored as given; this class does no loading or checking of it.
         */
        @Expose
        @SerializedName("leftTeamImg")
        private String leftTeamImg;
        @Expose
        @SerializedName("leftTeamName")
        private String leftTeamName;
        @Expose
        @SerializedName("leftWra")
        private String leftWra;
        @Expose
        @SerializedName("rightEra")
        private String rightEra;
        @Expose
        @SerializedName("rightHra")
        private String rightHra;
        @Expose
        @SerializedName("rightRcnRecord")
        private String rightRcnRecord;
        @Expose
        @SerializedName("rightRelRecord")
        private String rightRelRecord;
        @Expose
        @SerializedName("rightTeamImg")
        private String rightTeamImg;
        @Expose
        @SerializedName("rightTeamName")
        private String rightTeamName;
        @Expose
        @SerializedName("rightWra")
        private String rightWra;

        /**
         * For a value such as "3.25", Double.parseDouble gives 3.25, but a null from an absent key
         * makes that call throw NullPointerException, so guard before converting.
         */
        public String getLeftEra() {
            return leftEra;
        }

        public void setLeftEra(String leftEra) {
            this.leftEra = leftEra;
        }

        public String getLeftHra() {
            return leftHra;
        }

        public void setLeftHra(String leftHra) {
            this.leftHra = leftHra;
        }

        public String getLeftRcnRecord() {
            return leftRcnRecord;
        }

        public void setLeftRcnRecord(String leftRcnRecord) {
            this.leftRcnRecord = leftRcnRecord;
        }

        public String getLeftRelRecord() {
            return leftRelRecord;
        }

        public void setLeftRelRecord(String leftRelRecord) {
            this.leftRelRecord = leftRelRecord;
        }

        public String getLeftTeamImg() {
            return leftTeamImg;
        }

        public void setLeftTeamImg(String leftTeamImg) {
            this.leftTeamImg = leftTeamImg;
        }

        /**
         * Name text as sent, matched to its right-hand twin only by the left/right prefix.
         */
        public String getLeftTeamName() {
            return leftTeamName;
        }

        public void setLeftTeamName(String leftTeamName) {
            this.leftTeamName = leftTeamName;
        }

        public String getLeftWra() {
            return leftWra;
        }

        public void setLeftWra(String leftWra) {
            this.leftWra = leftWra;
        }

        public String getRightEra() {
            return rightEra;
        }

        public void setRightEra(String rightEra) {
            this.rightEra = rightEra;
        }

        public String getRightHra() {
            return rightHra;
        }

        public void setRightHra(String rightHra) {
            this.rightHra = rightHra;
        }

        public String getRightRcnRecord() {
            return rightRcnRecord;
        }

        public void setRightRcnRecord(String rightRcnRecord) {
            this.rightRcnRecord = rightRcnRecord;
        }

        public String getRightRelRecord() {
            return rightRelRecord;
        }

        public void setRightRelRecord(String rightRelRecord) {
            this.rightRelRecord = rightRelRecord;
        }

        public String getRightTeamImg() {
            return rightTeamImg;
        }

        public void setRightTeamImg(String rightTeamImg) {
            this.rightTeamImg = rightTeamImg;
        }

        public String getRightTeamName() {
            return rightTeamName;
        }

        public void setRightTeamName(String rightTeamName) {
            this.rightTeamName = rightTeamName;
        }

        public String getRightWra() {
            return rightWra;
        }

        public void setRightWra(String rightWra) {
            this.rightWra = rightWra;
        }

    }

    /**
     * One card in the root grids list. section and cardTitle are free strings, homeTeamCd and
     * awayTeamCd hold team codes, and the nested grids list carries the card's data.
     */
    public class Grid {

        @Expose
        @SerializedName("awayTeamCd")
        private String awayTeamCd;
        @Expose
        @SerializedName("cardTitle")
        private String cardTitle;
        /**
         * Uses the same JSON key "grids" as the root field but is typed List<Grid_>. Gson chooses
         * the element type from the field's declared generic type, not from the key, so the two
         * levels decode to different classes.
         */
        @Expose
        @SerializedName("grids")
        private List<Grid_> grids = null;
        @Expose
        @SerializedName("homeTeamCd")
        private String homeTeamCd;
        /**
         * No code here links section to which Grid_ lists end up filled, so a card's contents must
         * be read from the lists themselves.
         */
        @Expose
        @SerializedName("section")
        private String section;

        public String getAwayTeamCd() {
            return awayTeamCd;
        }

        public void setAwayTeamCd(String awayTeamCd) {
            this.awayTeamCd = awayTeamCd;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        /**
         * May return null when the card's JSON has no "grids" key, and returns the stored list
         * itself otherwise.
         */
        public List<Grid_> getGrids() {
            return grids;
        }

        public void setGrids(List<Grid_> grids) {
            this.grids = grids;
        }

        public String getHomeTeamCd() {
            return homeTeamCd;
        }

        public void setHomeTeamCd(String homeTeamCd) {
            this.homeTeamCd = homeTeamCd;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

    }

    /**
     * Holds seven lists keyed by uppercase JSON names. A response can fill any subset of them, and
     * each unfilled list reads as null. For example, a card with only INNING rows returns null
     * from getVERSUS, getVSSCORE and the other four list getters.
     */
    public class Grid_ {

        @Expose
        @SerializedName("INNING")
        private List<INNING> inning = null;
        @Expose
        @SerializedName("NEXTBATTER")
        private List<NEXTBATTER> nextBatter = null;
        /**
         * The JSON key is "VERSUS", but each element decodes as a VERSU object.
         */
        @Expose
        @SerializedName("VERSUS")
        private List<VERSU> versus = null;
        @Expose
        @SerializedName("VSSCORE")
        private List<VSSCORE> vsScore = null;
        @Expose
        @SerializedName("SEASONSCORE")
        private List<SEASONSCORE> seasonScore = null;
        @Expose
        @SerializedName("COMPARETEAM")
        private List<COMPARETEAM> compareTeam = null;
        /**
         * Bound to "HOMESTADIUM" with ResponseStadium elements. Its accessors are named
         * gethOMETADIUM and sethOMETADIUM, so code looking for this list must use those names.
         */
        @Expose
        @SerializedName("HOMESTADIUM")
        private List<ResponseStadium> homeStadium = null;

        /**
         * No row count is enforced: the list holds as many rows as the JSON array did, including
         * zero for [].
         */
        public List<INNING> getINNING() {
            return inning;
        }

        public void setINNING(List<INNING> iNNING) {
            this.inning = iNNING;
        }

        public List<NEXTBATTER> getNEXTBATTER() {
            return nextBatter;
        }

        /**
         * Stores the given list reference directly, so the caller and this object share it
         * afterwards.
         */
        public void setNEXTBATTER(List<NEXTBATTER> nEXTBATTER) {
            this.nextBatter = nEXTBATTER;
        }

        public List<VERSU> getVERSUS() {
            return versus;
        }

        public void setVERSUS(List<VERSU> vERSUS) {
            this.versus = vERSUS;
        }

        public List<VSSCORE> getVSSCORE() {
            return vsScore;
        }

        public void setVSSCORE(List<VSSCORE> vSSCORE) {
            this.vsScore = vSSCORE;
        }

        public List<SEASONSCORE> getSEASONSCORE() {
            return seasonScore;
        }

        public void setSEASONSCORE(List<SEASONSCORE> sEASONSCORE) {
            this.seasonScore = sEASONSCORE;
        }

        public List<COMPARETEAM> getCOMPARETEAM() {
            return compareTeam;
        }

        public void setCOMPARETEAM(List<COMPARETEAM> cOMPARETEAM) {
            this.compareTeam = cOMPARETEAM;
        }

        /**
         * Returns the homeStadium list, or null when "HOMESTADIUM" was absent.
         */
        public List<ResponseStadium> gethOMETADIUM() {
            return homeStadium;
        }

        public void sethOMETADIUM(List<ResponseStadium> hOMETADIUM) {
            this.homeStadium = hOMETADIUM;
        }

    }

    /**
     * One line-score row keyed by teamname. It has fifteen separate inning score fields plus the
     * run, hit, err, bb and bhome strings, all kept as text.
     */
    public class INNING {

        @Expose
        @SerializedName("bb")
        private String bb;
        @Expose
        @SerializedName("bhome")
        private String bhome;
        @Expose
        @SerializedName("err")
        private String err;
        @Expose
        @SerializedName("hit")
        private String hit;
        /**
         * Innings are separate fields, inningScore1 through inningScore15, not an array, so
         * reading them in order means calling each getter. A key such as inningScore16 has no
         * field, and Gson ignores it.
         */
        @Expose
        @SerializedName("inningScore1")
        private String inningScore1;
        /**
         * Declared in string order of the keys, between inningScore1 and inningScore2. Gson binds
         * by name, so declaration order has no effect on which value lands where.
         */
        @Expose
        @SerializedName("inningScore10")
        private String inningScore10;
        @Expose
        @SerializedName("inningScore11")
        private String inningScore11;
        @Expose
        @SerializedName("inningScore12")
        private String inningScore12;
        @Expose
        @SerializedName("inningScore13")
        private String inningScore13;
        @Expose
        @SerializedName("inningScore14")
        private String inningScore14;
        @Expose
        @SerializedName("inningScore15")
        private String inningScore15;
        @Expose
        @SerializedName("inningScore2")
        private String inningScore2;
        @Expose
        @SerializedName("inningScore3")
        private String inningScore3;
        @Expose
        @SerializedName("inningScore4")
        private String inningScore4;
        @Expose
        @SerializedName("inningScore5")
        private String inningScore5;
        @Expose
        @SerializedName("inningScore6")
        private String inningScore6;
        @Expose
        @SerializedName("inningScore7")
        private String inningScore7;
        @Expose
        @SerializedName("inningScore8")
        private String inningScore8;
        @Expose
        @SerializedName("inningScore9")
        private String inningScore9;
        @Expose
        @SerializedName("run")
        private String run;
        @Expose
        @SerializedName("teamname")
        private String teamName;

        public String getBb() {
            return bb;
        }

        public void setBb(String bb) {
            this.bb = bb;
        }

        public String getBhome() {
            return bhome;
        }

        public void setBhome(String bhome) {
            this.bhome = bhome;
        }

        public String getErr() {
            return err;
        }

        public void setErr(String err) {
            this.err = err;
        }

        /**
         * Only the hit value of this row; the hit fields in SEASONSCORE and VERSU belong to their
         * own objects and never mix with this one.
         */
        public String getHit() {
            return hit;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        /**
         * Scores are text, so "1" + "2" concatenates to "12". Summing needs Integer.parseInt on
         * each value first, which gives 1 + 2 = 3.
         */
        public String getInningScore1() {
            return inningScore1;
        }

        public void setInningScore1(String inningScore1) {
            this.inningScore1 = inningScore1;
        }

        public String getInningScore10() {
            return inningScore10;
        }

        public void setInningScore10(String inningScore10) {
            this.inningScore10 = inningScore10;
        }

        public String getInningScore11() {
            return inningScore11;
        }

        public void setInningScore11(String inningScore11) {
            this.inningScore11 = inningScore11;
        }

        public String getInningScore12() {
            return inningScore12;
        }

        public void setInningScore12(String inningScore12) {
            this.inningScore12 = inningScore12;
        }

        public String getInningScore13() {
            return inningScore13;
        }

        public void setInningScore13(String inningScore13) {
            this.inningScore13 = inningScore13;
        }

        public String getInningScore14() {
            return inningScore14;
        }

        public void setInningScore14(String inningScore14) {
            this.inningScore14 = inningScore14;
        }

        public String getInningScore15() {
            return inningScore15;
        }

        public void setInningScore15(String inningScore15) {
            this.inningScore15 = inningScore15;
        }

        public String getInningScore2() {
            return inningScore2;
        }

        public void setInningScore2(String inningScore2) {
            this.inningScore2 = inningScore2;
        }

        public String getInningScore3() {
            return inningScore3;
        }

        public void setInningScore3(String inningScore3) {
            this.inningScore3 = inningScore3;
        }

        public String getInningScore4() {
            return inningScore4;
        }

        public void setInningScore4(String inningScore4) {
            this.inningScore4 = inningScore4;
        }

        public String getInningScore5() {
            return inningScore5;
        }

        public void setInningScore5(String inningScore5) {
            this.inningScore5 = inningScore5;
        }

        public String getInningScore6() {
            return inningScore6;
        }

        public void setInningScore6(String inningScore6) {
            this.inningScore6 = inningScore6;
        }

        public String getInningScore7() {
            return inningScore7;
        }

        public void setInningScore7(String inningScore7) {
            this.inningScore7 = inningScore7;
        }

        public String getInningScore8() {
            return inningScore8;
        }

        public void setInningScore8(String inningScore8) {
            this.inningScore8 = inningScore8;
        }

        public String getInningScore9() {
            return inningScore9;
        }

        public void setInningScore9(String inningScore9) {
            this.inningScore9 = inningScore9;
        }

        public String getRun() {
            return run;
        }

        public void setRun(String run) {
            this.run = run;
        }

        /**
         * Team name string, the only value here that identifies which side the row belongs to.
         */
        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

    }

    /**
     * Three fixed slots. Each batterNmN name pairs with the batterNoN value of the same digit, so
     * slot 1 is batterNm1 with batterNo1. Any slot the JSON omits reads as null, and more than
     * three batters cannot be held.
     */
    public class NEXTBATTER {

        @Expose
        @SerializedName("batterNm1")
        private String batterNm1;
        @Expose
        @SerializedName("batterNm2")
        private String batterNm2;
        @Expose
        @SerializedName("batterNm3")
        private String batterNm3;
        /**
         * Kept as a string, so a value like "07" keeps its leading zero, which Integer.parseInt
         * would drop, giving 7.
         */
        @Expose
        @SerializedName("batterNo1")
        private String batterNo1;
        @Expose
        @SerializedName("batterNo2")
        private String batterNo2;
        @Expose
        @SerializedName("batterNo3")
        private String batterNo3;

        public String getBatterNm1() {
            return batterNm1;
        }

        public void setBatterNm1(String batterNm1) {
            this.batterNm1 = batterNm1;
        }

        public String getBatterNm2() {
            return batterNm2;
        }

        public void setBatterNm2(String batterNm2) {
            this.batterNm2 = batterNm2;
        }

        public String getBatterNm3() {
            return batterNm3;
        }

        public void setBatterNm3(String batterNm3) {
            this.batterNm3 = batterNm3;
        }

        public String getBatterNo1() {
            return batterNo1;
        }

        public void setBatterNo1(String batterNo1) {
            this.batterNo1 = batterNo1;
        }

        public String getBatterNo2() {
            return batterNo2;
        }

        public void setBatterNo2(String batterNo2) {
            this.batterNo2 = batterNo2;
        }

        public String getBatterNo3() {
            return batterNo3;
        }

        public void setBatterNo3(String batterNo3) {
            this.batterNo3 = batterNo3;
        }

    }

    /**
     * Eight figures held as strings: era, hit, hr, hra, lose, rbi, sv and win. Gson binds hit only
     * within the SEASONSCORE object it is parsing, so it stays apart from INNING.hit and
     * VERSU.hit.
     */
    public class SEASONSCORE {

        @Expose
        @SerializedName("era")
        private String era;
        @Expose
        @SerializedName("hit")
        private String hit;
        @Expose
        @SerializedName("hr")
        private String hr;
        @Expose
        @SerializedName("hra")
        private String hra;
        @Expose
        @SerializedName("lose")
        private String lose;
        @Expose
        @SerializedName("rbi")
        private String rbi;
        @Expose
        @SerializedName("sv")
        private String sv;
        @Expose
        @SerializedName("win")
        private String win;

        public String getEra() {
            return era;
        }

        public void setEra(String era) {
            this.era = era;
        }

        public String getHit() {
            return hit;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public String getHr() {
            return hr;
        }

        public void setHr(String hr) {
            this.hr = hr;
        }

        public String getHra() {
            return hra;
        }

        public void setHra(String hra) {
            this.hra = hra;
        }

        public String getLose() {
            return lose;
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        public String getRbi() {
            return rbi;
        }

        public void setRbi(String rbi) {
            this.rbi = rbi;
        }

        public String getSv() {
            return sv;
        }

        public void setSv(String sv) {
            this.sv = sv;
        }

        /**
         * Text value; compare with equals or parse it, since == on strings from separate parses
         * compares references.
         */
        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

    }

    /**
     * Twelve strings laid out as four prefixes (uhd, fhd, hd, ld) times three slots (Main, Sub1,
     * Sub2); for example, the Sub2 slot under hd is hdSub2. Any of them may be null on its own,
     * and nothing here falls back from one prefix to another.
     */
    public class UwvInfo {

        @Expose
        @SerializedName("fhdMain")
        private String fhdMain;
        @Expose
        @SerializedName("fhdSub1")
        private String fhdSub1;
        @Expose
        @SerializedName("fhdSub2")
        private String fhdSub2;
        @Expose
        @SerializedName("hdMain")
        private String hdMain;
        @Expose
        @SerializedName("hdSub1")
        private String hdSub1;
        @Expose
        @SerializedName("hdSub2")
        private String hdSub2;
        @Expose
        @SerializedName("ldMain")
        private String ldMain;
        @Expose
        @SerializedName("ldSub1")
        private String ldSub1;
        @Expose
        @SerializedName("ldSub2")
        private String ldSub2;
        @Expose
        @SerializedName("uhdMain")
        private String uhdMain;
        @Expose
        @SerializedName("uhdSub1")
        private String uhdSub1;
        @Expose
        @SerializedName("uhdSub2")
        private String uhdSub2;

        /**
         * Returns fhdMain only; callers wanting another prefix or slot must ask for it by name.
         */
        public String getFhdMain() {
            return fhdMain;
        }

        public void setFhdMain(String fhdMain) {
            this.fhdMain = fhdMain;
        }

        public String getFhdSub1() {
            return fhdSub1;
        }

        public void setFhdSub1(String fhdSub1) {
            this.fhdSub1 = fhdSub1;
        }

        public String getFhdSub2() {
            return fhdSub2;
        }

        public void setFhdSub2(String fhdSub2) {
            this.fhdSub2 = fhdSub2;
        }

        public String getHdMain() {
            return hdMain;
        }

        public void setHdMain(String hdMain) {
            this.hdMain = hdMain;
        }

        public String getHdSub1() {
            return hdSub1;
        }

        public void setHdSub1(String hdSub1) {
            this.hdSub1 = hdSub1;
        }

        public String getHdSub2() {
            return hdSub2;
        }

        public void setHdSub2(String hdSub2) {
            this.hdSub2 = hdSub2;
        }

        public String getLdMain() {
            return ldMain;
        }

        public void setLdMain(String ldMain) {
            this.ldMain = ldMain;
        }

        public String getLdSub1() {
            return ldSub1;
        }

        public void setLdSub1(String ldSub1) {
            this.ldSub1 = ldSub1;
        }

        public String getLdSub2() {
            return ldSub2;
        }

        public void setLdSub2(String ldSub2) {
            this.ldSub2 = ldSub2;
        }

        public String getUhdMain() {
            return uhdMain;
        }

        public void setUhdMain(String uhdMain) {
            this.uhdMain = uhdMain;
        }

        public String getUhdSub1() {
            return uhdSub1;
        }

        public void setUhdSub1(String uhdSub1) {
            this.uhdSub1 = uhdSub1;
        }

        public String getUhdSub2() {
            return uhdSub2;
        }

        public void setUhdSub2(String uhdSub2) {
            this.uhdSub2 = uhdSub2;
        }

    }

    /**
     * One batter-versus-pitcher entry from the "VERSUS" array. Batter* and pitcher* fields mirror
     * each other for name, image, back number and team code, alongside ballCnt, strikeCnt and the
     * strings bf, hit, hr, inn, oab and pa.
     */
    public class VERSU {

        /**
         * Arrives as text. Integer.parseInt("3") gives 3, while a null from an absent key makes
         * parseInt throw NumberFormatException.
         */
        @Expose
        @SerializedName("ballCnt")
        private String ballCnt;
        @Expose
        @SerializedName("batterBackNum")
        private String batterBackNum;
        @Expose
        @SerializedName("batterImg")
        private String batterImg;
        @Expose
        @SerializedName("batterName")
        private String batterName;
        /**
         * Compare with Grid.getHomeTeamCd or getAwayTeamCd using equals, not ==, since each value
         * is a separate String decoded from its own key.
         */
        @Expose
        @SerializedName("batterTeamCd")
        private String batterTeamCd;
        @Expose
        @SerializedName("bf")
        private String bf;
        @Expose
        @SerializedName("hit")
        private String hit;
        @Expose
        @SerializedName("hr")
        private String hr;
        @Expose
        @SerializedName("inn")
        private String inn;
        @Expose
        @SerializedName("oab")
        private String oab;
        @Expose
        @SerializedName("pa")
        private String pa;
        @Expose
        @SerializedName("pitcherBackNum")
        private String pitcherBackNum;
        @Expose
        @SerializedName("pitcherImg")
        private String pitcherImg;
        @Expose
        @SerializedName("pitcherName")
        private String pitcherName;
        @Expose
        @SerializedName("pitcherTeamCd")
        private String pitcherTeamCd;
        @Expose
        @SerializedName("strikeCnt")
        private String strikeCnt;

        public String getBallCnt() {
            return ballCnt;
        }

        public void setBallCnt(String ballCnt) {
            this.ballCnt = ballCnt;
        }

        public String getBatterBackNum() {
            return batterBackNum;
        }

        public void setBatterBackNum(String batterBackNum) {
            this.batterBackNum = batterBackNum;
        }

        public String getBatterImg() {
            return batterImg;
        }

        public void setBatterImg(String batterImg) {
            this.batterImg = batterImg;
        }

        /**
         * Name text only; the batter's team comes from batterTeamCd, not from this value.
         */
        public String getBatterName() {
            return batterName;
        }

        public void setBatterName(String batterName) {
            this.batterName = batterName;
        }

        public String getBatterTeamCd() {
            return batterTeamCd;
        }

        public void setBatterTeamCd(String batterTeamCd) {
            this.batterTeamCd = batterTeamCd;
        }

        public String getBf() {
            return bf;
        }

        public void setBf(String bf) {
            this.bf = bf;
        }

        public String getHit() {
            return hit;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public String getHr() {
            return hr;
        }

        public void setHr(String hr) {
            this.hr = hr;
        }

        public String getInn() {
            return inn;
        }

        public void setInn(String inn) {
            this.inn = inn;
        }

        public String getOab() {
            return oab;
        }

        public void setOab(String oab) {
            this.oab = oab;
        }

        public String getPa() {
            return pa;
        }

        public void setPa(String pa) {
            this.pa = pa;
        }

        public String getPitcherBackNum() {
            return pitcherBackNum;
        }

        public void setPitcherBackNum(String pitcherBackNum) {
            this.pitcherBackNum = pitcherBackNum;
        }

        public String getPitcherImg() {
            return pitcherImg;
        }

        public void setPitcherImg(String pitcherImg) {
            this.pitcherImg = pitcherImg;
        }

        /**
         * Mirrors getBatterName for the pitcher side of the same entry.
         */
        public String getPitcherName() {
            return pitcherName;
        }

        public void setPitcherName(String pitcherName) {
            this.pitcherName = pitcherName;
        }

        public String getPitcherTeamCd() {
            return pitcherTeamCd;
        }

        public void setPitcherTeamCd(String pitcherTeamCd) {
            this.pitcherTeamCd = pitcherTeamCd;
        }

        public String getStrikeCnt() {
            return strikeCnt;
        }

        public void setStrikeCnt(String strikeCnt) {
            this.strikeCnt = strikeCnt;
        }

    }

    /**
     * Two parallel groups of five strings, all* and season*, each with Ab, Hit, Hr, Hra and Pa
     * suffixes; allHit pairs with seasonHit. The values are not cross-checked against each other.
     */
    public class VSSCORE {

        @Expose
        @SerializedName("allAb")
        private String allAb;
        @Expose
        @SerializedName("allHit")
        private String allHit;
        @Expose
        @SerializedName("allHr")
        private String allHr;
        /**
         * Kept as text so the server's formatting is shown unchanged. Parsing ".300" to a double
         * and printing it back gives "0.3", which loses that formatting.
         */
        @Expose
        @SerializedName("allHra")
        private String allHra;
        @Expose
        @SerializedName("allPa")
        private String allPa;
        @Expose
        @SerializedName("seasonAb")
        private String seasonAb;
        @Expose
        @SerializedName("seasonHit")
        private String seasonHit;
        @Expose
        @SerializedName("seasonHr")
        private String seasonHr;
        @Expose
        @SerializedName("seasonHra")
        private String seasonHra;
        @Expose
        @SerializedName("seasonPa")
        private String seasonPa;

        public String getAllAb() {
            return allAb;
        }

        public void setAllAb(String allAb) {
            this.allAb = allAb;
        }

        public String getAllHit() {
            return allHit;
        }

        public void setAllHit(String allHit) {
            this.allHit = allHit;
        }

        public String getAllHr() {
            return allHr;
        }

        public void setAllHr(String allHr) {
            this.allHr = allHr;
        }

        public String getAllHra() {
            return allHra;
        }

        public void setAllHra(String allHra) {
            this.allHra = allHra;
        }

        public String getAllPa() {
            return allPa;
        }

        public void setAllPa(String allPa) {
            this.allPa = allPa;
        }

        public String getSeasonAb() {
            return seasonAb;
        }

        public void setSeasonAb(String seasonAb) {
            this.seasonAb = seasonAb;
        }

        public String getSeasonHit() {
            return seasonHit;
        }

        public void setSeasonHit(String seasonHit) {
            this.seasonHit = seasonHit;
        }

        public String getSeasonHr() {
            return seasonHr;
        }

        public void setSeasonHr(String seasonHr) {
            this.seasonHr = seasonHr;
        }

        public String getSeasonHra() {
            return seasonHra;
        }

        public void setSeasonHra(String seasonHra) {
            this.seasonHra = seasonHra;
        }

        public String getSeasonPa() {
            return seasonPa;
        }

        /**
         * Like every setter in this class, it overwrites without checks, and null is accepted,
         * which clears the value.
         */
        public void setSeasonPa(String seasonPa) {
            this.seasonPa = seasonPa;
        }

    }
}
