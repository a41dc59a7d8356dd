/*
 * Checks MenuUtilsFile. getListComponentInPath keeps only mp4, mp3 and gif files, newest
 * modification first, each with a type per extension and a formatted duration, and returns an
 * empty list for a missing folder. formateMilliSeccond writes m:ss, adding hours only from one
 * hour on.
 */
package g3.module.freevideocutterjoiner.easyvideo.utils

import android.media.MediaMetadataRetriever

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever

import java.io.File

@RunWith(RobolectricTestRunner::class)
class MenuUtilsFileTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun listsMp4Mp3AndGifNewestFirstWithTypesAndDurations() {
        val durations = mapOf("old.mp4" to "5000", "new.mp3" to "3725000")
        for ((index, name) in listOf("bad.mp4", "old.mp4", "notes.txt", "mid.gif", "new.mp3").withIndex()) {
            val file = folder.newFile(name)
            // A later index means a newer file, so the expected order reverses creation, with
            // notes.txt left out.
            file.setLastModified(1_000_000L + index * 1000)
            durations[name]?.let {
                ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, it)
            }
        }
        val list = MenuUtilsFile().getListComponentInPath(folder.root.path)
        // Types are mp4 0, mp3 1 and gif 2. 3725000 ms is 1 h 2 min 5 s, and a file without
        // duration metadata gets an empty time.
        assertEquals(
            listOf("new.mp3 1 1:02:05", "mid.gif 2 ", "old.mp4 0 0:05", "bad.mp4 0 "),
            list.map { "${it.name} ${it.type} ${it.time}" })
        assertEquals(File(folder.root, "new.mp3").absolutePath, list[0].path)
        assertEquals(0, MenuUtilsFile().getListComponentInPath(File(folder.root, "none").path).size)
    }

    @Test
    fun formatsMinutesAndSecondsWithHoursOnlyWhenThereAreAny() {
        val file = MenuUtilsFile()
        assertEquals("0:00", file.formateMilliSeccond(0))
        assertEquals("1:05", file.formateMilliSeccond(65_000))
        assertEquals("59:59", file.formateMilliSeccond(3_599_000))
        assertEquals("1:00:10", file.formateMilliSeccond(3_610_000))
    }
}
