/*
 * Persists the user's chosen language code as a string in a private SharedPreferences file and
 * reads it back. Both methods go through the application context, so every caller shares the same
 * file. Writes pass through a nested helper that picks, once on first use, between apply() and
 * commit().
 */
package com.qualerix.androidx.international.utils

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.Method

object LanguageStorage {

    private const val LANGUAGE_KEY = "userLanguage"

    @JvmStatic
    fun getSavedLanguage(context: Context): String {

        val sp = context.applicationContext.getSharedPreferences("internal_share_data", Context.MODE_PRIVATE)

        // An absent key yields the empty string, which localeForCode treats as no saved choice.
        return sp.getString(LANGUAGE_KEY, "") ?: ""
    }

    @JvmStatic
    fun saveLanguage(context: Context, value: String) {

        val sp = context.applicationContext.getSharedPreferences("internal_share_data", Context.MODE_PRIVATE)

        val editor = sp.edit()

        editor.putString(LANGUAGE_KEY, value)

        EditorApplyHolder.applyOrCommit(editor)
    }

    private class EditorApplyHolder {

        companion object EditorApplier {

            // Looked up once; commit() is used when Editor.apply() is unavailable.
            private val applyMethod: Method? = findApplyMethod()

            @JvmStatic
            fun getApplyMethod(): Method? {

                return applyMethod
            }

            private fun findApplyMethod(): Method? {

                return try {

                    SharedPreferences.Editor::class.java.getMethod("apply")
                } catch (e: NoSuchMethodException) {

                    e.printStackTrace()
                    null
                }
            }

            fun applyOrCommit(editor: SharedPreferences.Editor) {

                // apply() queues the disk write in the background, while commit() writes
                // synchronously before returning.
                if (getApplyMethod() != null) editor.apply() else editor.commit()
            }
        }
    }
}
