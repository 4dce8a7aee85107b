/*
 * Shows a paged order history list inside a state container (loading, content, empty, stub) and
 * turns user gestures into presenter calls. The presenter is assigned from outside and receives
 * the optional push given to newInstance, which provideHistoryListPresenter reads back from the
 * arguments. Reaching either end of the list asks the presenter to load earlier or later pages,
 * and swiping asks it to refresh. The presenter answers through the HistoryListView methods, which
 * fill or clear the adapter. Because those methods use requireView and adapter, they need the view
 * created and initRecycler run first.
 */
package ru.evnovel.guestapp.ui.fragment.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter
import ru.evnovel.guestapp.presentation.view.history.HistoryListView
import ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.guestapp.ui.adapters.history.HistoryListAdapter
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailFullItemDecorator
import ru.evnovel.guestapp.ui.fragment.user_activities.UserActivitiesScrollListener
import ru.evnovel.guestapp.ui.view.StateViewGroup

class OrderHistoryListFragment : BaseMvpFragment(), HistoryListView {
    companion object {
        private const val TAG = "OrderHistoryListFragment"

        /**
         * Without a push, no arguments Bundle is set at all, and provideHistoryListPresenter then
         * passes null.
         */
        fun newInstance(push: BonusChangedPush? = null): OrderHistoryListFragment {
            val fragment = OrderHistoryListFragment()
            push?.let {
                fragment.arguments = Bundle(1).apply {
                    putSerializable(KEY_BUNDLE_PUSH, push)
                }
            }
            return fragment
        }

        const val KEY_BUNDLE_PUSH = "OrderHistoryListFragment.push"
    }

    /**
     * Assigned by OrderHistoryListFragment$$PresentersBinder; internal so that the binder can
     * write it.
     */
    internal lateinit var presenter: OrderHistoryListPresenter
    /**
     * Created in initRecycler, so showContent and clearState fail if they are called before
     * onViewCreated.
     */
    private lateinit var adapter: HistoryListAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history_list_x, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRecycler()
    }

    override fun close() {
    }

    fun provideHistoryListPresenter(): OrderHistoryListPresenter {
        val arguments = arguments
        val push =
            if (arguments == null) null else arguments.getSerializable(KEY_BUNDLE_PUSH) as? BonusChangedPush
        return OrderHistoryListPresenter(push)
    }

    override fun openCallScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showContent(items: List<AdapterItem<AdapterItemHistory>>) {
        requireView().findViewById<StateViewGroup>(R.id.stateView).showContent()
        adapter.changeItems(items)
    }

    override fun showEmpty() {
        requireView().findViewById<StateViewGroup>(R.id.stateView).showEmpty()
    }

    override fun showError(message: String) {
        showErrorSnack(requireActivity(), message)
    }

    override fun showLoading() {
        requireView().findViewById<StateViewGroup>(R.id.stateView).showLoading()
    }

    override fun showStub(error: String) {
        requireView().findViewById<TextView>(R.id.stubMessage).text = error
        requireView().findViewById<StateViewGroup>(R.id.stateView).showStub()
    }

    override fun switchToOrderDetailsScreen(params: HistoryDetailParams) {
        startActivity(HistoryDetailActivity.getIntent(requireContext(), params))
    }

    override fun clearState() {
        adapter.clear()
    }

    private fun initViews() {
        requireView().findViewById<MaterialButton>(R.id.refreshButton).setOnClickListener { presenter.onRefresh() }
    }

    private fun initRecycler() {
        val list = requireView().findViewById<OnScrollUpdateRecyclerView>(R.id.historyRecycler)
        list.setOnStartAchievedFunction {
            presenter.loadPrev()
        }
        list.setOnEndAchievedFunction {
            presenter.loadNext()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).apply {
            setOnRefreshListener {
                // The swipe spinner is hidden at once instead of waiting for the refresh result.
                setRefreshing(false)
                presenter.onRefresh()
            }
        }

        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Report the scroll offset to any enclosing host that tracks tab scrolling
                listOfNotNull(
                    activity,
                    targetFragment,
                    parentFragment
                ).filterIsInstance<UserActivitiesScrollListener>()
                    .forEach {
                        // The offset is recomputed on every scroll event and sent to each matching
                        // host, so the activity and a parent can both receive it.
                        it.onTabScroll(recyclerView.computeVerticalScrollOffset())
                    }
            }
        })

        // Clicks on anything but a composed item, or on one with no entry carrying order main
        // info, are ignored. Otherwise the first such entry supplies the order id and
        // organization.
        adapter = HistoryListAdapter({ historyItem ->
            val item = (historyItem as? AdapterItemHistory.ComposedValuesItem)?.items?.find {
                it.orderMainInfo != null
            } ?: return@HistoryListAdapter
            // The non-null assertion holds because find matched only entries whose orderMainInfo
            // is non-null.
            val orderId = item.orderMainInfo!!.id

            presenter.onItemSelected(orderId, item.organization)
        }, presenter::loadPrev, presenter::loadNext)
        list.adapter = adapter
        list.addItemDecoration(HistoryDetailFullItemDecorator())
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
