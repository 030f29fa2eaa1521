/*
 * Result of the multi-section request: the Throwable constructor leaves result null and the
 * MultiSectionDto constructor leaves error null.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

/**
 * class  : MultiSectionResponse
 *          Cloverfield 멀티섹션 API 래퍼
 */
public class MultiSectionResponse {

    private Throwable error;
    private MultiSectionDto result;

    public MultiSectionResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public MultiSectionResponse(MultiSectionDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public MultiSectionDto getResult() {
        return result;
    }
}
