package com.cmcm.cmgame.httpengine.bean

import com.google.gson.annotations.SerializedName as a30

/**
 * respCommon is nullable and has no default, so callers must handle its absence.
 */
data class ResponseCommonData(
    @field:a30("resp_common")
    var respCommon: CommonRes?
)
