/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.camera10;

public abstract class AbstractCameraBase {
}
