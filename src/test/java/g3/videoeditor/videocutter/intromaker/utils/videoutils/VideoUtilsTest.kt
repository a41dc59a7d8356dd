/*
 * Checks how VideoUtils decides that a theme is downloaded, by looking for folders under
 * GlobalDef.PATH_FOLDER_EXTRACT. setUp points that path at a fresh temporary folder ending in a
 * separator.
 */
package g3.videoeditor.videocutter.intromaker.utils.videoutils

import g3.coreview.GlobalDef
import g3.videoeditor.videocutter.intromaker.model.theme_online.ThemeOnline

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() {
        GlobalDef.PATH_FOLDER_EXTRACT = folder.root.path + File.separator
    }

    @Test
    fun checkFileExistsMarksAThemeDownloadedWhenAnyOfItsFoldersExists() {
        // A theme counts as downloaded when a folder with its plain name, or with a _720 or _1080
        // suffix, exists; other_480 does not count.
        listOf("plain", "hd_720", "fullhd_1080", "other_480").forEach { folder.newFolder(it) }
        val themes = arrayListOf(ThemeOnline("plain"), ThemeOnline("hd"), ThemeOnline("fullhd"), ThemeOnline("other"))
        assertEquals(listOf(true, true, true, false), VideoUtils.checkFileExists(themes).map { it.downloaded })
    }

    @Test
    fun checkFileExistsRemoveReturnsJustTheMissingThemesOnEachCall() {
        folder.newFolder("here_720")
        val here = ThemeOnline("here")
        val missing = ThemeOnline("missing")
        repeat(2) {
            // Repeated on the same objects, so the second result must not depend on the downloaded
            // flags that the first call set.
            assertEquals(listOf(missing), VideoUtils.checkFileExistsRemove(arrayListOf(here, missing)))
        }
        assertEquals(listOf(true, false), listOf(here.downloaded, missing.downloaded))
    }
}
