/*
 * Extends the tablet results-list fragment with AndroidAnnotations view binding, bean storage and
 * a builder. onCreate makes this fragment's notifier current while it registers itself as a
 * listener. onCreateView keeps the root view, inflating results_list_layout_fragment when the
 * parent returns none. onViewCreated then fires the notifier, so onViewChanged looks up every view
 * field and calls afterViews. onDestroyView drops the root view and all bound fields, so they stay
 * null from view destruction until the next view creation.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultsListFragmentTablet_
		extends ResultsListFragmentTablet
		implements HasViews, OnViewChangedListener, BeanHolder
{
	
	/**
	 * Notifier local to this instance: init_ registers the fragment on it and onViewCreated fires
	 * it.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Swapping the static current notifier makes init_ register on this fragment's own
		// notifier, and restoring the previous one afterwards leaves other components'
		// registrations as they were.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id)
	{
		// Returns null before onCreateView and after onDestroyView, so every lookup in
		// onViewChanged yields null at those times.
		return contentView_ == null ? null : (T)contentView_.findViewById(id);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A view returned by the parent class takes precedence over the default layout.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null)
		{
			contentView_ = inflater.inflate(R.layout.results_list_layout_fragment, container, false);
		}
		return contentView_;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clearing the fields releases the destroyed view tree; code that reads them after this
		// point sees null until the views are bound again.
		contentView_ = null;
		col1 = null;
		col2 = null;
		col3 = null;
		img_summary = null;
		ratingBar = null;
		container_price = null;
		footer_divider = null;
		footer_item_divider = null;
		view_availability = null;
		availability_foregound = null;
		view_priceindicator = null;
		txt_avail = null;
		txt_numreviews = null;
		btnNoImageAddPhoto = null;
		txt_capacity = null;
		container_tile = null;
		detailLeftShadow = null;
		overlayContainer = null;
		mResultsListView = null;
	}
	
	private void init_(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Runs after the parent's onViewCreated, so the parent must not depend on the bound fields
		// there.
		onViewChangedNotifier_.notifyViewChanged(this);
	}
	
	public static FragmentBuilder_ builder()
	{
		return new FragmentBuilder_();
	}
	
	public <T> T getBean(Class<T> beanClass)
	{
		return (T)beans_.get(beanClass);
	}
	
	public <T> void putBean(Class<T> beanClass, T bean)
	{
		beans_.put(beanClass, bean);
	}
	
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// Each cast throws ClassCastException if the layout element with that id has another type,
		// and an id absent from the layout gives null.
		col1 = (TextView)hasViews.internalFindViewById(R.id.col1);
		col2 = (TextView)hasViews.internalFindViewById(R.id.col2);
		col3 = (TextView)hasViews.internalFindViewById(R.id.col3);
		img_summary = (NetworkImageView)hasViews.internalFindViewById(R.id.img_summary);
		ratingBar = (RatingBar)hasViews.internalFindViewById(R.id.ratingBar);
		container_price = hasViews.internalFindViewById(R.id.container_price);
		footer_divider = hasViews.internalFindViewById(R.id.footer_divider);
		footer_item_divider = hasViews.internalFindViewById(R.id.footer_item_divider);
		view_availability = hasViews.internalFindViewById(R.id.view_availability);
		availability_foregound = hasViews.internalFindViewById(R.id.availability_foregound);
		view_priceindicator = hasViews.internalFindViewById(R.id.view_priceindicator);
		txt_avail = (TextView)hasViews.internalFindViewById(R.id.txt_avail);
		txt_numreviews = (TextView)hasViews.internalFindViewById(R.id.txt_numreviews);
		btnNoImageAddPhoto = (RobotoButton)hasViews.internalFindViewById(R.id.btnNoImageAddPhoto);
		txt_capacity = (TextView)hasViews.internalFindViewById(R.id.txt_capacity);
		container_tile = hasViews.internalFindViewById(R.id.container_tile);
		detailLeftShadow = hasViews.internalFindViewById(R.id.detailLeftShadow);
		overlayContainer = hasViews.internalFindViewById(R.id.overlayContainer);
		// The list is bound to the spacesListView id, whose name differs from the field's.
		mResultsListView = (ListView)hasViews.internalFindViewById(R.id.spacesListView);
		// Called only after every field above has been assigned.
		afterViews();
	}
	
	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, ResultsListFragmentTablet>
	{
		
		@Override
		public ResultsListFragmentTablet build()
		{
			ResultsListFragmentTablet_ fragment_ = new ResultsListFragmentTablet_();
			// args is the bundle filled through the builder's inherited methods, and build creates
			// this subclass so the bindings above apply.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
