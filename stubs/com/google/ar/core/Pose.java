// Stand-in for ARCore (com.google.ar:core) Pose: rigid transform, translation plus unit quaternion (x, y, z, w); not the library's code.
package com.google.ar.core;

public class Pose {
    public static final Pose IDENTITY = new Pose(new float[]{0f, 0f, 0f}, new float[]{0f, 0f, 0f, 1f});

    private final float[] t;
    private final float[] q;

    public Pose(float[] translation, float[] rotation) {
        t = translation.clone();
        q = rotation.clone();
    }

    public float tx() {
        return t[0];
    }

    public float ty() {
        return t[1];
    }

    public float tz() {
        return t[2];
    }

    public float[] getRotationQuaternion() {
        return q.clone();
    }

    public Pose extractRotation() {
        return new Pose(new float[3], q);
    }

    /** this * rhs: rhs expressed in this pose's frame. */
    public Pose compose(Pose rhs) {
        float[] r = rotate(q, rhs.t);
        float[] a = q, b = rhs.q;
        float[] m = {
                a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
                a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
                a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
                a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]};
        return new Pose(new float[]{t[0] + r[0], t[1] + r[1], t[2] + r[2]}, m);
    }

    private static float[] rotate(float[] q, float[] v) {
        float x = q[0], y = q[1], z = q[2], w = q[3];
        float cx = y * v[2] - z * v[1] + w * v[0];
        float cy = z * v[0] - x * v[2] + w * v[1];
        float cz = x * v[1] - y * v[0] + w * v[2];
        return new float[]{
                v[0] + 2f * (y * cz - z * cy),
                v[1] + 2f * (z * cx - x * cz),
                v[2] + 2f * (x * cy - y * cx)};
    }

    @Override
    public String toString() {
        return String.format("t:[x:%.3f, y:%.3f, z:%.3f], q:[x:%.2f, y:%.2f, z:%.2f, w:%.2f]", t[0], t[1], t[2], q[0], q[1], q[2], q[3]);
    }
}
