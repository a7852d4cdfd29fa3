/*
 * Binds the sender name, title and content text views of a question row into a QAListItemView, and
 * clears them in reset. inject checks each id under source in that order. It throws
 * IllegalStateException, with the id and field name, at the first one missing.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class QAListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QAListItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_qa_from_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_qa_from_name + "' for field 'txtQAFromeName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked, so another widget type under this id raises ClassCastException.
    target.txtQAFromeName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txt_qa_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_qa_title + "' for field 'txtQATitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtQATitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txt_qa_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_qa_content + "' for field 'txtQAContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtQAContent = (android.widget.TextView) view;
  }

  public static void reset(QAListItemView target) {
    target.txtQAFromeName = null;
    target.txtQATitle = null;
    target.txtQAContent = null;
  }
}
