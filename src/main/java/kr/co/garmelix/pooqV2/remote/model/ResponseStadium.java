/*
 * Carries one baseball game's scoreboard data, with left and right team details, base, out, inning
 * and state values as strings, mapped from JSON by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same 28 string fields in
 * the same order, and CREATOR rebuilds instances from that stream. The isSelected flag is not part
 * of that stream.
 */
package kr.co.garmelix.pooqV2.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable. Java serialization covers every non-transient field
 * including isSelected, while the Parcel path covers only the fields written in writeToParcel.
 */
public class ResponseStadium implements Serializable, Parcelable {

	/**
	 * 선택 여부
	 */
	@Expose
	private boolean isSelected = false;

	/**
	 * 구장명
	 */
	@Expose
	@SerializedName("gamePlace")
    private String gamePlace;

	/**
	 * 경기 날짜
	 */
	@Expose
	@SerializedName("gameDate")
    private String gameDate;

	/**
	 * 경기 시작 시간
	 */
	@Expose
	@SerializedName("gameTime")
    private String gameTime;

	/**
	 * 왼쪽 팀 이미지
	 */
	@Expose
	@SerializedName("leftTeamImg")
    private String leftTeamImg;

	/**
	 * 왼쪽 팀 투수
	 */
	@Expose
	@SerializedName("leftTeamPitcher")
    private String leftTeamPitcher;

	/**
	 * Maps the leftTeamPname key; in parcel order it follows leftTeamPitcher and precedes
	 * leftTeamScore, so moving it means editing both parcel methods.
	 */
	@Expose
	@SerializedName("leftTeamPname")
    private String leftTeamPname;

	/**
	 * 왼쪽 팀 점수
	 */
	@Expose
	@SerializedName("leftTeamScore")
    private String leftTeamScore;

	/**
	 * 왼쪽 팀 이름
	 */
	@Expose
	@SerializedName("leftTeamName")
    private String leftTeamName;

	/**
	 * 왼쪽 팀 코드
	 */
	@Expose
	@SerializedName("leftTeamCd")
    private String leftTeamCd;

	/**
	 * 오른쪽 팀 이미지
	 */
	@Expose
	@SerializedName("rightTeamImg")
    private String rightTeamImg;

	/**
	 * 오른쪽 팀 투수
	 */
	@Expose
	@SerializedName("rightTeamPitcher")
    private String rightTeamPitcher;

	/**
	 * Maps the rightTeamPname key and holds the matching slot on the right-team side of the parcel
	 * order.
	 */
	@Expose
	@SerializedName("rightTeamPname")
    private String rightTeamPname;

	/**
	 * 오른쪽 팀 점수
	 */
	@Expose
	@SerializedName("rightTeamScore")
    private String rightTeamScore;

	/**
	 * 오른쪽 팀 이름
	 */
	@Expose
	@SerializedName("rightTeamName")
    private String rightTeamName;

	/**
	 * 오른쪽 팀 코드
	 */
	@Expose
	@SerializedName("rightTeamCd")
    private String rightTeamCd;

	/**
	 * OUT 정보
	 */
	@Expose
	@SerializedName("out")
    private String out;

	/**
	 * 게임 진행 정보
	 */
	@Expose
	@SerializedName("state")
    private String state;

	/**
	 * 게임 베이스 정보
	 */
	@Expose
	@SerializedName("base1")
    private String base1;

	/**
	 * 게임 베이스 정보
	 */
	@Expose
	@SerializedName("base2")
    private String base2;

	/**
	 * 게임 베이스 정보
	 */
	@Expose
	@SerializedName("base3")
    private String base3;

	/**
	 * 서비스 아이디
	 */
	@Expose
	@SerializedName("serviceId")
    private String serviceId;

	/**
	 * 편성 시작 시간
	 */
	@Expose
	@SerializedName("startTime")
    private String startTime;

	/**
	 * 왼쪽 팀 경기 정보
	 */
	@Expose
	@SerializedName("leftTeamPbGb")
    private String leftTeamPbGb;

	/**
	 * 오른쪽 팀 경기 정보
	 */
	@Expose
	@SerializedName("rightTeamPbGb")
    private String rightTeamPbGb;

	/**
	 * 이닝 정보
	 */
	@Expose
	@SerializedName("inning")
    private String inning;

