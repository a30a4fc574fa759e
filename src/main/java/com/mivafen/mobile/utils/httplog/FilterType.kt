/*
 * Which part of a logged HTTP exchange a filter matches.
 */
package com.mivafen.mobile.utils.httplog

enum class FilterType {
    url,
    params,
    response,
}
