/*
 * Keeps the ActivityRetainedComponent and the extras holder inside a ViewModel, so they live as
 * long as the owning ViewModelStore keeps it.
 */
package app.hilt.activity;

import Y1.j;

import Z1.f_2;

import androidx.lifecycle.ViewModel;

import app.activity.handlers.ActivityRetainedComponent;

import dagger.hilt.EntryPoints;

// -------------------- ViewModel --------------------
public final class ActivityViewModel extends ViewModel {
  public final ActivityRetainedComponent componentHolder;
  public final CreationExtrasHolder extrasHolder;

  public ActivityViewModel(
          ActivityRetainedComponent componentHolder, CreationExtrasHolder extrasHolder) {
    this.componentHolder = componentHolder;
    this.extrasHolder = extrasHolder;
  }

  @Override
  public void onCleared() {
    super.onCleared();

    // After the superclass cleanup, an entry point on componentHolder yields holderProvider, whose
    // value is cast to j and has a() called.
    ActivityRetainedComponent activityRetainedInternal =
            (ActivityRetainedComponent) EntryPoints.get(this.componentHolder, f_2.class);
    j retainedLifecycle = (j) activityRetainedInternal.holderProvider.get();
    retainedLifecycle.a();
  }
}
