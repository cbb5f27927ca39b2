/*
 * Holds typed references to the views of the booking screen layout: a RelativeLayout root with a
 * toolbar header, an exit button, a view pager, footer navigation controls and progress
 * indicators. inflate builds the layout from its resource and optionally adds it to a parent, then
 * hands the result to bind, which can also be used on its own for an already inflated view. bind
 * looks up each id in turn, wraps the two included sub-layouts in their own bindings, and aborts
 * with a NullPointerException naming the first id it cannot find, so none of the directly
 * looked-up fields is null.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.NonSwipeableViewPager;

public final class BookingLayoutBinding implements ViewBinding {
    /**
     * The view bind received, narrowed to RelativeLayout; getRoot returns it with that type, which
     * the ViewBinding interface allows as a covariant return.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bookingFooter;

    @NonNull
    public final RelativeLayout bookingFooterBack;

    @NonNull
    public final RelativeLayout bookingFooterNext;

    @NonNull
    public final TextView bookingFooterPreviousText;

    @NonNull
    public final RelativeLayout bookingFooterProgress;

    @NonNull
    public final Toolbar bookingHeader;

    @NonNull
    public final ImageButton btnExitBooking;

    @NonNull
    public final ImageView footerLeftDrawable;

    @NonNull
    public final ImageView footerRightDrawable;

    @NonNull
    public final TextView footerText;

    /**
     * A nested binding rather than a view: bind locates the included container by id and passes it
     * to IncludeGlobalErrorBinding.bind, storing only the result.
     */
    @NonNull
    public final IncludeGlobalErrorBinding globalErrorContainer;

    @NonNull
    public final LinearLayout processingBookingIndicator;

    /**
     * Likewise a nested binding, built by BookingProgressBar2Binding.bind from the view found
     * under R.id.progress_bar.
     */
    @NonNull
    public final BookingProgressBar2Binding progressBar;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final NonSwipeableViewPager viewPagerBooking;

    /**
     * Private so that instances come only from bind, which has already checked every looked-up
     * view against null.
     */
    private BookingLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout bookingFooter,
            @NonNull RelativeLayout bookingFooterBack,
            @NonNull RelativeLayout bookingFooterNext,
            @NonNull TextView bookingFooterPreviousText,
            @NonNull RelativeLayout bookingFooterProgress,
            @NonNull Toolbar bookingHeader,
            @NonNull ImageButton btnExitBooking,
            @NonNull ImageView footerLeftDrawable,
            @NonNull ImageView footerRightDrawable,
            @NonNull TextView footerText,
            @NonNull IncludeGlobalErrorBinding globalErrorContainer,
            @NonNull LinearLayout processingBookingIndicator,
            @NonNull BookingProgressBar2Binding progressBar,
            @NonNull ProgressBar progressIndicator,
            @NonNull NonSwipeableViewPager viewPagerBooking
    ) {
        this.rootView = rootView;

        this.bookingFooter = bookingFooter;
        this.bookingFooterBack = bookingFooterBack;
        this.bookingFooterNext = bookingFooterNext;
        this.bookingFooterPreviousText = bookingFooterPreviousText;
        this.bookingFooterProgress = bookingFooterProgress;
        this.bookingHeader = bookingHeader;
        this.btnExitBooking = btnExitBooking;
        this.footerLeftDrawable = footerLeftDrawable;
        this.footerRightDrawable = footerRightDrawable;
        this.footerText = footerText;
        this.globalErrorContainer = globalErrorContainer;
        this.processingBookingIndicator = processingBookingIndicator;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.viewPagerBooking = viewPagerBooking;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers without a parent: passing null and false yields a detached
        // root view with no parent-derived layout parameters applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false still lets the inflater use parent to build layout
        // parameters for the root, but returns the inflated root itself rather than parent, so
        // bind receives the layout's own root view.
        final View root = inflater.inflate(R.layout.booking_layout, parent, false);

        // When attachToParent is true, parent must be non-null; the view is added only after
        // inflation, keeping the layout parameters generated above.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static BookingLayoutBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so each failure branch builds its message
        // from whichever id was just searched, e.g. if the toolbar is absent, id still holds
        // R.id.bookingHeader and the message carries that id's full resource name.
        int id;

        // 1) bookingFooter
        id = R.id.booking_footer;
        // ViewBindings.findChildViewById searches the views below rootView and returns null when
        // no match exists; its generic result is cast on assignment, so a view of a different
        // class under this id fails with ClassCastException.
        LinearLayout bookingFooterLinearLayout = ViewBindings.findChildViewById(rootView, id);

        // Lookups run in field order and stop at the first missing view, so a layout missing
        // several ids reports only the earliest one.
        if (bookingFooterLinearLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 2) bookingFooterBack
        id = R.id.booking_footer_back;
        RelativeLayout bookingFooterBackRelativeLayout = ViewBindings.findChildViewById(rootView, id);

        if (bookingFooterBackRelativeLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 3) bookingFooterNext
        id = R.id.booking_footer_next;
        RelativeLayout bookingFooterNextRelativeLayout = ViewBindings.findChildViewById(rootView, id);

        if (bookingFooterNextRelativeLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 4) bookingFooterPreviousText
        id = R.id.booking_footer_previous_text;
        TextView bookingFooterPreviousTextTextView = ViewBindings.findChildViewById(rootView, id);

        if (bookingFooterPreviousTextTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 5) bookingFooterProgress
        id = R.id.booking_footer_progress;
        RelativeLayout bookingFooterProgressRelativeLayout = ViewBindings.findChildViewById(rootView, id);

        if (bookingFooterProgressRelativeLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 6) bookingHeader
        id = R.id.bookingHeader;
        // The declared Toolbar is the AndroidX appcompat class, so a framework
        // android.widget.Toolbar under this id would not match the declared type.
        Toolbar bookingHeaderToolbar = ViewBindings.findChildViewById(rootView, id);

        if (bookingHeaderToolbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 7) btnExitBooking
        id = R.id.btn_exit_booking;
        ImageButton btnExitBookingImageButton = ViewBindings.findChildViewById(rootView, id);

        if (btnExitBookingImageButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 8) footerLeftDrawable
        id = R.id.footer_left_drawable;
        ImageView footerLeftDrawableImageView = ViewBindings.findChildViewById(rootView, id);

        if (footerLeftDrawableImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 9) footerRightDrawable
        id = R.id.footer_right_drawable;
        ImageView footerRightDrawableImageView = ViewBindings.findChildViewById(rootView, id);

        if (footerRightDrawableImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 10) footerText
        id = R.id.footerText;
        TextView footerTextTextView = ViewBindings.findChildViewById(rootView, id);

        if (footerTextTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 11) globalErrorContainer
        id = R.id.global_error_container;
        // Kept as a plain View because it is not stored itself; only the binding built from it
        // below is.
        View globalErrorContainerView = ViewBindings.findChildViewById(rootView, id);

        if (globalErrorContainerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Built in the middle of the sequence, so any exception from the nested bind ends this
        // bind before the remaining ids of this layout are checked.
        IncludeGlobalErrorBinding globalErrorContainerBinding =
                IncludeGlobalErrorBinding.bind(globalErrorContainerView);

        // 12) processingBookingIndicator
        id = R.id.processing_booking_indicator;
        LinearLayout processingBookingIndicatorLinearLayout = ViewBindings.findChildViewById(rootView, id);

        if (processingBookingIndicatorLinearLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 13) progressBar
        id = R.id.progress_bar;
        View progressBarView = ViewBindings.findChildViewById(rootView, id);

        if (progressBarView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Same pattern as the error container: the found view is converted to a nested binding and
        // only that binding is stored.
        BookingProgressBar2Binding progressBarBinding = BookingProgressBar2Binding.bind(progressBarView);

        // 14) progressIndicator
        id = R.id.progress_indicator;
        ProgressBar progressIndicatorProgressBar = ViewBindings.findChildViewById(rootView, id);

        if (progressIndicatorProgressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 15) viewPagerBooking
        id = R.id.viewPagerBooking;
        // NonSwipeableViewPager is a project widget, so the layout must declare this exact class
        // or a subclass under viewPagerBooking for the assignment to succeed.
        NonSwipeableViewPager viewPagerBookingNonSwipeableViewPager = ViewBindings.findChildViewById(rootView, id);

        if (viewPagerBookingNonSwipeableViewPager == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires rootView to be a RelativeLayout; binding any other root type throws
        // ClassCastException, and only after all child lookups have passed.
        return new BookingLayoutBinding(
                (RelativeLayout) rootView,
                bookingFooterLinearLayout,
                bookingFooterBackRelativeLayout,
                bookingFooterNextRelativeLayout,
                bookingFooterPreviousTextTextView,
                bookingFooterProgressRelativeLayout,
                bookingHeaderToolbar,
                btnExitBookingImageButton,
                footerLeftDrawableImageView,
                footerRightDrawableImageView,
                footerTextTextView,
                globalErrorContainerBinding,
                processingBookingIndicatorLinearLayout,
                progressBarBinding,
                progressIndicatorProgressBar,
                viewPagerBookingNonSwipeableViewPager
        );
    }
}
