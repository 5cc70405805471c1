/*
 * Parse callback for SVGAParser that shows the parsed animation in the held SVGAImageView and
 * plays it once.
 */
package cn.lansarex.minemodule.viewModels

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaCallback(
    private val view: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onComplete(mSVGAVideoEntity: SVGAVideoEntity) {
        val mSVGADrawable = SVGADrawable(mSVGAVideoEntity)
        view.setImageDrawable(mSVGADrawable)
        view.loops = 1
        view.startAnimation()
    }

    /**
     * Parse failures are ignored, and the view is left unchanged.
     */
    override fun onError() = Unit
}
