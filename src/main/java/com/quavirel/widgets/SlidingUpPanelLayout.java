/*
 * Lays a panel over a content view and moves it between three resting tops: the full height minus
 * panelHeight when collapsed, 0 when expanded and the full height when hidden, either at once or
 * with a short animation. Public calls and finished touch gestures all go through moveTo, which
 * records the target state and moves the panel, while dispatchState reports the change to the
 * listener once the panel has settled. setPanelTop moves the panel, keeps mPanelTop in step and
 * turns the top into a slide offset. Touch handling records each gesture in startGesture, turns it
 * into a drag once it passes the touch slop, and on release settles in the drag's direction or
 * toggles on a tap.
 */
package com.quavirel.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the sliding panel layout of the AndroidSlidingUpPanel library: the first child fills
 * the layout, the second is a full-height panel whose top panelHeight pixels show at the bottom when
 * collapsed, which slides up to cover the layout when expanded, and which is off-screen when hidden.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private static final int ANIMATION_MS = 250;

    public interface PanelSlideListener {
        /** slideOffset is 0 when the panel is fully open and 1 when it is collapsed or hidden. */
        void onPanelSlide(View panel, float slideOffset);
        void onPanelCollapsed(View panel);
        void onPanelExpanded(View panel);
        void onPanelAnchored(View panel);
    }

    private enum State { COLLAPSED, EXPANDED, HIDDEN }

    /**
     * mState is the state being moved to and is set as soon as a move starts; mSettledState is the
     * last state handed to dispatchState, so a move that ends where it began sends no callback.
     */
    private State mState = State.COLLAPSED;
    private State mSettledState = State.COLLAPSED;
    private int mPanelHeight;
    /**
     * Panel top in this layout's coordinates, from 0 when expanded up to the layout height when
     * hidden.
     */
    private int mPanelTop;
    private float mSlideOffset;
    private View mDragView;
    private ScrollViewExt mScrollView;
    /**
     * When true, views under the drag view receive the down event, and the layout only takes over
     * once a drag starts.
     */
    private boolean mDragViewTouchEvents;
    private boolean mDisableTouchToggle;
    private PanelSlideListener mListener;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * Panel top when the current gesture went down; a drag adds the finger's vertical travel to
     * it.
     */
    private int mDownTop;
    private boolean mCanDrag, mDownInScroll, mDragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpanded() { return mState == State.EXPANDED; }

    /**
     * Expanding and collapsing are ignored while hidden, so showPane has to bring the panel back
     * first.
     */
    public void expandPane() {
        if (mState != State.HIDDEN) moveTo(State.EXPANDED, true);
    }

    public void collapsePane() {
        if (mState != State.HIDDEN) moveTo(State.COLLAPSED, true);
    }

    public void hidePane() { hidePane(true); }

    public void hidePane(boolean animate) {
        if (mState != State.HIDDEN) moveTo(State.HIDDEN, animate);
    }

    /**
     * Does nothing unless hidden, and always returns to the collapsed position, never to expanded.
     */
    public void showPane(boolean animate) {
        if (mState == State.HIDDEN) moveTo(State.COLLAPSED, animate);
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        // The relayout runs onLayout, which places a resting panel at the new collapsed top.
        requestLayout();
    }

    public int getPanelHeight() { return mPanelHeight; }

    public void setEnableDragViewTouchEvents(boolean enabled) { mDragViewTouchEvents = enabled; }

    public void setDisableTouchToggle(boolean disabled) { mDisableTouchToggle = disabled; }

    /** The view a drag must start on; null makes the whole panel draggable. */
    public void setDragView(View dragView) { mDragView = dragView; }

    /** A scroller inside the panel that drags the panel down when pulled down from its top. */
    public void setScrollView(ScrollViewExt scrollView) { mScrollView = scrollView; }

    public void setPanelSlideListener(PanelSlideListener listener) { mListener = listener; }

    /**
     * The panel is the second child; with fewer than two children this is null, and the callers
     * check for that before moving anything.
     */
    private View getPanel() { return getChildCount() > 1 ? getChildAt(1) : null; }

    /**
     * Example with height 1000 and panelHeight 120: expanded gives 0, hidden 1000 and collapsed
     * 880.
     */
    private int targetTop() {
        switch (mState) {
            case EXPANDED: return 0;
            case HIDDEN: return getHeight();
            default: return getHeight() - mPanelHeight;
        }
    }

    private void moveTo(State state, boolean animate) {
        // Listeners are removed before cancel because cancelling still ends the animation, and its
        // end handler would otherwise report a state the panel never reached.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        mState = state;
        View panel = getPanel();
        // Before the first layout the height is 0, so the panel is not moved; onLayout later puts
        // it at targetTop for the new mState, while the state is reported at once.
        if (panel == null || getHeight() == 0 || !animate) {
            if (panel != null && getHeight() != 0) setPanelTop(targetTop());
            dispatchState();
            return;
        }
        // Starting from the current top lets a move that interrupted another one continue from
        // wherever the panel stopped.
        mAnimator = ValueAnimator.ofInt(mPanelTop, targetTop()).setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(a -> setPanelTop((Integer) a.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the animator first lets touch input through again, since both touch
                // handlers ignore events while an animation runs.
                mAnimator = null;
                dispatchState();
            }
        });
        mAnimator.start();
    }

    /**
     * Only expanded and collapsed are reported: leaving EXPANDED for COLLAPSED or HIDDEN gives
     * onPanelCollapsed, and moves between COLLAPSED and HIDDEN report nothing.
     */
    private void dispatchState() {
        State from = mSettledState;
        mSettledState = mState;
        if (mListener == null || from == mState) return;
        if (mState == State.EXPANDED) mListener.onPanelExpanded(getPanel());
        else if (from == State.EXPANDED) mListener.onPanelCollapsed(getPanel());
    }

    private void setPanelTop(int top) {
        View panel = getPanel();
        // offsetTopAndBottom moves the view by a delta, so the difference from the panel's current
        // top is passed.
        panel.offsetTopAndBottom(top - panel.getTop());
        mPanelTop = top;
        int range = getHeight() - mPanelHeight;
        // Example with height 1000 and panelHeight 100: range is 900, top 450 gives 0.5, and
        // hidden top 1000 is capped at 900 and gives 1; a range of 0 or less gives 0.
        float offset = range > 0 ? (float) Math.min(top, range) / range : 0;
        // The listener hears only real changes, so repeated layouts at the same top send no slide
        // events.
        if (offset != mSlideOffset) {
            mSlideOffset = offset;
            if (mListener != null) mListener.onPanelSlide(panel, offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken whatever the mode, and every child is measured to exactly that
        // size, which makes the panel full height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) getChildAt(0).layout(0, 0, r - l, b - t);
        View panel = getPanel();
        if (panel == null) return;
        // Layout puts the panel at top 0, and setPanelTop then offsets it; during a drag or
        // animation the current top is kept, so a relayout does not snap it to its resting
        // position.
        panel.layout(0, 0, r - l, panel.getMeasuredHeight());
        setPanelTop(mDragging || mAnimator != null ? mPanelTop : targetTop());
    }

    /**
     * Compares window positions so the view may sit at any depth inside this layout, and x and y
     * are in this layout's coordinates. Example: layout at window y 200 and view at window y 700
     * give the view a local top of 500.
     */
    private boolean isUnder(View view, int x, int y) {
        int[] mine = new int[2], its = new int[2];
        getLocationInWindow(mine);
        view.getLocationInWindow(its);
        int left = its[0] - mine[0], top = its[1] - mine[1];
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }

    private void startGesture(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownTop = mPanelTop;
        mDragging = false;
        int x = (int) mDownX, y = (int) mDownY;
        View panel = getPanel();
        // Without a drag view set, a touch anywhere on the panel can start a drag.
        boolean inDragView = mDragView != null ? mDragView.isShown() && isUnder(mDragView, x, y)
                : panel != null && isUnder(panel, x, y);
        // The scroller counts only when the touch is outside the drag view and the scroller is at
        // its top, so pulling down from there moves the panel while other scrolls stay with the
        // scroller.
        mDownInScroll = !inDragView && mScrollView != null && mScrollView.isShown()
                && isUnder(mScrollView, x, y) && mScrollView.getScrollY() == 0;
        mCanDrag = inDragView || mDownInScroll;
    }

    /** A drag starts once a mostly vertical move passes the touch slop; from the scroller only downwards. */
    private boolean startsDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // Example with a slop of 8: dy 12 and dx 5 starts a drag; dy -12 does too, unless the
        // gesture began in the scroller, which may only drag downward.
        return mCanDrag && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)
                && (!mDownInScroll || dy > 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A hidden or animating panel passes every event on to the children.
        if (mState == State.HIDDEN || mAnimator != null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // Intercepting at the down gives the whole gesture, tap toggle included, to
                // onTouchEvent; with drag view touch events on or a start in the scroller, the
                // children keep the down and the layout only takes over on a later move.
                return mCanDrag && !mDragViewTouchEvents && !mDownInScroll;
            case MotionEvent.ACTION_MOVE:
                // Once a drag starts it stays on until onTouchEvent resets it on up or cancel.
                mDragging = mDragging || startsDrag(ev);
                return mDragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == State.HIDDEN || mAnimator != null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // Returning mCanDrag keeps the rest of the gesture here only when the touch began
                // somewhere that can drag.
                return mCanDrag;
            case MotionEvent.ACTION_MOVE:
                mDragging = mDragging || startsDrag(ev);
                if (mDragging) {
                    // Example: down at top 880 and the finger 300 pixels higher gives 580; the
                    // clamp keeps a drag between expanded (0) and collapsed, so dragging never
                    // hides the panel.
                    int top = mDownTop + (int) (ev.getY() - mDownY);
                    setPanelTop(Math.max(0, Math.min(top, getHeight() - mPanelHeight)));
                }
                // Moves are consumed even before the slop is passed, so the gesture stays with
                // this layout.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Ending above the start expands and ending below collapses; an unmoved drag
                    // animates back to the current state's top.
                    moveTo(mPanelTop < mDownTop ? State.EXPANDED
                            : mPanelTop > mDownTop ? State.COLLAPSED : mState, true);
                } else if (mCanDrag && !mDisableTouchToggle && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(isExpanded() ? State.COLLAPSED : State.EXPANDED, true);
                }
                return true;
        }
        return false;
    }
}
