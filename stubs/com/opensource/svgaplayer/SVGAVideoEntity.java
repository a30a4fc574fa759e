// Stand-in for SVGAPlayer 2.6 (not served): a parsed animation; the stand-in cannot render the format, so it holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
