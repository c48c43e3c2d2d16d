/*
 * Connects six views from MainActivity's inflated layout to its fields and releases them again.
 * bind looks each view up by id with findRequiredView and then casts it to the field's type. The
 * quoted text names the field in any error raised when an id is missing or the cast fails. unbind
 * sets the same six fields back to null. MainActivity triggers bind through ButterKnife.bind after
 * setContentView.
 */
package renvatra.com.renvatra_used_machines.searchKeyword;

import android.view.View;

import butterknife.ButterKnife;

import renvatra.com.renvatra_used_machines.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id R.id.button feeds the field search_button, so the field and id names differ here.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.app_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'left_drawer'");
    target.left_drawer = finder.castView(view, R.id.left_drawer, "field 'left_drawer'");
    view = finder.findRequiredView(source, R.id.tv_title_text_main_page, "field 'tv_title_text_main_page'");
    target.tv_title_text_main_page = finder.castView(view, R.id.tv_title_text_main_page, "field 'tv_title_text_main_page'");
    view = finder.findRequiredView(source, R.id.main_activity_et, "field 'main_activity_et'");
    target.main_activity_et = finder.castView(view, R.id.main_activity_et, "field 'main_activity_et'");
    view = finder.findRequiredView(source, R.id.button, "field 'search_button'");
    target.search_button = finder.castView(view, R.id.button, "field 'search_button'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views it was given in bind.
    target.toolbar = null;
    target.mDrawerLayout = null;
    target.left_drawer = null;
    target.tv_title_text_main_page = null;
    target.main_activity_et = null;
    target.search_button = null;
  }
}
