package com.cmcm.cmgame.httpengine.bean

import com.google.gson.annotations.SerializedName as a30

/**
 * Fields default so a response missing keys still builds; ret starts at -100, not a real result.
 */
data class CommonRes(
    @field:a30("ret")
    var ret: Int = -100,
    @field:a30("msg")
    var msg: String = "",
    @field:a30("request_id")
    var requestId: String = "",
    @field:a30("retry_ms")
    var retryMs: String = "",
    @field:a30("echo_token")
    var echoToken: String = ""
)
