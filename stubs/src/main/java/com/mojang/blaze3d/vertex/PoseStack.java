// Stand-in for Mojang's PoseStack: a real stack of translate/scale transforms (no matrices beyond that).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

public class PoseStack {
    /** One pose: x' = tx + sx * x (likewise y, z). */
    public record Pose(float tx, float ty, float tz, float sx, float sy, float sz) {}

    private final ArrayDeque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(0, 0, 0, 1, 1, 1));
    }

    public void pushPose() { stack.push(stack.peek()); }

    public void popPose() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
    }

    public void translate(float x, float y, float z) {
        Pose p = stack.pop();
        stack.push(new Pose(p.tx + p.sx * x, p.ty + p.sy * y, p.tz + p.sz * z, p.sx, p.sy, p.sz));
    }

    public void scale(float x, float y, float z) {
        Pose p = stack.pop();
        stack.push(new Pose(p.tx, p.ty, p.tz, p.sx * x, p.sy * y, p.sz * z));
    }

    public Pose last() { return stack.peek(); }
    public int depth() { return stack.size(); }
}
