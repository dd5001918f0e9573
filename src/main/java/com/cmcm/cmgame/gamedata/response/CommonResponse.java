package com.cmcm.cmgame.gamedata.response;

import com.google.gson.annotations.SerializedName;

/**
 * 通用response基类。
 */
public class CommonResponse {

    /**
     * Filled from the "resp_common" JSON object shared by every response type.
     */
    @SerializedName("resp_common")
    private Result common;

    public Result getCommon() {
        return common;
    }

    public boolean isSuccess() {
        // A response without a "resp_common" object is no success; only a "ret" of 0 counts.
        return common != null && common.code == 0;
    }

    public static class Result {
        @SerializedName("ret")
        private int code;

        public int getCode() {
            return code;
        }
    }
}
