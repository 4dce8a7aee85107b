package ru.evnovel.guestapp.ui.dialog

import com.arellomobile.mvp.MvpBottomSheetDialogFragment

/**
 * The base of the app's bottom sheet dialogs: a Material bottom sheet dialog fragment with the MVP
 * library's delegate, so the presenter fields of a sheet (its `$$PresentersBinder`) are bound as
 * in the MVP activities and fragments.
 */
abstract class BaseBottomSheetDialogFragment : MvpBottomSheetDialogFragment()
