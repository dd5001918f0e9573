/*
 * Holds the common header of a JSON reply, each field bound by Gson to its snake_case key.
 */
package com.cmcm.cmgame.httpengine.bean

import com.google.gson.annotations.SerializedName

/**
 * With no arguments, ret starts at -100 and every string starts empty.
 */
data class CommonRes(
    @field:SerializedName("ret")
    var ret: Int = -100,
    @field:SerializedName("msg")
    var msg: String = "",
    @field:SerializedName("request_id")
    var requestId: String = "",
    @field:SerializedName("retry_ms")
    var retryMs: String = "",
    @field:SerializedName("echo_token")
    var echoToken: String = ""
)