	/**
	 * 경기 정보
	 */
	@Expose
	@SerializedName("gameId")
    private String gameId;

	/**
	 * 스코어보드 정보 유무
	 */
	@Expose
	@SerializedName("recordYn")
    private String recordYn;

	/**
	 * 스코어보드 사용 유무
	 */
	@Expose
	@SerializedName("baseballResultUse")
    private String baseballResultUse;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
	 * names, so a reordered, added or dropped line on either side shifts every later value into
	 * the wrong field.
	 */
	public ResponseStadium(Parcel in) {
		// Only Object's constructor runs; isSelected keeps its false initializer because nothing
		// here reads it.
		super();

		gamePlace = in.readString();
		gameDate = in.readString();
		gameTime = in.readString();
		leftTeamImg = in.readString();
		leftTeamPitcher = in.readString();
		leftTeamPname = in.readString();
		leftTeamScore = in.readString();
		leftTeamName = in.readString();
		leftTeamCd = in.readString();
		rightTeamImg = in.readString();
		rightTeamPitcher = in.readString();
		rightTeamPname = in.readString();
		rightTeamScore = in.readString();
		rightTeamName = in.readString();
		rightTeamCd = in.readString();
		// The game-state values follow the two team blocks, matching the out, state, base1 to
		// base3 order in writeToParcel.
		out = in.readString();
		state = in.readString();
		base1 = in.readString();
		base2 = in.readString();
		base3 = in.readString();
		serviceId = in.readString();
		startTime = in.readString();
		leftTeamPbGb = in.readString();
		rightTeamPbGb = in.readString();
		inning = in.readString();
		gameId = in.readString();
		recordYn = in.readString();
		baseballResultUse = in.readString();
	}

	/**
	 * The base values come back as the raw strings from JSON or the Parcel; this class does not
	 * interpret them.
	 */
	public String getBase1() {
		return base1;
	}

	public String getBase2() {
		return base2;
	}

	public String getBase3() {
		return base3;
	}

	/**
	 * Returned as the raw string, like recordYn; no flag interpretation happens in this class.
	 */
	public String getBaseballResultUse() {
		return baseballResultUse;
	}

