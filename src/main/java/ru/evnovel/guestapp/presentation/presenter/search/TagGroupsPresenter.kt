/*
 * Drives a tag filter screen where the user picks tags from grouped lists. Tag groups are loaded
 * once in onFirstViewAttach, stored in tagGroups, and turned into flat adapter lists that are
 * pushed into contentListSource. A second subscription adds the search field item, diffs each list
 * against the previous one and hands it to the view. The selection is kept in localSelectedSet.
 * Each change is compared with initialSelectedTagsId to switch the apply and clear buttons on or
 * off.
 */
package ru.evnovel.guestapp.presentation.presenter.search

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.rx2.delayEmission
import app.rx2.exhaustive
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeObservable
import app.rx2.subscribeSingle
import app.rx2.toSingletonList
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.diffWithPrevious
import com.jakewharton.rxrelay2.BehaviorRelay
import location2.PermissionProvider
import mvp.BasePresenter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.search.SearchFieldItem
import ru.evnovel.guestapp.model.search.TagGroupMoreItem
import ru.evnovel.guestapp.model.search.TagGroupTitleItem
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.view.main_search.TagsGroupsView
import ru.evnovel.guestapp.ui.adapters.diff.TagGroupDiff
import ru.evnovel.guestapp.usecase.search.GetTagsAction
import ru.evnovel.guestapp.usecase.search.SearchUseCase

