package com.pelridor.xchat_framework.coremanager;

/**
 * Marker of every core client interface. CoreManager registers a client under each of its
 * ICoreClient interfaces and dispatches to them by method name.
 */
public interface ICoreClient {
}
