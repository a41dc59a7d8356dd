/*
 * Hosts the menu screen in an example app and prints a line for each callback the menu hands to
 * its listener, so a run shows which entry reached which callback. onCreate lets the base screen
 * build itself, then registers a listener whose every member only prints its own name; the gallery
 * tap also prints the tapped item. It then starts the storage permission flow. onNextPermission
 * prints once that flow reports both permissions as held.
 */
package g3.module.freevideocutterjoiner.easyvideo.example

import android.os.Bundle

import g3.module.freevideocutterjoiner.easyvideo.activity.FreeVideoCutterMenuActivity
import g3.module.freevideocutterjoiner.easyvideo.appinterface.MenuOnListenerImageInterface
import g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.entities.ModelItemGallery

/**
 * An app's menu screen: it prints each callback that the menu hands to its listener.
 */
class MenuExampleActivity : FreeVideoCutterMenuActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnListener(object : MenuOnListenerImageInterface {
            override fun onClickVideoJoiner() = println("callback: onClickVideoJoiner")
            override fun onClickVideoToGif() = println("callback: onClickVideoToGif")
            override fun onClickVideoMp3() = println("callback: onClickVideoMp3")
            override fun onClickCreateVideo() = println("callback: onClickCreateVideo")
            override fun onClickReverseVideo() = println("callback: onClickReverseVideo")
            override fun onClickRotateVideo() = println("callback: onClickRotateVideo")
            override fun onClickFormatVideo() = println("callback: onClickFormatVideo")
            override fun onClickCropVideo() = println("callback: onClickCropVideo")
            override fun onClickAdjustVideo() = println("callback: onClickAdjustVideo")
            override fun onClickTrimmer() = println("callback: onClickTrimmer")
            override fun onClickAddAudio() = println("callback: onClickAddAudio")
            override fun onClickFilterVideo() = println("callback: onClickFilterVideo")
            override fun onClickFastSlow() = println("callback: onClickFastSlow")
            override fun onClickMenuLeft() = println("callback: onClickMenuLeft")
            override fun onClickViewAll() = println("callback: onClickViewAll")
            override fun onClickItemGallery(item: ModelItemGallery) = println("callback: onClickItemGallery $item")
        })
        // Runs after setOnListener. With both permissions already held, it leads straight to
        // onNextPermission, as MenuPermissionAppTest checks; otherwise it asks the system for
        // them.
        requestPermission()
    }

    override fun onNextPermission() {
        println("storage permission granted")
    }
}
