/*
 * Describes the JSON body of a live baseball game response so that Gson can build objects from it
 * by reflection, matching each @SerializedName key to a field. The outer object holds game-level
 * strings, one Integer refresh value, a single UwvInfo object and a list of Grid. Each Grid
 * carries its own nested list of Grid_. Each Grid_ has seven list fields, one for each upper-case
 * key, and each list is typed to one of the inner row classes. Nothing is computed here: each
 * accessor returns or replaces a field as is, so an absent key stays null and callers must check
 * before use.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The top-level type to pass to Gson, for example gson.fromJson(json,
 * ResponseBaseballLiveGameInfo.class). During parsing, the nested types below are reached only
 * through their parent's fields, starting from uwvInfo and grids.
 */
public class ResponseBaseballLiveGameInfo {
    /**
     * The JSON key is the all-lower-case "gameid", while the field is camel-case. Gson matches the
     * annotation string exactly and case-sensitively, so renaming the field is harmless, but
     * editing the annotation string breaks the mapping.
     */
    @SerializedName("gameid")
    @Expose
    private String gameId;
    /**
     * The key "IF" is upper case. The field iF has two getter/setter pairs, getIF/setIF and
     * getiF/setiF, and both pairs read and write this one field.
     */
    @SerializedName("IF")
    @Expose
    private String iF;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * recordYn, uwvYn and vrYn arrive as raw strings. Nothing here turns them into booleans, so
     * callers compare the text themselves, and a missing key gives null.
     */
    @SerializedName("recordYn")
    @Expose
    private String recordYn;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("sportRedirectUrl")
    @Expose
    private String sportRedirectUrl;
    /**
     * The only numeric field in the outer object. Gson's Integer handling turns JSON 30 or the
     * quoted "30" into 30. A value such as 30.5 or "abc" fails the whole parse with a
     * JsonSyntaxException. An absent key leaves null, which throws a NullPointerException if
     * unboxed to int.
     */
    @SerializedName("sportRefreshSec")
    @Expose
    private Integer sportRefreshSec;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * A single nested object, not a list. It is null when the key is missing or is JSON null.
     */
    @SerializedName("uwvInfo")
    @Expose
    private UwvInfo uwvInfo;
    @SerializedName("uwvYn")
    @Expose
    private String uwvYn;
    @SerializedName("ver")
    @Expose
    private String ver;
    @SerializedName("vrYn")
    @Expose
    private String vrYn;
    /**
     * The null initializer only states the default. A missing "grids" key keeps null, while
     * "grids": [] yields an empty list, so check for both before indexing.
     */
    @SerializedName("grids")
    @Expose
    private List<Grid> grids = null;

    /**
     * Getters return the field reference with no defaulting, so null passes straight through to
     * the caller.
     */
    public String getGameId() {
        return gameId;
    }

    /**
     * Returns this object's own list, so adding or removing items through it changes the response
     * itself.
     */
    public List<Grid> getGrids() {
        return grids;
    }

    /**
     * Reads the same field as getiF further down; the two names differ only in letter case.
     */
    public String getIF() {
        return iF;
    }

    public String getReason() {
        return reason;
    }

    public String getRecordYn() {
        return recordYn;
    }

    public String getResult() {
        return result;
    }

    public String getSportRedirectUrl() {
        return sportRedirectUrl;
    }

    /**
     * Returns the boxed value; a caller assigning it to an int must rule out null first.
     */
    public Integer getSportRefreshSec() {
        return sportRefreshSec;
    }

    public String getState() {
        return state;
    }

    /**
     * Null unless the JSON carried a "uwvInfo" object; chained calls such as
     * getUwvInfo().getHdMain() need a null check first.
     */
    public UwvInfo getUwvInfo() {
        return uwvInfo;
    }

    public String getUwvYn() {
        return uwvYn;
    }

    public String getVer() {
        return ver;
    }

    public String getVrYn() {
        return vrYn;
    }

    /**
     * Second accessor for iF, so a change made through either setter shows through both getters.
     */
    public String getiF() {
        return iF;
    }

    /**
     * Setters only assign, with no validation. Gson writes fields directly and does not call them
     * while parsing, so logic added here would not run for parsed data.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here too.
     */
    public void setGrids(List<Grid> grids) {
        this.grids = grids;
    }

