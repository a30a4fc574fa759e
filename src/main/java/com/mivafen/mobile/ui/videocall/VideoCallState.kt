/*
 * Three phases of a call: none, calling and chatting.
 */
package com.mivafen.mobile.ui.videocall

enum class VideoCallState { None, Calling, Chatting }
