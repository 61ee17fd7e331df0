// Stand-in for Sceneform (com.google.ar.sceneform) math.Vector3; not the library's code.
package com.google.ar.sceneform.math;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3(Vector3 v) {
        set(v);
    }

    public void set(Vector3 v) {
        set(v.x, v.y, v.z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public Vector3 normalized() {
        float len = length();
        return len == 0f ? zero() : new Vector3(x / len, y / len, z / len);
    }

    public static Vector3 add(Vector3 a, Vector3 b) {
        return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    public static Vector3 subtract(Vector3 a, Vector3 b) {
        return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static float dot(Vector3 a, Vector3 b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static Vector3 cross(Vector3 a, Vector3 b) {
        return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public static Vector3 zero() {
        return new Vector3();
    }

    public static Vector3 up() {
        return new Vector3(0f, 1f, 0f);
    }

    public static Vector3 right() {
        return new Vector3(1f, 0f, 0f);
    }

    /** Forward is -Z. */
    public static Vector3 forward() {
        return new Vector3(0f, 0f, -1f);
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
