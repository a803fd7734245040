/*
 * Holds one URL entry for the throughput-setting replies as six independent strings: acl,
 * awsAccessKeyId, keyName, policy, signature and url. The fields are set and read through plain
 * accessors with no checks. The v5 reply reuses this class.
 */
package jp.co.ixvano.areainfo.server.ui.response.v4.getthroughputsetting;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class UrlInfo extends BaseResponse{

    private String acl;

    private String awsAccessKeyId;

    private String keyName;

    private String policy;

    private String signature;

    private String url;

    public UrlInfo(){ super(); }

    /**
     * Like the reply classes, an entry built with an error code and message carries that pair
     * through BaseResponse and leaves all six strings null.
     */
    public UrlInfo(int errorCode, String message) {
        super(errorCode,message);
    }


    public String getAcl() {
        return acl;
    }

    public String getAwsAccessKeyId() {
        return awsAccessKeyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getUrl() {
        return url;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public void setAwsAccessKeyId(String awsAccessKeyId) {
        this.awsAccessKeyId = awsAccessKeyId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
