package com.cmcm.cmgame.httpengine.bean

import unnamed.a30

/**
 * respCommon is nullable and has no default, so callers must handle its absence.
 */
data class ResponseCommonData(
    @field:a30("resp_common")
    var respCommon: CommonRes?
)
