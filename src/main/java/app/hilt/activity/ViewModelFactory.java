/*
 * Creates ActivityViewModel instances wired to a fresh ActivityRetainedComponent over the
 * application's SingletonComponent. The overload taking a Class and CreationExtras ignores the
 * requested class, records the extras in a new CreationExtrasHolder, and returns an
 * ActivityViewModel cast unchecked to T, so a request for any other type fails only where the
 * caller uses the result.
 */
package app.hilt.activity;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.activity.handlers.ActivityRetainedComponent;
import app.activity.handlers.SingletonComponent;

import Z1.d;

import dagger.hilt.EntryPoints;

import kotlin.reflect.KClass;

// -------------------- Factory --------------------
public final class ViewModelFactory implements ViewModelProvider.Factory {
  /**
   * Only builds ActivityViewModel. The other two create overloads delegate to the default methods
   * of ViewModelProvider.Factory.
   */
  public final ComponentActivity activity;

  public ViewModelFactory(ComponentActivity activity) {
    this.activity = activity;
  }

  @NonNull
  @Override
  public ViewModel create(@NonNull KClass modelClass, @NonNull CreationExtras extras) {
    return ViewModelProvider.Factory.super.create(modelClass, extras);
  }

  @NonNull
  @Override
  public ViewModel create(@NonNull Class modelClass) {
    return ViewModelProvider.Factory.super.create(modelClass);
  }

  @NonNull
  @Override
  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  public <T extends ViewModel> T create(@NonNull Class<T> aClass, @NonNull CreationExtras extras) {
    CreationExtrasHolder holder = new CreationExtrasHolder();
    holder.extras = extras;

    Context context = activity.getApplicationContext();
    Application application;
    // getApplicationContext usually is the Application; otherwise the loop unwraps getBaseContext,
    // so a ContextWrapper around the Application needs one step, while a non-wrapper or a null
    // base context ends in IllegalStateException.
    if (context instanceof Application) {
      application = (Application) context;
    } else {
      Context ctx = context;
      while (!(ctx instanceof Application)) {
        if (ctx instanceof ContextWrapper) {
          ctx = ((ContextWrapper) ctx).getBaseContext();
        } else {
          throw new IllegalStateException(
                  "Could not find an Application in the given context: " + context);
        }
      }
      application = (Application) ctx;
    }
    // The SingletonComponent is the self field of the d entry point on the application, and every
    // create call wraps it in a new ActivityRetainedComponent.
    SingletonComponent singletonComponent =
            ((SingletonComponent) EntryPoints.get(application, d.class)).self;
    ActivityRetainedComponent activityRetainedComponent =
            new ActivityRetainedComponent(singletonComponent);
    return (T) new ActivityViewModel(activityRetainedComponent, holder);
  }
}
