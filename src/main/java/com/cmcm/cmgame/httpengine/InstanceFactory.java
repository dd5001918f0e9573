/*
 * Creates an instance through the class's no-argument constructor using reflection.
 */
package com.cmcm.cmgame.httpengine;

public class InstanceFactory {
    public static <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InstantiationException {
        return clazz.newInstance();
    }
}
