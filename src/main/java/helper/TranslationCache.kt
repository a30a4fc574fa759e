package helper

/** Translations already fetched, by source text; the least recently used go past MAX_ENTRIES. */
class TranslationCache {

    private val entries = object : LinkedHashMap<String, String>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?) = size > MAX_ENTRIES
    }

    @Synchronized
    fun get(text: String?): String? = text?.let { entries[it] }

    @Synchronized
    fun put(text: String?, translation: String?) {
        if (text != null && translation != null) entries[text] = translation
    }

    private companion object {
        const val MAX_ENTRIES = 200
    }
}
