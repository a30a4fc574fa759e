/*
 * Exception carrying a gift error text, exposed as msg and message.
 */
package com.mivafen.mobile.room.gift.exception

class GiftErrorException(val msg: String): Exception(msg)
