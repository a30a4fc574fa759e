// Stand-in for VAP 2.0 (not served): a source AnimView plays from.
package com.tencent.qgame.animplayer.file

interface IFileContainer {
    fun close()
}
