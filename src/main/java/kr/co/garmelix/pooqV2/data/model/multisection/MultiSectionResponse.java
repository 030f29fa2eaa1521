/*
 * Carries either a parsed MultiSectionDto or the Throwable that stopped it; each constructor sets
 * its own field and nulls the other, so a non-null getError() marks the failure case.
 */
package kr.co.garmelix.pooqV2.data.model.multisection;

public class MultiSectionResponse {

    private MultiSectionDto result;
    private Throwable error;

    /**
     * 정상적인 응답
     */
    public MultiSectionResponse(MultiSectionDto result) {
	this.result = result;
	error = null;
    }

    /**
     * 오류가 발생한 경우
     */
    public MultiSectionResponse(Throwable error) {
	this.error = error;
	this.result = null;
    }

    public Throwable getError() {
	return error;
    }

    public MultiSectionDto getResult() {
	return result;
    }
}
