/*
 * Builds error results through ResponseBase's constructors, so isSuccess is true only when the
 * given code is 200.
 */
package kr.co.garmelix.pooqV2.data.model;

/**
 * 에러 응답 본문 (NetworkManager.parseError).
 */
public class ResponseError extends ResponseBase {

    public ResponseError(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

    public ResponseError(int resultCode, String resultMessage, String resultOptional) {
        super(resultCode, resultMessage, resultOptional);
    }
}
