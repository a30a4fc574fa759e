package com.pelridor.xchat_framework.coremanager;

/**
 * Marker of every core interface (IAuthCore, IUserCore, ...). CoreFactory binds each one to its
 * implementation class.
 */
public interface IBaseCore {
}
