/*
 * Tag search request body: paging and sort values as strings, a type, and the tags to match.
 */
package kr.co.garmelix.pooqV2.data.model.search;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;

public class TagSearchBodyRequest {

    public String limit;
    public String offset;
    public String orderby;
    public List<ResponseTagItem> searchtags ;
    public String type;

}
