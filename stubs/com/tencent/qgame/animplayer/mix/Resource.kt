// Stand-in for VAP 2.0 (not served): one mix slot of a video, named by id and tag.
package com.tencent.qgame.animplayer.mix

class Resource(var id: String = "", var tag: String = "")
