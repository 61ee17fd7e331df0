package converters

import android.util.Range
import app.camera6.FpsRange

/** A camera2 target fps range (frames per second) as an FpsRange. */
fun toFpsRange(range: Range<*>): FpsRange =
    FpsRange((range.lower as Number).toInt(), (range.upper as Number).toInt())
