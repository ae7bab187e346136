/*
 * Process-wide event relay. getInstance lazily creates one shared instance under the class lock.
 * The relay holds at most one observer, so registering a second observer replaces the first.
 * publishEvent calls the observer synchronously on the caller's thread, and events published while
 * no observer is registered are dropped.
 */
package com.p2p.mopuprint.model;

import com.p2p.mopuprint.inter.Observer;

/**
 * 事件发布：注册的观察者收到每个发布的事件
 */
public class Kettle {
    private static Kettle instance;
    private Observer observer;

    public static synchronized Kettle getInstance() {
        if (instance == null) {
            instance = new Kettle();
        }
        return instance;
    }

    public void registObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregistObserver() {
        observer = null;
    }

    public void publishEvent(Object o) {
        if (observer != null) {
            observer.receiverEvent(o);
        }
    }
}
