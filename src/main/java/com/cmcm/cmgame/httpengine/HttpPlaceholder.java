/*
 * Declares an empty public class with no fields or methods.
 */
package com.cmcm.cmgame.httpengine;

public class HttpPlaceholder {
}
