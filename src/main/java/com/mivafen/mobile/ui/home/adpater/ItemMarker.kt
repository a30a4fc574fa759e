/*
 * An empty interface with no members; implementing it adds only a type.
 */
package com.mivafen.mobile.ui.home.adpater

interface ItemMarker
