package com.obdarel.sdk.pri_mini;

/** Makes new instances of a type. */
public abstract class ObjectCreator<T> {
    public abstract T create();
}
