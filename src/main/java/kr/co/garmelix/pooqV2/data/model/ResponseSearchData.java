/*
 * Gathers a whole search result. list holds ResponseSearch groups appended by addItemList,
 * searchInstanceList holds ResponseSearchInstance keyword groups, and searchInfo is built by
 * setSearchInfo. The count and lookup methods match groups by their type string and read either
 * the child lists or the totals each group carries. searchInstanceList has no initial value, so it
 * must be assigned before either instance-count method is called.
 */
package kr.co.garmelix.pooqV2.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.data.model.user.ResponseSearchInfo;

public class ResponseSearchData extends ResponseBase implements Serializable {

    public List<ResponseSearch> searchList = new ArrayList<ResponseSearch>();
    public List<ResponseSearch> list = new ArrayList<ResponseSearch>();

    public ResponseSearchInfo searchInfo;
    public ArrayList<ResponseSearchInstance> searchInstanceList;


    public ResponseSearchData(int code, String message) {
        super(code, message);
    }

    public ResponseSearchData(String message) {
        super(999, message);
    }

    public void addItemList(List<ResponseSearch> addList)
    {
        list.addAll(addList);
    }

    /**
     * Splits fifteen display slots between the VOD and movie keyword groups and returns the share
     * for the given type; any other type gets the movie share. Totals are parsed with
     * Integer.parseInt, so a non-numeric total throws NumberFormatException.
     */
    public int getSearchInstanceShowCount(String type)
    {
        int vodTotalCount = 0;
        int movieTotalCount = 0;

        for(int i = 0; i < searchInstanceList.size(); i++) {
            ResponseSearchInstance instance = searchInstanceList.get(i);

            if(instance.getType().equalsIgnoreCase("vodkeywordlist"))
                vodTotalCount = Integer.parseInt(instance.getTotalcount());
            else if(instance.getType().equalsIgnoreCase("moviekeywordlist"))
                movieTotalCount = Integer.parseInt(instance.getTotalcount());
        }


        // VOD, 영화의 데이터 수가 1단계 미만의 경우
        if(vodTotalCount <= 10) {
            // With VOD 4 and movie 20, the remainder is 11, so movie is cut to 11 and VOD stays at
            // 4.
            int vodSubCount = 15 - vodTotalCount;

            // 영화쪽 카운트가 나머지 수보다 큰 경우 최대 카운트를 뺀수로 지정
            if(movieTotalCount >= vodSubCount)
                movieTotalCount = vodSubCount;
        }
        // VOD가 2단계 이상인 경우
        else {
            // 영화 쪽이 5개 보다 큰경우
            if(movieTotalCount >= 5) {
                // VOD에는 10개
                vodTotalCount = 10;
                // With VOD 30 and movie 8 this gives 10 and 5. With VOD 30 and movie 3, the other
                // branch gives VOD 12 and movie 3.
                movieTotalCount = 5;
            }
            // 5개보다 적을 경우
            else {
                // 전체 수에서 남은 수를 VOD에 할당
                vodTotalCount = 15 - movieTotalCount;
            }
        }


        if(type.equalsIgnoreCase("vodkeywordlist"))
            return vodTotalCount;

        return movieTotalCount;
    }

    public int getSearchInstanceTotalCount()
    {
        int totalCount = 0;

        for(int i = 0; i < searchInstanceList.size(); i++)
            totalCount += Integer.parseInt(searchInstanceList.get(i).getTotalcount());

        return totalCount;
    }

    public int getSearchResultCount(String type)
    {
        int totalCount			= 0;

        for(int i = 0; i < list.size(); i++) {
            ResponseSearch search = list.get(i);

            if(search.getType().equals(type)) {
                totalCount += search.getChildList().size();
            }
        }

        return totalCount;
    }

    /**
     * Uses only the first group whose type matches, and returns 0 when none match.
     */
    public int getSearchResultPageCount(String type)
    {
        for(int i = 0;i < list.size(); i++) {
            ResponseSearch search		= list.get(i);

            if(search.getType().equals(type))
                return search.getPageCount();
        }

        return 0;
    }

    public int getSearchResultTotalCount()
    {
        int totalCount			= 0;

        for(int i = 0;i < list.size(); i++) {
            ResponseSearch search	= list.get(i);
            totalCount += search.getChildList().size();
        }


        return totalCount;
    }

    public int getSearchTotalCount(String type)
    {
        int childListCount	= 0;

        for(int i = 0;i < list.size(); i++) {
            ResponseSearch search = list.get(i);

            if(search.getType().equals(type)) {
                childListCount = search.getTotalcount();
                break;
            }
        }

        return childListCount;
    }

    /**
     * With a non-zero targetCount it returns the trimmed copy from the first matching group only.
     * With 0 it joins the full child lists of every matching group.
     */
    public List<Object> getSearchTypeList(String type, int targetCount)
    {
        List<Object> childList	= new ArrayList<Object>();

        for(int i = 0; i < list.size(); i++) {
            ResponseSearch search = list.get(i);

            if(search.getType().equals(type)) {
                if(targetCount != 0)
                    return search.getChildList(targetCount);

                childList.addAll(search.getChildList());
            }
        }

        return childList;
    }

    public void removeSupportList()
    {
        for(int i = 0; i < list.size(); i++) {
            ResponseSearch search = list.get(i);

            if(search.getType().equals("faqlist") || search.getType().equals("noticelist")) {
                list.remove(i);
                // Steps the index back after a removal so the element that shifted into slot i is
                // checked too. Without this step, the second of two support groups in a row would
                // be skipped and kept.
                i--;
            }
        }
    }

    public void setSearchInfo(String type, int totalCount, String changeKeyword) {
        searchInfo = new ResponseSearchInfo(type, totalCount, changeKeyword);
    }
}
