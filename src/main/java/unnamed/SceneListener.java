package unnamed;

/** Hears a JuXiangWan scene started by its module. */
public interface SceneListener {
}
