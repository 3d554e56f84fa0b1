/*
 * Wires SendErrorActivity's five views to its fields and sends clicks on the submit and back views
 * to its onClick method; unbind later clears those fields. bind looks up each id in the source,
 * casts the view to the field's type and stores it. unbind sets the same fields to null so the
 * activity stops holding the views.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class SendErrorActivity$$ViewBinder<T extends com.obdevo.app.ui.activity.SendErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_questionCode, "field 'questionCode'");
    target.questionCode = finder.castView(view, R.id.tv_questionCode, "field 'questionCode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'contentMsg'");
    target.contentMsg = finder.castView(view, R.id.et_content, "field 'contentMsg'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.tv_submit, "field 'btnSubmit'");
    // Both views share one handler that switches on the view id. The debouncing listener ignores
    // clicks that come in quick succession, so a double tap on submit sends one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.tv_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.questionCode = null;
    target.mTvTitle = null;
    target.contentMsg = null;
    target.btnSubmit = null;
    target.btnBack = null;
  }
}
