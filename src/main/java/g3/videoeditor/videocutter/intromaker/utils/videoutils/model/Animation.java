/*
 * Plain enum of animation kinds; NONE holds ordinal zero.
 */
package g3.videoeditor.videocutter.intromaker.utils.videoutils.model;

public enum Animation {
    NONE, FADE, FLY, LANDING, ROTATION, GROW, FLIP_V, FLIP_H, RANDOM_BAR;
}
