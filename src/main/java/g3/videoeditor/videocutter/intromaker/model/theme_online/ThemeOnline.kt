package g3.videoeditor.videocutter.intromaker.model.theme_online

/**
 * A theme of the online list: nameFolder is the folder it is extracted to, downloaded tells
 * whether that folder is on the device.
 */
class ThemeOnline(var nameFolder: String, var downloaded: Boolean = false)
