/*
 * Result of a search list request: holds either a Throwable or a ListJsonDto. Each constructor
 * nulls the other field, and with no setters that choice is fixed.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;

/**
 * class  : SearchListResponse
 *          Cloverfield 검색 목록 API 래퍼
 */
public class SearchListResponse {

    private Throwable error;
    private ListJsonDto result;

    public SearchListResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public SearchListResponse(ListJsonDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public ListJsonDto getResult() {
        return result;
    }
}
