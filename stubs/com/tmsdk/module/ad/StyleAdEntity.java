/*
 * Stand-in for TMSDK's style ad (that SDK is not in this copy): the fields AdShowManager reads.
 */
package com.tmsdk.module.ad;

public class StyleAdEntity {
    public String mPkgName;
    public String mIconUrl;
    public String mBtnText;
    public String mVideoUrl;
    public String mMainTitle;
    public String mSubTitle;
    public String mDownloadUrl;
    public String mJumpUrl;
}
