/*
 * Connects the views in the inflated layout to the matching fields of a MachineActivity. bind
 * looks up each layout id in the given source, casts the view to the field's declared type and
 * stores it on the target. unbind later clears those same fields. The activity's code reads these
 * fields after binding, so bind has to run before any of them are touched.
 */
package renvatra.com.renvatra_used_machines.machine;

import android.view.View;

import butterknife.ButterKnife;

import renvatra.com.renvatra_used_machines.R;

/**
 * The bound on T lets the binder assign straight to MachineActivity's package-visible fields, so
 * those fields cannot become private without breaking these assignments.
 */
public class MachineActivity$$ViewBinder<T extends MachineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. With ButterKnife, the first id that is absent from the source
   * throws, leaving that field and every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error message when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title_text_result_page, "field 'tv_title_text_result_page'");
    target.tv_title_text_result_page = finder.castView(view, R.id.tv_title_text_result_page, "field 'tv_title_text_result_page'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.app_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ProgressBar01, "field 'ProgressBar01'");
    target.ProgressBar01 = finder.castView(view, R.id.ProgressBar01, "field 'ProgressBar01'");
    // hr is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.hr, "field 'hr'");
    target.hr = view;
    // castView throws if the layout's view at this id is not the field's type, for example a
    // non-ScrollView under R.id.scrollView.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.scrollViewChild, "field 'scrollViewChild'");
    target.scrollViewChild = finder.castView(view, R.id.scrollViewChild, "field 'scrollViewChild'");
    view = finder.findRequiredView(source, R.id.manufaturerValue, "field 'manufaturerValue'");
    target.manufaturerValue = finder.castView(view, R.id.manufaturerValue, "field 'manufaturerValue'");
    view = finder.findRequiredView(source, R.id.modelValue, "field 'modelValue'");
    target.modelValue = finder.castView(view, R.id.modelValue, "field 'modelValue'");
    view = finder.findRequiredView(source, R.id.yearValue, "field 'yearValue'");
    target.yearValue = finder.castView(view, R.id.yearValue, "field 'yearValue'");
    view = finder.findRequiredView(source, R.id.locationValue, "field 'locationValue'");
    target.locationValue = finder.castView(view, R.id.locationValue, "field 'locationValue'");
    view = finder.findRequiredView(source, R.id.categoryValue, "field 'categoryValue'");
    target.categoryValue = finder.castView(view, R.id.categoryValue, "field 'categoryValue'");
    view = finder.findRequiredView(source, R.id.productIdValue, "field 'productIdValue'");
    target.productIdValue = finder.castView(view, R.id.productIdValue, "field 'productIdValue'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.specificationTable, "field 'specificationTable'");
    target.specificationTable = finder.castView(view, R.id.specificationTable, "field 'specificationTable'");
    view = finder.findRequiredView(source, R.id.productDescription, "field 'productDescription'");
    target.productDescription = finder.castView(view, R.id.productDescription, "field 'productDescription'");
    // The activity sets the layout manager and adapter on this view, so a later change to its type
    // also needs a change to the field declaration.
    view = finder.findRequiredView(source, R.id.recycler_view_machine, "field 'recycler_view_machine'");
    target.recycler_view_machine = finder.castView(view, R.id.recycler_view_machine, "field 'recycler_view_machine'");
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.thumbnail, "field 'thumbnail'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds references to its views. Any
   * later use of these fields without rebinding gets null.
   */
  @Override public void unbind(T target) {
    target.tv_title_text_result_page = null;
    target.toolbar = null;
    target.ProgressBar01 = null;
    target.hr = null;
    target.scrollView = null;
    target.scrollViewChild = null;
    target.manufaturerValue = null;
    target.modelValue = null;
    target.yearValue = null;
    target.locationValue = null;
    target.categoryValue = null;
    target.productIdValue = null;
    target.price = null;
    target.button = null;
    target.button2 = null;
    target.specificationTable = null;
    target.productDescription = null;
    target.recycler_view_machine = null;
    target.thumbnail = null;
  }
}