	public String getGameDate() {
		return gameDate;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGamePlace() {
		return gamePlace;
	}

	public String getGameTime() {
		return gameTime;
	}

	public String getInning() {

		return inning;
	}

	public String getLeftTeamCd() {

		return leftTeamCd;
	}

	public String getLeftTeamImg() {

		return leftTeamImg;
	}

	public String getLeftTeamName() {

		return leftTeamName;
	}

	public String getLeftTeamPbGb() {

		return leftTeamPbGb;
	}

	public String getLeftTeamPitcher() {

		return leftTeamPitcher;
	}

	public String getLeftTeamPname() {

		return leftTeamPname;
	}

	public String getLeftTeamScore() {

		return leftTeamScore;
	}

	public String getOut() {

		return out;
	}

	public String getRecordYn() {

		return recordYn;
	}

	public String getRightTeamCd() {

		return rightTeamCd;
	}

	public String getRightTeamImg() {

		return rightTeamImg;
	}

	public String getRightTeamName() {

		return rightTeamName;
	}

	public String getRightTeamPbGb() {

		return rightTeamPbGb;
	}

	public String getRightTeamPitcher() {

		return rightTeamPitcher;
	}

	public String getRightTeamPname() {

		return rightTeamPname;
	}

	public String getRightTeamScore() {

		return rightTeamScore;
	}

	public String getServiceId() {

		return serviceId;
	}

	public String getStartTime() {

		return startTime;
	}

	public String getState() {

		return state;
	}

	/**
	 * Returns the selection flag set through setSelected; for a copy rebuilt from a Parcel it
	 * stays false.
	 */
	public boolean isSelected() {

		return isSelected;
	}

	public void setBase1(String base1) {

		this.base1 = base1;
	}

	public void setBase2(String base2) {

		this.base2 = base2;
	}

	public void setBase3(String base3) {

		this.base3 = base3;
	}

	public void setBaseballResultUse(String baseballResultUse) {

		this.baseballResultUse = baseballResultUse;
	}

	public void setGameDate(String gameDate) {

		this.gameDate = gameDate;
	}

	public void setGameId(String gameId) {

		this.gameId = gameId;
	}

	public void setGamePlace(String gamePlace) {

		this.gamePlace = gamePlace;
	}

	public void setGameTime(String gameTime) {

		this.gameTime = gameTime;
	}

	public void setInning(String inning) {

		this.inning = inning;
	}

	public void setLeftTeamCd(String leftTeamCd) {

		this.leftTeamCd = leftTeamCd;
	}

	public void setLeftTeamImg(String leftTeamImg) {

		this.leftTeamImg = leftTeamImg;
	}

	public void setLeftTeamName(String leftTeamName) {

		this.leftTeamName = leftTeamName;
	}

	public void setLeftTeamPbGb(String leftTeamPbGb) {

		this.leftTeamPbGb = leftTeamPbGb;
	}

	public void setLeftTeamPitcher(String leftTeamPitcher) {

		this.leftTeamPitcher = leftTeamPitcher;
	}

	public void setLeftTeamPname(String leftTeamPname) {

		this.leftTeamPname = leftTeamPname;
	}

	public void setLeftTeamScore(String leftTeamScore) {

		this.leftTeamScore = leftTeamScore;
	}

	public void setOut(String out) {

		this.out = out;
	}

	public void setRecordYn(String recordYn) {

		this.recordYn = recordYn;
	}

	public void setRightTeamCd(String rightTeamCd) {

		this.rightTeamCd = rightTeamCd;
	}

	public void setRightTeamImg(String rightTeamImg) {

		this.rightTeamImg = rightTeamImg;
	}

	public void setRightTeamName(String rightTeamName) {

		this.rightTeamName = rightTeamName;
	}

	public void setRightTeamPbGb(String rightTeamPbGb) {

		this.rightTeamPbGb = rightTeamPbGb;
	}

	public void setRightTeamPitcher(String rightTeamPitcher) {

		this.rightTeamPitcher = rightTeamPitcher;
	}

	public void setRightTeamPname(String rightTeamPname) {

		this.rightTeamPname = rightTeamPname;
	}

	public void setRightTeamScore(String rightTeamScore) {

		this.rightTeamScore = rightTeamScore;
	}

	public void setSelected(boolean isSelected) {

		this.isSelected = isSelected;
	}

	public void setServiceId(String serviceId) {

		this.serviceId = serviceId;
	}

	public void setStartTime(String startTime) {

		this.startTime = startTime;
	}

	public void setState(String state) {

		this.state = state;
	}

	/**
	 * Writes the 28 strings in the same sequence the Parcel constructor reads them, leaving out
	 * isSelected. A null field is written as null and read back as null by Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(gamePlace);
		dest.writeString(gameDate);
		dest.writeString(gameTime);
		dest.writeString(leftTeamImg);
		dest.writeString(leftTeamPitcher);
		dest.writeString(leftTeamPname);
		dest.writeString(leftTeamScore);
		dest.writeString(leftTeamName);
		dest.writeString(leftTeamCd);
		dest.writeString(rightTeamImg);
		dest.writeString(rightTeamPitcher);
		dest.writeString(rightTeamPname);
		dest.writeString(rightTeamScore);
		dest.writeString(rightTeamName);
		dest.writeString(rightTeamCd);
		// out and state are written before the three base values, matching the constructor.
		dest.writeString(out);
		dest.writeString(state);
		dest.writeString(base1);
		dest.writeString(base2);
		dest.writeString(base3);
		dest.writeString(serviceId);
		dest.writeString(startTime);
		dest.writeString(leftTeamPbGb);
		dest.writeString(rightTeamPbGb);
		dest.writeString(inning);
		dest.writeString(gameId);
		dest.writeString(recordYn);
		dest.writeString(baseballResultUse);
	}

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this public static CREATOR field by name to rebuild ResponseStadium objects
	 * from a Parcel, so its name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<ResponseStadium> CREATOR = new Parcelable.Creator<ResponseStadium>() {

		// Delegates to the Parcel constructor, so the read order is defined there.
		public ResponseStadium createFromParcel(Parcel in) {
			return new ResponseStadium(in);
		}

		// Returns an array of the requested length with every slot null, for the Parcel code to
		// fill.
		public ResponseStadium[] newArray(int size) {
			return new ResponseStadium[size];
		}
	};
}
