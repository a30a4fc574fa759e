/*
 * Draw sizes 1, 10, 50 and 100, carried as codes 1, 2, 4, 5.
 */
package com.mivafen.mobile.room.mining.viewmodel

enum class MiningType(val type: Int) {
    ONE_TIME(1),
    TEN_TIME(2),
    FIFTY_TIME(4),
    HUNDRED_TIME(5),
}