    /**
     * setIF and setiF write the same field, so whichever runs last decides what both getters
     * return.
     */
    public void setIF(String iF) {
        this.iF = iF;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecordYn(String recordYn) {
        this.recordYn = recordYn;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSportRedirectUrl(String sportRedirectUrl) {
        this.sportRedirectUrl = sportRedirectUrl;
    }

    public void setSportRefreshSec(Integer sportRefreshSec) {
        this.sportRefreshSec = sportRefreshSec;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUwvInfo(UwvInfo uwvInfo) {
        this.uwvInfo = uwvInfo;
    }

    public void setUwvYn(String uwvYn) {
        this.uwvYn = uwvYn;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVrYn(String vrYn) {
        this.vrYn = vrYn;
    }

    /**
     * Same target as setIF; keep both in mind when searching for writers of iF.
     */
    public void setiF(String iF) {
        this.iF = iF;
    }

    /**
     * One element of the outer "grids" array: a card with a title, a section string, two team
     * codes and its own inner "grids" array. The inner array's elements are parsed as Grid_, not
     * as Grid, so the nesting is exactly two levels deep.
     */
    public class Grid {

        /**
         * Team codes are kept as plain strings and are not checked against anything here.
         */
        @SerializedName("awayTeamCd")
        @Expose
        private String awayTeamCd;
        @SerializedName("cardTitle")
        @Expose
        private String cardTitle;
        @SerializedName("homeTeamCd")
        @Expose
        private String homeTeamCd;
        @SerializedName("section")
        @Expose
        private String section;
        /**
         * The same JSON key "grids" as on the outer object, but mapped to List<Grid_>. Gson takes
         * the element type from this field's generic declaration, so the two levels are never
         * confused.
         */
        @SerializedName("grids")
        @Expose
        private List<Grid_> grids = null;

        public String getAwayTeamCd() {
            return awayTeamCd;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        /**
         * Returns the inner list itself, or null when the card had no "grids" key.
         */
        public List<Grid_> getGrids() {
            return grids;
        }

        public String getHomeTeamCd() {
            return homeTeamCd;
        }

        /**
         * Returns the section text exactly as received; nothing here restricts it to a known set
         * of values.
         */
        public String getSection() {
            return section;
        }

        public void setAwayTeamCd(String awayTeamCd) {
            this.awayTeamCd = awayTeamCd;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        /**
         * Replaces the whole inner list reference; there is no per-item add.
         */
        public void setGrids(List<Grid_> grids) {
            this.grids = grids;
        }

        public void setHomeTeamCd(String homeTeamCd) {
            this.homeTeamCd = homeTeamCd;
        }

        public void setSection(String section) {
            this.section = section;
        }

    }

    /**
     * Holds the per-card data blocks, each under an upper-case key whose value is a JSON array.
     * Any key absent from the card leaves its list null, so a consumer must test each list rather
     * than assume all seven are present.
     */
    public class Grid_ {

        /**
         * Element types come from the generic parameters: INNING, NEXTBATTER, VERSU, VSSCORE,
         * SEASONSCORE, COMPARETEAM and ResponseStadium, each bound to its own key.
         */
        @SerializedName("INNING")
        @Expose
        private List<INNING> iNNING = null;
        @SerializedName("NEXTBATTER")
        @Expose
        private List<NEXTBATTER> nEXTBATTER = null;
        /**
         * The key "VERSUS" fills a list of VERSU. The key and the type name differ, so search by
         * the annotation string when tracing the JSON.
         */
        @SerializedName("VERSUS")
        @Expose
        private List<VERSU> vERSUS = null;
        @SerializedName("VSSCORE")
        @Expose
        private List<VSSCORE> vSSCORE = null;
        @SerializedName("SEASONSCORE")
        @Expose
        private List<SEASONSCORE> sEASONSCORE = null;
        @SerializedName("COMPARETEAM")
        @Expose
        private List<COMPARETEAM> cOMPARETEAM = null;
        /**
         * The key "HOMESTADIUM" maps to the field hOMETADIUM. The accessors follow the field name
         * (gethOMETADIUM, sethOMETADIUM), while Gson matches only the annotation string.
         */
        @SerializedName("HOMESTADIUM")
        @Expose
        private List<ResponseStadium> hOMETADIUM = null;

        /**
         * Accessors here return and replace whole lists; none of them copies or wraps the list.
         */
        public List<COMPARETEAM> getCOMPARETEAM() {
            return cOMPARETEAM;
        }

        /**
         * Returns the line-score rows in JSON array order; nothing here sorts or keys them by
         * team.
         */
        public List<INNING> getINNING() {
            return iNNING;
        }

        public List<NEXTBATTER> getNEXTBATTER() {
            return nEXTBATTER;
        }

        public List<SEASONSCORE> getSEASONSCORE() {
            return sEASONSCORE;
        }

        public List<VERSU> getVERSUS() {
            return vERSUS;
        }

        public List<VSSCORE> getVSSCORE() {
            return vSSCORE;
        }

        /**
         * Returns the list parsed from "HOMESTADIUM", or null when that key is absent.
         */
        public List<ResponseStadium> gethOMETADIUM() {
            return hOMETADIUM;
        }

        /**
         * Replaces the stored reference; the list passed in becomes this object's list.
         */
        public void setCOMPARETEAM(List<COMPARETEAM> cOMPARETEAM) {
            this.cOMPARETEAM = cOMPARETEAM;
        }

        public void setINNING(List<INNING> iNNING) {
            this.iNNING = iNNING;
        }

        public void setNEXTBATTER(List<NEXTBATTER> nEXTBATTER) {
            this.nEXTBATTER = nEXTBATTER;
        }

        public void setSEASONSCORE(List<SEASONSCORE> sEASONSCORE) {
            this.sEASONSCORE = sEASONSCORE;
        }

        public void setVERSUS(List<VERSU> vERSUS) {
            this.vERSUS = vERSUS;
        }

        public void setVSSCORE(List<VSSCORE> vSSCORE) {
            this.vSSCORE = vSSCORE;
        }

        public void sethOMETADIUM(List<ResponseStadium> hOMETADIUM) {
            this.hOMETADIUM = hOMETADIUM;
        }
    }

    /**
     * One comparison row of fourteen string fields in seven left/right pairs: Era, Hra, RcnRecord,
     * RelRecord, TeamImg, TeamName and Wra. This class does not link either side to the Grid team
     * codes; the JSON keys alone decide which side a value lands on.
     */
    public class COMPARETEAM {

        /**
         * Figures stay as strings, so a JSON number 3.5 is read as the text "3.5". Parse only
         * where arithmetic is needed.
         */
        @SerializedName("leftEra")
        @Expose
        private String leftEra;
        @SerializedName("leftHra")
        @Expose
        private String leftHra;
        @SerializedName("leftRcnRecord")
        @Expose
        private String leftRcnRecord;
        @SerializedName("leftRelRecord")
        @Expose
        private String leftRelRecord;
        /**
         * leftTeamImg and rightTeamImg are stored as given; nothing here checks or resolves them.
         */
        @SerializedName("leftTeamImg")
        @Expose
        private String leftTeamImg;
        @SerializedName("leftTeamName")
        @Expose
        private String leftTeamName;
        @SerializedName("leftWra")
        @Expose
        private String leftWra;
        @SerializedName("rightEra")
        @Expose
        private String rightEra;
        @SerializedName("rightHra")
        @Expose
        private String rightHra;
        @SerializedName("rightRcnRecord")
        @Expose
        private String rightRcnRecord;
        @SerializedName("rightRelRecord")
        @Expose
        private String rightRelRecord;
        @SerializedName("rightTeamImg")
        @Expose
        private String rightTeamImg;
        @SerializedName("rightTeamName")
        @Expose
        private String rightTeamName;
        @SerializedName("rightWra")
        @Expose
        private String rightWra;

        /**
         * Each getter returns one side's raw text. A null on one side says nothing about the
         * matching field on the other side.
         */
        public String getLeftEra() {
            return leftEra;
        }

        public String getLeftHra() {
            return leftHra;
        }

        public String getLeftRcnRecord() {
            return leftRcnRecord;
        }

        public String getLeftRelRecord() {
            return leftRelRecord;
        }

        public String getLeftTeamImg() {
            return leftTeamImg;
        }

        public String getLeftTeamName() {
            return leftTeamName;
        }

        public String getLeftWra() {
            return leftWra;
        }

        public String getRightEra() {
            return rightEra;
        }

        public String getRightHra() {
            return rightHra;
        }

        public String getRightRcnRecord() {
            return rightRcnRecord;
        }

        public String getRightRelRecord() {
            return rightRelRecord;
        }

        public String getRightTeamImg() {
            return rightTeamImg;
        }

        public String getRightTeamName() {
            return rightTeamName;
        }

        public String getRightWra() {
            return rightWra;
        }

        /**
         * Setting one side leaves its partner untouched, so keep pairs in step when building a row
         * by hand.
         */
        public void setLeftEra(String leftEra) {
            this.leftEra = leftEra;
        }

        public void setLeftHra(String leftHra) {
            this.leftHra = leftHra;
        }

        public void setLeftRcnRecord(String leftRcnRecord) {
            this.leftRcnRecord = leftRcnRecord;
        }

        public void setLeftRelRecord(String leftRelRecord) {
            this.leftRelRecord = leftRelRecord;
        }

        public void setLeftTeamImg(String leftTeamImg) {
            this.leftTeamImg = leftTeamImg;
        }

        public void setLeftTeamName(String leftTeamName) {
            this.leftTeamName = leftTeamName;
        }

        public void setLeftWra(String leftWra) {
            this.leftWra = leftWra;
        }

        public void setRightEra(String rightEra) {
            this.rightEra = rightEra;
        }

        public void setRightHra(String rightHra) {
            this.rightHra = rightHra;
        }

        public void setRightRcnRecord(String rightRcnRecord) {
            this.rightRcnRecord = rightRcnRecord;
        }

        public void setRightRelRecord(String rightRelRecord) {
            this.rightRelRecord = rightRelRecord;
        }

        public void setRightTeamImg(String rightTeamImg) {
            this.rightTeamImg = rightTeamImg;
        }

        public void setRightTeamName(String rightTeamName) {
            this.rightTeamName = rightTeamName;
        }

        public void setRightWra(String rightWra) {
            this.rightWra = rightWra;
        }

    }

    /**
     * One line-score row for each element of the "INNING" array. It holds run, hit, err and bb
     * totals, a bhome string, a team name and fifteen per-inning cells, inningScore1 to
     * inningScore15.
     */
    public class INNING {

        /**
         * The declaration order (1, 10 to 15, then 2 to 9) has no effect. Gson matches by key, so
         * inningScore2 is still read from "inningScore2".
         */
        @SerializedName("bb")
        @Expose
        private String bb;
        @SerializedName("bhome")
        @Expose
        private String bhome;
        @SerializedName("err")
        @Expose
        private String err;
        @SerializedName("hit")
        @Expose
        private String hit;
        /**
         * There are exactly fifteen inning cells. A key such as "inningScore16" has no field, and
         * Gson skips unknown keys silently, so a sixteenth inning would be lost without a new
         * field.
         */
        @SerializedName("inningScore1")
        @Expose
        private String inningScore1;
        @SerializedName("inningScore10")
        @Expose
        private String inningScore10;
        @SerializedName("inningScore11")
        @Expose
        private String inningScore11;
        @SerializedName("inningScore12")
        @Expose
        private String inningScore12;
        @SerializedName("inningScore13")
        @Expose
        private String inningScore13;
        @SerializedName("inningScore14")
        @Expose
        private String inningScore14;
        @SerializedName("inningScore15")
        @Expose
        private String inningScore15;
        @SerializedName("inningScore2")
        @Expose
        private String inningScore2;
        @SerializedName("inningScore3")
        @Expose
        private String inningScore3;
        @SerializedName("inningScore4")
        @Expose
        private String inningScore4;
        @SerializedName("inningScore5")
        @Expose
        private String inningScore5;
        @SerializedName("inningScore6")
        @Expose
        private String inningScore6;
        @SerializedName("inningScore7")
        @Expose
        private String inningScore7;
        @SerializedName("inningScore8")
        @Expose
        private String inningScore8;
        @SerializedName("inningScore9")
        @Expose
        private String inningScore9;
        @SerializedName("run")
        @Expose
        private String run;
        /**
         * The key "teamname" is all lower case while the field is teamName; only the annotation
         * string must match the JSON.
         */
        @SerializedName("teamname")
        @Expose
        private String teamName;

        public String getBb() {
            return bb;
        }

        public String getBhome() {
            return bhome;
        }

        public String getErr() {
            return err;
        }

        public String getHit() {
            return hit;
        }

        /**
         * Inning getters return the raw cell text, or null when the key was absent. There is no
         * indexed accessor, so a loop over innings 1 to 15 must call each getter by name.
         */
        public String getInningScore1() {
            return inningScore1;
        }

        public String getInningScore10() {
            return inningScore10;
        }

        public String getInningScore11() {
            return inningScore11;
        }

        public String getInningScore12() {
            return inningScore12;
        }

        public String getInningScore13() {
            return inningScore13;
        }

        public String getInningScore14() {
            return inningScore14;
        }

        public String getInningScore15() {
            return inningScore15;
        }

        public String getInningScore2() {
            return inningScore2;
        }

        public String getInningScore3() {
            return inningScore3;
        }

        public String getInningScore4() {
            return inningScore4;
        }

        public String getInningScore5() {
            return inningScore5;
        }

        public String getInningScore6() {
            return inningScore6;
        }

        public String getInningScore7() {
            return inningScore7;
        }

        public String getInningScore8() {
            return inningScore8;
        }

        public String getInningScore9() {
            return inningScore9;
        }

        public String getRun() {
            return run;
        }

        /**
         * Returns the name read from "teamname", not from a "teamName" key.
         */
        public String getTeamName() {
            return teamName;
        }

        public void setBb(String bb) {
            this.bb = bb;
        }

        public void setBhome(String bhome) {
            this.bhome = bhome;
        }

        public void setErr(String err) {
            this.err = err;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        /**
         * Inning setters only assign; nothing keeps run in step with the sum of the cells.
         */
        public void setInningScore1(String inningScore1) {
            this.inningScore1 = inningScore1;
        }

        public void setInningScore10(String inningScore10) {
            this.inningScore10 = inningScore10;
        }

        public void setInningScore11(String inningScore11) {
            this.inningScore11 = inningScore11;
        }

        public void setInningScore12(String inningScore12) {
            this.inningScore12 = inningScore12;
        }

        public void setInningScore13(String inningScore13) {
            this.inningScore13 = inningScore13;
        }

        public void setInningScore14(String inningScore14) {
            this.inningScore14 = inningScore14;
        }

        public void setInningScore15(String inningScore15) {
            this.inningScore15 = inningScore15;
        }

        public void setInningScore2(String inningScore2) {
            this.inningScore2 = inningScore2;
        }

        public void setInningScore3(String inningScore3) {
            this.inningScore3 = inningScore3;
        }

        public void setInningScore4(String inningScore4) {
            this.inningScore4 = inningScore4;
        }

        public void setInningScore5(String inningScore5) {
            this.inningScore5 = inningScore5;
        }

        public void setInningScore6(String inningScore6) {
            this.inningScore6 = inningScore6;
        }

        public void setInningScore7(String inningScore7) {
            this.inningScore7 = inningScore7;
        }

        public void setInningScore8(String inningScore8) {
            this.inningScore8 = inningScore8;
        }

        public void setInningScore9(String inningScore9) {
            this.inningScore9 = inningScore9;
        }

        public void setRun(String run) {
            this.run = run;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

    }

    /**
     * Three fixed name/number slots, batterNm1 with batterNo1 up to batterNm3 with batterNo3,
     * rather than a list. A key such as "batterNm4" would have no field and would be dropped.
     */
    public class NEXTBATTER {

        @SerializedName("batterNm1")
        @Expose
        private String batterNm1;
        @SerializedName("batterNm2")
        @Expose
        private String batterNm2;
        @SerializedName("batterNm3")
        @Expose
        private String batterNm3;
        /**
         * Numbers are strings, so a JSON value "07" keeps its leading zero.
         */
        @SerializedName("batterNo1")
        @Expose
        private String batterNo1;
        @SerializedName("batterNo2")
        @Expose
        private String batterNo2;
        @SerializedName("batterNo3")
        @Expose
        private String batterNo3;

        /**
         * Slot getters pair by suffix: getBatterNm1 goes with getBatterNo1, and so on, and either
         * member of a pair may be null on its own.
         */
        public String getBatterNm1() {
            return batterNm1;
        }

        public String getBatterNm2() {
            return batterNm2;
        }

        public String getBatterNm3() {
            return batterNm3;
        }

        public String getBatterNo1() {
            return batterNo1;
        }

        public String getBatterNo2() {
            return batterNo2;
        }

        public String getBatterNo3() {
            return batterNo3;
        }

        /**
         * Each slot is set independently; filling a name without its number leaves that number
         * null.
         */
        public void setBatterNm1(String batterNm1) {
            this.batterNm1 = batterNm1;
        }

        public void setBatterNm2(String batterNm2) {
            this.batterNm2 = batterNm2;
        }

        public void setBatterNm3(String batterNm3) {
            this.batterNm3 = batterNm3;
        }

        public void setBatterNo1(String batterNo1) {
            this.batterNo1 = batterNo1;
        }

        public void setBatterNo2(String batterNo2) {
            this.batterNo2 = batterNo2;
        }

        public void setBatterNo3(String batterNo3) {
            this.batterNo3 = batterNo3;
        }

    }

    /**
     * Eight season figures stored as text: era, hit, hr, hra, lose, rbi, sv and win. The class has
     * no marker for which fields apply to a row, so callers choose which ones to read and must
     * expect null for any key the JSON omits.
     */
    public class SEASONSCORE {

        @SerializedName("era")
        @Expose
        private String era;
        /**
         * "hit" is also a key in INNING and VERSU; each class binds it independently, so the
         * values never mix.
         */
        @SerializedName("hit")
        @Expose
        private String hit;
        @SerializedName("hr")
        @Expose
        private String hr;
        @SerializedName("hra")
        @Expose
        private String hra;
        @SerializedName("lose")
        @Expose
        private String lose;
        @SerializedName("rbi")
        @Expose
        private String rbi;
        @SerializedName("sv")
        @Expose
        private String sv;
        @SerializedName("win")
        @Expose
        private String win;

        /**
         * Getters return the text unchanged, so "" and null stay distinct.
         */
        public String getEra() {
            return era;
        }

        public String getHit() {
            return hit;
        }

        public String getHr() {
            return hr;
        }

        public String getHra() {
            return hra;
        }

        public String getLose() {
            return lose;
        }

        public String getRbi() {
            return rbi;
        }

        public String getSv() {
            return sv;
        }

        public String getWin() {
            return win;
        }

        /**
         * Setters store whatever text they are given; no numeric format is enforced.
         */
        public void setEra(String era) {
            this.era = era;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public void setHr(String hr) {
            this.hr = hr;
        }

        public void setHra(String hra) {
            this.hra = hra;
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        public void setRbi(String rbi) {
            this.rbi = rbi;
        }

        public void setSv(String sv) {
            this.sv = sv;
        }

        public void setWin(String win) {
            this.win = win;
        }

    }


    /**
     * A single object with twelve string fields: four prefixes (fhd, hd, ld, uhd), each with Main,
     * Sub1 and Sub2. There is no lookup by name, so a caller combines a prefix and a slot by
     * calling the matching getter.
     */
    public class UwvInfo {

        /**
         * Any of the twelve can be null on its own; nothing here falls back from one prefix or
         * slot to another.
         */
        @SerializedName("fhdMain")
        @Expose
        private String fhdMain;
        @SerializedName("fhdSub1")
        @Expose
        private String fhdSub1;
        @SerializedName("fhdSub2")
        @Expose
        private String fhdSub2;
        @SerializedName("hdMain")
        @Expose
        private String hdMain;
        @SerializedName("hdSub1")
        @Expose
        private String hdSub1;
        @SerializedName("hdSub2")
        @Expose
        private String hdSub2;
        @SerializedName("ldMain")
        @Expose
        private String ldMain;
        @SerializedName("ldSub1")
        @Expose
        private String ldSub1;
        @SerializedName("ldSub2")
        @Expose
        private String ldSub2;
        @SerializedName("uhdMain")
        @Expose
        private String uhdMain;
        @SerializedName("uhdSub1")
        @Expose
        private String uhdSub1;
        @SerializedName("uhdSub2")
        @Expose
        private String uhdSub2;

        /**
         * Getters return the stored text as received; no trimming or validation.
         */
        public String getFhdMain() {
            return fhdMain;
        }

        public String getFhdSub1() {
            return fhdSub1;
        }

        public String getFhdSub2() {
            return fhdSub2;
        }

        public String getHdMain() {
            return hdMain;
        }

        public String getHdSub1() {
            return hdSub1;
        }

        public String getHdSub2() {
            return hdSub2;
        }

        public String getLdMain() {
            return ldMain;
        }

        public String getLdSub1() {
            return ldSub1;
        }

        public String getLdSub2() {
            return ldSub2;
        }

        public String getUhdMain() {
            return uhdMain;
        }

        public String getUhdSub1() {
            return uhdSub1;
        }

        public String getUhdSub2() {
            return uhdSub2;
        }

        /**
         * Setters do not touch sibling fields, so changing fhdMain leaves hdMain and the rest as
         * they were.
         */
        public void setFhdMain(String fhdMain) {
            this.fhdMain = fhdMain;
        }

        public void setFhdSub1(String fhdSub1) {
            this.fhdSub1 = fhdSub1;
        }

        public void setFhdSub2(String fhdSub2) {
            this.fhdSub2 = fhdSub2;
        }

        public void setHdMain(String hdMain) {
            this.hdMain = hdMain;
        }

        public void setHdSub1(String hdSub1) {
            this.hdSub1 = hdSub1;
        }

        public void setHdSub2(String hdSub2) {
            this.hdSub2 = hdSub2;
        }

        public void setLdMain(String ldMain) {
            this.ldMain = ldMain;
        }

        public void setLdSub1(String ldSub1) {
            this.ldSub1 = ldSub1;
        }

        public void setLdSub2(String ldSub2) {
            this.ldSub2 = ldSub2;
        }

        public void setUhdMain(String uhdMain) {
            this.uhdMain = uhdMain;
        }

        public void setUhdSub1(String uhdSub1) {
            this.uhdSub1 = uhdSub1;
        }

        public void setUhdSub2(String uhdSub2) {
            this.uhdSub2 = uhdSub2;
        }

    }

    /**
     * Element type for the "VERSUS" array: one row pairing a batter and a pitcher. It holds name,
     * back number, image and team code for each side, plus ballCnt, strikeCnt and the figures bf,
     * hit, hr, inn, oab and pa.
     */
    public class VERSU {

        /**
         * ballCnt and strikeCnt are text, so numeric comparison needs Integer.parseInt, which
         * throws NumberFormatException on null or empty values.
         */
        @SerializedName("ballCnt")
        @Expose
        private String ballCnt;
        @SerializedName("batterBackNum")
        @Expose
        private String batterBackNum;
        @SerializedName("batterImg")
        @Expose
        private String batterImg;
        @SerializedName("batterName")
        @Expose
        private String batterName;
        /**
         * batterTeamCd and pitcherTeamCd are separate strings; nothing here checks them against
         * Grid's homeTeamCd or awayTeamCd.
         */
        @SerializedName("batterTeamCd")
        @Expose
        private String batterTeamCd;
        @SerializedName("bf")
        @Expose
        private String bf;
        @SerializedName("hit")
        @Expose
        private String hit;
        @SerializedName("hr")
        @Expose
        private String hr;
        @SerializedName("inn")
        @Expose
        private String inn;
        @SerializedName("oab")
        @Expose
        private String oab;
        @SerializedName("pa")
        @Expose
        private String pa;
        @SerializedName("pitcherBackNum")
        @Expose
        private String pitcherBackNum;
        @SerializedName("pitcherImg")
        @Expose
        private String pitcherImg;
        @SerializedName("pitcherName")
        @Expose
        private String pitcherName;
        @SerializedName("pitcherTeamCd")
        @Expose
        private String pitcherTeamCd;
        @SerializedName("strikeCnt")
        @Expose
        private String strikeCnt;

        /**
         * Getters return raw text. A number in the JSON, such as 2, arrives as "2" because Gson
         * reads numeric tokens into String fields as their text.
         */
        public String getBallCnt() {
            return ballCnt;
        }

        public String getBatterBackNum() {
            return batterBackNum;
        }

        public String getBatterImg() {
            return batterImg;
        }

        public String getBatterName() {
            return batterName;
        }

        public String getBatterTeamCd() {
            return batterTeamCd;
        }

        public String getBf() {
            return bf;
        }

        public String getHit() {
            return hit;
        }

        public String getHr() {
            return hr;
        }

        public String getInn() {
            return inn;
        }

        public String getOab() {
            return oab;
        }

        public String getPa() {
            return pa;
        }

        public String getPitcherBackNum() {
            return pitcherBackNum;
        }

        public String getPitcherImg() {
            return pitcherImg;
        }

        public String getPitcherName() {
            return pitcherName;
        }

        public String getPitcherTeamCd() {
            return pitcherTeamCd;
        }

        public String getStrikeCnt() {
            return strikeCnt;
        }

        /**
         * Setters only assign; batter and pitcher fields are independent, so updating one side
         * leaves the other untouched.
         */
        public void setBallCnt(String ballCnt) {
            this.ballCnt = ballCnt;
        }

        public void setBatterBackNum(String batterBackNum) {
            this.batterBackNum = batterBackNum;
        }

        public void setBatterImg(String batterImg) {
            this.batterImg = batterImg;
        }

        public void setBatterName(String batterName) {
            this.batterName = batterName;
        }

        public void setBatterTeamCd(String batterTeamCd) {
            this.batterTeamCd = batterTeamCd;
        }

        public void setBf(String bf) {
            this.bf = bf;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public void setHr(String hr) {
            this.hr = hr;
        }

        public void setInn(String inn) {
            this.inn = inn;
        }

        public void setOab(String oab) {
            this.oab = oab;
        }

        public void setPa(String pa) {
            this.pa = pa;
        }

        public void setPitcherBackNum(String pitcherBackNum) {
            this.pitcherBackNum = pitcherBackNum;
        }

        public void setPitcherImg(String pitcherImg) {
            this.pitcherImg = pitcherImg;
        }

        public void setPitcherName(String pitcherName) {
            this.pitcherName = pitcherName;
        }

        public void setPitcherTeamCd(String pitcherTeamCd) {
            this.pitcherTeamCd = pitcherTeamCd;
        }

        public void setStrikeCnt(String strikeCnt) {
            this.strikeCnt = strikeCnt;
        }

    }

    /**
     * Ten head-to-head figures in two parallel groups of five, all* and season*, with the suffixes
     * Ab, Hit, Hr, Hra and Pa. The matching suffixes let a display pair allHit with seasonHit and
     * so on.
     */
    public class VSSCORE {

        /**
         * As in the other rows, numbers are held as strings; a JSON number 0.333 reads as "0.333".
         */
        @SerializedName("allAb")
        @Expose
        private String allAb;
        @SerializedName("allHit")
        @Expose
        private String allHit;
        @SerializedName("allHr")
        @Expose
        private String allHr;
        @SerializedName("allHra")
        @Expose
        private String allHra;
        @SerializedName("allPa")
        @Expose
        private String allPa;
        @SerializedName("seasonAb")
        @Expose
        private String seasonAb;
        @SerializedName("seasonHit")
        @Expose
        private String seasonHit;
        @SerializedName("seasonHr")
        @Expose
        private String seasonHr;
        @SerializedName("seasonHra")
        @Expose
        private String seasonHra;
        @SerializedName("seasonPa")
        @Expose
        private String seasonPa;

        /**
         * Getters return each figure's text unchanged, or null when its key was missing from the
         * JSON.
         */
        public String getAllAb() {
            return allAb;
        }

        public String getAllHit() {
            return allHit;
        }

        public String getAllHr() {
            return allHr;
        }

        public String getAllHra() {
            return allHra;
        }

        public String getAllPa() {
            return allPa;
        }

        public String getSeasonAb() {
            return seasonAb;
        }

        public String getSeasonHit() {
            return seasonHit;
        }

        public String getSeasonHr() {
            return seasonHr;
        }

        public String getSeasonHra() {
            return seasonHra;
        }

        public String getSeasonPa() {
            return seasonPa;
        }

        /**
         * Setters assign one figure each; nothing keeps the all* and season* groups consistent
         * with each other.
         */
        public void setAllAb(String allAb) {
            this.allAb = allAb;
        }

        public void setAllHit(String allHit) {
            this.allHit = allHit;
        }

        public void setAllHr(String allHr) {
            this.allHr = allHr;
        }

        public void setAllHra(String allHra) {
            this.allHra = allHra;
        }

        public void setAllPa(String allPa) {
            this.allPa = allPa;
        }

        public void setSeasonAb(String seasonAb) {
            this.seasonAb = seasonAb;
        }

        public void setSeasonHit(String seasonHit) {
            this.seasonHit = seasonHit;
        }

        public void setSeasonHr(String seasonHr) {
            this.seasonHr = seasonHr;
        }

        public void setSeasonHra(String seasonHra) {
            this.seasonHra = seasonHra;
        }

        public void setSeasonPa(String seasonPa) {
            this.seasonPa = seasonPa;
        }

    }
}
