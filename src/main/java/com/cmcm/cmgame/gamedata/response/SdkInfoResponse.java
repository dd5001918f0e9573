/*
 * Gson-mapped response whose "data" object becomes a CmGameSdkInfo, with the success check
 * inherited from CommonResponse.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

import com.google.gson.annotations.SerializedName;

/**
 * sdk信息response。
 */
public class SdkInfoResponse extends CommonResponse {

    @SerializedName("data")
    private CmGameSdkInfo data;

    public CmGameSdkInfo getData() {
        return data;
    }
}
