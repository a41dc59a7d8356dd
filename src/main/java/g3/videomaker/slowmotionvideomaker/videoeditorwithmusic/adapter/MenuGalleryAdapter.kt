/*
 * Shows gallery items in a RecyclerView as square cells and reports a tap on a cell through a
 * callback. onCreateViewHolder inflates one layout for every item, and onBindViewHolder passes the
 * model at each position to GalleryViewHolder.bind. bind picks the visible sub-views from the
 * model's type, loads a thumbnail for video and GIF items, sizes the cell to widthItem and
 * attaches the touch listener. getItemCount and binding both read the public mListModelItemGallery
 * directly.
 */
package g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import g3.module.freevideocutterjoiner.easyvideo.R
import g3.module.freevideocutterjoiner.easyvideo.appinterface.OnCustomClickListener
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuConstant
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuUtils
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuUtilsFile
import g3.module.freevideocutterjoiner.easyvideo.utils.MenuUtilsLibAnimKotlin
import g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.entities.ModelItemGallery

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.g3_free_video_cutter_item_gallery.view.*

class MenuGalleryAdapter(
    var mListModelItemGallery: ArrayList<ModelItemGallery>,
    private var widthItem: Int,
private val onItemGalleryClick: (ModelItemGallery) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.g3_free_video_cutter_item_gallery,
        parent,
        false
        )
    return GalleryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mListModelItemGallery.size
    }

    // onCreateViewHolder always returns a GalleryViewHolder, so this when always takes its single
    // branch.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GalleryViewHolder -> {
                holder.bind(mListModelItemGallery[position])
            }
        }
    }

    // Inner class, so bind can read the adapter's widthItem and onItemGalleryClick.
    inner class GalleryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View?
            get() = itemView

        fun bind( model: ModelItemGallery) {
            // Each branch sets all three of the add icon, the audio view and the thumbnail layout,
            // because a recycled holder may still show the previous item's state. Any type other
            // than MP4, MP3 or GIF falls into else and shows only the add icon.
            when (model.type) {
                // video
                MenuConstant.GAL_TYPE_MP4 -> {
                    itemView.g3VideoMakerGalleryItemLayoutVG.visibility = View.VISIBLE
                    // The play icon overlays the thumbnail that MenuUtilsFile loads from
                    // model.path into g3VideoMakerGalleryItemVG.
                    itemView.g3VideoMakerGalleryItemImgThumb.setImageResource(R.drawable.g3_free_video_cutter_menu_item_ic_play)
                    MenuUtilsFile().getThumbOfVideo(itemView.context, model.path, itemView.g3VideoMakerGalleryItemVG)
                    itemView.g3VideoMakerGalleryItemAdd.visibility= View.GONE
                    itemView.g3VideoMakerGalleryItemAudio.visibility= View.GONE

                }
                // audio
                MenuConstant.GAL_TYPE_MP3 -> {
                    itemView.g3VideoMakerGalleryItemAudio.visibility= View.VISIBLE
                    itemView.g3VideoMakerGalleryItemAdd.visibility= View.GONE
                    itemView.g3VideoMakerGalleryItemLayoutVG.visibility = View.GONE
                }
                // gif
                MenuConstant.GAL_TYPE_GIF -> {
                    itemView.g3VideoMakerGalleryItemLayoutVG.visibility = View.VISIBLE
                    itemView.g3VideoMakerGalleryItemImgThumb.setImageResource(R.drawable.g3_free_video_cutter_menu_item_ic_gif)
                    MenuUtilsFile().getThumbOfGif(itemView.context, model.path, itemView.g3VideoMakerGalleryItemVG)
                    itemView.g3VideoMakerGalleryItemAdd.visibility= View.GONE
                    itemView.g3VideoMakerGalleryItemAudio.visibility= View.GONE
                }
                else -> {
                    itemView.g3VideoMakerGalleryItemAdd.visibility= View.VISIBLE
                    itemView.g3VideoMakerGalleryItemAudio.visibility= View.GONE
                    itemView.g3VideoMakerGalleryItemLayoutVG.visibility = View.GONE
                }
            }
            // Runs on every bind, for every type, so each cell is a widthItem by widthItem square,
            // for example 300 by 300 pixels when widthItem is 300.
            MenuUtils().resizeViewByPixel(itemView.g3VideoMakerGalleryItemLayout, widthItem, widthItem)
            // The listener captures the model from this bind call and passes it unchanged to
            // onItemGalleryClick.
            MenuUtilsLibAnimKotlin.setOnCustomTouchViewScaleNotOther(itemView, object: OnCustomClickListener {
                override fun onCustomClick(v: View, motionEvent: MotionEvent) {
                    onItemGalleryClick(model)
                }
            })
        }
    }
}
