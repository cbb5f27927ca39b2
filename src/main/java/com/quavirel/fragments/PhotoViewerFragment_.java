/*
 * Extends PhotoViewerFragment to inflate its layout, bind its views and click handling, and then
 * trigger afterViews. onCreate registers this fragment with its own notifier. onViewCreated fires
 * that notifier, and the callback onViewChanged looks views up on the stored content view, wires
 * the street-view button and calls afterViews. FragmentBuilder_ creates instances that carry their
 * arguments.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class PhotoViewerFragment_
    extends PhotoViewerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers the listener on it, then restores
        // the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a view, and again after onDestroyView clears
        // it.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fixed layout when the base class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.photo_viewer_layout_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references stops the fragment from holding a destroyed view hierarchy.
        contentView_ = null;
        img_current = null;
        btn_show_streetview = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhotoViewerFragment_.FragmentBuilder_ builder() {
        return new PhotoViewerFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Beans are keyed by class; an unregistered class yields null.
        return ((T)beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after onViewCreated, so the views exist; afterViews comes last because
        // loadImage needs img_current to be bound.
        img_current = ((NetworkImageView) hasViews.internalFindViewById(R.id.img_current));
        btn_show_streetview = ((RobotoButton) hasViews.internalFindViewById(R.id.btn_show_streetview));
        {
            View view = hasViews.internalFindViewById(R.id.btn_show_streetview);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PhotoViewerFragment_.this.btn_show_streetview();
                    }

                }
                );
            }
        }
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PhotoViewerFragment_.FragmentBuilder_, PhotoViewerFragment>
    {


        @Override
        public PhotoViewerFragment build() {
            PhotoViewerFragment_ fragment_ = new PhotoViewerFragment_();
            // args holds the builder's collected arguments; afterViews reads an int under "id"
            // from them.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
