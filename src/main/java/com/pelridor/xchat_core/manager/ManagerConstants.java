/*
 * Declares no members, and as a final class it cannot be subclassed.
 */
package com.pelridor.xchat_core.manager;

public final class ManagerConstants {
}
