/*
 * Binds the views of the parent points fragment and then hands control to its afterViews. onCreate
 * temporarily installs this instance's own notifier so that init_ registers the fragment as its
 * listener. When the view is created, onViewCreated fires that notifier, and onViewChanged looks
 * up fourteen text and image views through internalFindViewById on the stored content view.
 * onDestroyView clears all of these references. The nested builder creates instances carrying
 * arguments, and the bean map stores one object per class.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavirel.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameActionCountFragment_ extends GameActionCountFragment implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Owned by this instance and fired only from onViewCreated, so this fragment is its only
   * registered listener.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle bundle) {
    // replaceNotifier hands back whatever notifier was current before, so the registration done in
    // init_ lands on this instance's notifier; the previous one is put back right after
    // super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, so any lookup made then leaves the
    // bound field null.
    return (contentView_ == null)?null:(T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the parent class takes priority; the layout is inflated only as a fallback, with
    // attachToRoot false because the fragment framework attaches the returned view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.profile_action_count_fragment_layout, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the view and every bound widget stops a fragment that outlives its view, for
    // example one on the back stack, from holding the old view hierarchy.
    this.contentView_ = null;
    this.txt_addphoto_points = null;
    this.txt_addspace_points = null;
    this.txt_reviews_points = null;
    this.txt_checkin_points = null;
    this.txt_checkout_points = null;
    this.txt_duration_points = null;
    this.txt_rt_points = null;
    this.img_addphoto_points = null;
    this.img_addspace_points = null;
    this.img_reviews_points = null;
    this.img_checkin_points = null;
    this.img_checkout_points = null;
    this.img_duration_points = null;
    this.img_rt_points = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super so the parent's own handling comes first; the notify calls
    // onViewChanged(this), which reads from contentView_ as set in onCreateView.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static GameActionCountFragment_.FragmentBuilder_ builder() {
    return new GameActionCountFragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> clazz) {
    // Yields null when no bean was stored for that exact class.
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // A second put for the same class replaces the earlier bean.
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    txt_addphoto_points = (TextView) hasViews.internalFindViewById(R.id.txt_addphoto_points);
    txt_addspace_points = (TextView) hasViews.internalFindViewById(R.id.txt_addspace_points);
    txt_reviews_points = (TextView) hasViews.internalFindViewById(R.id.txt_reviews_points);
    txt_checkin_points = (TextView) hasViews.internalFindViewById(R.id.txt_checkin_points);
    txt_checkout_points = (TextView) hasViews.internalFindViewById(R.id.txt_checkout_points);
    txt_duration_points = (TextView) hasViews.internalFindViewById(R.id.txt_duration_points);
    txt_rt_points = (TextView) hasViews.internalFindViewById(R.id.txt_rt_points);
    img_addphoto_points = (ImageView) hasViews.internalFindViewById(R.id.img_addphoto_points);
    img_addspace_points = (ImageView) hasViews.internalFindViewById(R.id.img_addspace_points);
    img_reviews_points = (ImageView) hasViews.internalFindViewById(R.id.img_reviews_points);
    img_checkin_points = (ImageView) hasViews.internalFindViewById(R.id.img_checkin_points);
    img_checkout_points = (ImageView) hasViews.internalFindViewById(R.id.img_checkout_points);
    img_duration_points = (ImageView) hasViews.internalFindViewById(R.id.img_duration_points);
    img_rt_points = (ImageView) hasViews.internalFindViewById(R.id.img_rt_points);
    // Called only after all fields are assigned; an id missing from the layout just leaves its
    // field null.
    afterViews();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<GameActionCountFragment_.FragmentBuilder_, GameActionCountFragment> {

    @Override
    public GameActionCountFragment build() {
      GameActionCountFragment_ fragment_ = new GameActionCountFragment_();
      // Arguments are attached before the fragment is returned, so the framework can hand them
      // back after recreation.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
