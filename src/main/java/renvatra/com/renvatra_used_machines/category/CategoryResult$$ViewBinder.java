/*
 * Binds CategoryResult's five view fields from the source by their ids and clears them again on
 * unbind. Each view is looked up with findRequiredView, which in ButterKnife fails rather than
 * returning null when the id is absent. It is then cast to the field's type, and the field name in
 * each message labels that failure.
 */
package renvatra.com.renvatra_used_machines.category;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import renvatra.com.renvatra_used_machines.R;

public class CategoryResult$$ViewBinder<T extends renvatra.com.renvatra_used_machines.category.CategoryResult> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_text_result_page, "field 'tv_title_text_result_page'");
    target.tv_title_text_result_page = finder.castView(view, R.id.tv_title_text_result_page, "field 'tv_title_text_result_page'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.app_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ProgressBar01, "field 'ProgressBar01'");
    target.ProgressBar01 = finder.castView(view, R.id.ProgressBar01, "field 'ProgressBar01'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.hr, "field 'hr'");
    // The divider field is a plain View, so it takes the found view with no cast.
    target.hr = view;
  }

  /**
   * Nulls every bound field so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tv_title_text_result_page = null;
    target.toolbar = null;
    target.ProgressBar01 = null;
    target.recycler_view = null;
    target.hr = null;
  }
}
