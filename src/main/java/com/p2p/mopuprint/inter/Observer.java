/*
 * Single-method listener; Kettle.publishEvent passes each event object to it as given.
 */
package com.p2p.mopuprint.inter;

/**
 * 接收Kettle发布的事件
 */
public interface Observer {
    void receiverEvent(Object o);
}
