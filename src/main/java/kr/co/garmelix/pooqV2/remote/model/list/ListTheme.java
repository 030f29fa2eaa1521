/*
 * Gson-mapped theme block in which counts, side text, title image and background colour sit beside
 * title, subtitle and top-list collections of ResponseTitle and ResponseTopList. The collections
 * and bgColor start non-null, so keys missing from the JSON leave empty lists and "" rather than
 * null. Integer counts left out of the JSON stay 0.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.remote.model.ResponseTitle;
import kr.co.garmelix.pooqV2.remote.model.ResponseTopList;

public class ListTheme {
	@SerializedName("content_type")
	public String contentType;

	@SerializedName("pagecount")
	public String pageCount;

	@SerializedName("top_list_count")
	public int top_list_count;

	@SerializedName("title_count")
	public int titleCount;

	@SerializedName("title_side")
	public String titleSide;

	@SerializedName("title_img")
	public String titleImg;

	@SerializedName("subtitle_count")
	public int subTitleCount;

	@SerializedName("title")
	private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();

	@SerializedName("subtitle")
	private ArrayList<ResponseTitle> subTitle = new ArrayList<ResponseTitle>();

	@SerializedName("bgcolor")
	private String bgColor = "";

	@SerializedName("top_list")
	private ArrayList<ResponseTopList> topList = new ArrayList<>();

	public String getBgColor() {
		return bgColor;
	}

	/**
	 * Keeps only the entries whose bottomList is non-empty, in their original order. For example,
	 * three entries with bottomList sizes 2, 0 and 1 give a list of the first and third. A new
	 * list is built on each call, but its elements are the same objects held in topList.
	 */
	public ArrayList<ResponseTopList> getEffectiveList() {
		ArrayList<ResponseTopList> list = new ArrayList<>();

  		for(int i=0; i< topList.size(); i++){
			ResponseTopList entity = topList.get(i);
			if(entity.bottomList.size() > 0){
				list.add(entity);
			}
		}

		return list;
	}

	public ArrayList<ResponseTitle> getSubTitle() {
		return subTitle;
	}

	/**
	 * @return the title
	 */
	public ArrayList<ResponseTitle> getTitle() {
		return title;
	}

	public ArrayList<ResponseTopList> getTopList() {
		return topList;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setSubTitle(ArrayList<ResponseTitle> subTitle) {
		this.subTitle = subTitle;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void getTitle(ArrayList<ResponseTitle> title) {
		this.title = title;
	}

	public void setTopList(ArrayList<ResponseTopList> topList) {
		this.topList = topList;
	}

}
