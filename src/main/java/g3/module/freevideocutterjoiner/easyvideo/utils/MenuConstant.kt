/*
 * Integer codes for gallery item types; MenuUtilsFile assigns the MP4, MP3 and GIF codes.
 */
package g3.module.freevideocutterjoiner.easyvideo.utils

object MenuConstant {
    const val GAL_TYPE_MP4 = 0
    const val GAL_TYPE_MP3 = 1
    const val GAL_TYPE_GIF = 2
    const val GAL_TYPE_ADD = 3
}
