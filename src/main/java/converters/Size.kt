/*
 * Copies an android.util.Size's width and height into a CameraResolution.
 */
package converters

import android.util.Size
import app.camera6.CameraResolution

fun toResolution(size: Size): CameraResolution = CameraResolution(size.width, size.height)
