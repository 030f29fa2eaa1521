package kr.co.garmelix.pooqV2.presentation.util.debug;

/**
 * Debug用のAPIレスポンス取得リスナー
 */
public interface DebugReporter {

    /**
     * API URLを報告する。
     *
     * @param uri   共有するURI
     * @param title 共有するタイトル
     * @param showParam 共有するURI取得用のAPIをparamを進入
     * @param showCredential 共有するURI取得用のAPIをcredentialを進入
     */
    void report(String uri, String title, boolean showParam, boolean showCredential);
}
