/*
 * Shows a paged list of compilations and acts as the view for a presenter injected through Moxy's
 * annotation. The activity turns user input into presenter calls: taps, page requests, refresh and
 * stub buttons. The presenter answers through the view methods, which switch one state view group
 * between loading, content, empty and stub layouts and fill the adapter. The adapter is built in
 * initViews during onCreate, so the presenter's view calls that touch it must come after onCreate.
 */
package ru.evnovel.guestapp.ui.activity.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import app.rx2.ViewUtils
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter
import ru.evnovel.guestapp.presentation.view.feed.CompilationsListView
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.adapters.compilation.CompilationsAdapter
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator
import ru.evnovel.guestapp.ui.view.StateViewGroup

class CompilationsListActivity : BaseActivity(), CompilationsListView {

    /**
     * Set by the annotation; initViews binds method references to it, so it must already be set
     * when initViews runs.
     */
    @InjectPresenter
    internal lateinit var presenter: CompilationsListPresenter

    /**
     * Assigned only in initViews; clearState or showContent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compilationsAdapter: CompilationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compilations_list)
        initViews()
    }

    private fun initViews() {
        // The adapter gets the item-click handler and both paging handlers, so page loads can be
        // requested from the adapter as well as from the recycler's start/end hooks below.
        compilationsAdapter = CompilationsAdapter(
            presenter::onListItemClicked,
            presenter::loadPrevPage,
            presenter::loadNextPage
        )
        findViewById<OnScrollUpdateRecyclerView>(R.id.compilations_recycler).apply {
            ViewUtils.setupRecycler(this)
            adapter = compilationsAdapter
            addItemDecoration(BaseListItemDecorator())

            setOnStartAchievedFunction {
                presenter.loadPrevPage()
            }

            setOnEndAchievedFunction {
                presenter.loadNextPage()
            }

            // Slides the title up together with the list, at most by its own height
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Moves the title up by the scroll offset, capped at the title's height: with
                    // an offset of 40 and a height of 120 it moves to -40, and with an offset of
                    // 300 it stops at -120. A zero duration applies the move at once on each
                    // scroll event.
                    this@CompilationsListActivity.findViewById<TextView>(R.id.compilations_title)
                        .animate()
                        .setDuration(0L)
                        .translationY(
                            -minOf(
                                this@apply.computeVerticalScrollOffset().toFloat(),
                                this@CompilationsListActivity.findViewById<TextView>(R.id.compilations_title).measuredHeight.toFloat()
                            )
                        )
                        .start()
                }
            })
        }

        findViewById<SwipeRefreshLayout>(R.id.compilations_swipe_refresh).let {
            // The swipe spinner is switched off right after the refresh request, so it does not
            // wait for the reload; any loading feedback then depends on the presenter calling
            // showLoading.
            it.setOnRefreshListener {
                presenter.onRefresh()
                it.isRefreshing = false
            }
        }

        findViewById<TextView>(R.id.empty_stub_action).setOnClickListener {
            presenter.onEmptyStubActionClicked()
        }

        // Retry on the error stub goes through the same presenter call as pull-to-refresh.
        findViewById<MaterialButton>(R.id.error_stub_retry).setOnClickListener {
            presenter.onRefresh()
        }
    }

    /**
     * Empties only the adapter; the state view keeps whatever layout it was showing.
     */
    override fun clearState() {
        compilationsAdapter.clear()
    }

    /**
     * Switches to the content layout before the items are replaced, so the list is visible while
     * it fills.
     */
    override fun showContent(data: List<AdapterItem<Compilation>>) {
        findViewById<StateViewGroup>(R.id.compilations_state_view).showContent()
        compilationsAdapter.changeItems(data)
    }

    override fun showEmpty() {
        findViewById<StateViewGroup>(R.id.compilations_state_view).showEmpty()
    }

    /**
     * Errors appear as a snackbar and do not change the state view, so the current layout stays on
     * screen.
     */
    override fun showError(message: String) {
        showErrorSnack(this, message)
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.compilations_state_view).showLoading()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.compilations_state_view).showStub()
    }

    override fun switchToCompilationScreen(shortCompilation: ShortCompilation) {
        startActivity(CompilationActivity.newIntent(this, shortCompilation))
    }

    override fun switchToSearchScreen() {
        // Opens the main screen on its search tab through the clear-top intent that MainActivity
        // builds.
        val intent = MainActivity.getIntentClearTop(this, R.id.tab_search)
        startActivity(intent)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CompilationsListActivity::class.java)
        }
    }
}
