/*
 * Subclass of SearchMainFragment that connects it to search_main_fragment_layout through
 * AndroidAnnotations. onCreate registers the fragment on its own view-change notifier and fetches
 * the Favourites_ instance. onCreateView keeps or inflates the root view. onViewCreated then fires
 * the notifier, so onViewChanged binds the five view fields, attaches click and long-click
 * listeners, and runs handleConfigChanged and setupCheckOut. onDestroyView clears the root view
 * and the bound fields.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavirel.R;
import com.quavirel.data.user.Favourites_;
import com.quavirel.widgets.RobotoTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMainFragment_
		extends SearchMainFragment
		implements HasViews, OnViewChangedListener, BeanHolder
{
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The static current notifier is swapped only around init_, so registration lands on this
		// instance's notifier, and the previous one is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id)
	{
		// Returns null before onCreateView and after onDestroyView.
		return contentView_ == null ? null : (T)contentView_.findViewById(id);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null)
		{
			contentView_ = inflater.inflate(R.layout.search_main_fragment_layout, container, false);
		}
		return contentView_;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		contentView_ = null;
		txt_previous_title = null;
		txt_favourite_subtitle = null;
		txt_search_subtitle = null;
		btn_checkout = null;
		btn_bookings = null;
	}
	
	private void init_(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// mFavourites is assigned in onCreate, before any view exists, so updateFavouritesLabel
		// and btn_favourites can use it when their handlers run.
		mFavourites = Favourites_.getInstance_(getActivity());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Fires after the parent's onViewCreated, so the parent runs before any field is bound.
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
		txt_previous_title = (RobotoTextView)hasViews.internalFindViewById(R.id.txt_previous_title);
		txt_favourite_subtitle = (RobotoTextView)hasViews.internalFindViewById(R.id.txt_favourite_subtitle);
		txt_search_subtitle = (RobotoTextView)hasViews.internalFindViewById(R.id.txt_search_subtitle);
		btn_checkout = hasViews.internalFindViewById(R.id.btn_checkout);
		btn_bookings = hasViews.internalFindViewById(R.id.btn_bookings);
		// These four buttons need no field; they are looked up only to receive listeners.
		View view_btn_previous = hasViews.internalFindViewById(R.id.btn_previous);
		View view_btn_search = hasViews.internalFindViewById(R.id.btn_search);
		View view_btn_profile = hasViews.internalFindViewById(R.id.btn_profile);
		View view_btn_favourites = hasViews.internalFindViewById(R.id.btn_favourites);
		// Each listener is attached only when the id exists in the layout, so a missing button is
		// skipped rather than causing a failure.
		if (view_btn_previous != null)
		{
			view_btn_previous.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					SearchMainFragment_.this.btn_previous();
				}
			});
		}
		if (view_btn_search != null)
		{
			view_btn_search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					SearchMainFragment_.this.btn_search();
				}
			});
		}
		if (view_btn_profile != null)
		{
			view_btn_profile.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					SearchMainFragment_.this.btn_profile();
				}
			});
			view_btn_profile.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View view)
				{
					SearchMainFragment_.this.btn_profile_long();
					// Returning true consumes the long press, so the click listener does not also
					// fire.
					return true;
				}
			});
		}
		if (view_btn_favourites != null)
		{
			view_btn_favourites.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					SearchMainFragment_.this.btn_favourites();
				}
			});
		}
		if (btn_bookings != null)
		{
			btn_bookings.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					SearchMainFragment_.this.btn_bookings();
				}
			});
		}
		if (btn_checkout != null)
		{
			btn_checkout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					SearchMainFragment_.this.btn_checkout();
				}
			});
			btn_checkout.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View view)
				{
					SearchMainFragment_.this.btn_checkout_long();
					return true;
				}
			});
		}
		// Runs after all fields are bound, because both methods use btn_bookings, btn_checkout and
		// txt_favourite_subtitle; handleConfigChanged also subscribes to the config event here,
		// before onResume does so again.
		handleConfigChanged();
		setupCheckOut();
	}
	
	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, SearchMainFragment>
	{
		
		@Override
		public SearchMainFragment build()
		{
			SearchMainFragment_ fragment_ = new SearchMainFragment_();
			// build returns this subclass so the bindings above apply, and args are the values
			// collected by the builder.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
