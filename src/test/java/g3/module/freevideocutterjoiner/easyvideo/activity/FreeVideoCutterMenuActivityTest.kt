/*
 * Checks the menu screen through TestMenuActivity under Robolectric, whose paused main looper lets
 * each test move time forward step by step. The tests cover four things: the splash hides the menu
 * for three seconds, each menu entry reaches its own listener callback, the gallery lists the Add
 * tile before the folder's files and reports a tapped file, and delayTime waits its full delay.
 * Each test starts a fresh activity with start(), moves the clock with idle(), and reads results
 * from the calls list that the activity's recording listener fills.
 */
package g3.module.freevideocutterjoiner.easyvideo.activity

import android.Manifest
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import g3.module.freevideocutterjoiner.easyvideo.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FreeVideoCutterMenuActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and listener exist
     * on return.
     */
    private fun start(): TestMenuActivity = Robolectric.buildActivity(TestMenuActivity::class.java).setup().get()

    /**
     * Runs the main-looper tasks that fall due within the next millis of Robolectric's clock.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun menuIsShownAfterTheSplashWithTheHeaderSizedFromTheScreenWidth() {
        // Robolectric's clock runs on through the splash animations while the activity starts
        val created = SystemClock.uptimeMillis()
        val activity = start()
        val menu = activity.findViewById<View>(R.id.g3FreeVideoCutterScrollMenu)
        // Idles up to 2999 ms after creation, whatever start() already used, so the menu must
        // still be hidden one millisecond before the three-second mark. For example, if setup took
        // 400 ms, this idles 2599 ms.
        idle(created + 2999 - SystemClock.uptimeMillis())
        assertEquals(View.GONE, menu.visibility)
        idle(100)
        assertEquals(View.VISIBLE, menu.visibility)
        val width = activity.resources.displayMetrics.widthPixels
        // The header height is 0.55679 of the screen width, truncated; at 1080 px wide that is 601
        // px.
        assertEquals((width * 0.55679f).toInt(), activity.findViewById<View>(R.id.g3FreeVideoCutterIvBgHeader).layoutParams.height)
        val create = activity.findViewById<View>(R.id.g3FreeVideoCutterCreateVideo).layoutParams as android.widget.RelativeLayout.LayoutParams
        // The create button is a square 0.47 of the width on each side, with a top margin of a
        // quarter of the width; at 1080 px that is 507 and 270.
        assertEquals((width * 0.47f).toInt(), create.width)
        assertEquals((width * 0.47f).toInt(), create.height)
        assertEquals((width * 0.25f).toInt(), create.topMargin)
    }

    @Test
    fun eachMenuEntryReachesItsOwnCallback() {
        val activity = start()
        // The insertion order of linkedMapOf is the tap order, and calls must equal it exactly, so
        // a swapped wiring or an extra callback fails the test.
        val entries = linkedMapOf(
            R.id.g3FreeVideoCutterIvMenu to "onClickMenuLeft",
            R.id.g3FreeVideoCutterCreateVideo to "onClickCreateVideo",
            R.id.g3FreeVideoCutterLlTrimmer to "onClickTrimmer",
            R.id.g3FreeVideoCutterLlVideoJoiner to "onClickVideoJoiner",
            R.id.g3FreeVideoCutterLlVideoMp3 to "onClickVideoMp3",
            R.id.g3FreeVideoCutterLlVCropVideo to "onClickCropVideo",
            R.id.g3FreeVideoCutterLlFilterVideo to "onClickFilterVideo",
            R.id.g3FreeVideoCutterLlRotateVideo to "onClickRotateVideo",
            R.id.g3FreeVideoCutterLlAddAudio to "onClickAddAudio",
            R.id.g3FreeVideoCutterLlAdjustVideo to "onClickAdjustVideo",
            R.id.g3FreeVideoCutterLlReverseVideo to "onClickReverseVideo",
            R.id.g3FreeVideoCutterLlFormatVideo to "onClickFormatVideo",
            R.id.g3FreeVideoCutterLlVideoToGif to "onClickVideoToGif",
            R.id.g3FreeVideoCutterLlFastSlow to "onClickFastSlow",
            R.id.g3FreeVideoCutterLlViewAll to "onClickViewAll"
        )
        for (id in entries.keys) {
            // performClick returns true only when a click listener is attached, so every entry
            // must be wired.
            assertTrue(activity.findViewById<View>(id).performClick())
        }
        assertEquals(entries.values.toList(), activity.calls)
    }

    @Test
    fun galleryShowsTheAddTileThenTheFilesAndReportsATap() {
        // Granted up front so that the later requestPermission goes straight to loading the
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val folder = File(Environment.getExternalStorageDirectory(), "Pictures/G3Gif/Abc")
        folder.mkdirs()
        // Modification times fall with the index, so the mp4 is newest and a newest-first listing
        // keeps this order; each file reports 65000 ms.
        for ((index, name) in listOf("clip.mp4", "song.mp3", "anim.gif").withIndex()) {
            val file = File(folder, name)
            file.writeText(name)
            file.setLastModified(3_000_000L - index * 1000)
            ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        }
        val activity = start()
        // Lets the splash finish before asking, then idles 100 ms more before the list is read.
        idle(3000)
        activity.requestPermission()
        idle(100)

        val list = activity.findViewById<RecyclerView>(R.id.g3FreeVideoCutterRvGallery)
        // Four cells: the Add tile plus the three files.
        assertEquals(4, list.childCount)
        // Which of the Add tile, the audio entry and the thumbnail each cell shows
        val shown = (0 until 4).map { i ->
            val cell = list.getChildAt(i)
            listOf(R.id.g3VideoMakerGalleryItemAdd, R.id.g3VideoMakerGalleryItemAudio, R.id.g3VideoMakerGalleryItemLayoutVG)
                .filter { cell.findViewById<View>(it).visibility == View.VISIBLE }
        }
        // The Add tile leads; the mp4 and the gif show a thumbnail, and the mp3 shows the audio
        // entry.
        assertEquals(listOf(
            listOf(R.id.g3VideoMakerGalleryItemAdd),
            listOf(R.id.g3VideoMakerGalleryItemLayoutVG),
            listOf(R.id.g3VideoMakerGalleryItemAudio),
            listOf(R.id.g3VideoMakerGalleryItemLayoutVG)
        ), shown)
        // Cells 1 and 3 hold the mp4 and the gif; their thumbnails must use the play and gif
        // drawables.
        val icons = listOf(1, 3).map {
            shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.g3VideoMakerGalleryItemImgThumb).drawable).createdFromResId
        }
        assertEquals(listOf(R.drawable.g3_free_video_cutter_menu_item_ic_play, R.drawable.g3_free_video_cutter_menu_item_ic_gif), icons)

        val cell = list.getChildAt(2)
        val time = SystemClock.uptimeMillis()
        // A down and an up at (5, 5), inside the cell and 50 ms apart, count as one tap on the mp3
        // cell.
        cell.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        cell.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val song = File(folder, "song.mp3").absolutePath
        // The callback carries the item: type 1 for mp3, and 65000 ms shown as 1:05.
        assertEquals(listOf("onClickItemGallery ModelItemGallery(name=song.mp3, path=$song, type=1, time=1:05)"), activity.calls)
    }

    @Test
    fun delayTimeRunsItsBlockOnlyOnceTheDelayHasPassed() {
        val activity = start()
        // Once the splash animations are over
        idle(5000)
        var ran = false
        // Scheduled from the current clock. Idling 499 ms stays one short of the delay, so only
        // the final millisecond may run the block.
        activity.delayTime({ ran = true }, 500)
        idle(499)
        assertFalse(ran)
        idle(1)
        assertTrue(ran)
    }
}
