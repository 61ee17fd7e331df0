/*
 * Looks up the location of a named attribute or uniform in a linked GL program, with
 * Factory.attribute and Factory.uniform choosing which GLES20 query runs. The location is checked
 * through Egloo and then exposed both as location and as handle, which always hold the same value.
 */
package app.render;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

import com.otaliastudios.opengl.core.Egloo;

public final class ShaderVariable {
  public static final Factory factory = new Factory(null);

  private final String name;
  private final int location;
  private final int handle;

  private enum VariableKind {
    ATTRIB,
    UNIFORM
  }

  public static final class Factory {
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final ShaderVariable attribute(int i, String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return new ShaderVariable(i, VariableKind.ATTRIB, name, null);
    }

    public final ShaderVariable uniform(int i, String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return new ShaderVariable(i, VariableKind.UNIFORM, name, null);
    }

    private Factory() {
    }
  }

  private ShaderVariable(int i, VariableKind variableKind, String name) {
    this.name = name;
    int location = 0;
    // Ordinal 0 is ATTRIB and 1 is UNIFORM, so reordering VariableKind would swap the two queries.
    switch (variableKind.ordinal()) {
      case 0:
        location = GLES20.glGetAttribLocation(i, name);
        break;
      case 1:
        location = GLES20.glGetUniformLocation(i, name);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    this.location = location;
    // The location is checked before handle is set, so if the check throws, no ShaderVariable is
    // created.
    Egloo.checkGlProgramLocation(location, name);
    this.handle = location;
  }

  public ShaderVariable(int i, VariableKind variableKind, String name, DefaultConstructorMarker defaultConstructorMarker) {
    this(i, variableKind, name);
  }

  public final int getHandle() {
    return this.handle;
  }

  public final int getLocation() {
    return this.location;
  }
}