class TagGroupsPresenter(private val initialSelectedTagsId        : MutableSet<Int>) :
    BasePresenter<TagsGroupsView>() {
    /**
     * Working copy of the selection. Toggles change only this set, so onTagsStateChanged can
     * compare it with the starting set.
     */
    private val localSelectedSet = initialSelectedTagsId.toMutableSet()

    @Inject
    lateinit var analytics         : AnalyticsTracker

    @Inject
    lateinit var permissionsManager: PermissionProvider

    @Inject
    lateinit var searchUseCase     : SearchUseCase

    /**
     * Groups as loaded and later re-sorted. Both the grouped list and the search results are
     * rebuilt from this list.
     */
    internal val tagGroups     = mutableListOf<PlaceTagGroup>()
    /**
     * A BehaviorRelay keeps the latest list, so subscribeToContent still gets content that was
     * emitted before it subscribed.
     */
    internal val contentListSource = BehaviorRelay.create<List<DisplayableItem>>()

    init {
        // Fills the lateinit fields before any method can use them.
        AppComponentProvider.get().getMapComponent().inject(this)
    }

    private fun loadData() {
        safeSubscribe {
            // An empty or failed load closes the screen instead of showing an empty filter.
            searchUseCase
                .getTags(initialSelectedTagsId)
                .delayEmission(ANIMATION_DELAY, TimeUnit.MILLISECONDS)
                .singleIoToMain()
                .subscribeSingle { action ->
                    when (action) {
                        is GetTagsAction.Empty,
                        is GetTagsAction.ShowError -> viewState.close()
                        is GetTagsAction.ShowTags  -> {
                            // Uses addAll rather than replacing, because loadData is only started
                            // once, from onFirstViewAttach.
                            tagGroups.addAll(action.tagGroups)
                            contentListSource.accept(toAdapterList(tagGroups))
                            onTagsStateChanged()
                        }
                    }.exhaustive
                }
        }
    }

    internal fun onTagsStateChanged() {
        with(viewState) {
            // Apply is enabled only when the selection differs from the starting set. For example,
            // starting with {1,2}, switching tag 3 on and then off again gives an equal set, so
            // the button is disabled.
            toggleApplyButton(localSelectedSet != initialSelectedTagsId)
            toggleCleanTagsButton(localSelectedSet.isNotEmpty())
        }
    }

    private fun searchTags(groups: List<PlaceTagGroup>, query: CharSequence): List<DisplayableItem> {
        // The query is trimmed and matched case-insensitively across all groups. The result is a
        // flat list of tags with no titles or "more" items, so " bar" matches "Wine Bar".
        val preparedQuery = query.trim()
        return groups
            .map { group -> group.tags.orEmpty() }
            .flatten()
            .filter { tag -> tag.name.contains(preparedQuery, ignoreCase = true) }
    }

    private fun subscribeToContent() {
        safeSubscribe {
            // The search field is always the first item. An empty list is replaced by a single
            // EmptyItem.
            val sourceWithTitle = contentListSource
                .map { searchItems ->
                    SearchFieldItem.toSingletonList() + searchItems.ifEmpty { EmptyItem().toSingletonList() }
                }

            sourceWithTitle
                .diffWithPrevious { oldList, newList -> TagGroupDiff(oldList, newList) }
                .observableIoToMain()
                .subscribeObservable {
                    viewState.showContent(it)
                }
        }
    }

    internal fun toAdapterList(groups: List<PlaceTagGroup>): List<DisplayableItem> =
        groups.map { group ->
            val tagsList = group.tags.orEmpty()
            // Example: a group of 10 tags with 2 of the last 3 selected shows the first 7 tags
            // plus TagGroupMoreItem(2, group). A group of exactly 7 tags shows all of them with no
            // "more" item.
            val filteredList =
                when {
                    // the first tags stay visible, the rest are hidden behind the "more" item
                    tagsList.size > MAX_TAGS_IN_GROUP ->
                        group.tags?.drop(MAX_TAGS_IN_GROUP)
                            ?.count { localSelectedSet.contains(it.id) }
                            .let { tagsList.take(MAX_TAGS_IN_GROUP) + TagGroupMoreItem(it, group) }

                    else -> tagsList
                }
            // Each group becomes its title followed by its tags, and the groups are then flattened
            // into one list.
            TagGroupTitleItem(group.name).toSingletonList() + filteredList
        }.flatten()

    fun onApplyClicked() {
        // Logs whether location is available and the selected ids as strings, then closes with the
        // selection.
        analytics.logEvent2(
            Events.searchFiltersAccepted(
                permissionsManager.isLocationAvailable(),
                localSelectedSet.map { it.toString() }
            )
        )
        viewState.closeWithResult(localSelectedSet)
    }

    fun onClearClicked() {
        localSelectedSet.clear()
        // Also clears the set passed into the constructor. After this both sets are empty and
        // equal, so apply stays disabled.
        initialSelectedTagsId.clear()

        with(viewState) {
            updateSelectedTags(localSelectedSet)
            // The empty result is set right away, without waiting for apply.
            setResult(localSelectedSet)
        }
        onTagsStateChanged()
    }

    override fun onFirstViewAttach() {
        loadData()
        subscribeToContent()
    }

    fun onMoreClick(group: PlaceTagGroup) {
        viewState.switchToTagsScreen(group, localSelectedSet)
    }

    fun onSearchFieldChanged(query: CharSequence) {
        contentListSource.accept(
            when {
                // A blank query brings back the grouped view with titles and "more" items.
                query.isBlank() -> toAdapterList(tagGroups)
                else            -> searchTags(tagGroups, query)
            }
        )
    }

    fun onSelectGroupTagsResult(tagGroup: PlaceTagGroup, selectedTagIds: Set<Int>) {
        // The selection is replaced entirely by selectedTagIds, not merged with it.
        with(localSelectedSet) {
            clear()
            addAll(selectedTagIds)
        }

        // Only the group whose id matches gets its tags re-sorted; every other group is kept as it
        // is.
        val sortedTags = searchUseCase.sortData(tagGroup.tags.orEmpty(), selectedTagIds)
        val updatedGroups = tagGroups.map { item ->
            when (item.id) {
                tagGroup.id -> item.copy(tags = sortedTags)
                else        -> item
            }
        }
        with(tagGroups) {
            clear()
            addAll(updatedGroups)
        }
        onTagsStateChanged()

        with(viewState) {
            updateSelectedTags(localSelectedSet)
        }
        // Rebuilds the full grouped list, even if a search query was active.
        contentListSource.accept(toAdapterList(tagGroups))
    }

    fun onTagClicked(tag: PlaceTag) {
        when {
            // Clicking a tag toggles it: a selected id is removed and an unselected id is added.
            localSelectedSet.contains(tag.id) -> localSelectedSet.remove(tag.id)
            else -> localSelectedSet.add(tag.id)
        }
        viewState.updateSelectedTags(localSelectedSet)
        onTagsStateChanged()
    }

    private companion object {
        /**
         * Delay in milliseconds applied to the load result before it is emitted.
         */
        const val ANIMATION_DELAY = 250L
        /**
         * Number of tags shown in a group before the rest are hidden behind a "more" item.
         */
        const val MAX_TAGS_IN_GROUP = 7
    }
}
