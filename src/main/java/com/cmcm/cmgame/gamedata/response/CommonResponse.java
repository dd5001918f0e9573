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
        // Throws NullPointerException when the response had no "resp_common" object; only a "ret"
        // of 0 counts as success.
        return common.code == 0;
    }

    public static class Result {
        @SerializedName("ret")
        private int code;

        public int getCode() {
            return code;
        }
    }
}
