/*
 * Lazily fetches the ActivityRetainedComponent held by the activity's ActivityViewModel, creating
 * that ViewModel through ViewModelFactory when the store has none. Double-checked locking on the
 * volatile field makes later calls return the cached component.
 */
package app.hilt.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.activity.handlers.ActivityRetainedComponent;

public final class ViewModelHolder implements c2.b_2 {
  public final ComponentActivity activity;
  public final ComponentActivity hostActivity;
  public volatile ActivityRetainedComponent viewModel;
  public final Object lock = new Object();

  public ViewModelHolder(ComponentActivity activity) {
    this.activity = activity;
    // Both fields refer to the same activity: the first supplies the ViewModelStore, the second is
    // handed to the factory.
    this.hostActivity = activity;
  }

  @Override
  public Object a() {
    if (viewModel == null) {
      synchronized (lock) {
        if (viewModel == null) {
          ViewModelProvider provider = new ViewModelProvider(this.activity, new ViewModelFactory(hostActivity));
          ActivityViewModel viewModel = provider.get(ActivityViewModel.class);
          this.viewModel = viewModel.componentHolder;
        }
      }
    }
    return viewModel;
  }
}
