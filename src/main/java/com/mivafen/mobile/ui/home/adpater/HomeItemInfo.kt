/*
 * Marker type shared by the home list items; it declares no members.
 */
package com.mivafen.mobile.ui.home.adpater

interface HomeItemInfo
