package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.util.ArrayList;

/**
 * Unlike ResponseChannelsLive, both title and topList start as empty lists, so their getters
 * return null only after a setter was given null.
 */
public class ResponseChannelsUserView extends ResponseBase {

	@c("title_count")
	public String titleCount;
	@c("top_list_count")
	public String topListCount;
	@c("title_img")
	public String titleImg;

	@c("title")
	private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();
	@c("top_list")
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
