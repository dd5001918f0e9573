/*
 * Holds a JsonMap of request parameters; encode returns its string form, and subclasses may
 * override it.
 */
package com.cmcm.cmgame.httpengine;

import unnamed.JsonMap;

public class RequestParams {
    private JsonMap params = new JsonMap();

    public final JsonMap getParams() {
        return params;
    }

    public String encode() {
        return params.toString();
    }
}
