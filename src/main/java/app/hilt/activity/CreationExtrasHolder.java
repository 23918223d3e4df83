/*
 * Mutable slot that ViewModelFactory fills with the CreationExtras passed to create.
 */
package app.hilt.activity;

import androidx.lifecycle.viewmodel.CreationExtras;

// -------------------- Extras Holder --------------------
public final class CreationExtrasHolder {
  public CreationExtras extras;
}
