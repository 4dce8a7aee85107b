package app.dashboard

import mvp.BasePresenter

/**
 * Common base for search presenters, with no view type.
 */
abstract class BaseSearchPresenter : BasePresenter<Any>()
