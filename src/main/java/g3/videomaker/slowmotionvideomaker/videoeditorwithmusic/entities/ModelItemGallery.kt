/*
 * Immutable record of name, path, integer type and time text, compared by all four fields.
 */
package g3.videomaker.slowmotionvideomaker.videoeditorwithmusic.entities

data class ModelItemGallery(
    val name: String,
    val path: String,
    val type: Int,
    val time: String
)
