/*
 * Serializable type that declares no fields or methods.
 */
package com.mivafen.mobile.lucky;

import java.io.Serializable;

public class LuckyViewBean implements Serializable{
}
