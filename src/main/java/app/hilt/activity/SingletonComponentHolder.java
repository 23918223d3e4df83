/*
 * Lazily creates one SingletonComponent per holder with double-checked locking on lock.
 * module.delegate is cast to InjectedApplication and wrapped in an a2.a_2 with 0 first, so a
 * delegate of another type throws ClassCastException on the first a() call.
 */
package app.hilt.activity;

import app.activity.handlers.InjectedApplication;
import app.activity.handlers.SingletonComponent;
import app.dispatch.DelegatingHolder;

public final class SingletonComponentHolder implements c2.b_2 {
  public volatile SingletonComponent appComponent;
  public final Object lock = new Object();
  public final DelegatingHolder module;

  public SingletonComponentHolder(DelegatingHolder module) {
    this.module = module;
  }

  @Override
  public Object a() {

    if (appComponent == null) {
      synchronized (lock) {
        if (appComponent == null) {
          a2.a_2 applicationContextModule =
                  new a2.a_2((InjectedApplication) module.delegate, 0);
          appComponent = new SingletonComponent(applicationContextModule);
        }
      }
    }
    return appComponent;
  }
}
