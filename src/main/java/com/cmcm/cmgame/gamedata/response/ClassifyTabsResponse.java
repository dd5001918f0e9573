/*
 * Gson-mapped response whose "data" object becomes a CmGameClassifyTabsInfo; success status and
 * "ret" come from CommonResponse.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏分类tab列表response。
 */
public class ClassifyTabsResponse extends CommonResponse {

    @SerializedName("data")
    private CmGameClassifyTabsInfo data;

    public CmGameClassifyTabsInfo getData() {
        return data;
    }
}
