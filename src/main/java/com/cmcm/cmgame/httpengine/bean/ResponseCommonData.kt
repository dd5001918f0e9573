/*
 * Wraps a reply's resp_common object, which may be null.
 */
package com.cmcm.cmgame.httpengine.bean

import com.google.gson.annotations.SerializedName

data class ResponseCommonData(
    @field:SerializedName("resp_common")
    var respCommon: CommonRes?
)
