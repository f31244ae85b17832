package com.talratra.guang.content.base.scene.integral.jxw;

/**
 * What the JuXiangWan (integral wall) scene shows first.
 */
public enum JuXiangWanLabel {
    TASK,
    GAME
}
