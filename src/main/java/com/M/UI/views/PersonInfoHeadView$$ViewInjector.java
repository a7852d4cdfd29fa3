/*
 * Binds the nine widgets of PersonInfoHeadView to their views and clears them again. inject looks
 * up each id in source through the given finder. If a view is absent it throws
 * IllegalStateException naming the id and the field; otherwise it casts the view into the matching
 * field of target. reset sets those same fields to null. PersonInfoHeadView reaches inject through
 * ButterKnife.inject after it inflates its layout.
 */
package com.M.UI.views;

import android.view.View;

import butterknife.ButterKnife;

import com.M.mproduct.R;

public class PersonInfoHeadView$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first missing id, so fields before it are already
   * set and fields after it keep their old values. Each cast assumes the id names a view of the
   * declared widget type; a different widget class in the layout fails here with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.M.UI.views.PersonInfoHeadView target, Object source) {
    View view;
    view = finder.findById(source, R.id.imgAvatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgAvatar + "' for field 'imgAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgAvatar = (com.M.library.RoundedImageView) view;
    view = finder.findById(source, R.id.txtNickname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtNickname + "' for field 'txtNickName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtNickName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtMemlevel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtMemlevel + "' for field 'txtMemLevel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMemLevel = (android.widget.TextView) view;
    view = finder.findById(source, R.id.txtMempoints);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtMempoints + "' for field 'txtMemPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMemPoints = (android.widget.TextView) view;
    // The field txtMemAchievements is filled from the id viewMemachievements and cast to TextView,
    // so that layout id must name a TextView even though its name differs from the field's.
    view = finder.findById(source, R.id.viewMemachievements);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewMemachievements + "' for field 'txtMemAchievements' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMemAchievements = (android.widget.TextView) view;
    view = finder.findById(source, R.id.imgMemberIcon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imgMemberIcon + "' for field 'imgMemberIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgMemberIcon = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.progressAchivement);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.progressAchivement + "' for field 'progressAchivement' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressAchivement = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.txt_mem_rankinfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_mem_rankinfo + "' for field 'txtMemRankinfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtMemRankinfo = (android.widget.TextView) view;
    view = finder.findById(source, R.id.layout_mem_medal);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layout_mem_medal + "' for field 'layoutMemMedal' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutMemMedal = (android.widget.LinearLayout) view;
  }

  /**
   * Drops the references to the inflated widgets without touching the views themselves; the bind
   * methods of PersonInfoHeadView would then meet null fields until inject runs again.
   */
  public static void reset(com.M.UI.views.PersonInfoHeadView target) {
    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtMemLevel = null;
    target.txtMemPoints = null;
    target.txtMemAchievements = null;
    target.imgMemberIcon = null;
    target.progressAchivement = null;
    target.txtMemRankinfo = null;
    target.layoutMemMedal = null;
  }
}
