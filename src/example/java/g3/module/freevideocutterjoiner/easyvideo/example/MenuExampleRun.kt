package g3.module.freevideocutterjoiner.easyvideo.example

import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import g3.module.freevideocutterjoiner.easyvideo.R
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuPermissionUtils
import g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.adapter.MenuGalleryAdapter

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * Starts MenuExampleActivity under Robolectric and plays the host's part: it grants the storage
 * permissions, copies the mp4, mp3 and gif files of the folder named by -Dgallery into the gallery
 * folder with the durations of that folder's durations.properties (file name = milliseconds), lets
 * the splash run, prints what the screen shows, then taps each menu and gallery entry once.
 * Run it as README.md says; it is no test.
 */
@RunWith(RobolectricTestRunner::class)
class MenuExampleRun {

    @Test
    fun run() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*MenuPermissionUtils.PERMISSIONS)
        copyGallery()
        val activity = Robolectric.buildActivity(MenuExampleActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val menuShown = activity.findViewById<View>(R.id.g3FreeVideoCutterScrollMenu).visibility == View.VISIBLE
        println("menu shown: $menuShown")
        val gallery = activity.findViewById<RecyclerView>(R.id.g3FreeVideoCutterRvGallery)
        val items = (gallery.adapter as MenuGalleryAdapter).mListModelItemGallery
        for (i in 0 until gallery.childCount) {
            val cell = gallery.getChildAt(i)
            val shown = mapOf(
                R.id.g3VideoMakerGalleryItemAdd to "Add tile",
                R.id.g3VideoMakerGalleryItemAudio to "audio entry",
                R.id.g3VideoMakerGalleryItemLayoutVG to "thumbnail"
            ).filterKeys { cell.findViewById<View>(it).visibility == View.VISIBLE }.values
            println("gallery entry $i: $shown ${items[gallery.getChildAdapterPosition(cell)]}")
        }

        for (entry in clickable(activity.findViewById(R.id.g3FreeVideoCutterScrollMenu))) {
            println("tap ${activity.resources.getResourceEntryName(entry.id)}")
            entry.performClick()
        }
        for (i in 0 until gallery.childCount) {
            println("tap gallery entry $i")
            val time = SystemClock.uptimeMillis()
            gallery.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            gallery.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun copyGallery() {
        val source = File(System.getProperty("gallery") ?: return)
        val target = File(Environment.getExternalStorageDirectory(), "${Environment.DIRECTORY_PICTURES}/G3Gif/Abc")
        target.mkdirs()
        val durations = Properties()
        File(source, "durations.properties").takeIf { it.exists() }?.reader()?.use { durations.load(it) }
        for (file in source.listFiles { f -> f.extension in listOf("mp4", "mp3", "gif") }.orEmpty()) {
            val copy = file.copyTo(File(target, file.name), true)
            copy.setLastModified(file.lastModified())
            durations.getProperty(file.name)?.let {
                ShadowMediaMetadataRetriever.addMetadata(copy.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, it)
            }
        }
    }

    // The views that the menu wires to its click listener, in layout order
    private fun clickable(view: View): List<View> = when {
        view.hasOnClickListeners() -> listOf(view)
        view is ViewGroup && view !is RecyclerView -> (0 until view.childCount).flatMap { clickable(view.getChildAt(it)) }
        else -> emptyList()
    }
}
