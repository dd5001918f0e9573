/*
 * Chooses which request HttpRequestBuilder builds: query-string GET or wrapped POST.
 */
package com.cmcm.cmgame.httpengine;

public enum HttpMethod {
    GET, POST
}
