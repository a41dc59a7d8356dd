/*
 * Lists the mp4, mp3 and gif files directly inside one folder as ModelItemGallery entries, loads
 * thumbnails into ImageViews with Glide, and formats media durations. getListComponentInPath reads
 * each mp4 or mp3 duration through getDuration, which formats the milliseconds with
 * formateMilliSeccond. Gif entries get an empty duration. The thumbnail methods do not depend on
 * the listing and need only a path and a target view.
 */
package g3.module.freevideocutterjoiner.easyvideo.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.entities.ModelItemGallery

import java.io.File
import java.util.Arrays
import java.util.Comparator

class MenuUtilsFile {

    /**
     * Returns an empty list when the folder does not exist or cannot be listed; files with other
     * endings are skipped.
     */
    fun getListComponentInPath(pathFolder: String): ArrayList<ModelItemGallery> {
        var listComponent = ArrayList<ModelItemGallery>()
        val file = File(pathFolder)
        if (file.exists()) {
            var videoTypes: Array<String> = arrayOf("mp4", "mp3", "gif")
            var files = file.listFiles()
            Log.e("Truyen", "getListComponentInPath: ${files?.size}")
            // Newest files first
            if (files != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Below API level N the files stay in the order listFiles returned them, which
                // that method does not define.
                Arrays.sort(files, Comparator.comparingLong { obj: File -> obj.lastModified()}
                    .reversed()
                )
            }
            if (files != null) {
                for (ff in files) {
                    // The match is a case-sensitive name suffix, so "clipmp4" without a dot
                    // matches while "CLIP.MP4" does not.
                    if (ff.name.endsWith(videoTypes[0])) {
                        val name = ff.name
                        val path = ff.absolutePath
                        // Opens a MediaMetadataRetriever for each file, so a large folder means
                        // file I/O per entry on the calling thread.
                        val time = getDuration(ff)
                        listComponent.add(ModelItemGallery(name, path, MenuConstant.GAL_TYPE_MP4, time))
                    } else if (ff.name.endsWith(videoTypes[1])) {
                        val name = ff.name
                        val path = ff.absolutePath
                        val time = getDuration(ff)
                        listComponent.add(ModelItemGallery(name, path, MenuConstant.GAL_TYPE_MP3, time))
                    } else if (ff.name.endsWith(videoTypes[2])) {
                        val name = ff.name
                        val path = ff.absolutePath
                        listComponent.add(ModelItemGallery(name, path, MenuConstant.GAL_TYPE_GIF, ""))
                    }
                }

            }

        }
        return listComponent
    }

    // Trích xuất hình ảnh đại diện của video
    fun getThumbOfVideo(context: Context, pathVideo: String, img: ImageView) {
        val options = RequestOptions()
            .frame(0)
        Glide.with(context)
            .load(pathVideo)
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(img)
    }

    // Trích xuất hình ảnh đại diện của gif
    fun getThumbOfGif(context: Context, pathGif: String, img: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(pathGif)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(img)
    }

    // Trích xuất tổng thời gian của video, audio
    fun getDuration(file: File): String {
        val retriever = MediaMetadataRetriever()
        // A file that cannot be opened or has no duration metadata gets an empty duration.
        try {
            retriever.setDataSource(file.absolutePath)
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            return formateMilliSeccond(duration!!.toLong())
        } catch (e: Exception) {
            return ""
        } finally {
            // release runs on every path, including after the return inside try.
            retriever.release()
        }
    }


    // Formats as m:ss, or h:mm:ss from one hour on
    fun formateMilliSeccond(milliseconds: Long): String {
        // For example, 3,725,000 ms gives 1, 2 and 5, which formats as "1:02:05".
        val hours = (milliseconds / (1000 * 60 * 60)).toInt()
        // For 5,000,000 ms, the remainder after one hour is 1,400,000 ms, which gives 23 minutes;
        // the next line gives 20 seconds, so the result is "1:23:20".
        val minutes = ((milliseconds % (1000 * 60 * 60)).toInt()) / (1000 * 60)
        val seconds = ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000).toInt()

        var s = ""
        if (hours > 0) {
            s = if (minutes < 10) "$hours:0" else "$hours:"
        }
        // The seconds are always zero-padded, the minutes only after hours, so 65,000 ms formats
        // as "1:05".
        s = if (seconds < 10) {
            "$s$minutes:0$seconds"
        } else {
            "$s$minutes:$seconds"
        }
        return s
    }
}
