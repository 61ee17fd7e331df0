/*
 * Compiles a GLSL shader of a given GL type through GLES20 and keeps its id, or wraps an id that
 * already exists. The String constructor runs the compile step before delegating, and delete
 * releases the shader. All of these calls need a current GL context on the calling thread.
 */
package app.render;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

import com.otaliastudios.opengl.core.Egloo;

import com.otaliastudios.opengl.internal.GlKt;

public final class Shader2 {
  private static final Compiler COMPILER = new Compiler(null);
  private final int shaderId;
  private final int type;

  private static final class Compiler {
    public Compiler(DefaultConstructorMarker marker) {
      this();
    }

    public static final int compile(Compiler compiler, int i, String source) {
      return compiler.compileSource(i, source);
    }

    private final int compileSource(int i, String source) {
      int shader = GLES20.glCreateShader(i);
      Egloo.checkGlError(Intrinsics.stringPlus("glCreateShader type=", Integer.valueOf(i)));
      GLES20.glShaderSource(shader, source);
      GLES20.glCompileShader(shader);
      int[] status = new int[1];
      GLES20.glGetShaderiv(shader, GlKt.getGL_COMPILE_STATUS(), status, 0);
      // A non-zero GL_COMPILE_STATUS means success. On failure the log is read before
      // glDeleteShader, because it is gone after deletion, and the exception carries the type, the
      // log and the full source.
      if (status[0] != 0) {
        return shader;
      }
      String message = "Could not compile shader " + i + ": '" + ((Object) GLES20.glGetShaderInfoLog(shader)) + "' source: " + source;
      GLES20.glDeleteShader(shader);
      throw new RuntimeException(message);
    }

    private Compiler() {
    }
  }

  public Shader2(int i, int i2) {
    this.type = i;
    this.shaderId = i2;
  }

  public final int getShaderId() {
    return this.shaderId;
  }

  public final void delete() {
    GLES20.glDeleteShader(this.shaderId);
  }

  public Shader2(int i, String source) {
    this(i, Compiler.compile(COMPILER, i, source));
  }
}
