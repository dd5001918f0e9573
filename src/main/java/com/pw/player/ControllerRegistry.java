package com.pw.player;

import java.util.HashMap;
import java.util.Map;

/**
 * The controllers whose ads VideoAdActivity shows, by the id its intent carries.
 */
public final class ControllerRegistry {
    /**
     * Shared by every thread; the synchronized methods are the only access, so a plain HashMap is
     * enough.
     */
    private static final Map<Integer, VideoAdController> CONTROLLERS = new HashMap<>();

    private ControllerRegistry() {
    }

    public static synchronized void register(int id, VideoAdController controller) {
        // Registering again under an id replaces the earlier controller.
        CONTROLLERS.put(id, controller);
    }

    public static synchronized VideoAdController get(int id) {
        return CONTROLLERS.get(id);
    }

    public static synchronized void remove(int id) {
        CONTROLLERS.remove(id);
    }
}
