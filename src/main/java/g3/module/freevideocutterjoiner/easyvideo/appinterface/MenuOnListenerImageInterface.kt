/*
 * Declares the callbacks for a menu screen's listener: one no-argument method per tool entry and
 * menu action, plus one that passes the tapped gallery item as a ModelItemGallery.
 */
package g3.module.freevideocutterjoiner.easyvideo.appinterface

import g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.entities.ModelItemGallery

interface MenuOnListenerImageInterface {
    fun onClickVideoJoiner()
    fun onClickVideoToGif()
    fun onClickVideoMp3()
    fun onClickCreateVideo()
    fun onClickReverseVideo()
    fun onClickRotateVideo()
    fun onClickFormatVideo()
    fun onClickCropVideo()
    fun onClickAdjustVideo()
    fun onClickTrimmer()
    fun onClickAddAudio()
    fun onClickFilterVideo()
    fun onClickFastSlow()
    fun onClickMenuLeft()
    fun onClickViewAll()
    fun onClickItemGallery(item: ModelItemGallery)
}
