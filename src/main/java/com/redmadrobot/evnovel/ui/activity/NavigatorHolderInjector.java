package com.redmadrobot.evnovel.ui.activity;

import ru.terrakok.cicerone.e_2;

/**
 * Инжектор BaseActivity для инъекции NavigatorHolder.
 */

public final class NavigatorHolderInjector implements lk.a_2<BaseActivity> {

  /**
   * Stores the wrapper as given, so whatever it holds is resolved later by the activity rather
   * than during injection.
   */
  public static void injectNavigatorHolder(final BaseActivity activity,
                                           final im.a_2<e_2> navigatorHolder) {
    activity.navigatorHolder = navigatorHolder;
  }
}
