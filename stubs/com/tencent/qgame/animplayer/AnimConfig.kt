// Stand-in for VAP 2.0 (not served): the configuration of a video; the stand-in reads none.
package com.tencent.qgame.animplayer

class AnimConfig
