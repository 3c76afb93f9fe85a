package screenoff.lock;

import animations.FadeSprite;

/**
 * Playback state for one scene. stage and lockTimeout start at 0. The FadeSprite constructor
 * argument is kept as a Scene.
 */
public final class AnimState {
    public Scene scene;
    public boolean loop;
    public int stage = 0;
    public boolean reverse;
    public long lockTimeout = 0;

    public AnimState(FadeSprite scene, boolean loop, boolean reverse) {
        this.scene = scene;
        this.loop = loop;
        this.reverse = reverse;
    }

    public AnimState() {
    }
}
