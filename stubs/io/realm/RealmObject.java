// Stand-in for Realm's model base class (Realm cannot run on a JVM): the in-memory stand-in needs nothing from it.
package io.realm;

public abstract class RealmObject {
}
