/*
 * Outbox list screen. Its presenter is injected through an OutboxModule subcomponent of
 * MainActivity, handed to the base class as presenter with type 3, and fed loading and description
 * state before each query.
 */
package app.ui.fragments

import android.os.Bundle
import app.di.OutboxModule
import app.view.contract.ProductPresenterBase
import com.brinedex.ui.activities.MainActivity
import javax.inject.Inject

class OutboxFragment2 : OutboxListFragment() {

    @Inject
    override lateinit var outboxPresenter: ProductPresenterBase

    /**
     * Injection, presenter and type are set before super.onCreate, so they are in place when the
     * base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).component.plus(
            OutboxModule()
        ).inject(this)
        presenter = outboxPresenter
        type = 3
        presenter.setQuantity(type)
        super.onCreate(savedInstanceState)

    }

    fun reloadOutbox(loading: Boolean, description: String?) {
        presenter.setLoading(loading)
        presenter.setDescription(description)
        // The progress include becomes the sole visible view before updateQuery starts the reload.
        showProgressDialog()
        presenter.updateQuery(description)
    }

    companion object {

        fun create(): OutboxFragment2 {
            return OutboxFragment2()
        }
    }
}
