/* Stand-in for RongCloud IMLib's io.rong.imlib.translation.model.TranslationRequestBean: what
 * io.rong.imlib.translation.TranslationHttpRequest (the app's file) posts to a translation server. */
package io.rong.imlib.translation.model;

public class TranslationRequestBean {
    private final String appKey;
    private final String jwtToken;
    private final String serverAddress;
    private final String translatePath;
    private final String srcText;
    private final String srcLanguage;
    private final String targetLanguage;

    public TranslationRequestBean(String appKey, String jwtToken, String serverAddress, String translatePath,
                                  String srcText, String srcLanguage, String targetLanguage) {
        this.appKey = appKey;
        this.jwtToken = jwtToken;
        this.serverAddress = serverAddress;
        this.translatePath = translatePath;
        this.srcText = srcText;
        this.srcLanguage = srcLanguage;
        this.targetLanguage = targetLanguage;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getTranslatePath() {
        return translatePath;
    }

    public String getSrcText() {
        return srcText;
    }

    public String getSrcLanguage() {
        return srcLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }
}
