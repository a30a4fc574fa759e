/*
 * Empty final utility holder that declares no fields or methods.
 */
package com.mivafen.mobile.ui;

public final class UiUtils {
}
