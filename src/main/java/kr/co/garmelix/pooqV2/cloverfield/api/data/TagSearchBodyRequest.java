/*
 * Carries tag-search parameters as public mutable fields: limit and offset are strings, and
 * searchtags holds ResponseTagItem entries.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import java.util.List;

import kr.co.garmelix.pooqV2.remote.model.ResponseTagItem;

public class TagSearchBodyRequest {
    public String limit;
    public String offset;
    public String orderby;
    public List<ResponseTagItem> searchtags;
    public String type;
}
