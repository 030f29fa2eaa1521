/*
 * Gson model of a multi-section response: a list of sections plus metadata such as keywords, a
 * transaction key and recommendation counts. String and int fields start as "" and 0, so keys
 * missing from the JSON keep those values, while the section list stays null. Count fields arrive
 * through StringToIntegerDeserializer so the JSON may give them as strings. toString prints only
 * the type, change keyword, section list and response time.
 */
package kr.co.garmelix.pooqV2.data.model.multisection;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.serializer.StringToIntegerDeserializer;

public class MultiSectionDto {

	/**
	 * note, type and version have no SerializedName, so Gson matches them by the field names as
	 * they stand.
	 */
	private String note = "";
	private String type = "";
	@SerializedName("multisectionlist")
	private List<MultiSectionListDto> multiSectionList;
	private String version = "";

	@SerializedName("gen_time")
	private String genTime = "";
	@SerializedName("changekeyword")
	private String changeKeyword = "";
	@SerializedName("transactionkey")
	private String transactionKey = "";
	/**
	 * Converted by StringToIntegerDeserializer, so a JSON value such as "12" lands here as the int
	 * 12.
	 */
	@SerializedName("totalcount")
	@JsonAdapter(StringToIntegerDeserializer.class)
	private int totalCount = 0;
	@SerializedName("recommendprogramcount")
	@JsonAdapter(StringToIntegerDeserializer.class)
	private int recommendProgramCount = 0;
	@SerializedName("recommendmoviecount")
	@JsonAdapter(StringToIntegerDeserializer.class)
	private int recommendMovieCount = 0;
	@SerializedName("recommendviewtype")
	private String recommendViewType = "";

	/**
	 * Public and not set by anything in this class; it starts at -1 and keeps that value until a
	 * caller assigns it.
	 */
	public long responseTime = -1;

	public String getChangeKeyword() {
		return changeKeyword;
	}

	public String getGenTime() {
		return genTime;
	}

	public List<MultiSectionListDto> getMultiSectionList() {
		return multiSectionList;
	}

	public String getNote() {
		return note;
	}

	public int getRecommendMovieCount() {
		return recommendMovieCount;
	}

	public int getRecommendProgramCount() {
		return recommendProgramCount;
	}

	public String getRecommendViewType() {
		return recommendViewType;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public String getTransactionKey() {
		return transactionKey;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public void setGenTime(String genTime) {
		this.genTime = genTime;
	}

	public void setMultiSectionList(List<MultiSectionListDto> multiSectionList) {
		this.multiSectionList = multiSectionList;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRecommendViewType(String recommendViewType) {
		this.recommendViewType = recommendViewType;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "MultiSectionDto{" +
				"type='" + type + '\'' +
				", changekeyword='" + changeKeyword + '\'' +
				", multiSectionList=" + multiSectionList +
				", responseTime=" + responseTime +
				'}';
	}
}
