/*
 * Process-wide singleton that holds listeners and calls onRefresh on each of them when
 * notifyListeners runs. Adding, notifying and clearing share one lock, so another thread cannot
 * change the list during iteration. Null listeners and ones already in the list are ignored on
 * add.
 */
package com.cmcm.cmgame.home;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页刷新通知器。
 */
public class HomeRefreshNotifier {

    private List<Listener> listeners = new ArrayList<>();

    public static HomeRefreshNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private HomeRefreshNotifier() {
    }

    /**
     * 添加监听器。
     */
    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 通知所有监听器刷新。
     */
    public synchronized void notifyListeners() {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }


    /**
     * 清空所有监听器。
     */
    public synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * 监听器接口。
     */
    public interface Listener {
        /**
         * 刷新。
         */
        void onRefresh();
    }

    /**
     * 静态内部类单例模式。
     */
    private static final class InstanceHolder {
        /**
         * Built on the first getInstance call; class initialization runs only once, so exactly one
         * instance exists.
         */
        private static final HomeRefreshNotifier INSTANCE = new HomeRefreshNotifier();
    }
}
