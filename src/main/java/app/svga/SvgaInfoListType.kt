/*
 * Carries the full generic type List<SvgaInfo> for Gson deserialization.
 */
package app.svga

import com.mivafen.mobile.ui.cache.SvgaInfo
import com.google.gson.reflect.TypeToken

internal class SvgaInfoListType : TypeToken<List<SvgaInfo>>()
