// Stand-in for the interface of Realm's generated managed proxies (the in-memory stand-in makes none).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
