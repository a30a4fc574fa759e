/*
 * Declares no members and serves only as a common type for classes to implement.
 */
package com.pelridor.xchat_core.home

interface ICountryInfo
