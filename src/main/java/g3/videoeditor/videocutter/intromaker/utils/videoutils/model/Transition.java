/*
 * Plain enum of transition kinds, with NONE first at ordinal zero.
 */
package g3.videoeditor.videocutter.intromaker.utils.videoutils.model;

public enum Transition {
    NONE, CLOCK, CIRCLE, DISSOLVE, BLIND_V, FADE, ZOOM, BLIND_H, BOARD, SLIDE_LEFT, FLASH_W, FLASH_B, SLIDE_RIGHT, SLIDE_UP, SLIDE_DOWN
}
