// Stand-in for Sceneform (com.google.ar.sceneform) math.Quaternion; not the library's code.
package com.google.ar.sceneform.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;

    public Quaternion() {
    }

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Quaternion(Quaternion q) {
        this(q.x, q.y, q.z, q.w);
    }

    public Quaternion normalized() {
        float len = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        return len == 0f ? identity() : new Quaternion(x / len, y / len, z / len, w / len);
    }

    public Quaternion inverted() {
        float n = x * x + y * y + z * z + w * w;
        return n == 0f ? identity() : new Quaternion(-x / n, -y / n, -z / n, w / n);
    }

    public static Quaternion identity() {
        return new Quaternion();
    }

    public static Quaternion multiply(Quaternion a, Quaternion b) {
        return new Quaternion(
                a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    public static Vector3 rotateVector(Quaternion q, Vector3 v) {
        float cx = q.y * v.z - q.z * v.y + q.w * v.x;
        float cy = q.z * v.x - q.x * v.z + q.w * v.y;
        float cz = q.x * v.y - q.y * v.x + q.w * v.z;
        return new Vector3(
                v.x + 2f * (q.y * cz - q.z * cy),
                v.y + 2f * (q.z * cx - q.x * cz),
                v.z + 2f * (q.x * cy - q.y * cx));
    }

    /** Rotation of angleDegrees about axis. */
    public static Quaternion axisAngle(Vector3 axis, float angleDegrees) {
        Vector3 n = axis.normalized();
        double half = Math.toRadians(angleDegrees) / 2.0;
        float s = (float) Math.sin(half);
        return new Quaternion(n.x * s, n.y * s, n.z * s, (float) Math.cos(half));
    }

    /** Rotation that turns the forward axis (-Z) toward forwardInWorld, with Y as close to desiredUpInWorld as possible. */
    public static Quaternion lookRotation(Vector3 forwardInWorld, Vector3 desiredUpInWorld) {
        Vector3 zAxis = forwardInWorld.normalized();
        zAxis.set(-zAxis.x, -zAxis.y, -zAxis.z);
        Vector3 xAxis = Vector3.cross(desiredUpInWorld, zAxis).normalized();
        Vector3 yAxis = Vector3.cross(zAxis, xAxis);
        float m00 = xAxis.x, m01 = yAxis.x, m02 = zAxis.x;
        float m10 = xAxis.y, m11 = yAxis.y, m12 = zAxis.y;
        float m20 = xAxis.z, m21 = yAxis.z, m22 = zAxis.z;
        float trace = m00 + m11 + m22;
        if (trace > 0f) {
            float s = (float) Math.sqrt(trace + 1f) * 2f;
            return new Quaternion((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, 0.25f * s);
        } else if (m00 > m11 && m00 > m22) {
            float s = (float) Math.sqrt(1f + m00 - m11 - m22) * 2f;
            return new Quaternion(0.25f * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s);
        } else if (m11 > m22) {
            float s = (float) Math.sqrt(1f + m11 - m00 - m22) * 2f;
            return new Quaternion((m01 + m10) / s, 0.25f * s, (m12 + m21) / s, (m02 - m20) / s);
        }
        float s = (float) Math.sqrt(1f + m22 - m00 - m11) * 2f;
        return new Quaternion((m02 + m20) / s, (m12 + m21) / s, 0.25f * s, (m10 - m01) / s);
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
