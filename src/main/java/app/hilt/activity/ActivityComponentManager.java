/*
 * Lazily builds one ViewModelKeyComponent per manager from the retained state stored in
 * ActivityViewModel. a() uses double-checked locking on lock with the volatile component field, so
 * createComponent runs at most once even with concurrent callers. createComponent requires the
 * application to implement c2.b_2, then reads the retained component through viewModelHolder.
 */
package app.hilt.activity;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.activity.handlers.ActivityRetainedComponent;
import app.activity.handlers.BaseActivity;
import app.activity.handlers.ViewModelKeyComponent;

import dagger.hilt.EntryPoints;

public final class ActivityComponentManager implements c2.b_2 {
  public final BaseActivity activity;
  public final ViewModelHolder viewModelHolder;
  public volatile ViewModelKeyComponent component;
  public final Object lock = new Object();

  public ActivityComponentManager(final BaseActivity activity) {
    this.activity = activity;
    this.viewModelHolder = new ViewModelHolder(activity);
  }

  @Override
  public Object a() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  public ViewModelKeyComponent createComponent() {
    // The message differs by application class: a plain android.app.Application gets a hint about
    // the manifest's android:name, any other class is named in the text.
    if (!(activity.getApplication() instanceof c2.b_2)) {
      throw new IllegalStateException(
              "Hilt Activity must be attached to an "
                      + "@HiltAndroidApp Application. "
                      + (Application.class.equals(activity.getApplication().getClass())
                      ? "Did you forget to specify your Application's class name in your manifest's "
                      + "<application />'s android:name attribute?"
                      : "Found: " + activity.getApplication().getClass()));
    }
    ActivityRetainedComponent retainedComponent =
            (ActivityRetainedComponent) EntryPoints.get(viewModelHolder, Z1.a_2.class);
    ActivityRetainedComponent activityRetainedComponent = retainedComponent.activityRetainedComponent;
    return new ViewModelKeyComponent(
            retainedComponent.singletonComponent, activityRetainedComponent);
  }


  /**
   * Requests the same ActivityViewModel class from the same activity's store as ViewModelHolder,
   * so both get one shared instance and this returns the extras holder the factory filled.
   */
  public CreationExtrasHolder createExtrasHolder() {
    ViewModelHolder holder = viewModelHolder;
    ViewModelProvider provider = new ViewModelProvider(holder.activity, new ViewModelFactory(holder.hostActivity));

    ActivityViewModel viewModel = provider.get(ActivityViewModel.class);
    return viewModel.extrasHolder;
  }
}
