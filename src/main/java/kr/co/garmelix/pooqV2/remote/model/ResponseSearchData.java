/*
 * Gathers an integrated search result. list holds one ResponseSearch per result type,
 * searchInstanceList holds instant keyword blocks, and searchInfo records the keyword summary. The
 * counting and slicing methods scan list or searchInstanceList by type string, so those lists must
 * be filled, and searchInstanceList assigned, before those methods run.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.remote.model.user.ResponseSearchInfo;

//통합검색 리턴 response
public class ResponseSearchData extends ResponseBase implements Serializable {

    public List<ResponseSearch> list = new ArrayList<ResponseSearch>();

    public List<ResponseSearch> searchList  = new ArrayList<ResponseSearch>();

    /**
     * Stays null until it is assigned, and both instance count methods iterate it without a check,
     * so they throw if it was never set.
     */
    public ArrayList<ResponseSearchInstance> searchInstanceList = null;

    public ResponseSearchInfo searchInfo = null;

    public ResponseSearchData(String message) {
        super(999, message);
    }

    public ResponseSearchData(int resultCode, String message) {
        super(resultCode, message);
    }

    /**
     * Appends rather than replaces, so passing the same blocks twice counts them twice in every
     * total.
     */
    public void addItemList(List<ResponseSearch> pList){ list.addAll(pList); }

    // Instance type 별 노출 개수
    public int getSearchInstanceShowCount(String type) {

        int vodSize = 0;
        int movieSize = 0;

        // Each totalcount is parsed as an int, so a missing or non-numeric value throws; when two
        // blocks share a type, the later one wins.
        for (int i = 0; i < searchInstanceList.size(); i++) {
            ResponseSearchInstance responseSearchInstanceList = searchInstanceList.get(i);
            if (responseSearchInstanceList.getType().equalsIgnoreCase("vodkeywordlist")) {
                vodSize =  Integer.parseInt(responseSearchInstanceList.getTotalcount());
            } else if (responseSearchInstanceList.getType().equalsIgnoreCase("moviekeywordlist")) {
                movieSize = Integer.parseInt(responseSearchInstanceList.getTotalcount());
            }
        }

        // 합계 최대 15개, Vod 가 10개를 넘으면 Movie 는 최대 5개
        if (vodSize <= 10) {
            int tempMovieSize = 15 - vodSize;
            if (movieSize >= tempMovieSize) {
                movieSize = tempMovieSize;
            }
        } else {
            if (movieSize >= 5) {
                vodSize = 10;
                movieSize = 5;
            } else {
                vodSize = 15 - movieSize;
            }
        }

        // Any type other than vodkeywordlist, compared ignoring case, gets the movie count.
        if (type.equalsIgnoreCase("vodkeywordlist")) {
            return vodSize;
        } else {
            return movieSize;
        }
    }

    public int getSearchInstanceTotalCount() {
        int count = 0;
        for (int i = 0; i < searchInstanceList.size(); i++) {
            count += Integer.parseInt(searchInstanceList.get(i).getTotalcount());
        }
        return count;
    }

    /**
     * Sums childList sizes over every block whose type matches exactly, so the result reflects
     * items placed in childList, not the server totals.
     */
    public int getSearchResultCount(String type) {
        int count = 0;
        for(int i = 0; i < list.size(); i++) {
            ResponseSearch response = list.get(i);
            if (response.getType().equals(type)) {
            	count += response.getChildList().size();
            }
        }
    	
        return count;
    }

    /**
     * Returns the page count of the first matching block, or 0 when none matches.
     */
    public int getSearchResultPageCount(String type) {
        for(int i = 0; i < list.size(); i++) {
            ResponseSearch response = list.get(i);
            if (response.getType().equals(type)) {
                return response.getPageCount();
            }
        }

        return 0;
    }

    public int getSearchResultTotalCount() {
        int count = 0;
        for(int i = 0; i < list.size(); i++) {
            count += list.get(i).getChildList().size();
        }
        return count;
    }

    public int getSearchTotalCount(String type) {
        for (int i = 0; i < list.size(); i++) {
            ResponseSearch responseSearch = list.get(i);
            if (responseSearch.getType().equals(type)) {
                return responseSearch.getTotalcount();
            }
        }

        return 0;
    }

    /**
     * With a non-zero size, returns the first matching block's leading items at once; with size 0,
     * merges childList items from every matching block in list order.
     */
    public List<Object> getSearchTypeList(String type, int size) {
        List<Object> objectList = new ArrayList<Object>();
        for (int i = 0; i < list.size(); i++) {
            ResponseSearch responseSearch = list.get(i);
            if (responseSearch.getType().equals(type)) {
            	if (size != 0) {
            		return responseSearch.getChildList(size);
            	} else {
            		objectList.addAll(responseSearch.getChildList());
            	}
            }
        }
        return objectList;
    }
    
    /**
     * Stepping i back after a removal keeps the element that shifts into slot i from being skipped
     * when two support blocks are adjacent.
     */
    public void removeSupportList() {
    	for (int i = 0; i < list.size(); i++) {
    		if (list.get(i).getType().equals("faqlist") ||  list.get(i).getType().equals("noticelist")) {
    			list.remove(i);
    			i--;
    		}
    	}
    }

    public void setSearchInfo(String searchKeyword, int resultCount, String changeKeyword) {
        searchInfo = new ResponseSearchInfo(searchKeyword, resultCount, changeKeyword);
    }
}
