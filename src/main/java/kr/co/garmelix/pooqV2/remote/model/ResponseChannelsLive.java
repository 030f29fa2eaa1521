/*
 * Maps a live-channel response: title count and image as strings, a top_list of ResponseTopList
 * entries and a title list of ResponseTitle entries. Only title has accessors and an empty-list
 * default; topList is public and starts null for instances built through the constructor.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseChannelsLive extends ResponseBase {

	@SerializedName("title_count")
	public String titleCount;
	@SerializedName("title_img")
	public String titleImg;
	@SerializedName("top_list_count")
	public String topListCount;
	@SerializedName("top_list")
	public ArrayList<ResponseTopList> topList;
	@SerializedName("title")
	private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();

	public ResponseChannelsLive(String message) {
		super(999, message);
	}

	public ArrayList<ResponseTitle> getTitle() {
		return title;
	}

	public void setTitle(ArrayList<ResponseTitle> title) {
		this.title = title;
	}

}
