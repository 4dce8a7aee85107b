/*
 * Fills BaseActivity's navigatorHolder from outside the class through one static method, so that
 * field can't be private to BaseActivity.
 */
package com.redmadrobot.evnovel.ui.activity;

import javax.inject.Provider;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Инжектор BaseActivity для инъекции NavigatorHolder.
 */

public final class BaseActivity_MembersInjector {

  /**
   * Stores the wrapper as given, so whatever it holds is resolved later by the activity rather
   * than during injection.
   */
  public static void injectNavigatorHolder(final BaseActivity activity,
                                           final Provider<NavigatorHolder> navigatorHolder) {
    activity.navigatorHolder = navigatorHolder;
  }
}
