/*
 * Fills the five widgets of a news row into NewsItemView's fields and clears them again. inject
 * looks up icon, textTitle, textContent, textDate and textComments in source through the Finder,
 * in that order. It stops with IllegalStateException at the first one missing and casts each to
 * ImageView or TextView. reset nulls the five fields. NewsItemView's initialiseLayout reaches
 * inject through ButterKnife.inject, so list_news_item must define all five ids.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class NewsItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.NewsItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231065' for field 'imgThumbNail' was not found. If this view is optional add '@Optional' annotation.");
    }
    // imgThumbNail is also handed out by getImgThumbNail, so this cast fixes the type that callers
    // receive.
    target.imgThumbNail = (android.widget.ImageView) view;

    view = finder.findById(source, R.id.textTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231066' for field 'txtTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtTitle = (android.widget.TextView) view;

    view = finder.findById(source, R.id.textContent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231067' for field 'txtContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtContent = (android.widget.TextView) view;

    view = finder.findById(source, R.id.textDate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231069' for field 'txtDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtDate = (android.widget.TextView) view;

    view = finder.findById(source, R.id.textComments);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231068' for field 'txtComments' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtComments = (android.widget.TextView) view;
  }

  /**
   * Nulls the five fields; after this call getImgThumbNail returns null.
   */
  public static void reset(com.M.UI.views.NewsItemView target) {
    target.imgThumbNail = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtDate = null;
    target.txtComments = null;
  }
}
