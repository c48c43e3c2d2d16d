/*
 * Binds the two views of a SellMachine activity: bind looks up the toolbar and button by id, fails
 * if either is missing from the source, and casts each into the target's field.
 */
package renvatra.com.renvatra_used_machines.sellMachine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import renvatra.com.renvatra_used_machines.R;

public class SellMachine$$ViewBinder<T extends SellMachine> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.app_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  /**
   * Clears both fields, so they stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.button = null;
  }
}
