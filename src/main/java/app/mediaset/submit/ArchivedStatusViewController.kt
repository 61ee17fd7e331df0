package app.mediaset.submit

import android.widget.TextView
import app.res.StringIds
import app.ui.binding.TextOverlayBinding
import com.brinedex.data.models.mediaset.MediaSetModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * Shows a delivered media set: the date it was delivered and the hours its delivery took from
 * ordered_at (all epoch seconds). Without both times, the product's delivery time is shown.
 */
open class ArchivedStatusViewController(private val binding: TextOverlayBinding) {

    val labelView: TextView = binding.titleView
    val valueView: TextView = binding.subtitleView
    val unitView: TextView = binding.footerView

    /** When the set was finished, in epoch seconds; 0 when unknown. */
    protected open fun finishedAt(model: MediaSetModel): Long =
        if (model.deliveredAt != 0L) model.deliveredAt else model.doneAt

    fun bind(model: MediaSetModel, deliveryTime: Int) {
        val finishedAt = finishedAt(model)
        labelView.text = if (finishedAt != 0L) DATE_FORMAT.format(Date(finishedAt * 1000L)) else ""
        val hours = if (finishedAt != 0L && model.orderedAt != 0L && finishedAt >= model.orderedAt) {
            ceil((finishedAt - model.orderedAt) / 3600.0).toInt()
        } else {
            deliveryTime
        }
        valueView.text = hours.toString()
        unitView.text = binding.root.context.getString(StringIds.deliveryTimeUnit)
    }

    private companion object {
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    }
}
