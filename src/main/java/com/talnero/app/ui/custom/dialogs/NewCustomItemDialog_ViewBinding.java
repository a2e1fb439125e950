/*
 * Connects the dialog's view fields to views found under a root view, and later clears them. The
 * constructor looks up each view by resource id and assigns it to the target's field. unbind drops
 * those references and the link to the target, so it can run only once for each binding.
 */
package com.talnero.app.ui.custom.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnero.R;

public final class NewCustomItemDialog_ViewBinding implements Unbinder {
  private NewCustomItemDialog target;

  public NewCustomItemDialog_ViewBinding(NewCustomItemDialog target, View source) {
    this.target = target;

    // These lookups are optional, so a missing id leaves the field null. The quoted text names the
    // field in the error raised when the found view has another type.
    target.textTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    target.cancelButton = Utils.findOptionalViewAsType(source, R.id.btn_negative, "field 'cancelButton'", Button.class);
    target.positiveButton = Utils.findOptionalViewAsType(source, R.id.btn_positive, "field 'positiveButton'", Button.class);
    target.item_name = Utils.findOptionalViewAsType(source, R.id.item_name, "field 'item_name'", EditText.class);
  }

  @Override
  public void unbind() {
    NewCustomItemDialog target = this.target;
    // A second call throws, because the first call already set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.cancelButton = null;
    target.positiveButton = null;
    target.item_name = null;
  }
}
