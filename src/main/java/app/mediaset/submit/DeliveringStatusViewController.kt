package app.mediaset.submit

import android.widget.TextView
import app.res.StringIds
import app.ui.binding.LoadingProgressBinding
import com.brinedex.data.models.mediaset.MediaSetModel
import kotlin.math.ceil

/**
 * Shows an ordered media set's delivery countdown: the hours left and a progress bar of the time
 * used, counted from ordered_at (epoch seconds) over the delivery time plus the set's extra and
 * weekend hours. Refreshes every minute until [stop].
 */
class DeliveringStatusViewController(private val binding: LoadingProgressBinding) {

    val labelView: TextView = binding.firstText
    val valueView: TextView = binding.secondText
    val unitView: TextView = binding.thirdText

    private var model: MediaSetModel? = null
    private var deliveryTime = 0
    private val tick = Runnable { update() }

    fun bind(model: MediaSetModel, deliveryTime: Int) {
        this.model = model
        this.deliveryTime = deliveryTime
        val context = binding.root.context
        labelView.text = context.getString(StringIds.processing)
        unitView.text = context.getString(StringIds.deliveryTimeUnit)
        binding.progressBar.max = 100
        update()
    }

    /** Stops the refresh; a later bind starts it again. */
    fun stop() {
        binding.root.removeCallbacks(tick)
    }

    private fun update() {
        stop()
        val model = model ?: return
        val totalMillis = (deliveryTime + model.extraTime + model.weekendHours) * HOUR_MILLIS
        val elapsed = (System.currentTimeMillis() - model.orderedAt * 1000L).coerceAtLeast(0L)
        val left = (totalMillis - elapsed).coerceAtLeast(0L)
        valueView.text = ceil(left.toDouble() / HOUR_MILLIS).toInt().toString()
        binding.progressBar.progress =
            if (totalMillis <= 0L) 100 else (elapsed * 100 / totalMillis).coerceAtMost(100L).toInt()
        if (left > 0L) binding.root.postDelayed(tick, MINUTE_MILLIS)
    }

    private companion object {
        const val MINUTE_MILLIS = 60_000L
        const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    }
}
