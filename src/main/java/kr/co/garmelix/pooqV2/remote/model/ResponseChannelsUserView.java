/*
 * Uses the same JSON keys as the live-channel response, but here both the title and top_list lists
 * are private with getters and setters. Both start as empty lists when built through the
 * constructor, so reading such an instance gives an empty list rather than null. The message-only
 * constructor passes code 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseChannelsUserView extends ResponseBase {

	@SerializedName("title_count")
	public String titleCount;
	@SerializedName("top_list_count")
	public String topListCount;
	@SerializedName("title_img")
	public String titleImg;

	@SerializedName("title")
	private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();
	@SerializedName("top_list")
	private ArrayList<ResponseTopList> topList = new ArrayList<ResponseTopList>();

	public ResponseChannelsUserView(String message) {
		super(999, message);
	}

	public ArrayList<ResponseTitle> getTitle() {
		return title;
	}

	public ArrayList<ResponseTopList> getTopList() {
		return topList;
	}

	public void setTitle(ArrayList<ResponseTitle> title) {
		this.title = title;
	}

	public void setTopList(ArrayList<ResponseTopList> topList) {
		this.topList = topList;
	}

}
